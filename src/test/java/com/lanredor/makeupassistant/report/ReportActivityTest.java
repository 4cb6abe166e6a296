/*
 * Drives the makeup report screens in Robolectric over the analysis that Analyses.analyse leaves
 * in AnalysisManager. Each step taps a view with tap and turns the intent the screen started into
 * the next activity with Robolectric.buildActivity. idle is then called so that views filled by
 * posted or delayed work are current before the text is read. The first test follows the makeup
 * report, its share screen and the authority page. The second test removes the base-makeup part of
 * the stored result to check that the list still ends with the skin row.
 */
package com.lanredor.makeupassistant.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.apiserver.ApiServerRule;
import com.lanredor.app.R;
import com.lanredor.makeupassistant.Analyses;
import com.lanredor.makeupassistant.analysis.AnalysisManager;
import com.lanredor.makeupassistant.ShadowEngineWithFindings;
import com.lanredor.makeupassistant.share.AssistantAnalysisShareActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The makeup report of an analysis (the facial report's makeup entry): the face features found
 * tag their parts, its share image shows the same, and its authority button opens the
 * information page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEngineWithFindings.class)
public class ReportActivityTest {

    /**
     * Serves the requests that the report screens make.
     */
    @Rule
    public ApiServerRule server = new ApiServerRule();

    @Test
    public void makeupReportAndItsShareImageShowTheFeaturesFound() throws Exception {
        // Fills AnalysisManager with an analysis result, which the facial report and makeup report
        // read.
        Analyses.analyse();
        AssistantFacialReportActivity facial = Robolectric.setupActivity(AssistantFacialReportActivity.class);
        // The click only records an intent on the facial activity's shadow, and the next line
        // turns that intent into the makeup report.
        tap(facial.findViewById(R.id.assistant_facial_report_makeup_tv));
        ReportActivity makeup = Robolectric.buildActivity(ReportActivity.class, shadowOf(facial).getNextStartedActivity()).setup().get();
        // The tags are set by posted work, so the looper must run before the texts are read.
        idle();
        // the face photo showed single eyelids
        assertEquals("Single eyelid", text(makeup.findViewById(R.id.makeup_report_eye_tag_tv)));
        // and a pointed jaw, though no tag names its lips
        assertEquals("Pointed jaw", text(makeup.findViewById(R.id.makeup_report_face_tag_tv)));

        tap(makeup.findViewById(R.id.report_titlebar_share_ifv));
        Intent shareIntent = shadowOf(makeup).getNextStartedActivity();
        // The share screen is told which report it mirrors through the entrance extra.
        assertEquals(AssistantAnalysisShareActivity.EntranceEnum.MAKEUP, shareIntent.getSerializableExtra("entrance"));
        AssistantAnalysisShareActivity share = Robolectric.buildActivity(AssistantAnalysisShareActivity.class, shareIntent).setup().get();
        idle();
        // The share image reuses the makeup report's tag view ids, so the same lookup reads its
        // eye tag.
        assertEquals("Single eyelid", text(share.findViewById(R.id.makeup_report_eye_tag_tv)));

        tap(makeup.findViewById(R.id.report_titlebar_authority_ifv));
        Activity authority = Robolectric.buildActivity(AssistantAuthorityActivity.class, shadowOf(makeup).getNextStartedActivity()).setup().get();
        tap(authority.findViewById(R.id.report_titlebar_back_ifv));
        // The back button finishes only the authority page and leaves the makeup report open
        // underneath.
        assertTrue(authority.isFinishing());
        assertFalse(makeup.isFinishing());
    }

    @Test
    public void makeupReportWithoutBaseMakeupStillShowsTheSkinRow() throws Exception {
        // Nulling base makeup after the analysis but before the screens open means the report is
        // built from a result without that part.
        Analyses.analyse();
        // a report the server sent with no base makeup part
        AnalysisManager.getInstance().getAnalysisResult().getMakeup_report().setBase_makeup(null);
        AssistantFacialReportActivity facial = Robolectric.setupActivity(AssistantFacialReportActivity.class);
        tap(facial.findViewById(R.id.assistant_facial_report_makeup_tv));
        ReportActivity makeup = Robolectric.buildActivity(ReportActivity.class, shadowOf(facial).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView list = makeup.findViewById(R.id.assistant_report_rcv);
        // the skin row comes last, before the list's footer
        int skin = list.getAdapter().getItemCount() - 2;
        // A row far down is not bound until scrolled to, and findViewHolderForAdapterPosition
        // returns null for unbound rows.
        list.scrollToPosition(skin);
        idle();
        View skinRow = list.findViewHolderForAdapterPosition(skin).itemView;
        assertTrue(text(skinRow.findViewById(R.id.makeup_report_result_suggestion_tv)).startsWith("Found: "));
    }

    private static void idle() {
        // Runs main-looper tasks, including those posted with up to a one-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The screens drop a tap that comes within 500 ms of the one before. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(500);
        view.performClick();
        // Lets the click's posted work, such as starting an activity, run before the caller looks
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view) {
        // String.valueOf turns the CharSequence, which may be styled, into a plain String for
        // assertEquals. Any view that is not a TextView throws ClassCastException.
        return String.valueOf(((TextView) view).getText());
    }
}
