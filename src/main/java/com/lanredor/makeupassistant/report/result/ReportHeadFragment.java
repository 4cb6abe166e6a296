/*
 * Shows the header of the makeup report: the report time, a gender icon, the first tag for each
 * face part, a tab indicator and a list of part results. initHeader reads the report from the
 * AnalysisManager singleton into reportBean and partResults, and the other init steps read those
 * two fields, so it must run first. initAdapter wires tab clicks so that each tap updates the
 * shared position, moves the indicator, scrolls the list and logs the part. initData fills the
 * list with all parts, or with only the part at position when the fragment is positioned.
 * selectedPart stops onScrollIdle from logging a part again that was just logged.
 */
package com.lanredor.makeupassistant.report.result;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.makeupassistant.analysis.AnalysisManager;
import com.lanredor.makeupassistant.analysis2.DateFormatUtils;
import com.lanredor.makeupassistant.bean.result.MakeupReportBean;
import com.lanredor.makeupassistant.bean.result.makeup.BasePartResult;
import com.lanredor.makeupassistant.bean.result.makeup.EyePartResult;
import com.lanredor.makeupassistant.bean.result.makeup.EyebrowPartResult;
import com.lanredor.makeupassistant.bean.result.makeup.FacePartResult;
import com.lanredor.makeupassistant.bean.result.makeup.LipPartResult;
import com.lanredor.makeupassistant.report.BaseReportFragment;
import com.lanredor.makeupassistant.report.ReportStatistics;
import com.lanredor.makeupcore.util.ListUtil;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.List;

public class ReportHeadFragment extends BaseReportFragment {

    private MakeupReportBean reportBean;
    /**
     * Starts empty and is replaced by the report's part list in initHeader. Tab indexes and
     * position are treated as indexes into this list.
     */
    private List<BasePartResult> partResults = new ArrayList<>();
    /**
     * Stays null until initAdapter, which is why onPositionChanged checks it.
     */
    private TabIndicatorController analysisAdapter;
    private ReportResultView colorAdapter;
    /**
     * The part most recently logged, either from a tab tap or from onScrollIdle. It is compared by
     * reference to avoid logging the same part twice in a row.
     */
    private BasePartResult selectedPart;


    /**
     * Creates the fragment with an empty arguments Bundle and no "position" key.
     */
    public static ReportHeadFragment initContent() {
        ReportHeadFragment result = new ReportHeadFragment();
        result.setArguments(new Bundle());
        return result;
    }

    /**
     * Stores the part index under "position" in the arguments, for a fragment opened at one part.
     */
    public static ReportHeadFragment newInstanceAtPosition(int position) {
        ReportHeadFragment result = new ReportHeadFragment();
        Bundle args = new Bundle();
        args.putInt("position",position);
        result.setArguments(args);
        return result;
    }

