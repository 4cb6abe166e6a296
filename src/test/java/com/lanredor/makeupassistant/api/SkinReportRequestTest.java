/*
 * Checks the skin-analysis request against the server that ApiServerRule serves. The test fills
 * AnalysisManager with one result per report position, through the put helper. The call helper
 * then sends them with AssistantAnalysisApi.requestAnalysis and blocks until the callback fires.
 * The levels in the parsed AssistantAnalysisResult are compared with the counts that were posted.
 * A second call, through requestReport, must return the same report_id.
 */
package com.lanredor.makeupassistant.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanredor.apiserver.ApiServerRule;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.makeupaccount.account.AccountManager;
import com.lanredor.makeupassistant.analysis.AnalysisManager;
import com.lanredor.makeupassistant.bean.AnalysisNativeResult;
import com.lanredor.makeupassistant.bean.NumberCountBean;
import com.lanredor.makeupassistant.bean.PandaEyeBean;
import com.lanredor.makeupassistant.bean.ReportExtendBean;
import com.lanredor.makeupassistant.bean.result.AssistantAnalysisResult;
import com.lanredor.makeupassistant.bean.result.skin.SkinReportResult;
import com.lanredor.makeupcore.net.callback.ErrorResponseBean;
import com.lanredor.makeupcore.net.callback.JsonResponseCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The assistant's skin analysis goes out as AssistantAnalysisApi sends it (the JSON AnalysisManager
 * builds and the signed-in user's token, to mixed/skin_v2/skin), its answer reads into the app's
 * AssistantAnalysisResult, and the same report comes back from mixed/skin_v2/get_report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SkinReportRequestTest {

    /**
     * Gives each test a fresh server to answer the API calls.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Before
    public void setUp() {
        // AnalysisManager is a singleton, and Robolectric keeps static state between tests, so
        // results from an earlier test would otherwise be posted too.
        AnalysisManager.getInstance().reset();
        AccountManager.startLogin(null, "");
    }

    @Test
    public void postedAnalysisComesBackAsItsReport() throws Exception {
        // Each value goes under the key that the built JSON uses. Worked through below: acne count
        // 5 is expected back at level 2, and spot count 0 at level 0.
        put("acne", new NumberCountBean(5));
        put("spot", new NumberCountBean(0));
        ArrayList<PandaEyeBean> circles = new ArrayList<>();
        // One shadow-type dark circle at level 2 on both sides, which the report lists under the
        // key dark_circle.
        circles.add(new PandaEyeBean("ja02", 2, new int[]{1, 1}));
        put("dark_circles", circles);
        put("skin_quality", Collections.singletonList("ha02"));
        ReportExtendBean extend = new ReportExtendBean();
        // The extend data is echoed back unchanged, and the assertion on getExtend_data checks for
        // exactly that.
        extend.setData("3.json");
        put("extend_data", extend);

        // Runs requestAnalysis, so the positions put above are sent.
        AssistantAnalysisResult report = call(false);

        assertEquals(2, item(report, "acne").getLevel());
        assertEquals(2, item(report, "dark_circle").getLevel());
        assertEquals(0, item(report, "spot").getLevel());
        assertEquals("3.json", report.getExtend_data().getData());
        assertFalse(report.getReport_id().isEmpty());
        assertFalse(report.getSkus().isEmpty());

        // requestReport fetches the saved report, so a matching id shows that the posted analysis
        // was stored as that report.
        assertEquals(report.getReport_id(), call(true).getReport_id());
    }

    /**
     * Wraps a value in an AnalysisNativeResult. The position is both the key in AnalysisManager
     * and the result's own position.
     */
    private static void put(String position, Object value) {
        AnalysisNativeResult result = new AnalysisNativeResult();
        result.setPosition(position);
        result.setResult(value);
        AnalysisManager.getInstance().putResult(position, result);
    }

    /**
     * Blocks the test thread on a latch, since the callback arrives asynchronously. The
     * savedReport flag picks requestReport over requestAnalysis.
     */
    private static AssistantAnalysisResult call(boolean savedReport) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<AssistantAnalysisResult> result = new AtomicReference<>();
        JsonResponseCallback<AssistantAnalysisResult> callback = new JsonResponseCallback<AssistantAnalysisResult>() {
            @Override
            public void onSuccess(AssistantAnalysisResult data) {
                result.set(data);
                done.countDown();
            }

            @Override
            public void onFailure(ErrorResponseBean error) {
                // Counts down without setting a result, so a failure returns null at once rather
                // than waiting out the ten seconds. The caller then fails on that null.
                done.countDown();
            }
        };
        if (savedReport) {
            new AssistantAnalysisApi().requestReport(callback);
        } else {
            new AssistantAnalysisApi().requestAnalysis(callback);
        }
        // The latch must be released within ten seconds, or the test fails here.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result.get();
    }

    /**
     * Finds the report entry by key and fails with the missing key's name if there is none.
     */
    private static SkinReportResult item(AssistantAnalysisResult report, String key) {
        for (SkinReportResult item : report.getSkin_report()) {
            if (key.equals(item.getKey())) {
                return item;
            }
        }
        throw new AssertionError("no " + key);
    }
}
