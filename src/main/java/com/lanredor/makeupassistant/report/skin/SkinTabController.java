/*
 * Keeps two MagicIndicator tab strips in step for the skin report: each gets a CategoryNavigator
 * built on one shared adapter that reads the same reports list, so setReports refreshes both at
 * once. selectTab moves both strips together through their FragmentContainerHelpers, while a tap
 * on a title goes to the listener instead, unless the controller is locked. The owner is expected
 * to answer onTabSelected by calling selectTab, as the skin report fragment does. Until setReports
 * runs the list is empty and both strips show no titles.
 */
package com.lanredor.makeupassistant.report.skin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupassistant.bean.result.skin.SkinReportResult;
import com.lanredor.makeupcore.widget.indicator.CategoryNavigator;
import com.lanredor.makeupcore.widget.indicator.LineIndicator;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class SkinTabController {

    /**
     * Each helper animates the selection of one indicator over 300 ms; both must receive every
     * selection to stay aligned.
     */
    private FragmentContainerHelper firstHelper;
    private FragmentContainerHelper secondHelper;
    private CommonNavigatorAdapter navigatorAdapter;

    /**
     * Created at declaration so getCount returns 0 before setReports instead of failing on null.
     */
    private List<SkinReportResult> reports = new ArrayList<>();
    private OnTabSelectListener listener;
    private boolean locked;

    /**
     * The adapter is created before setupIndicator because each navigator is given it there.
     */
    SkinTabController(MagicIndicator firstIndicator, MagicIndicator secondIndicator) {
        firstHelper = new FragmentContainerHelper(firstIndicator);
        firstHelper.setDuration(300);

        secondHelper = new FragmentContainerHelper(secondIndicator);
        secondHelper.setDuration(300);

        // Only the second strip gets a white background; the first keeps whatever its layout sets.
        secondIndicator.setBackgroundColor(Color.WHITE);

        navigatorAdapter = createAdapter();
        setupIndicator(firstIndicator);
        setupIndicator(secondIndicator);
    }

    private CommonNavigatorAdapter createAdapter() {
        return new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return reports.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LineIndicator indicator = new LineIndicator(context);

                indicator.setMode(3);
                indicator.setXOffset(DensityUtil.dp2px(13));
                indicator.setIndicatorColor(Color.BLACK);
                indicator.setIndicatorHeight(DensityUtil.dip2px(3));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Read when the navigator builds titles, so the list must hold an entry at every
                // index below getCount.
                SkinReportResult reportInfo = reports.get(position);

                final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A locked controller swallows taps; selection can then change only
                        // through selectTab.
                        if (locked) {
                            return;
                        }

                        if (listener != null) {
                            // The click does not select the tab itself; the listener decides and
                            // calls selectTab.
                            listener.onTabSelected(position);
                        }
                    }
                });

                titleView.setContentView(BlinkHub.layout.report_tab_indicator_item);
                bindTitle(reportInfo, titleView, position);

                return titleView;
            }

            private void bindTitle(SkinReportResult reportResult, CommonPagerTitleView titleView, int position) {
                final TextView titleTv = titleView.findViewById(BlinkHub.id.tab_name_tv);
                titleTv.setText(reportResult.getName());

                // The selected title turns bold and a deselected one returns to normal weight; the
                // onLeave and onEnter progress callbacks are empty, so nothing changes gradually
                // during a swipe.
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }
                });
            }
        };
    }

    private void setupIndicator(MagicIndicator indicator) {
        CategoryNavigator navigator = new CategoryNavigator(indicator.getContext());
        // Both strips get identical navigator settings plus a full-width 1 dp divider pinned to
        // the bottom edge.
        navigator.setFollowTouch(false);
        navigator.setPreviewAdjacentTitle(true);
        navigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(navigator);

        int bottomLineHeight = DensityUtil.dp2px(1);
        View bottomLineView = new View(indicator.getContext());
        bottomLineView.setBackgroundColor(indicator.getContext().getResources().getColor(BlinkHub.color.color_f8f8f8));
        FrameLayout.LayoutParams bottomLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                bottomLineHeight);
        bottomLayoutParams.gravity = Gravity.BOTTOM;
        indicator.addView(bottomLineView, bottomLayoutParams);
    }

    /* package */ void selectTab(int position) {
        // Accepts 0 to size minus 1, e.g. 0 through 4 for five reports; anything else, including
        // any position while the list is empty, is ignored.
        if (position < 0 || position > reports.size() - 1) {
            return;
        }

        firstHelper.handlePageSelected(position, true);
        secondHelper.handlePageSelected(position, true);
    }

    public void setListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A null list is ignored; any other list, even an empty one, replaces the held entries by
     * copying its references, so later changes to the caller's list are not seen until the next
     * call.
     */
    public void setReports(List<SkinReportResult> reports) {
        if (reports == null) {
            return;
        }

        this.reports.clear();
        this.reports.addAll(reports);

        if (this.navigatorAdapter != null) {
            this.navigatorAdapter.notifyDataSetChanged();
        }
    }

    /* package */ void setLocked(boolean locked) {
        this.locked = locked;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }
}
