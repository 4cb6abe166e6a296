/*
 * Implements MagicIndicator's pager navigator. The titles sit in a horizontal LinearLayout inside
 * an observable scroll view, over a frame that holds the indicator. The adapter supplies the
 * titles and the indicator, and the observer registered on it rebuilds both through init on any
 * data change. After each layout, onLayout records every title's bounds as PositionData, hands
 * them to the indicator and re-applies the selection. Pager callbacks then drive the indicator,
 * the titles' enter/leave and select states, and scrollTo. selectedIndex is the state these paths
 * share.
 */
package com.lanredor.makeupcore.widget.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanredor.makeupcore.widget.scroll.ObservableHorizontalScrollView;
import com.lanredor.makeupcore.widget.scroll.ScrollObserver;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Category tab strip for a MagicIndicator: a horizontally scrolling row of titles from the adapter
 * with its indicator underneath. The selected title is scrolled into view, with its neighbours too
 * when adjacent titles are previewed.
 */
public class CategoryNavigator extends FrameLayout implements IPagerNavigator {

    private final ObservableHorizontalScrollView scrollView;
    private final LinearLayout titleContainer;
    private final FrameLayout indicatorContainer;
    /**
     * Filled only in onLayout, one entry per title child in order; it stays empty before the first
     * layout, and scrollTo then does nothing.
     */
    private final List<PositionData> positions = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    /**
     * On by default: the indicator and the title transitions follow the drag offset.
     */
    private boolean followTouch = true;
    private boolean previewAdjacentTitle;
    /**
     * The last page given to onPageSelected; init pulls it back into range when the title count
     * shrinks.
     */
    private int selectedIndex;

    /**
     * Any notify from the adapter rebuilds all title and indicator views.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CategoryNavigator(Context context) {
        super(context);
        scrollView = new ObservableHorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(context);
        indicatorContainer = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The indicator container is added first, so the titles draw over it.
        content.addView(indicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Passing the same adapter again returns early and does not rebuild.
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            // The old adapter is unregistered first so its changes no longer call init.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Also runs for a null adapter, which leaves the strip empty.
        init();
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /** Titles share the whole width instead of scrolling. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        // Title layout params are chosen only in init, so set adjust mode before the adapter is
        // set or the navigator is attached.
        scrollView.setFillViewport(adjustMode);
    }

    /** The indicator follows the finger while the pager is dragged. */
    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    /** Keeps the titles next to the selected one in view. */
    public void setPreviewAdjacentTitle(boolean previewAdjacentTitle) {
        this.previewAdjacentTitle = previewAdjacentTitle;
    }

    public void setOnScrollListener(ScrollObserver.ScrollListener listener) {
        scrollView.setOnScrollListener(listener);
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        View child = titleContainer.getChildAt(index);
        // Returns null for an index out of range or for a child that is not an IPagerTitleView.
        return child instanceof IPagerTitleView ? (IPagerTitleView) child : null;
    }

