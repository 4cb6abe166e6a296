/*
 * Wraps a MagicIndicator tab strip that lists selfie face parts. A CategoryNavigator takes its
 * titles and underline from the inner adapter, and FragmentContainerHelper animates which tab is
 * highlighted. setParts copies in a new list and asks the navigator to rebuild. selectPart records
 * a part and restyles its title, while highlightTab and unhighlightTab move the highlight by
 * index. Title taps go to the OnPartSelectListener, which decides what to select; the selected
 * flag picks the title colour and the underline drawable's level.
 */
package com.lanredor.makeupselfie.camera.material;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupcore.widget.indicator.CategoryNavigator;
import com.lanredor.makeupcore.widget.indicator.LineIndicator;
import com.lanredor.makeupselfie.camera.material.model.SelfiePart;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 自拍面部区域指示器的视图操作封装
 */
public class SelfiePartIndicator {
    private CategoryNavigator navigator;

    private PartNavigatorAdapter navigatorAdapter;

    private FragmentContainerHelper navigatorHelper;

    private List<SelfiePart> parts = new ArrayList<>();

    private SelfiePart selectedPart;

    /**
     * This is the line indicator built in getIndicator, not the MagicIndicator passed to the
     * constructor. It stays null until the navigator calls getIndicator.
     */
    private LineIndicator indicatorView;

    /**
     * It starts true and nothing in this class changes it, so titles use transparentTextColor and
     * the underline drawable is set to level 1.
     */
    private boolean selected = true;

    private int normalTextColor;

    private int transparentTextColor;

    /**
     * 区域标题被点击时的回调
     */
    private OnPartSelectListener materialPanel;

    SelfiePartIndicator(MagicIndicator indicatorView) {
        navigatorHelper = new FragmentContainerHelper(indicatorView);
        navigatorHelper.setDuration(300);

        navigator = new CategoryNavigator(indicatorView.getContext());
        navigator.setFollowTouch(false);
        navigator.setPreviewAdjacentTitle(true);

        navigatorAdapter = new PartNavigatorAdapter();
        navigator.setAdapter(navigatorAdapter);

        indicatorView.setNavigator(navigator);

        Resources resources = indicatorView.getResources();
        normalTextColor = resources.getColor(BlinkHub.color.beauty_theme_makeup_normal_text);
        transparentTextColor = resources.getColor(BlinkHub.color.beauty_theme_makeup_transparent_text);
    }

    private void updateIndicatorLevel() {
        // Does nothing before the navigator has asked for an indicator.
        if (indicatorView != null) {
            Drawable drawable = indicatorView.getIndicatorDrawable();
            // The level-list drawable is loaded and attached only once. Later calls just change
            // its level and redraw.
            if (drawable == null) {
                drawable = indicatorView.getResources().getDrawable(BlinkHub.drawable.theme_makeup_category_select_indicator_level_list);
                indicatorView.setIndicatorDrawable(drawable);
            }

            drawable.setLevel(selected ? 1 : 0);

            indicatorView.invalidate();
        }
    }

    private boolean isValidIndex(int index) {
        return index >= 0 && index < parts.size();
    }

    public SelfiePart getPart(int index) {
        return isValidIndex(index) ? parts.get(index) : null;
    }

    public List<SelfiePart> getParts() {
        return parts;
    }

    public void setMaterialPanel(OnPartSelectListener materialPanel) {
        this.materialPanel = materialPanel;
    }

    /**
     * The parts are copied into this class's own list, then the titles are rebuilt. After that,
     * the previously selected part is unhighlighted at its position in the new list; that is
     * skipped when the part is absent or null, because indexOf then gives -1.
     */
    public void setParts(List<SelfiePart> parts) {
        this.parts.clear();
        this.parts.addAll(parts);

        navigatorAdapter.notifyDataSetChanged();

        unhighlightTab(this.parts.indexOf(selectedPart));
    }

    public SelfiePart getSelectedPart() {
        return selectedPart;
    }

    /**
     * 记录选中的区域并刷新其标题
     */
    public void selectPart(int index) {
        // An out-of-range index stores null, and updateTitle then changes nothing.
        selectedPart = getPart(index);
        updateTitle(index);
    }

    /**
     * 刷新指定位置标题的文字和颜色
     */
    public void updateTitle(int index) {
        // The title is null if the navigator has not built that position. The instanceof View
        // check is needed before looking up the text view inside it.
        IPagerTitleView title = navigator.getPagerTitleView(index);
        SelfiePart part = getPart(index);
        if (title != null && part != null && title instanceof View) {
            TextView textView = ((View) title).findViewById(BlinkHub.id.part_name_tv);
            textView.setText(part.getNameStringRes());
            textView.setTextColor(selected ? transparentTextColor : normalTextColor);
        }
    }

    /**
     * -1, which indexOf returns for a missing part, is ignored. Otherwise the helper animates the
     * highlight to that tab.
     */
    public void highlightTab(int selectedPart) {
        if (selectedPart != -1) {
            navigatorHelper.handlePageSelected(selectedPart, true);
        }
    }

    public void unhighlightTab(int unSelectedPart) {
        if (unSelectedPart != -1) {
            navigatorHelper.handlePageSelected(unSelectedPart, false);
        }
    }

    private class PartNavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            return parts.size();
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            float xOffset = DensityUtil.dipToPx(8.0F);

            // A new LineIndicator replaces the field each time the navigator asks, and
            // updateIndicatorLevel then applies the current level to it.
            indicatorView = new LineIndicator(context);
            indicatorView.setMode(3);
            indicatorView.setIndicatorHeight(DensityUtil.dipToPx(2.0F));
            indicatorView.setXOffset(xOffset);
            indicatorView.setAdjacentGap(4);

            updateIndicatorLevel();

            return indicatorView;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            SelfiePart part = parts.get(index);
            CommonPagerTitleView titleView =
                    new CommonPagerTitleView(context);
            // The click passes on the index and part as they were when this title was built.
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (materialPanel != null) {
                        materialPanel.onPartSelected(index, part);
                    }
                }
            });

            // The content layout must be set before bindTitle, which looks up part_name_tv inside
            // it.
            titleView.setContentView(BlinkHub.layout.selfie_part_indicator_item);

            bindTitle(part, titleView);

            return titleView;
        }

        private void bindTitle(SelfiePart part,
                               CommonPagerTitleView titleView) {
            final TextView nameView = titleView.findViewById(BlinkHub.id.part_name_tv);
            nameView.setText(part.getNameStringRes());
            // This starting colour lasts only until the first onSelected or onDeselected. After
            // that those callbacks set their own colours, until updateTitle applies this colour
            // again.
            nameView.setTextColor(selected ? transparentTextColor : normalTextColor);

            titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                @Override
                public void onSelected(int index, int totalCount) {
                    nameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    nameView.setSelected(true);
                    nameView.setTextColor(nameView.getResources().getColor(BlinkHub.color.primary_text_color));
                }

                // No styling changes while swiping between titles.
                @Override
                public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                }

                @Override
                public void onDeselected(int index, int totalCount) {
                    nameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    nameView.setSelected(false);
                    nameView.setTextColor(nameView.getResources().getColor(BlinkHub.color.new_text_color));
                }

                @Override
                public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {

                }
            });
        }
    }

    public interface OnPartSelectListener {
        void onPartSelected(int position, SelfiePart part);
    }

}
