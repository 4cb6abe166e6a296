/*
 * Supplies tab titles and an underline indicator for a MagicIndicator common navigator on the
 * material center screen. The tab count and titles both come from
 * MaterialCenterTab.locationValues(), so they stay in step. Clicking a title moves the activity's
 * viewPager to that position. The nested Tabtext view renders one title. It switches between bold
 * and normal text, and for the first tab between checked and unchecked icons, as the navigator
 * reports selection. It reports zero for every content edge.
 */
package com.renrofen.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanredor.app.R;
import com.lanredor.app.databinding.StoreTitleTabBinding;
import com.lanredor.makeupcore.widget.indicator.LineIndicator;
import com.lanredor.makeupmaterialcenter.center.MaterialCenterActivity;
import com.lanredor.makeupmaterialcenter.center.MaterialCenterTab;
import com.bratavel.app.util.AppUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class StoreTabTitleAdapter extends CommonNavigatorAdapter {
    /**
     * Used only in click handlers, where a null activity or pager makes the click do nothing.
     */
    private final MaterialCenterActivity centerActivity;

    public StoreTabTitleAdapter(MaterialCenterActivity centerActivity) {
        this.centerActivity = centerActivity;
    }

    @Override
    public int getCount() {
        return MaterialCenterTab.locationValues().length;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LineIndicator lineIndicator = new LineIndicator(context);
        lineIndicator.setMode(3);
        // The indicator width and x offset use the same magnitude with opposite signs.
        lineIndicator.setXOffset(-AppUtils.calDimenDensity(context, 2));
        lineIndicator.setIndicatorWidth(AppUtils.calDimenDensity(context, 2));
        lineIndicator.setAdjacentGap(MaterialCenterTab.locationValues().length);
        lineIndicator.setIndicatorColor(Color.WHITE);
        return lineIndicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int position) {
        StoreTabTitleAdapter.Tabtext tabtext = new StoreTabTitleAdapter.Tabtext(context);
        // The lambda captures this tab's position, so each title always targets its own page.
        tabtext.setOnClickListener(v -> {
            if (centerActivity != null && centerActivity.viewPager != null) {
                centerActivity.viewPager.setCurrentItem(position);
            }
        });
        // getTitle() is passed to the String overload of setText.
        tabtext.setText(MaterialCenterTab.locationValues()[position].getTitle());
        int hPadding = AppUtils.calDimenDensity(context, 8);
        // The first tab gets left padding and the trending icon; the icon is later swapped by
        // onSelected and onDeselected.
        if (position == 0) {
            tabtext.setPadding(hPadding, 0, 0, 0);
            tabtext.setDrawableCompound(context.getDrawable(R.drawable.ic_store_trending), null, null, null);
        }
        // With exactly one tab, position 0 is also the last, so this replaces the left padding
        // with right padding only: (0, 0, 8dp, 0).
        if (position == getCount() - 1) {
            tabtext.setPadding(0, 0, hPadding, 0);
        }
        return tabtext;
    }

    /**
     * Title view for one tab: a FrameLayout holding the inflated title layout, with the text and
     * icon set through tvTitle.
     */
    static class Tabtext extends FrameLayout implements IMeasurablePagerTitleView {

        private final StoreTitleTabBinding binding;

        public Tabtext(@NonNull Context context) {
            this(context, null);
        }

        public Tabtext(@NonNull Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public Tabtext(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            binding = StoreTitleTabBinding.inflate(LayoutInflater.from(context), this, true);
        }

        /**
         * Uses intrinsic bounds, so each drawable keeps its own size beside the text.
         */
        public void setDrawableCompound(Drawable start, Drawable top, Drawable end, Drawable bottom) {
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
        }

        public void setText(String text) {
            binding.tvTitle.setText(text);
        }

        public void setText(int text) {
            binding.tvTitle.setText(text);
        }

        @Override
        public void onSelected(int position, int count) {
            // Selection is shown with a bold typeface plus the selected state, which a state-list
            // color or background on tvTitle can react to.
            binding.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.tvTitle.setSelected(true);
            if (position == 0) {
                // Only the first tab has an icon, so only it swaps to the checked version here.
                setDrawableCompound(binding.getRoot().getContext().getDrawable(R.drawable.ic_store_trending), null, null, null);
            }
        }

        @Override
        public void onDeselected(int position, int count) {
            binding.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.tvTitle.setSelected(false);
            if (position == 0) {
                // Restores the unchecked icon, the counterpart of the one set in onSelected.
                setDrawableCompound(binding.getRoot().getContext().getDrawable(R.drawable.ic_store_trending_uncheck), null, null, null);
            }
        }

        @Override
        public void onLeave(int position, int count, float percent, boolean leftToRight) {

        }

        @Override
        public void onEnter(int position, int count, float percent, boolean leftToRight) {

        }

        @Override
        public int getContentLeft() {
            return 0;
        }

        @Override
        public int getContentTop() {
            return 0;
        }

        @Override
        public int getContentRight() {
            return 0;
        }

        @Override
        public int getContentBottom() {
            return 0;
        }
    }
}
