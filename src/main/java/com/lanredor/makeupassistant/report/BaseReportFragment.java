/*
 * Base dialog fragment for the report screens. It inflates a shared layout and binds a vertical
 * list that gets two header views, the subclass layout first and a tab indicator second, plus an
 * optional footer. It then hands control to the subclass hooks in a fixed order. A non-negative
 * "position" argument switches it into a positioned mode: the list is painted white and capped at
 * 620dp, gets no footer and, through adjustListHeight, ignores touch scrolling.
 * ReportScrollListener reads the list fields and calls back into onPositionChanged, onScrollIdle
 * and the registered PositionListener as the user scrolls.
 */
package com.lanredor.makeupassistant.report;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.widget.loadmore.HeaderFooterRecyclerView;
import com.lanredor.makeupcore.widget.recyclerview.layoutmanager.MTLinearLayoutManager;
import com.bratavel.app.BlinkHub;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class BaseReportFragment extends BaseDialogFragment {

    protected MagicIndicator skinIndicator;
    protected MagicIndicator resultIndicator;
    protected HeaderFooterRecyclerView recyclerView;
    protected View headerView;
    /**
     * Report index restored from the arguments; it starts at 0 and restoreState never makes it
     * negative.
     */
    protected int position = 0;
    /**
     * Receives the pixel scroll offset on each scroll through ReportScrollListener; it may stay
     * null, and getListener callers check for that.
     */
    private PositionListener listener;
    /**
     * True only when the arguments carried a non-negative "position"; it selects the positioned
     * behaviour in bindViews, addBottomView, adjustListHeight and the scroll listener.
     */
    private boolean hasInitialPosition;

    public interface PositionListener {

        void onPositionChanged(int position);
    }

    protected boolean isPositioned() {
        return hasInitialPosition;
    }

    /**
     * A missing key reads as -1, so the fragment stays unpositioned with position 0, while a
     * stored 3 gives a positioned fragment with position 3. A null bundle changes neither field.
     */
    public void restoreState(Bundle state) {
        if (state != null) {
            int pos = state.getInt("position", -1);
            hasInitialPosition = (pos >= 0);
            position = Math.max(0, pos);
        }
    }

    public int getPosition() {
        return position;
    }

    public abstract int getLayoutResId();

    public abstract void onPositionChanged(int position);

    public abstract void onScrollIdle();

    public abstract void initIndicator();

    public abstract void initAdapter();

    public abstract void initHeader();

    public abstract void initData();

    /**
     * Must run after restoreState, because the positioned check here decides the list height and
     * whether addBottomView adds a footer.
     */
    protected void bindViews(View fragmentView) {
        resultIndicator = fragmentView.findViewById(BlinkHub.id.report_result_indicator);
        recyclerView = fragmentView.findViewById(BlinkHub.id.assistant_report_rcv);
        if (isPositioned()) {
            recyclerView.setBackgroundColor(Color.WHITE);
            recyclerView.getLayoutParams().height = DensityUtil.dpToPx(620f);
        }
        MTLinearLayoutManager mtLinearLayoutManager = new MTLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mtLinearLayoutManager.setSpeedFactor(200f);//设置滑动速度
        recyclerView.setLayoutManager(mtLinearLayoutManager);
        recyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with the list as parent but not attached, so its layout params come from the
        // list. The subclass layout is added before the tab indicator, so it sits above it.
        headerView = inflater.inflate(getLayoutResId(), recyclerView, false);
        recyclerView.addHeaderView(headerView);
        skinIndicator = (MagicIndicator) inflater.inflate(BlinkHub.layout.report_tab_layout, recyclerView, false);
        recyclerView.addHeaderView(skinIndicator);

        addScrollListener();
        addBottomView();
    }

    private void addBottomView() {
        if (isPositioned()) {
            return;
        }
        View view = getLayoutInflater().inflate(BlinkHub.layout.assistant_report_bottom_layout, recyclerView, false);
        recyclerView.addFooterView(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(BlinkHub.layout.report_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View fragmentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(fragmentView, savedInstanceState);
        // Arguments are read before binding so that the positioned flag is set when bindViews
        // checks it. The subclass hooks in initContent run last, so the bound views and headers
        // already exist when they are called.
        restoreState(getArguments());
        bindViews(fragmentView);
        initContent();
    }

    private void initContent() {
        initHeader();
        initIndicator();
        initAdapter();
        initData();
    }

    private void addScrollListener() {
        recyclerView.addOnScrollListener(new ReportScrollListener(this));
    }

    /**
     * Estimates the pixels scrolled by assuming every item above has the height of the first
     * visible view. For example, first position 2, height 300 and top -50 give 2*300+50 = 650.
     * Returns 0 when no view is laid out for that position.
     */
    public int getScrollOffset() {
        int scrollOffset = 0;
        MTLinearLayoutManager layoutManager = (MTLinearLayoutManager) recyclerView.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstPosition); // 第一个View
        if (firstView != null) {
            scrollOffset = firstPosition * firstView.getHeight() - firstView.getTop();
        }
        return scrollOffset;
    }

    PositionListener getListener() {
        return listener;
    }

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    // Blocks touch scrolling and fits the list height to its last child.
    protected void adjustListHeight() {
        if (!isPositioned()) {
            return;
        }
        final BaseReportFragment fragment = this;
        // Consuming every touch stops the user from scrolling the list in positioned mode.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Posted so it runs after the list has laid out its children; the last child's bottom then
        // becomes the list height. A missing child or a bottom of 0 or less leaves the height
        // unchanged.
        recyclerView.post(new Runnable() {

            @Override
            public void run() {
                int childCount = fragment.recyclerView.getChildCount();
                View child = recyclerView.getChildAt(childCount - 1);
                if (null != child && child.getBottom() > 0) {
                    ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                    params.height = child.getBottom();
                    fragment.recyclerView.setLayoutParams(params);
                }
            }
        });
    }
}
