/*
 * Writes server category responses into the local database. syncNormalCategories and
 * syncCategoriesByType parse the wrapper through parseCategories, which runs syncCategory and then
 * syncConcreteList for each bean. They then delete every stored category and concrete of that
 * type, insert the parsed ones and post an EventBus event. syncCategoryList only adds categories
 * and concretes not yet stored: it fills localized names, marks them downloaded and imports their
 * materials through ThemeMaterialSync. The two locks serialize the normal and typed replace paths
 * separately, and syncCategoryList takes neither lock.
 */
package com.lanredor.makeupeditor.material.thememakeup.api;

import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.download.DownloadState;
import com.lanredor.makeupcore.bean.download.DownloadStateHelper;
import com.lanredor.makeupcore.util.VersionUtil;
import com.lanredor.makeupcore.util.RegionCode;
import com.lanredor.makeupeditor.query.ThemeCategoryRepo;
import com.lanredor.makeupeditor.query.ThemeConcreteRepo;
import com.lanredor.makeupeditor.material.thememakeup.util.ThemeMakeupPrefs;
import com.bratavel.app.event.ThemeCateTypeEvent;
import com.bratavel.app.event.ThemeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 美妆分类/系列同步工具。
 * <p>
 * 将 Bean 对象映射为 Entity 写入数据库。
 */
public class ThemeMakeupCategorySync {

    /**
     * Held by syncNormalCategories so two normal replacements cannot interleave their delete and
     * insert steps.
     */
    public static final Object normalLock = new Object();
    /**
     * One lock shared by all types, so typed replacements run one at a time even when their types
     * differ.
     */
    public static final Object typeLock = new Object();

    /**
     * 同步单个美妆分类。
     */
    public static ThemeMakeupCategory syncCategory(ThemeMakeupCategoryBean bean) {
        // A stored category is updated in place from the bean, while one not yet stored is flagged
        // both new and updated.
        ThemeMakeupCategory category = ThemeCategoryRepo.findById(bean.getId());
        if (category == null) {
            category = bean.convertToDBEntity();
            category.setIsNew(true);
            category.setIsUpdate(true);
        } else {
            bean.updateDBEntity(category);
        }

        // The category row itself is not saved here; callers write it, and its concrete list,
        // after this returns.
        syncConcreteList(category, bean.getMakeups());
        return category;
    }

    /**
     * 按类型同步分类列表。
     */
    public static List<ThemeMakeupCategory> syncCategoriesByType(ThemeMakeupCategory.Type type,
                                                                 ThemeMakeupCategoryWrapperBean wrapperBean) {
        synchronized (typeLock) {
            // The success flag is written before parsing and writing, so it is already set if a
            // later step throws.
            ThemeMakeupPrefs.setSpecialCategorySuccess(type.getValue());
            // Parsing must come before the deletes because syncCategory and syncConcreteList look
            // up stored rows to keep their state and detect version bumps; deleting first would
            // make every item look new.
            List<ThemeMakeupCategory> categories = parseCategories(wrapperBean);

            // Delete-then-insert means categories and concretes of this type that are absent from
            // the response are removed.
            ThemeCategoryRepo.deleteByType(type);
            ThemeConcreteRepo.deleteByType(type);

            ThemeCategoryRepo.insertOrReplaceAll(categories);
            for (ThemeMakeupCategory c : categories) {
                // Concretes are saved per category here because parseCategories only attaches them
                // to the entity.
                ThemeConcreteRepo.insertOrReplaceAll(c.getConcreteList());
            }
            EventBus.getDefault().post(new ThemeCateTypeEvent(type));
            return categories;
        }
    }

