/*
 * Loads theme makeup categories from the repositories, drops empty ones and refreshes their
 * download state, and builds CategoryGroup lists of selectable downloaded items. A process-wide
 * singleton caches one CategoryGroup per category and one SelectableConcrete per concrete across
 * buildGroups calls, so selections survive a rebuild unless refresh is requested. Category list
 * queries run under ThemeMakeupCategorySync.normalLock, so they are serialized with any other code
 * that locks on it. A lazily created placeholder category can be told apart by reference.
 */
package com.lanredor.makeupmaterialcenter.manager;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.util.ListUtil;
import com.lanredor.makeupeditor.material.thememakeup.api.ThemeMakeupCategorySync;
import com.lanredor.makeupeditor.query.ThemeCategoryRepo;
import com.lanredor.makeupeditor.query.ThemeConcreteRepo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

public class MaterialManager {
    /**
     * Keys are the category and concrete objects from the repos; a cached entry is reused only
     * when the map finds an equal key.
     */
    private HashMap<ThemeMakeupCategory, CategoryGroup> categoryGroups;
    private HashMap<ThemeMakeupConcrete, SelectableConcrete> concreteItems;
    private static final String TAG = "Debug_a";
    private ThemeMakeupCategory placeholderCategory;

    private MaterialManager() {
        categoryGroups = new HashMap<>(8);
        concreteItems = new HashMap<>(8);
    }

    private static final class MaterialManagerHolder {
        private static final MaterialManager INSTANCE = new MaterialManager();

        static MaterialManager getInstance() {
            return INSTANCE;
        }
    }

    public static MaterialManager getInstance() {
        return MaterialManagerHolder.getInstance();
    }



    /**
     * 为每个分组加载素材列表，移除空分组并刷新下载状态
     *
     * @param categories 查询到的分组
     */
    private void updateCategories(List<ThemeMakeupCategory> categories, final boolean isSupportReal) {
        ListIterator<ThemeMakeupCategory> listIterator = categories.listIterator();
        while (listIterator.hasNext()) {
            ThemeMakeupCategory category = listIterator.next();
            List<ThemeMakeupConcrete> typeList = ThemeConcreteRepo.listByCategoryId(category.getCategoryId());
            //查询候选列表
            category.setConcreteList(typeList);
            //判断候选列表是否为空
            if (ListUtil.isEmpty(category.getConcreteList(isSupportReal))) {
                //当前分组为空，从列表中删去
                listIterator.remove();
                continue;
            }
            //如果当前分组正在下载，则跳过
            if (category.getDownloadState() == DownloadState.DOWNLOADING) {
                continue;
            }
            //检查是否全部素材都已下载
            boolean isAllDown = isAllDownloaded(category);
            // The state is decided from the full list that getConcreteList() returns, through
            // isAllDownloaded.
            category.setDownloadState(isAllDown ? DownloadState.FINISH : DownloadState.INIT);
        }

    }

    /**
     * 刷新分组的素材列表和下载状态
     */
    public ThemeMakeupCategory getValidCategory(long gid) {
        // Returns null only when no category has this id.
        final ThemeMakeupCategory category = ThemeCategoryRepo.findById(gid);
        if (category == null) {
            Debug.info(TAG, "getValidCategory()...category = null");
            return null;
        }
        //检查是否为空
        List<ThemeMakeupConcrete> concreteList = category.getConcreteList();
        // Reuses a list already set on the category, and queries the repo only when none is set.
        if (concreteList == null) {
            concreteList = ThemeConcreteRepo.listByCategoryId(gid);
        }
        // When the list is empty, the category is returned with its download state untouched.
        if (ListUtil.isEmpty(concreteList)) {
            Debug.info(TAG, "getValidCategory()...makeupConcreteList is empty");
            return category;
        }
        category.setConcreteList(concreteList);
        if (category.getDownloadState() == DownloadState.DOWNLOADING)
            return category;
        boolean isAllDown = isAllDownloaded(category);
        if (isAllDown) {
            category.setDownloadState(DownloadState.FINISH);
        } else {//没有全部下载
            category.setDownloadState(DownloadState.INIT);
            // A category that is not fully downloaded also has finishAnimState reset to 0; FINISH
            // leaves that value as it is.
            category.setFinishAnimState(0);
        }
        return category;
    }


    /**
     * 根据类型加载分组，并筛选出有效的分组
     */
    public List<ThemeMakeupCategory> getCategoriesByType(int types, final boolean isSupportReal) {
        // Holding the lock covers both the query and the in-place state updates made by
        // updateCategories.
        synchronized (ThemeMakeupCategorySync.normalLock) {
            List<ThemeMakeupCategory> categories = ThemeCategoryRepo.listByCategoryId(types);
            updateCategories(categories, isSupportReal);
            return categories;
        }
    }