    /** First title at least partly in view, or -1 before layout. */
    public int getFirstVisiblePosition() {
        int left = scrollView.getScrollX();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            // Example: at scrollX 120, with titles spanning 0–100 and 100–220, this gives 1, since
            // 220 > 120 but 100 is not.
            if (titleContainer.getChildAt(i).getRight() > left) {
                return i;
            }
        }
        return -1;
    }

    /** Last title at least partly in view, or -1 before layout. */
    public int getLastVisiblePosition() {
        int right = scrollView.getScrollX() + scrollView.getWidth();
        for (int i = titleContainer.getChildCount() - 1; i >= 0; i--) {
            // Scans from the right for the first title whose left edge is left of the view's right
            // edge.
            if (titleContainer.getChildAt(i).getLeft() < right) {
                return i;
            }
        }
        return -1;
    }

    private void init() {
        // Both containers and the indicator reference are cleared before rebuilding.
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        indicator = null;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            // Titles that are not Views are skipped, which can put child indices out of step with
            // adapter positions.
            if (title instanceof View) {
                // In adjust mode each title gets width 0 and the adapter's weight, so titles split
                // the width by weight; otherwise each wraps its content.
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, adapter.getTitleWeight(getContext(), i))
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, lp);
            }
        }
        if (adjustMode) {
            // Changed in place with no layout request of its own; the requestLayout at the end of
            // init covers it.
            titleContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Keeps the selection in range: selected 7 with 5 titles becomes 4, and with 0 titles it
        // becomes 0.
        if (selectedIndex >= count) {
            selectedIndex = Math.max(0, count - 1);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Child bounds are final only once super.onLayout has run.
        super.onLayout(changed, left, top, right, bottom);
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            // Titles that can measure their content, such as their text, report those bounds;
            // others reuse the whole title bounds.
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
                data.mContentLeft = m.getContentLeft();
                data.mContentTop = m.getContentTop();
                data.mContentRight = m.getContentRight();
                data.mContentBottom = m.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            positions.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            // Re-places the indicator at the selected title with zero offset, since layout may
            // have moved the titles.
            indicator.onPageScrolled(selectedIndex, 0, 0);
        }
        dispatchSelection();
        // Runs on every layout pass, so after a rebuild or resize the selected title is scrolled
        // back into view.
        scrollTo(selectedIndex, 0);
    }

    private void dispatchSelection() {
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = getPagerTitleView(i);
            if (title == null) {
                continue;
            }
            if (i == selectedIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    /** Centres the point between position and the next title that offset points at. */
    private void scrollTo(int position, float offset) {
        // Does nothing before the first layout, or in adjust mode, where nothing scrolls.
        if (positions.isEmpty() || adjustMode) {
            return;
        }
        // On the last title next equals current, so the offset has no effect there.
        int current = Math.min(Math.max(position, 0), positions.size() - 1);
        int next = Math.min(current + 1, positions.size() - 1);
        // Interpolates between the two centres: centres 50 and 170 at offset 0.25 give 80. In a
        // 200-wide view the target is -20, which the scroll view clamps to 0.
        float center = positions.get(current).horizontalCenter()
                + (positions.get(next).horizontalCenter() - positions.get(current).horizontalCenter()) * offset;
        int target = (int) (center - scrollView.getWidth() / 2f);
        // When the page has settled, this scrolls only as far as needed to show the previous,
        // current and next titles. Width 300, previous left 100 and next right 350 allow scrolls
        // from 50 to 100, so a scroll of 0 moves to 50 and 80 stays. If the three don't fit,
        // minScroll wins and the right side is shown.
        if (previewAdjacentTitle && offset == 0) {
            int first = Math.max(current - 1, 0);
            int last = Math.min(current + 1, positions.size() - 1);
            int minScroll = positions.get(last).mRight - scrollView.getWidth();
            int maxScroll = positions.get(first).mLeft;
            int scroll = scrollView.getScrollX();
            target = Math.max(minScroll, Math.min(maxScroll, scroll));
        }
        // A settled page animates the scroll; during a drag it jumps so the strip tracks the
        // finger.
        if (offset == 0) {
            scrollView.smoothScrollTo(target, 0);
        } else {
            scrollView.scrollTo(target, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With followTouch off, the indicator receives only settled positions, where the offset is
        // 0.
        if (indicator != null && (followTouch || positionOffset == 0)) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titleContainer.getChildCount();
        // Title transitions run only while following touch, with a nonzero offset and a next title
        // present.
        if (followTouch && positionOffset > 0 && position + 1 < count) {
            IPagerTitleView leaving = getPagerTitleView(position);
            IPagerTitleView entering = getPagerTitleView(position + 1);
            if (leaving != null) {
                leaving.onLeave(position, count, positionOffset, true);
            }
            if (entering != null) {
                entering.onEnter(position + 1, count, positionOffset, true);
            }
            // With adjacent preview the strip stays still during the drag; onPageSelected scrolls
            // it afterwards.
            if (!previewAdjacentTitle) {
                scrollTo(position, positionOffset);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stored before dispatching, so a later onLayout re-applies the same selection.
        selectedIndex = position;
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        dispatchSelection();
        scrollTo(position, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        // Rebuilds on attach, using the current adjust mode.
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) {
            // Goes through the adapter so the registered observer calls init; without an adapter
            // nothing happens.
            adapter.notifyDataSetChanged();
        }
    }
}
