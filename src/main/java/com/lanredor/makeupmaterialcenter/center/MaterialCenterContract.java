/*
 * Defines the callback through which loaded category lists reach the view, and the holder for
 * those lists. MaterialCenterPresenter fills the holder in the background and passes it to
 * onCategoriesLoaded. Which lists are set depends on the tab: the recommend tab fills the
 * recommend, star and style lists and leaves tabList null, and every other tab sets only tabList.
 */
package com.lanredor.makeupmaterialcenter.center;

import com.lanredor.makeupcore.bean.ThemeMakeupCategory;

import java.util.List;

public interface MaterialCenterContract {

    interface CategoryListener {
        /**
         * Called from the presenter's onTargetPostExecute, and only while getView() returns a
         * listener.
         */
        void onCategoriesLoaded(CategoryLists categoryLists);
    }

    /**
     * The fields are package-private, so same-package code may assign them directly. The getters
     * return the stored reference, not a copy.
     */
    class CategoryLists {
        List<ThemeMakeupCategory> tabList;
        List<ThemeMakeupCategory> recommendList;
        List<ThemeMakeupCategory> starList;
        List<ThemeMakeupCategory> styleList;

        public List<ThemeMakeupCategory> getTabList() {
            return tabList;
        }

        public void setTabList(List<ThemeMakeupCategory> tabList) {
            this.tabList = tabList;
        }

        public List<ThemeMakeupCategory> getRecommendList() {
            return recommendList;
        }

        public void setRecommendList(List<ThemeMakeupCategory> recommendList) {
            this.recommendList = recommendList;
        }

        public List<ThemeMakeupCategory> getStarList() {
            return starList;
        }

        public void setStarList(List<ThemeMakeupCategory> starList) {
            this.starList = starList;
        }

        public List<ThemeMakeupCategory> getStyleList() {
            return styleList;
        }

        public void setStyleList(List<ThemeMakeupCategory> styleList) {
            this.styleList = styleList;
        }
    }
}
