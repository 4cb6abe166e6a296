/*
 * Drives a horizontal category tab strip built on MagicIndicator. The constructor wires a
 * CategoryNavigator, an adapter that creates one title view per category plus a line indicator,
 * and a FragmentContainerHelper that switches the highlighted tab. setCategories replaces the list
 * and rebuilds the titles. After that, the next layout change and every scroll that comes to rest
 * report the on-screen categories to OnCategoriesChangedListener. Title clicks go to
 * OnCategorySelectListener, while selectTab, deselectTab and selectCategory update the highlight
 * and the stored selection, and transparent mode switches text colors, icons and the indicator
 * drawable together.
 */
package com.lanredor.makeupselfie.camera.theme;

import android.content.Context;
import android.content.res.Resources;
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

/**
 * 分类列表控制逻辑
 */
public class CategoryIndicatorController {
    /**
     * Reads the outer categories list live, so the titles reflect whatever setCategories last
     * copied in.
     */
    private CategoryAdapter adapter;
    private CategoryNavigator navigator;
    //Receives the categories currently visible in the navigator
    private OnCategoriesChangedListener categoriesListener;
    /**
     * Moves the tab highlight through handlePageSelected; its animation duration is set to 300 ms
     * in the constructor.
     */
    private FragmentContainerHelper navigatorHelper;
    //Category click listener
    private OnCategorySelectListener listener;
    //All categories
    private List<ThemeMakeupCategory> categories = new ArrayList<>();
    //Current selected category
    private ThemeMakeupCategory selectedCategory;
    //Transparent text color
    private int transparentTextColor;
    //Normal text color
    private int normalTextColor;
    //Light theme and dark theme,tab/indicator show differently
    private boolean transparentMode;
    //Need visibility check or not
    private boolean listLoaded;
    //Indicator view
    private LineIndicator indicatorView;