    /**
     * 同步普通美妆分类列表。
     */
    public static List<ThemeMakeupCategory> syncNormalCategories(ThemeMakeupCategoryWrapperBean wrapperBean) {
        synchronized (normalLock) {
            ThemeMakeupPrefs.setCategorySuccess();
            List<ThemeMakeupCategory> categories = parseCategories(wrapperBean);

            ThemeCategoryRepo.deleteByType(ThemeMakeupCategory.Type.NORMAL);
            ThemeConcreteRepo.deleteByType(ThemeMakeupCategory.Type.NORMAL);

            ThemeCategoryRepo.insertOrReplaceAll(categories);
            for (ThemeMakeupCategory c : categories) {
                ThemeConcreteRepo.insertOrReplaceAll(c.getConcreteList());
            }

            String flag = wrapperBean.getFlag();
            // The has-new marker is only ever raised here, never cleared. For example, a stored
            // flag "a" and a response flag "b" set it to true; a repeated "b" leaves it as it was.
            boolean flagChanged = !ThemeMakeupPrefs.getCategoryApiUpdateFlag().equals(flag);
            ThemeMakeupPrefs.setCategoryApiUpdateFlag(flag);

            if (flagChanged && !ThemeMakeupPrefs.hasNewThemeMakeup()) {
                ThemeMakeupPrefs.setHasNewThemeMakeup(true);
            }
            // The event carries the current has-new state, which can still be true from an earlier
            // sync even when the flag did not change.
            EventBus.getDefault().post(new ThemeEvent(true, ThemeMakeupPrefs.hasNewThemeMakeup()));
            return categories;
        }
    }

    /**
     * 扫描分类下的所有 concrete 列表，
     * 更新版本号、download 状态，并设置 categoryId/categoryType 映射。
     */
    private static void syncConcreteList(ThemeMakeupCategory category,
                                         List<ThemeMakeupCategoryBean.MakeupBean> makeups) {
        List<ThemeMakeupConcrete> concreteList = new ArrayList<>();
        // insertOrder starts at the current time and is pre-incremented only for kept concretes,
        // so with now=1000 the first shown concrete gets 1001 and the next 1002, following
        // response order.
        long insertOrder = System.currentTimeMillis();
        boolean downloadStateSuccess = false;

        for (int i = 0; i < makeups.size(); i++) {
            ThemeMakeupCategoryBean.MakeupBean mb = makeups.get(i);

            // 只处理展示版本范围匹配的系列
            if (!VersionUtil.isVersionSupported(mb.getShow_maxversion(), mb.getShow_minversion())) continue;

            ThemeMakeupConcrete t = ThemeConcreteRepo.findByKey(mb.getMaterial_id());

            // A stored concrete is updated from the bean. A new one is converted and also marks
            // the parent category as updated, even when the category itself already existed.
            if (t != null) {
                int oldVersion = t.getUpdateVersion();
                mb.updateDBEntity(t);
                // A higher server version resets the download state to INIT and clears the
                // favorite, so the old files are fetched again. For example, stored 3 against bean
                // 4 resets, while 4 against 4 keeps the state.
                if (oldVersion < t.getUpdateVersion()) {
                    DownloadStateHelper.setDownloadState(t, DownloadState.INIT);
                    t.setIsFavorite(false);
                }
            } else {
                t = mb.convertToDBEntity();
                category.setIsUpdate(true);
            }
            t.setInsertOrder(++insertOrder);
            t.setCategoryId(category.getCategoryId());
            t.setCategoryType(category.getType());
            concreteList.add(t);

            // Once any shown concrete is FINISH the flag stays true, so the category counts as
            // downloaded if at least one concrete is; an empty list leaves it false.
            if (!downloadStateSuccess) {
                downloadStateSuccess = DownloadStateHelper.getDownloadState(t) == DownloadState.FINISH;
            }
        }

        category.setConcreteList(concreteList);
        category.setIsDownloaded(downloadStateSuccess);
    }

