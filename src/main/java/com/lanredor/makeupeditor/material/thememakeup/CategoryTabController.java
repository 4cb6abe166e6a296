/*
 * Builds and drives a horizontal category tab strip on a MagicIndicator. A CategoryNavigator,
 * backed by the inner adapter, renders one icon or text title per ThemeMakeupCategory, and a
 * FragmentContainerHelper moves the selection. Callers feed data through setCategories, which
 * refreshes the adapter, re-applies the remembered selection and arms a one-shot layout hook.
 * After that layout, and whenever scrolling comes to rest, the categories currently on screen are
 * reported to the list-change listener. Transparent mode swaps icon resources, text colours and
 * the indicator drawable level on every title, and tab clicks are forwarded to the click listener
 * with their position and category.
 */
package com.lanredor.makeupeditor.material.thememakeup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanredor.library.util.bNotDup.DensityUtil;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.widget.indicator.CategoryNavigator;
import com.lanredor.makeupcore.widget.indicator.LineIndicator;
import com.lanredor.makeupcore.widget.scroll.ScrollObserver;
import com.lanredor.makeupeditor.material.thememakeup.cache.ThemeMakeupManager;
import com.bratavel.app.BlinkHub;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class CategoryTabController {

    private CategoryNavigator navigator;
    private FragmentContainerHelper navigatorHelper;
    private CategoryNavigatorAdapter adapter;

    private OnCategoryClickListener clickListener;
    private OnCategoryListChangeListener listChangeListener;

    /**
     * Created by the adapter's getIndicator, so it stays null until the navigator asks for an
     * indicator; updateIndicatorDrawable returns early in that case.
     */
    private LineIndicator indicatorView;

    /**
     * Backing list shared with the adapter. It is the same instance for the controller's whole
     * life, is refilled in place by setCategories, and is handed out live by getCategories.
     */
    private List<ThemeMakeupCategory> categories;
    /**
     * Stored by selectCategory; setCategories looks it up again by indexOf in the new data to
     * restore the tab position.
     */
    private ThemeMakeupCategory selectedCategory;

    /**
     * Set by setCategories and consumed by the next layout change, so the visible range is
     * reported once after new data is laid out rather than on every layout pass.
     */
    private boolean listReady;

    private int normalTextColor;
    private int transparentTextColor;

    /**
     * Chooses transparent icon resources, the transparent text colour and indicator level 1; it is
     * read both when titles are built and when they are refreshed.
     */
    private boolean transparentMode;

    public CategoryTabController(MagicIndicator magicIndicator) {
        categories = new ArrayList<>();

        // 创建 magicIndicator helper
        navigatorHelper = new FragmentContainerHelper(magicIndicator);
        // Selection changes made through the helper animate over 300 ms.
        navigatorHelper.setDuration(300);

        navigator = new CategoryNavigator(magicIndicator.getContext());

        // 禁止跟随手指滑动
        navigator.setFollowTouch(false);
        navigator.setPreviewAdjacentTitle(true);

        adapter = new CategoryNavigatorAdapter();
        navigator.setAdapter(adapter);
        magicIndicator.setNavigator(navigator);

        // A finished scroll may have changed which titles are on screen, so the visible list is
        // reported again.
        navigator.setOnScrollListener(new ScrollObserver.ScrollListener() {
            @Override
            public void onScrollIdle(View recyclerView) {
                notifyVisibleCategories();
            }
        });
        navigator.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The flag is cleared before reporting, so later relayouts such as resizes do not
                // repeat the report until setCategories arms it again.
                if (listReady) {
                    listReady = false;
                    notifyVisibleCategories();
                }
            }
        });

        // Both colours are resolved once here, and each title picks one of them according to
        // transparentMode.
        normalTextColor = magicIndicator.getResources().getColor(BlinkHub.color.beauty_theme_makeup_normal_text);
        transparentTextColor = magicIndicator.getResources().getColor(BlinkHub.color.beauty_theme_makeup_transparent_text);
    }

    /**
     * Reports nothing when getVisibleCategories returns null (no visible positions yet) or when no
     * listener is set.
     */
    private void notifyVisibleCategories() {
        ArrayList<ThemeMakeupCategory> visibleCategories = getVisibleCategories();
        if (visibleCategories == null) {
            return;
        }
        if (listChangeListener != null) {
            listChangeListener.onCategoryListChanged(visibleCategories);
        }
    }

    /**
     * Copies the categories between the navigator's first and last visible positions, inclusive;
     * for example, positions 2 to 5 give four entries. A position of -1 on either end is treated
     * as nothing visible and yields null.
     */
    private ArrayList<ThemeMakeupCategory> getVisibleCategories() {
        int firstVisibleItem = navigator.getFirstVisiblePosition();
        int lastVisibleItem = navigator.getLastVisiblePosition();
        if (firstVisibleItem == -1 || lastVisibleItem == -1) {
            return null;
        }
        ArrayList<ThemeMakeupCategory> categories = new ArrayList<>();
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            categories.add(this.categories.get(i));
        }
        return categories;
    }

    /**
     * Loads the level-list drawable on first use and reuses it afterwards. Level 1 marks
     * transparent mode and 0 normal mode, and the indicator is redrawn so the level change shows.
     */
    private void updateIndicatorDrawable() {
        if (indicatorView == null) {
            return;
        }
        Drawable drawable = indicatorView.getIndicatorDrawable();
        if (drawable == null) {
            drawable = indicatorView.getResources().getDrawable(BlinkHub.drawable.theme_makeup_category_select_indicator_level_list);
            indicatorView.setIndicatorDrawable(drawable);
        }
        drawable.setLevel(transparentMode ? 1 : 0);
        indicatorView.invalidate();
    }

    private boolean isValidIndex(int calculateIndex) {
        return calculateIndex >= 0 && calculateIndex < categories.size();
    }

    /**
     * Returns null for any index outside 0..size-1, so updateItemView and selectCategory can pass
     * raw positions without their own bounds checks.
     */
    public ThemeMakeupCategory getCategory(int index) {
        return isValidIndex(index) ? categories.get(index) : null;
    }

    /**
     * Hands out the live internal list, so changes made through it also change what the adapter
     * reads.
     */
    public List<ThemeMakeupCategory> getCategories() {
        return categories;
    }

    /**
     * Keeps the category with id -1001 in step with a concrete's favourite flag. A favourite is
     * inserted at the front of the category's default list and, when it supports real-time use,
     * also at the front of the list from getConcreteList(true); a non-favourite is removed from
     * those same lists. Nothing happens when no such category is present. Only data lists change
     * here, and no title view is refreshed.
     */
    public void updateFavorite(ThemeMakeupConcrete concrete) {
        int index = ThemeMakeupManager.indexOfCategory(categories, -1001L);
        if (index != -1) {
            ThemeMakeupCategory category = categories.get(index);
            if (concrete.getIsFavorite()) {
                category.getConcreteList().add(0, concrete);
                if (concrete.getIsSupportReal()) {
                    category.getConcreteList(true).add(0, concrete);
                }
            } else {
                category.getConcreteList().remove(concrete);
                if (concrete.getIsSupportReal()) {
                    category.getConcreteList(true).remove(concrete);
                }
            }
        }
    }

    public void setOnCategoryClickListener(OnCategoryClickListener category) {
        this.clickListener = category;
    }

    public void setOnCategoryListChangeListener(OnCategoryListChangeListener listener) {
        this.listChangeListener = listener;
    }


    /**
     * Replaces the contents in place, so the adapter keeps reading the same list, then rebuilds
     * the titles. It re-applies the previously selected category by its index in the new data;
     * when that category is absent or none was selected, indexOf gives -1 and deselectPage ignores
     * it. Last, it arms listReady so the next layout reports the visible categories.
     */
    public void setCategories(List<ThemeMakeupCategory> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        adapter.notifyDataSetChanged();
        deselectPage(this.categories.indexOf(selectedCategory));
        listReady = true;
    }

    /**
     * Returns early when the mode is unchanged; otherwise it rebinds every title and updates the
     * indicator level.
     */
    public void setTransparentMode(boolean transparentMode) {
        if (this.transparentMode == transparentMode) {
            return;
        }
        this.transparentMode = transparentMode;
        for (int i = 0; i < adapter.getCount(); i++) {
            updateItemView(i);
        }
        updateIndicatorDrawable();
    }

    public ThemeMakeupCategory getSelectedCategory() {
        return selectedCategory;
    }

    /**
     * Only records the category and rebinds that one title; moving the indicator is left to
     * selectPage or deselectPage. An out-of-range pos stores null.
     */
    public void selectCategory(int pos) {
        selectedCategory = getCategory(pos);
        updateItemView(pos);
    }

    /**
     * Rebinds an already created title from current data: the update badge, then either the icon
     * resource for the current mode or the text and mode colour, depending on the category's view
     * type. It skips positions with no title view, positions with no category, and title views
     * that are not Views.
     */
    public void updateItemView(int index) {
        IPagerTitleView titleView = navigator.getPagerTitleView(index);
        ThemeMakeupCategory themeMakeupCategory = getCategory(index);
        if (titleView == null || themeMakeupCategory == null) {
            return;
        }
        if (!(titleView instanceof View)) {
            return;
        }
        ImageView newIcon = ((View) titleView).findViewById(BlinkHub.id.category_new_iv);
        newIcon.setVisibility(themeMakeupCategory.getIsUpdate() ? View.VISIBLE : View.GONE);
        if (themeMakeupCategory.isIconViewType()) {
            ImageView ivCategoryIcon = ((View) titleView).findViewById(BlinkHub.id.category_iv);
            ivCategoryIcon.setImageResource(transparentMode ? themeMakeupCategory.getTransparentIconRes() : themeMakeupCategory.getIconRes());
        } else {
            TextView tvCategoryName = ((View) titleView).findViewById(BlinkHub.id.category_name_tv);
            tvCategoryName.setText(themeMakeupCategory.getName());
            tvCategoryName.setTextColor(transparentMode ? transparentTextColor : normalTextColor);
        }
    }

    /**
     * Both methods pass the index to FragmentContainerHelper.handlePageSelected and ignore -1. The
     * boolean is the helper's smooth flag, so selectPage switches with animation and deselectPage
     * switches immediately.
     */
    public void selectPage(int index) {
        if (index == -1) {
            return;
        }
        navigatorHelper.handlePageSelected(index, true);
    }

    public void deselectPage(int index) {
        if (index == -1) {
            return;
        }
        navigatorHelper.handlePageSelected(index, false);
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(int position, ThemeMakeupCategory category);
    }

    public interface OnCategoryListChangeListener {
        void onCategoryListChanged(List<ThemeMakeupCategory> categories);
    }

    /**
     * Feeds the navigator straight from the controller's list and shares the controller's mode,
     * colours and listeners, so setCategories only has to call notifyDataSetChanged.
     */
    private class CategoryNavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // 8 dp in pixels, used both as the indicator's x offset and as the largest inset
            // applied in the override below.
            float endXY = DensityUtil.dp2px(8.0F);
            indicatorView = new LineIndicator(context) {
                @Override
                public void adjustIndicatorRect(int position, float positionOffset,
                              int currentPositionOffsetPixels, float currentPositionOffsetPercent,
                              Rect curFrameRect, boolean leftToRight) {
                    // Shrinks the rect horizontally by endXY times a factor. Left to right, this
                    // happens only at position 0 with factor 1 - positionOffset; otherwise it
                    // happens only when currentPositionOffsetPixels is 0, with factor 1 -
                    // currentPositionOffsetPercent. For example, with endXY = 24 px and
                    // positionOffset 0.25, the rect is inset by 18 px on each side. All other
                    // cases leave the rect untouched.
                    float i;
                    if (leftToRight) {
                        if (position != 0) {
                            return;
                        }
                        i = 1 - positionOffset;
                    } else {
                        if (currentPositionOffsetPixels != 0) {
                            return;
                        }
                        i = 1 - currentPositionOffsetPercent;
                    }
                    curFrameRect.inset((int) (endXY * i), 0);
                }
            };
            indicatorView.setMode(3);
            indicatorView.setIndicatorHeight(DensityUtil.dp2px(2.0F));
            indicatorView.setXOffset(endXY);
            indicatorView.setAdjacentGap(4);
            // Applies the current mode's level now that the indicator exists, since
            // setTransparentMode may have run before it was created.
            updateIndicatorDrawable();
            return indicatorView;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            // The click handler captures index and category when the title is built, but it reads
            // clickListener at click time, so a listener set later still receives clicks.
            final ThemeMakeupCategory category = categories.get(index);
            CommonPagerTitleView autoControlView = new CommonPagerTitleView(context);
            autoControlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onCategoryClick(index, category);
                    }
                }
            });
            // 初始化
            if (category.isIconViewType()) {
                // Icon and text categories inflate different layouts; both layouts must contain
                // the category_new_iv badge looked up below.
                autoControlView.setContentView(BlinkHub.layout.theme_makeup_category_ic_item);
                bindIconTitle(category, autoControlView);
            } else {
                autoControlView.setContentView(BlinkHub.layout.theme_makeup_category_text_item);
                bindTextTitle(category, autoControlView);
            }
            ImageView newIcon = autoControlView.findViewById(BlinkHub.id.category_new_iv);
            newIcon.setVisibility(category.getIsUpdate() ? View.VISIBLE : View.GONE);
            return autoControlView;
        }

        /**
         * Selection is shown only through the icon's selected state, and the enter/leave progress
         * callbacks do nothing.
         */
        private void bindIconTitle(final ThemeMakeupCategory category, CommonPagerTitleView autoControlView) {
            final ImageView iconView = autoControlView.findViewById(BlinkHub.id.category_iv);
            iconView.setImageResource(transparentMode ? category.getTransparentIconRes() : category.getIconRes());
            autoControlView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                @Override
                public void onSelected(int index, int totalCount) {
                    iconView.setSelected(true);
                }

                @Override
                public void onDeselected(int index, int totalCount) {
                    iconView.setSelected(false);
                }

                @Override
                public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {
                }

                @Override
                public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                }
            });
        }

        /**
         * Selection makes the text bold in the primary text colour. Deselection sets normal weight
         * and a fixed colour resource that does not depend on transparentMode, while
         * updateItemView re-applies the mode colour.
         */
        private void bindTextTitle(final ThemeMakeupCategory category, CommonPagerTitleView autoControlView) {
            final TextView textView = autoControlView.findViewById(BlinkHub.id.category_name_tv);
            textView.setText(category.getName());
            textView.setTextColor(transparentMode ? transparentTextColor : normalTextColor);
            autoControlView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                @Override
                public void onSelected(int index, int totalCount) {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setSelected(true);
                    textView.setTextColor(textView.getResources().getColor(BlinkHub.color.primary_text_color));
                }

                @Override
                public void onDeselected(int index, int totalCount) {
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    textView.setSelected(false);
                    textView.setTextColor(textView.getResources().getColor(BlinkHub.color.new_text_color));
                }

                @Override
                public void onLeave(int index, int totalCount, float enterPercent, boolean leftToRight) {
                }

                @Override
                public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                }

            });
        }

    }
}