    public CategoryIndicatorController(MagicIndicator indicatorView) {
        navigatorHelper = new FragmentContainerHelper(indicatorView);
        navigatorHelper.setDuration(300);
        navigator = new CategoryNavigator(indicatorView.getContext());
        navigator.setFollowTouch(false);
        navigator.setPreviewAdjacentTitle(true);
        adapter = new CategoryAdapter();
        navigator.setAdapter(adapter);
        indicatorView.setNavigator(navigator);
        // Both this scroll-idle listener and the layout listener below end in
        // dispatchVisibleCategories.
        navigator.setOnScrollListener(new ScrollObserver.ScrollListener() {
            @Override
            public void onScrollIdle(View view) {
                handleScroll();
            }
        });
        navigator.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // listLoaded is set only by setCategories, so exactly one layout change after new
                // data reports the visible categories without waiting for a scroll; later layout
                // changes are ignored until the next setCategories.
                if (!listLoaded) {
                    return;
                }
                listLoaded = false;
                handleScroll();
            }
        });
        Resources resources = indicatorView.getResources();
        // Resolved once here and reused by every title bind and refresh.
        normalTextColor = resources.getColor(BlinkHub.color.beauty_theme_makeup_normal_text);
        transparentTextColor = resources.getColor(BlinkHub.color.beauty_theme_makeup_transparent_text);
    }

    private void handleScroll() {
        dispatchVisibleCategories();
    }

    /**
     * Nothing is dispatched while either visible position is -1. Otherwise a new list is built
     * each time; for example, first 2 and last 5 give the categories at indices 2, 3, 4 and 5,
     * four items in order.
     */
    private void dispatchVisibleCategories() {
        int firstIndex = navigator.getFirstVisiblePosition();
        int lastIndex = navigator.getLastVisiblePosition();
        if (firstIndex == -1 || lastIndex == -1) {
            return;
        }
        if (categoriesListener != null) {
            ArrayList<ThemeMakeupCategory> categories = new ArrayList<>();
            for (int i = firstIndex; i <= lastIndex; i++) {
                categories.add(this.categories.get(i));
            }
            categoriesListener.onCategoriesChanged(categories);
        }
    }

    /**
     * indicatorView stays null until the adapter's getIndicator creates it, so calls before then
     * do nothing; getIndicator calls this again once the view exists. Level 1 is used in
     * transparent mode and level 0 otherwise.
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

    /**
     * Valid range is 0 to size minus 1; getCategory returns null for anything outside it.
     */
    private boolean isValidIndex(int index) {
        if (index < 0 || index >= this.categories.size()) {
            return false;
        }
        return true;
    }

    public ThemeMakeupCategory getCategory(int category) {
        if (isValidIndex(category)) {
            return categories.get(category);
        }
        return null;
    }

    public List<ThemeMakeupCategory> getCategoryList() {
        return categories;
    }

    /**
     * Nothing changes unless a category with id -1001 is present. A favorited concrete is inserted
     * at the front of that category's list, and also at the front of getConcreteList(true) only
     * when it supports real-time use; unfavoriting removes it from the same lists.
     */
    public void updateFavorite(ThemeMakeupConcrete concrete) {
        //-1001: id of the favorite category
        int favoriteIndex = ThemeMakeupManager.indexOfCategory(categories, -1001L);
        if (favoriteIndex != -1) {
            ThemeMakeupCategory favoriteCategory = categories.get(favoriteIndex);
            if (concrete.getIsFavorite()) {
                favoriteCategory.getConcreteList().add(0, concrete);
                if (concrete.getIsSupportReal()) {
                    favoriteCategory.getConcreteList(true).add(0, concrete);
                }
            } else {
                favoriteCategory.getConcreteList().remove(concrete);
                if (concrete.getIsSupportReal()) {
                    favoriteCategory.getConcreteList(true).remove(concrete);
                }
            }
        }
    }

    public void setOnCategorySelectListener(OnCategorySelectListener listener) {
        this.listener = listener;
    }

    public void setOnCategoriesChangedListener(OnCategoriesChangedListener listener) {
        this.categoriesListener = listener;
    }

    /**
     * The list is copied so later changes to the caller's list do not affect the tabs. The
     * previously selected category is looked up at its new index; if it is gone, indexOf gives -1
     * and deselectTab ignores it.
     */
    public void setCategories(List<ThemeMakeupCategory> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        this.adapter.notifyDataSetChanged();
        deselectTab(this.categories.indexOf(selectedCategory));
        this.listLoaded = true;
    }

    /**
     * Returns early when the mode is unchanged; otherwise every title and the indicator are
     * restyled for the new mode.
     */
    public void setTransparentMode(boolean transparentMode) {
        if (this.transparentMode == transparentMode) {
            return;
        }
        this.transparentMode = transparentMode;
        for (int index = 0; index < adapter.getCount(); index++) {
            refreshCategoryItem(index);
        }
        updateIndicatorDrawable();
    }

    public ThemeMakeupCategory getSelectedCategory() {
        return selectedCategory;
    }

    /**
     * An out-of-range position makes selectedCategory null, and refreshCategoryItem then does
     * nothing.
     */
    public void selectCategory(int position) {
        selectedCategory = getCategory(position);
        refreshCategoryItem(position);
    }

    /**
     * Re-binds an existing title in place: the new badge, plus the icon or the text color for the
     * current mode. It does nothing when the title view has not been created yet or the position
     * is invalid.
     */
    public void refreshCategoryItem(int position) {
        IPagerTitleView pagerTitleView = navigator.getPagerTitleView(position);
        ThemeMakeupCategory category = getCategory(position);
        if (pagerTitleView != null && category != null && pagerTitleView instanceof View) {
            View view = (View) pagerTitleView;
            ImageView updateView = (ImageView) view.findViewById(BlinkHub.id.category_new_iv);
            updateView.setVisibility(category.getIsUpdate() ? View.VISIBLE : View.GONE);
            if (category.isIconViewType()) {
                ImageView iconView = (ImageView) view.findViewById(BlinkHub.id.category_iv);
                iconView.setImageResource(transparentMode ? category.getTransparentIconRes() : category.getIconRes());
            } else {
                TextView textView = (TextView) view.findViewById(BlinkHub.id.category_name_tv);
                textView.setText(category.getName());
                textView.setTextColor(transparentMode ? transparentTextColor : normalTextColor);
            }
        }
    }

    /**
     * Both this method and deselectTab pass the index to handlePageSelected and differ only in the
     * boolean flag, true here and false there; -1 is ignored so indexOf results can be passed
     * straight in.
     */
    public void selectTab(int index) {
        if (index != -1) {
            navigatorHelper.handlePageSelected(index, true);
        }
    }

    public void deselectTab(int index) {
        if (index != -1) {
            navigatorHelper.handlePageSelected(index, false);
        }
    }

    private class CategoryAdapter extends CommonNavigatorAdapter {
        @Override
        public int getCount() {
            return CategoryIndicatorController.this.categories.size();
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // The same offset is given to setXOffset and used as the base inset in
            // adjustIndicatorRect.
            final float xOffset = DensityUtil.dp(8.0F);
            indicatorView = new LineIndicator(context) {
                @Override
                public void adjustIndicatorRect(int position, float positionOffset, int otherPosition, float offsetPercent, Rect tabRect, boolean isEntering) {
                    float scale = 1f;
                    if (isEntering) {
                        if (position != 0) {
                            return;
                        }
                        scale = 1f - positionOffset;
                    } else {
                        if (otherPosition != 0) {
                            return;
                        }
                        scale = 1f - offsetPercent;
                    }
                    int xOffsetTes = (int) (xOffset * scale);
                    tabRect.inset(xOffsetTes, 0);
                }
            };
            indicatorView.setMode(3);
            indicatorView.setIndicatorHeight(DensityUtil.dp(2.0F));
            indicatorView.setXOffset(xOffset);
            indicatorView.setAdjacentGap(4);
            // Applies the current mode's drawable level now that indicatorView exists.
            updateIndicatorDrawable();
            return indicatorView;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int position) {
            // The click listener captures this position and category when the view is built, and
            // reports those to the listener.
            final ThemeMakeupCategory category = categories.get(position);
            CommonPagerTitleView categoryView = new CommonPagerTitleView(context);
            categoryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCategorySelected(position, category);
                    }
                }
            });
            if (category.isIconViewType()) {
                categoryView.setContentView(BlinkHub.layout.theme_makeup_category_ic_item);
                bindIconItem(category, categoryView);
            } else {
                categoryView.setContentView(BlinkHub.layout.theme_makeup_category_text_item);
                bindTextItem(category, categoryView);
            }
            // The new badge is shown only while the category reports an update;
            // refreshCategoryItem re-applies the same rule later.
            ImageView updateView = (ImageView) categoryView.findViewById(BlinkHub.id.category_new_iv);
            updateView.setVisibility(category.getIsUpdate() ? View.VISIBLE : View.GONE);
            return categoryView;
        }

        private void bindTextItem(ThemeMakeupCategory bean, CommonPagerTitleView categoryView) {
            final TextView categoryTextView = (TextView) categoryView.findViewById(BlinkHub.id.category_name_tv);
            categoryTextView.setText(bean.getName());
            categoryTextView.setTextColor(transparentMode ? transparentTextColor : normalTextColor);
            categoryView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                // On selection the title turns bold and selected and uses primary_text_color. The
                // matching callback below undoes this with new_text_color, or the transparent text
                // color in transparent mode.
                @Override
                public void onSelected(int index, int totalCount) {
                    categoryTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    categoryTextView.setSelected(true);
                    categoryTextView.setTextColor(categoryTextView.getResources().getColor(BlinkHub.color.primary_text_color));
                }

                @Override
                public void onDeselected(int index, int totalCount) {
                    categoryTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    categoryTextView.setSelected(false);
                    categoryTextView.setTextColor(transparentMode ? transparentTextColor : categoryTextView.getResources().getColor(BlinkHub.color.new_text_color));
                }

                // Swipe progress is ignored; only onSelected and onDeselected restyle the title.
                @Override
                public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
                }

                @Override
                public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
                }
            });
        }

        private void bindIconItem(ThemeMakeupCategory bean, CommonPagerTitleView categoryView) {
            final ImageView iconView = (ImageView) categoryView.findViewById(BlinkHub.id.category_iv);
            // The icon resource follows the mode at bind time, and only its selected flag changes
            // with tab selection.
            iconView.setImageResource(transparentMode ? bean.getTransparentIconRes() : bean.getIconRes());
            categoryView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                @Override
                public void onSelected(int index, int totalCount) {
                    iconView.setSelected(true);
                }

                @Override
                public void onDeselected(int index, int totalCount) {
                    iconView.setSelected(false);
                }

                @Override
                public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
                }

                @Override
                public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
                }
            });
        }
    }

    /**
     * Receives the position and category that were captured when the clicked title was built.
     */
    public interface OnCategorySelectListener {
        void onCategorySelected(int index, ThemeMakeupCategory category);
    }

    /**
     * Receives a new list of the categories that are visible, in on-screen order.
     */
    public interface OnCategoriesChangedListener {
        void onCategoriesChanged(List<ThemeMakeupCategory> categories);
    }
}
