/*
 * Shows the skin-analysis part of a report: a header with the capture date, a link to the original
 * photos, severity tags and skin quality, colour and age, above a list of per-category results
 * driven by tabs. initHeader loads reportBean from AnalysisManager, and initIndicator,
 * initAdapter, initData and onScrollIdle all dereference it, so it must run before them. bindViews
 * creates the SkinReportPresenter that the tab listener and initData feed. When the fragment is
 * positioned on one category, only that result is listed and the tabs are locked; otherwise every
 * result is listed and tab taps scroll the list.
 */
package com.lanredor.makeupassistant.report.skin;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.storage.FileUtils;
import com.lanredor.makeupassistant.analysis.AnalysisManager;
import com.lanredor.makeupassistant.analysis2.AnalysisFilePaths;
import com.lanredor.makeupassistant.analysis2.DateFormatUtils;
import com.lanredor.makeupassistant.bean.ReportExtendBean;
import com.lanredor.makeupassistant.bean.result.AssistantAnalysisResult;
import com.lanredor.makeupassistant.bean.result.SkinReportBean;
import com.lanredor.makeupassistant.bean.result.makeup.SkinPartResult;
import com.lanredor.makeupassistant.bean.result.skin.SkinPartEnum;
import com.lanredor.makeupassistant.bean.result.skin.SkinReportResult;
import com.lanredor.makeupassistant.report.BaseReportFragment;
import com.lanredor.makeupassistant.report.ReportStatistics;
import com.lanredor.makeupassistant.report.facedefect.FaceDefectActivity;
import com.lanredor.makeupassistant.report.skin.widget.SkinResultView;
import com.lanredor.makeupcore.glide.ImageLoader;
import com.lanredor.makeupcore.glide.PlaceholderOptions;
import com.lanredor.makeupcore.util.ListUtil;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.List;

public class SkinReportFragment extends BaseReportFragment {

    /**
     * Created in initAdapter, so it is null before that and onPositionChanged checks for it.
     */
    private SkinTabController tabController;
    private SkinReportPresenter headerAdapter;
    private SkinReportBean reportBean;
    /**
     * The result most recently logged, compared by identity in onScrollIdle so the same category
     * is not logged twice in a row.
     */
    private SkinReportResult currentResult;

    private SkinResultView resultView;

    /**
     * A null result or level 0 hides the tag; levels 1 and 2 pick the l and m shapes, and any
     * other value, including negatives, picks the h shape. The label is the level string directly
     * followed by the name.
     */
    private void bindTag(TextView textView, SkinReportResult result) {
        if (result == null) {
            textView.setVisibility(View.GONE);
            return;
        }

        int level = result.getLevel();

        if (level == 0) {
            textView.setVisibility(View.GONE);
            return;
        }

        textView.setVisibility(View.VISIBLE);
        textView.setText(result.getLevel_string() + result.getName());

        Drawable drawable;
        if (level == 1) {
            drawable = BaseApplication.getInstance().getResources().getDrawable(BlinkHub.drawable.skin_report_tag_level_l_shape);
        } else if (level == 2) {
            drawable = BaseApplication.getInstance().getResources().getDrawable(BlinkHub.drawable.skin_report_tag_level_m_shape);
        } else {
            drawable = BaseApplication.getInstance().getResources().getDrawable(BlinkHub.drawable.skin_report_tag_level_h_shape);
        }

        // setCompoundDrawables draws a drawable at its current bounds, so they are set to its
        // minimum size first or the icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public static SkinReportFragment newInstance() {
        SkinReportFragment fragment = new SkinReportFragment();

        return fragment;
    }

    public static SkinReportFragment newInstance(int position) {
        SkinReportFragment fragment = new SkinReportFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onPositionChanged(int newPosition) {
        // Negative positions are ignored; the tab strip is updated only once initAdapter has
        // created it.
        if (newPosition < 0) return;

        this.position = newPosition;

        if (tabController != null) {
            tabController.selectTab(newPosition);
        }
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);

        this.headerAdapter = new SkinReportPresenter(recyclerView);
    }

