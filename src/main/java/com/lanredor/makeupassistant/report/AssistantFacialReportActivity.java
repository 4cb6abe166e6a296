/*
 * Binds the analysis manager's current facial report to a report view, then sends taps on five
 * controls through one click handler. That handler logs a statistics event before each action. The
 * report view's explain link opens the information page. Only the restart control sets a result.
 * Back just finishes, so its caller receives RESULT_CANCELED and can tell the two cases apart.
 */
package com.lanredor.makeupassistant.report;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lanredor.app.R;
import com.lanredor.makeupassistant.analysis.AnalysisManager;
import com.lanredor.makeupassistant.share.AssistantAnalysisShareActivity;
import com.lanredor.makeupcore.activity.MTBaseActivity;

/**
 * The facial report that the home screen's report card opens (request 6): the report card over
 * the current analysis, the way on to the skin and makeup reports and to sharing, and a new
 * analysis, which ends this screen with RESULT_OK so that the home screen starts one.
 */
public class AssistantFacialReportActivity extends MTBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assistant_facial_report_activity);

        // The report is read once, here in onCreate. FacialReportView wraps the root found by its
        // id.
        FacialReportView reportView = new FacialReportView(this, findViewById(R.id.assistant_facial_report_root));
        reportView.bind(AnalysisManager.getInstance().getFacialReport());
        reportView.setExplainListener(new FacialReportView.ExplainClickListener() {
            @Override
            public void onExplain() {
                // The event is logged first, then the information page opens over this screen.
                ReportStatistics.MenuLogger.logNounExplain();
                AssistantAuthorityActivity.start(AssistantFacialReportActivity.this);
            }
        });

        // All five controls share this activity as their listener, so onClick tells them apart by
        // view id.
        findViewById(R.id.report_titlebar_back_ifv).setOnClickListener(this);
        findViewById(R.id.report_titlebar_share_ifv).setOnClickListener(this);
        findViewById(R.id.assistant_facial_report_skin_tv).setOnClickListener(this);
        findViewById(R.id.assistant_facial_report_makeup_tv).setOnClickListener(this);
        findViewById(R.id.assistant_facial_report_again_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A tap that isFastClick rejects within its 500 ms window does nothing at all, not even
        // its log event.
        if (isFastClick(500)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.report_titlebar_back_ifv) {
            ReportStatistics.MenuLogger.logResultBack();
            finish();
        } else if (id == R.id.report_titlebar_share_ifv) {
            ReportStatistics.ShareLogger.logShare(AssistantAnalysisShareActivity.EntranceEnum.FACIAL);
            AssistantAnalysisShareActivity.start(this, AssistantAnalysisShareActivity.EntranceEnum.FACIAL);
        } else if (id == R.id.assistant_facial_report_skin_tv) {
            ReportStatistics.MenuLogger.logSkinResultClick();
            // true opens the skin report and false, in the next branch, the makeup report. This
            // matches the two buttons.
            ReportActivity.start(this, true);
        } else if (id == R.id.assistant_facial_report_makeup_tv) {
            ReportStatistics.MenuLogger.logMakeupResultClick();
            ReportActivity.start(this, false);
        } else if (id == R.id.assistant_facial_report_again_tv) {
            // Logged before setResult and finish, so the event is recorded even though the screen
            // closes at once.
            ReportStatistics.MenuLogger.logRestart(false);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