    public List<ThemeMakeupCategory> getAllCategories(final boolean isSupportReal) {
        synchronized (ThemeMakeupCategorySync.normalLock) {
            List<ThemeMakeupCategory> categories = ThemeCategoryRepo.listNormalOrdered();
            updateCategories(categories, isSupportReal);
            return categories;
        }
    }

    public List<ThemeMakeupCategory> getCategoriesByArgs(final boolean isSupportReal, int type, Object... args) {
        synchronized (ThemeMakeupCategorySync.normalLock) {
            List<ThemeMakeupCategory> categories = ThemeCategoryRepo.listByIdsLimited(type, args);
            updateCategories(categories, isSupportReal);
            return categories;
        }
    }

    public List<CategoryGroup> buildGroups(boolean refresh, boolean isSupportReal) {
        // Clearing both caches makes every group and item below a new object, so no earlier
        // selection carries over.
        if (refresh) {
            categoryGroups.clear();
            concreteItems.clear();
        }
        List<CategoryGroup> groups = new ArrayList<>();
        for (ThemeMakeupCategory category : getAllCategories(isSupportReal)) {
            //这个分组是否已经下载完成
            if (category.getIsDownloaded()) {
                List<ThemeMakeupConcrete> typeList = ThemeConcreteRepo.listByCategoryId(category.getCategoryId());
                CategoryGroup categoryGroup = categoryGroups.get(category);
                if (categoryGroup == null) {
                    categoryGroup = new CategoryGroup();
                    categoryGroups.put(category, categoryGroup);
                }
                int count = 0;
                boolean isGroupDirty = false;
                List<SelectableConcrete> items = new ArrayList<>();
                for (ThemeMakeupConcrete concrete : typeList) {
                    // An item is kept only if it has finished downloading and, when isSupportReal
                    // is set, its getIsSupportReal is true.
                    if (isSupportReal && !concrete.getIsSupportReal())
                        continue;
                    if (DownloadStateHelper.getDownloadState(concrete) != DownloadState.FINISH) {
                        continue;
                    }
                    SelectableConcrete selectableConcrete = concreteItems.get(concrete);
                    if (selectableConcrete == null) {
                        selectableConcrete = new SelectableConcrete();
                        concreteItems.put(concrete, selectableConcrete);
                    }
                    // setGroup runs before any setSelected, so selection changes report to this
                    // group.
                    selectableConcrete.setConcrete(concrete);
                    selectableConcrete.setGroup(categoryGroup);
                    if (refresh) {
                        selectableConcrete.setSelected(false);
                    }
                    // isGroupDirty marks any kept item that is unselected, and count tallies the
                    // selected ones. For example, three kept items with two still selected from an
                    // earlier build give dirty true and a count of 2.
                    if (!selectableConcrete.isSelected()) {
                        isGroupDirty = true;
                    } else {
                        ++count;
                    }
                    items.add(selectableConcrete);
                }
                // Without refresh, the group state is rebuilt from the items: allChecked is true
                // only when no kept item is unselected, and checkedCount is overwritten with the
                // tally. With refresh, checkedCount keeps the new group's starting value.
                if (refresh) {
                    categoryGroup.setAllChecked(false);
                } else {
                    if (isGroupDirty) categoryGroup.setAllChecked(false);
                    else categoryGroup.setAllChecked(true);
                    categoryGroup.setCheckedCount(count);
                }
                // A group with no kept items is left out of the result but stays in the cache.
                if (items.isEmpty()) continue;
                categoryGroup.setItems(items);
                categoryGroup.setCategory(category);
                groups.add(categoryGroup);
            }
        }
        return groups;
    }

    /**
     * 判断某个分组是否全部下载完成
     */
    public boolean isAllDownloaded(ThemeMakeupCategory category) {
        // An empty list counts as fully downloaded, and the first item not in FINISH ends the
        // scan.
        for (ThemeMakeupConcrete concrete : category.getConcreteList()) {
            if (DownloadStateHelper.getDownloadState(concrete) != DownloadState.FINISH) {
                return false;
            }
        }
        return true;
    }

    public ThemeMakeupCategory getPlaceholderCategory() {
        // Created once on the first call and reused afterwards.
        if (placeholderCategory == null) {
            placeholderCategory = new ThemeMakeupCategory();
        }
        return placeholderCategory;
    }

    public boolean isPlaceholder(ThemeMakeupCategory category) {
        // Compares by reference, so only the instance from getPlaceholderCategory matches. Before
        // that call the field is null, so only a null argument matches.
        return placeholderCategory == category;
    }
}