    @Override
    public void initIndicator() {
        TextView dataTv = headerView.findViewById(BlinkHub.id.skin_report_data_tv);
        dataTv.setText(DateFormatUtils.formatSecondsDate(reportBean.getTime()));

        headerView.findViewById(BlinkHub.id.skin_report_ori_tv)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReportStatistics.MenuLogger.logCheckYt();
                        FaceDefectActivity.start(getActivity());
                    }
                });

        this.resultView = headerView.findViewById(BlinkHub.id.skin_report_face_v);

        // The result view receives the manager even when it is null; the visibility logic below
        // runs only for a non-null manager, otherwise the thumbnail and link keep their layout
        // visibility.
        AnalysisManager report = AnalysisManager.getInstance();
        this.resultView.setData(report);

        ImageView originalImageView = headerView.findViewById(BlinkHub.id.skin_report_ori_civ);
        TextView originalTv = headerView.findViewById(BlinkHub.id.skin_report_ori_tv);

        if (report != null) {
            boolean originalIsAvailble = false;
            AssistantAnalysisResult result = report.getAnalysisResult();

            if (result != null) {
                ReportExtendBean extendBean = result.getExtend_data();
                if (extendBean != null) {
                    String back = AnalysisFilePaths.picturePath(extendBean.getBack());
                    String front = AnalysisFilePaths.picturePath(extendBean.getFront());
                    // The front picture is loaded whenever its path is non-empty, but it stays
                    // visible only if the file check below passes.
                    if (!TextUtils.isEmpty(front)) {
                        ImageLoader.of(originalImageView).loadUrl(front, PlaceholderOptions.defaultPlaceholder());
                    }

                    String data = AnalysisFilePaths.dataFilePath(extendBean.getData());

                    // The original-photo entry is shown only when the front, back and data files
                    // all exist; any one missing file hides both the thumbnail and the link.
                    originalIsAvailble = FileUtils.existsOnSdCard(front)
                            && FileUtils.existsOnSdCard(back)
                            && FileUtils.existsOnSdCard(data);
                }
            }

            originalImageView.setVisibility(originalIsAvailble ? View.VISIBLE : View.GONE);
            originalTv.setVisibility(originalIsAvailble ? View.VISIBLE : View.GONE);
        }

        // 斑点痘痘标签
        TextView acneTagTv = headerView.findViewById(BlinkHub.id.skin_report_acne_tag_tv);
        bindTag(acneTagTv, reportBean.getSkinReportResultByKey(SkinPartEnum.ACNE));

        TextView spotTagTv = headerView.findViewById(BlinkHub.id.skin_report_spot_tag_tv);
        bindTag(spotTagTv, reportBean.getSkinReportResultByKey(SkinPartEnum.SPOT));

        TextView blackTagTv = headerView.findViewById(BlinkHub.id.skin_report_blackhead_tag_tv);
        bindTag(blackTagTv, reportBean.getSkinReportResultByKey(SkinPartEnum.BLACKHEAD));

        TextView darkCircleTagTv = headerView.findViewById(BlinkHub.id.skin_report_dark_circle_tag_tv);
        bindTag(darkCircleTagTv, reportBean.getSkinReportResultByKey(SkinPartEnum.DARK_CIRCLE));

        TextView wrinkleTagTv = headerView.findViewById(BlinkHub.id.skin_report_wrinkle_tag_tv);
        bindTag(wrinkleTagTv, reportBean.getSkinReportResultByKey(SkinPartEnum.WRINKLE));

        TextView skinQualityTv = headerView.findViewById(BlinkHub.id.skin_report_result_value_fz);
        TextView skinColorTv = headerView.findViewById(BlinkHub.id.skin_report_result_value_fs);
        TextView skinAgeTv = headerView.findViewById(BlinkHub.id.skin_report_result_value_fl);

        // Without a part result the three value fields keep their layout text.
        SkinPartResult partResult = reportBean.getSkinPartResult();
        if (partResult != null) {
            skinQualityTv.setText(partResult.getSkin_quality());
            skinColorTv.setText(partResult.getSkin_color());
            skinAgeTv.setText(partResult.getSkin_age());
        }
    }

    @Override
    public void initAdapter() {
        this.tabController = new SkinTabController(skinIndicator, resultIndicator);
        // Locked while positioned, so SkinTabController ignores taps on titles and only selectTab
        // can move the tabs.
        this.tabController.setLocked(isPositioned());
        this.tabController.setListener(new SkinTabController.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                // A tap updates position, moves both indicators and scrolls the list, then logs
                // the category and records it in currentResult so onScrollIdle does not log it
                // again.
                SkinReportFragment.this.position = position;
                tabController.selectTab(position);
                if (headerAdapter != null) {
                    headerAdapter.scrollToItem(position);
                }

                List<SkinReportResult> reports = reportBean.getSkin_report();
                if (ListUtil.isEmpty(reports)) {
                    return;
                }

                if (position < 0 || position > reports.size()) {
                    return;
                }

                SkinReportResult report = reports.get(position);
                if (report != null) {
                    currentResult = report;
                    ReportStatistics.MenuLogger.logSkinMenu(report.getName());
                }
            }
        });

        // Loading the reports after the listener is attached triggers the adapter refresh that
        // builds the title views.
        this.tabController.setReports(this.reportBean.getSkin_report());
    }

    @Override
    public void initData() {
        List<SkinReportResult> reports = this.reportBean.getSkin_report();
        if (ListUtil.isEmpty(reports)) {
            return;
        }

        List<SkinReportResult> tmpList = new ArrayList<>();

        // In positioned mode only reports.get(position) is listed, so position must be a valid
        // index here; the bottom part is hidden and both the tabs and the presenter are moved to
        // that category.
        if (isPositioned()) {
            tmpList.add(reports.get(position));

            headerAdapter.setBottomHidden(isPositioned());
            onPositionChanged(position);
            headerAdapter.setCategoryIndex(position);
        } else {
            tmpList.addAll(reports);
        }

        this.headerAdapter.setReportList(tmpList);

        adjustListHeight();
    }

    @Override
    public int getLayoutResId() {
        return BlinkHub.layout.skin_report_header_layout;
    }

    @Override
    public void initHeader() {
        this.reportBean = AnalysisManager.getInstance().getSkinReport();
    }

    @Override
    public void onScrollIdle() {
        // Logs the category at the current position once scrolling stops, only if it differs from
        // currentResult, so a tap followed by the scroll it causes is logged once.
        List<SkinReportResult> reports = reportBean.getSkin_report();
        if (ListUtil.isEmpty(reports)) {
            return;
        }

        if (position < 0 || position >= reports.size()) {
            return;
        }

        SkinReportResult report = reports.get(position);
        if (report != null && currentResult != report) {
            currentResult = report;
            ReportStatistics.MenuLogger.logSkinMenu(report.getName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // resultView is assigned in initIndicator, which must have run before the view is
        // destroyed.
        resultView.releaseBitmap();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Opened here and closed in onStop under the same page name, so the timed span covers the
        // started period of the fragment.
        AnalyticsAgent.startPage("ai_skinresult");
    }

    @Override
    public void onStop() {
        super.onStop();

        AnalyticsAgent.stopPage("ai_skinresult");
    }
}