    /**
     * Negative positions are ignored. Before initAdapter runs, only the field is updated, and the
     * indicator picks up the position later.
     */
    @Override
    public void onPositionChanged(int newPosition) {
        if (newPosition >= 0) {
            position = newPosition;
            if (analysisAdapter != null) {
                analysisAdapter.selectPage(newPosition);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return BlinkHub.layout.assistant_report_head_layout;
    }

    /**
     * Both fields are replaced here. If the report has no part data, the later steps see an empty
     * list and return early.
     */
    @Override
    public void initHeader() {
        reportBean = AnalysisManager.getInstance().getMakeupReport();
        partResults = reportBean.getMakeupReportData();
    }

    /**
     * colorAdapter is created here from the base class's recyclerView. initData uses it without a
     * null check, so this step must come before initData.
     */
    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        colorAdapter = new ReportResultView(recyclerView);
    }

    @Override
    public void initIndicator() {
        ImageView ivFace = headerView.findViewById(BlinkHub.id.assistant_report_face_v);
        TextView tvTime = headerView.findViewById(BlinkHub.id.makeup_report_data_tv);
        // The time and gender icon are set before the empty-parts check, so they appear even when
        // the report has no parts.
        tvTime.setText(DateFormatUtils.formatSecondsDate(reportBean.getTime()));
        ivFace.setImageResource(reportBean.isFemale() ? BlinkHub.drawable.makeup_report_woman_ic : BlinkHub.drawable.makeup_report_man_ic);
        if (ListUtil.isEmpty(partResults)){
            return;
        }

        TextView eyeTag = headerView.findViewById(BlinkHub.id.makeup_report_eye_tag_tv);
        TextView mouthTag = headerView.findViewById(BlinkHub.id.makeup_report_mouth_tag_tv);
        TextView faceTag = headerView.findViewById(BlinkHub.id.makeup_report_face_tag_tv);
        TextView eyebrowTag = headerView.findViewById(BlinkHub.id.makeup_report_eyebrow_tag_tv);
        TextView noseTag = headerView.findViewById(BlinkHub.id.makeup_report_nose_tag_tv);
        // Only the first tag of each part is shown. If the list holds two parts of the same class,
        // the later one overwrites the earlier one's tag.
        for (BasePartResult result:partResults){
            if (result == null){
                continue;
            }
            List<String> names = result.getTags();
            // A part without tags is skipped, as a null part is.
            if (ListUtil.isEmpty(names)){
               continue ;
            }
            if (result instanceof EyePartResult){
                eyeTag.setText(names.get(0));
            }else if (result instanceof LipPartResult){
                mouthTag.setText(names.get(0));
            }else if (result instanceof EyebrowPartResult){
                eyebrowTag.setText(names.get(0));
            }else if (result instanceof FacePartResult){
                // A face part also fills the nose tag from the first entry of its own nose tag
                // list, and leaves the nose tag unchanged when that list is empty.
                faceTag.setText(names.get(0));
                List<String> noseTags = ((FacePartResult) result).getNose_tags();
                if (!ListUtil.isEmpty(noseTags)){
                    noseTag.setText(noseTags.get(0));
                }
            }
        }
    }

    @Override
    public void initAdapter() {
        analysisAdapter = new TabIndicatorController(skinIndicator, resultIndicator);
        // When the fragment is opened at a single part, the indicator is told to ignore clicks.
        analysisAdapter.setIgnoreClicks(isPositioned());
        final ReportHeadFragment fragment = this;
        // A tap stores the index in position, selects that page, scrolls the list to the index
        // and, if the index is a valid part, records and logs it. The tap logs every time, even
        // when the same part is tapped again.
        analysisAdapter.setListener(new TabIndicatorController.TabSelectListener() {
            @Override
            public void onTabSelected(int index) {
                fragment.position = index;
                analysisAdapter.selectPage(index);
                if (colorAdapter != null) {
                    colorAdapter.scrollToPosition(index);
                }
                // The range check keeps an out-of-range index from reaching get(). For example,
                // index 3 with three parts is not logged.
                if (!ListUtil.isEmpty(partResults) && index >= 0 && index < partResults.size()){
                    BasePartResult result = partResults.get(index);
                    if (result != null){
                        selectedPart = result;
                        ReportStatistics.MenuLogger.logMakeupMenu(result.getPartName());
                    }
                }
            }
        });
        analysisAdapter.setParts(partResults);
    }

    @Override
    public void initData() {
        if (ListUtil.isEmpty(partResults)){
            return;
        }
        // In positioned mode, position must be a valid index into partResults, because
        // get(position) is called without a range check.
        List<BasePartResult> bestResults = new ArrayList<>();
        // Opened at a position: show only that part
        if (isPositioned()){
            bestResults.add(partResults.get(position));
            // The order here matters: the single card is expanded, onPositionChanged syncs
            // position and the tab indicator, and then the list is forced to that part's type
            // before setParts fills it.
            colorAdapter.setExpanded(isPositioned());
            onPositionChanged(position);
            colorAdapter.setForcedType(position);
        }else{
            bestResults.addAll(partResults);
        }
        colorAdapter.setParts(bestResults);
        // Runs after setParts so the height is worked out from the list contents just set.
        adjustListHeight();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the analytics page. onStop stops the same page name, so the two calls stay
        // paired.
        AnalyticsAgent.startPage("ai_makeupresult");
    }

    @Override
    public void onStop() {
        super.onStop();
        AnalyticsAgent.stopPage("ai_makeupresult");
    }

    /**
     * Logs the part at position only when it differs from selectedPart. For example, after a tap
     * on tab 2 has logged part 2, an idle scroll at position 2 logs nothing, and a move to
     * position 3 logs part 3.
     */
    @Override
    public void onScrollIdle() {
        if (!ListUtil.isEmpty(partResults) && position >= 0 && position < partResults.size()){
            BasePartResult result = partResults.get(position);
            if (result != null && selectedPart != result){
                selectedPart = result;
                ReportStatistics.MenuLogger.logMakeupMenu(result.getPartName());
            }
        }
    }
}
