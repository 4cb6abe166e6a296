package com.lanredor.makeupassistant;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.lanredor.makeupaccount.account.AccountManager;
import com.lanredor.makeupassistant.analysis.AnalysisManager;
import com.lanredor.makeupassistant.analysis.ImageCache;
import com.lanredor.makeupassistant.bean.ProgressLabelBean;

import java.lang.ref.Reference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * For the report screens' tests: a signed-in user's two photos analysed as the home screen has it
 * done (FacialAnalysisPresenter over ShadowEngineWithFindings), up to the report the server
 * stand-in answers.
 */
public final class Analyses {

    private Analyses() {
    }

    public static void analyse() throws InterruptedException {
        AnalysisManager.getInstance().reset();
        ShadowEngineWithFindings.faces = 1;
        AccountManager.startLogin(null, "");
        ImageCache.getInstance().setSourceBitmap(Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888));
        ImageCache.getInstance().setTargetBitmap(Bitmap.createBitmap(720, 960, Bitmap.Config.ARGB_8888));
        final List<Integer> progress = new CopyOnWriteArrayList<>();
        // The presenter holds its view weakly, as it does the home screen: both stay reachable here.
        AssistantCallbacks.Listener view = new AssistantCallbacks.Listener() {
            @Override
            public void updateProgress(int value) {
                progress.add(value);
            }

            @Override
            public void appendMessage(ProgressLabelBean bean) {
            }

            @Override
            public void showBottomMenu() {
            }

            @Override
            public void setBusy(boolean busy) {
            }
        };
        FacialAnalysisPresenter presenter = new FacialAnalysisPresenter(view);
        presenter.startAnalysis();
        long end = System.currentTimeMillis() + 15000;
        while (!progress.contains(100) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(progress.toString(), progress.contains(100));
        Reference.reachabilityFence(view);
        Reference.reachabilityFence(presenter);
    }
}
