package com.lanredor.makeupassistant.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.lanredor.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The facial report that the home screen's report card opens (request 6): its new analysis hands
 * RESULT_OK back, on which the home screen starts one.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantFacialReportActivityTest {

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
}
