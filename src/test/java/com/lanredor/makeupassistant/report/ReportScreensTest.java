package com.lanredor.makeupassistant.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanredor.apiserver.ApiServerRule;
import com.lanredor.app.R;
import com.lanredor.makeupassistant.AnalysisRun;
import com.lanredor.makeupassistant.ShadowEngineWithFindings;
import com.lanredor.makeupassistant.analysis.AnalysisManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The report screens over an analysis: the facial report that the home screen's report card
 * opens, on to the skin report; and its new analysis, which hands RESULT_OK back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowEngineWithFindings.class)
public class ReportScreensTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Before
    public void setUp() throws Exception {
        ShadowEngineWithFindings.faces = 1;
        AnalysisRun.analyseTwoPhotos();
    }

    @Test
    public void facialReportShowsTheAnalysisAndLeadsToTheSkinReport() throws Exception {
        AssistantFacialReportActivity facial = Robolectric.setupActivity(AssistantFacialReportActivity.class);
        assertEquals(AnalysisManager.getInstance().getAnalysisResult().getReport_id(),
                text(facial, R.id.assistant_facial_report_user_report_tv));
        assertEquals("油性", text(facial, R.id.assistant_facial_report_skin_type_tv));

        tap(facial.findViewById(R.id.assistant_facial_report_skin_tv));
        Intent next = shadowOf(facial).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());

        ReportActivity skin = Robolectric.buildActivity(ReportActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mild Acne", text(skin, R.id.skin_report_acne_tag_tv));
        assertEquals("Moderate Blackheads", text(skin, R.id.skin_report_blackhead_tag_tv));
        assertEquals("油性", text(skin, R.id.skin_report_result_value_fz));
    }

    @Test
    public void newAnalysisFromTheFacialReportReturnsOk() throws Exception {
        AssistantFacialReportActivity facial = Robolectric.setupActivity(AssistantFacialReportActivity.class);
        tap(facial.findViewById(R.id.assistant_facial_report_again_tv));
        assertTrue(facial.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(facial).getResultCode());
    }

    /** The screens drop a tap that comes within 500 ms of the one before. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(500);
        view.performClick();
    }

    private static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }
}
