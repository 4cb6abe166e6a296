/*
 * Hosts one report fragment under a title bar. The launching boolean picks a skin report
 * (SkinReportFragment) or a makeup report (ReportHeadFragment) and the matching title. The
 * fragment's scroll offset decides whether the title shows: it appears only past 30dp of scroll.
 * The back, share and authority buttons finish the activity, open sharing at the fragment's
 * current position, or open the authority screen, logging statistics along the way.
 */
package com.lanredor.makeupassistant.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.library.util.aNotDup.ResourceUtils;
import com.lanredor.makeupassistant.report.result.ReportHeadFragment;
import com.lanredor.makeupassistant.report.skin.SkinReportFragment;
import com.lanredor.makeupassistant.share.AssistantAnalysisShareActivity;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.bratavel.app.BlinkHub;

public class ReportActivity extends MTBaseActivity implements View.OnClickListener {

    private BaseReportFragment reportFragment;
    private TextView titleView;
    private boolean isSkinReport;

    /**
     * Callers choose the report kind here; onCreate reads the same extra name back.
     */
    public static void start(Activity context, boolean isSkinReport) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("is_skin_report", isSkinReport);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BlinkHub.layout.skin_report_activity);

        // Scroll offset in pixels past which the title becomes visible.
        final int threshold = DensityUtil.dpToPx(30);

        if (getIntent() != null) {
            // A missing extra means a makeup report.
            isSkinReport = getIntent().getBooleanExtra("is_skin_report", false);
        }
        View titleBarLayout = findViewById(BlinkHub.id.assistant_report_titlebar);
        titleView = findViewById(BlinkHub.id.report_titlebar_title_tv);
        applyImmersiveMode(titleBarLayout, true, false);

        findViewById(BlinkHub.id.report_titlebar_back_ifv).setOnClickListener(this);
        findViewById(BlinkHub.id.report_titlebar_share_ifv).setOnClickListener(this);
        findViewById(BlinkHub.id.report_titlebar_authority_ifv).setOnClickListener(this);

        // The tag "e" labels the fragment in the manager, and commitAllowingStateLoss lets the
        // commit proceed even after state was saved.
        reportFragment = isSkinReport ? SkinReportFragment.newInstance() : ReportHeadFragment.initContent();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(BlinkHub.id.assistant_report_fragment, reportFragment, "e");
        transaction.commitAllowingStateLoss();
        titleView.setText(ResourceUtils.getString(isSkinReport ? BlinkHub.string.skin_report_title : BlinkHub.string.makeup_report_title));
        // An offset of 20dp keeps the title gone and 40dp shows it; the comparison is strict, so
        // an offset exactly at the threshold still hides it.
        reportFragment.setListener(new BaseReportFragment.PositionListener() {
            @Override
            public void onPositionChanged(int position) {
                titleView.setVisibility(position > threshold ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == BlinkHub.id.report_titlebar_back_ifv) {
            finish();
        } else if (view.getId() == BlinkHub.id.report_titlebar_share_ifv) {
            // Sharing opens at the fragment's current report index, and the same skin or makeup
            // entrance is used for both the screen and the logged event.
            AssistantAnalysisShareActivity.startAt(this, isSkinReport ? AssistantAnalysisShareActivity.EntranceEnum.SKIN : AssistantAnalysisShareActivity.EntranceEnum.MAKEUP, reportFragment.getPosition());
            ReportStatistics.ShareLogger.logShare(isSkinReport ? AssistantAnalysisShareActivity.EntranceEnum.SKIN : AssistantAnalysisShareActivity.EntranceEnum.MAKEUP);
        } else if (view.getId() == BlinkHub.id.report_titlebar_authority_ifv) {
            // The flag is inverted because the logger takes whether the click came from the makeup
            // report.
            ReportStatistics.MenuLogger.logAuthoritativeClick(!isSkinReport);
            AssistantAuthorityActivity.start(this);
        }
    }
}
