/*
 * Runs FacialAnalysisPresenter against a listener that records every progress value and message
 * text. setUp resets the shared AnalysisManager, logs in and puts two blank bitmaps into
 * ImageCache before it builds the presenter. waitForProgress runs the main looper until a given
 * progress value is reported: 100 marks a finished analysis, -1 a failed one. closeServer points
 * the app's base URL at a port where nothing listens, both for the next-start case and for the
 * failure case.
 */
package com.lanredor.makeupassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Looper;

import com.lanredor.apiserver.ApiServer;
import com.lanredor.apiserver.ApiServerRule;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupaccount.account.AccountManager;
import com.lanredor.makeupassistant.analysis.AnalysisManager;
import com.lanredor.makeupassistant.analysis.ImageCache;
import com.lanredor.makeupassistant.bean.ProgressLabelBean;
import com.lanredor.makeupassistant.bean.result.skin.SkinPartEnum;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * The analysis the home screen runs once both photos are taken: the app's analyzer over the
 * photos, the values posted to the server stand-in, the report it answers saved and read again at
 * the app's next start (initAssistantData); and a server that can't be reached ending in the
 * failure messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, shadows = ShadowEngineWithFindings.class)
public class FacialAnalysisPresenterTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    /**
     * Thread-safe lists, since the test thread keeps reading them while the presenter's callbacks
     * add to them.
     */
    private final List<String> messages = new CopyOnWriteArrayList<>();
    private final List<Integer> progress = new CopyOnWriteArrayList<>();
    /** The home screen's part; the presenter holds it weakly, as it does the activity. */
    private final AssistantCallbacks.Listener view = new AssistantCallbacks.Listener() {
        @Override
        public void updateProgress(int value) {
            progress.add(value);
        }

        @Override
        public void appendMessage(ProgressLabelBean bean) {
            messages.add(String.valueOf(bean.getText()));
        }

        @Override
        public void showBottomMenu() {
        }

        @Override
        public void setBusy(boolean busy) {
        }
    };
    private FacialAnalysisPresenter presenter;

    @Before
    public void setUp() {
        AnalysisManager.getInstance().reset();
        ShadowEngineWithFindings.faces = 1;
        // The analysis needs a signed-in user before it posts anything to the server.
        AccountManager.startLogin(null, "");
        // The bitmaps only need to exist; what the engine finds in them comes from
        // ShadowEngineWithFindings.
        ImageCache.getInstance().setSourceBitmap(Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888));
        ImageCache.getInstance().setTargetBitmap(Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888));
        presenter = new FacialAnalysisPresenter(view);
    }

    @Test
    public void analysisGoesToTheServerAndItsSavedReportIsReadAtTheNextStart() throws Exception {
        presenter.startAnalysis();
        waitForProgress(100);
        String reportId = AnalysisManager.getInstance().getAnalysisResult().getReport_id();
        // A report id from the server shows the report came back from the server and was stored.
        assertFalse(reportId.isEmpty());
        assertEquals(1, AnalysisManager.getInstance().getSkinReport().getSkinReportResultByKey(SkinPartEnum.ACNE).getLevel());

        // The next start of the app, with no server to reach: the saved report and skin data.
        AnalysisManager.getInstance().reset();
        closeServer();
        ModuleInterface.initAssistantData();
        long end = System.currentTimeMillis() + 10000;
        // initAssistantData loads off the test thread, so the skin result is polled for up to ten
        // seconds of wall time.
        while (AnalysisManager.getInstance().getSkinResult() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(reportId, AnalysisManager.getInstance().getAnalysisResult().getReport_id());
        assertEquals(2, AnalysisManager.getInstance().getSkinReport().getSkinReportResultByKey(SkinPartEnum.BLACKHEAD).getLevel());
        // Two of the engine shadow's four flaws count as acne marks, and they survive the save and
        // the reload.
        assertEquals(2, AnalysisManager.getInstance().getSkinResult().getAcneAcneMarkRects().size());
    }

    @Test
    public void unreachableServerEndsInTheFailureMessages() throws Exception {
        closeServer();
        presenter.startAnalysis();
        // -1 is the progress value reported when the analysis fails.
        waitForProgress(-1);
        // Three seconds of looper time let the failure messages that are posted one after another
        // reach the listener.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        assertTrue(messages.toString(), messages.contains("呜呜，分析失败"));
        // A failed request must leave no analysis result behind in the manager.
        assertEquals(null, AnalysisManager.getInstance().getAnalysisResult());
    }

    /** Points the app at a port where no server answers. */
    private static void closeServer() throws Exception {
        // Port 0 gets a free port from the system; the socket closes when the try block ends, so
        // nothing listens on that port afterwards.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(ApiServer.BASE_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
    }

    private void waitForProgress(int value) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        // Each round runs the main looper and then sleeps, for at most 15 seconds of wall time,
        // until the value turns up.
        while (!progress.contains(value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(progress.toString(), progress.contains(value));
    }
}