    /**
     * 同步分类列表，只写入本地尚不存在的分类及系列。
     */
    public static void syncCategoryList(List<ThemeMakeupCategoryBean> categories) {
        List<ThemeMakeupCategory> categoryList = new ArrayList<>();
        // A null list returns without writing or posting an event.
        if (categories == null) {
            return;
        }
        int cateDiff = categories.size();

        long insertOrder = System.currentTimeMillis();
        // downloadTime starts cateDiff above the clock and counts down while insertOrder counts
        // up. With 3 new categories and now=1000, insert orders are 1001, 1002, 1003 and download
        // times 1002, 1001, 1000.
        long downloadTime = insertOrder + cateDiff;

        for (int i = 0; i < cateDiff; i++) {
            ThemeMakeupCategoryBean bean = categories.get(i);
            ThemeMakeupCategory themeMakeupCategory = ThemeCategoryRepo.findById(bean.getId());
            if (themeMakeupCategory == null) {
                themeMakeupCategory = bean.convertToDBEntity();
                themeMakeupCategory.setInsertOrder(++insertOrder);

                String languageCode = RegionCode.getRegionCode();
                String name, description;
                // The region code picks the localized fields: "zh" and "tw" have their own, and
                // any other code falls back to the English ones.
                if (languageCode.equals("zh")) {
                    name = bean.getName_zh();
                    description = bean.getDesc_zh();
                } else if (languageCode.equals("tw")) {
                    name = bean.getName_tw();
                    description = bean.getDesc_tw();
                } else {
                    name = bean.getName_en();
                    description = bean.getDesc_en();
                }

                themeMakeupCategory.setIsUpdate(true);
                themeMakeupCategory.setName(name);
                themeMakeupCategory.setDescription(description);
                // Imported categories count as downloaded immediately, with no download step.
                themeMakeupCategory.setIsDownloaded(true);
                themeMakeupCategory.setDownloadTime(--downloadTime);

                categoryList.add(themeMakeupCategory);
            }
            // This runs for stored categories too, so concretes missing locally are still added
            // under a category that already exists.
            saveConcreteList(themeMakeupCategory, bean.getMakeups());
        }

        // Only new categories are written; stored ones are left untouched.
        ThemeCategoryRepo.insertOrReplaceAll(categoryList);

        EventBus.getDefault().post(new ThemeEvent(true, false));
    }

    /**
     * 解析分类响应体为 Entity 列表。
     */
    private static List<ThemeMakeupCategory> parseCategories(ThemeMakeupCategoryWrapperBean wrapperBean) {
        List<ThemeMakeupCategory> categories = new ArrayList<>();
        List<ThemeMakeupCategoryBean> dataList = wrapperBean.getData();
        // Null data yields an empty list; the replace paths then still delete every stored row of
        // that type.
        if (dataList == null) return categories;
        long insertOrder = System.currentTimeMillis();

        for (int i = 0; i < dataList.size(); i++) {
            ThemeMakeupCategory category = syncCategory(dataList.get(i));
            // This order overwrites any set by syncCategory and follows response order, with each
            // call starting from a new clock base.
            category.setInsertOrder(++insertOrder);
            categories.add(category);
        }
        return categories;
    }

    /**
     * 遍历 makeups 列表兜底写入（去除已存在的），
     * 并设置 categoryId/categoryType 映射。
     */
    private static void saveConcreteList(ThemeMakeupCategory category,
                                         List<ThemeMakeupCategoryBean.MakeupBean> makeups) {
        List<ThemeMakeupConcrete> concreteList = new ArrayList<>();
        long insertOrder = System.currentTimeMillis();

        for (int i = 0; i < makeups.size(); i++) {
            ThemeMakeupCategoryBean.MakeupBean bean = makeups.get(i);
            ThemeMakeupConcrete themeMakeupConcrete = ThemeConcreteRepo.findByKey(bean.getMaterial_id());
            // Concretes already stored are skipped entirely and are not relinked to this category.
            if (themeMakeupConcrete == null) {
                themeMakeupConcrete = bean.convertToDBEntity();
                themeMakeupConcrete.setInsertOrder(++insertOrder);

                String languageCode = RegionCode.getRegionCode();
                String title = languageCode.equals("zh")
                        ? bean.getTitle_zh()
                        : (languageCode.equals("tw")
                        ? bean.getTitle_tw() : bean.getTitle_en());
                themeMakeupConcrete.setName(title);

                List<MakeupMaterialBean> materials = bean.getMaterials();
                if (materials != null) {
                    // Materials are imported before the concrete is written below; the import sets
                    // the concrete's state to FINISH on the object, and that state is saved with
                    // it.
                    ThemeMaterialSync.importLocalConcreteMaterials(themeMakeupConcrete, materials);
                }
                themeMakeupConcrete.setCategoryId(category.getCategoryId());
                themeMakeupConcrete.setCategoryType(category.getType());
                concreteList.add(themeMakeupConcrete);
            }
        }
        ThemeConcreteRepo.insertOrReplaceAll(concreteList);
    }
}
