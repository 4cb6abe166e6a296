/*
 * Keeps two MagicIndicator tab strips, a primary and a secondary one, showing the same list of
 * part results and moving together. One shared adapter builds the title views and line indicators
 * for both navigators, so a setParts call refreshes both strips at once. Tapping a tab only
 * reports its position to the listener; the strips move when selectPage is called, which animates
 * both helpers to that position. setIgnoreClicks can mute the tap reports without changing what is
 * shown.
 */
package com.lanredor.makeupassistant.report.result;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupassistant.bean.result.makeup.BasePartResult;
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

public class TabIndicatorController {
    public interface TabSelectListener {
        void onTabSelected(int pos);
    }

    /**
     * Each helper drives one strip's selection animation; selectPage always updates both so the
     * strips stay in step.
     */
    private FragmentContainerHelper primaryHelper;
    private FragmentContainerHelper secondaryHelper;

    private CommonNavigatorAdapter adapter;
    private TabSelectListener listener;
    private boolean ignoreClicks;
    /**
     * Own copy of the displayed parts; the adapter reads its count and titles from this list, so
     * it is only changed through setParts.
     */
    private List<BasePartResult> parts = new ArrayList<>();

    TabIndicatorController(MagicIndicator primaryIndicator, MagicIndicator secondaryIndicator) {
        primaryHelper = new FragmentContainerHelper(primaryIndicator);
        // Selection changes on this strip animate over 300 ms.
        primaryHelper.setDuration(300);
        secondaryHelper = new FragmentContainerHelper(secondaryIndicator);
        secondaryHelper.setDuration(300);

        secondaryIndicator.setBackgroundColor(Color.WHITE);

        // The adapter must exist before setupNavigator runs, because each navigator is handed this
        // same instance.
        adapter = createAdapter();
        setupNavigator(primaryIndicator);
        setupNavigator(secondaryIndicator);
    }

    private CommonNavigatorAdapter createAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return parts.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LineIndicator indicator = new LineIndicator(context);
                indicator.setMode(3);
                indicator.setXOffset(DensityUtil.dpToPx(13.0F));
                indicator.setIndicatorColor(Color.BLACK);
                indicator.setIndicatorHeight(DensityUtil.dpToPxFloat(3.0F));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                // Reads the current copy at build time, so titles reflect the latest setParts call
                // once the adapter is notified.
                BasePartResult part = parts.get(position);

                CommonPagerTitleView itemView = new CommonPagerTitleView(context);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured position is reported as is; the click itself does not
                        // change the selected tab.
                        if (!ignoreClicks && listener != null)
                            listener.onTabSelected(position);
                    }
                });
                itemView.setContentView(BlinkHub.layout.report_tab_indicator_item);

                bindTitle(part, itemView);
                return itemView;
            }

            // The selected title turns bold and deselected ones go back to normal; onLeave and
            // onEnter are empty, so there is no gradual change while scrolling.
            private void bindTitle(BasePartResult part, CommonPagerTitleView itemView) {
                TextView tabTitle = itemView.findViewById(BlinkHub.id.tab_name_tv);
                tabTitle.setText(part.getPartName());
                itemView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
            }
        };
    }

    private void setupNavigator(MagicIndicator indicator) {
        CategoryNavigator navigator = new CategoryNavigator(indicator.getContext());
        // Follow-touch is turned off and adjacent titles are set to preview.
        navigator.setFollowTouch(false);
        navigator.setPreviewAdjacentTitle(true);
        navigator.setAdapter(adapter);
        indicator.setNavigator(navigator);

        // 底部分隔线
        int lineHeight = DensityUtil.dpToPx(1.0F);
        View line = new View(indicator.getContext());
        line.setBackgroundColor(indicator.getContext().getResources().getColor(BlinkHub.color.color_f8f8f8));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight);
        params.gravity = Gravity.BOTTOM;
        // Added after the navigator, so this 1 dp light grey line sits at the bottom edge above
        // the navigator's content.
        indicator.addView(line, params);
    }

    void selectPage(int pos) {
        // Positions outside 0 to size minus 1 are ignored; with 4 parts, pos 4 or -1 does nothing,
        // and with no parts every call is ignored.
        if (pos >= 0 && pos <= parts.size() - 1) {
            primaryHelper.handlePageSelected(pos, true);
            secondaryHelper.handlePageSelected(pos, true);
        }
    }

    public void setListener(TabIndicatorController.TabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A null list is ignored and the current tabs stay; otherwise the contents are copied in,
     * replacing the old parts, and both navigators are refreshed through the shared adapter.
     */
    public void setParts(List<BasePartResult> parts) {
        if (parts != null) {
            this.parts.clear();
            this.parts.addAll(parts);

            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * While true, taps on any tab no longer reach the listener; selectPage still works.
     */
    void setIgnoreClicks(boolean ignoreClicks) {
        this.ignoreClicks = ignoreClicks;
    }
}
