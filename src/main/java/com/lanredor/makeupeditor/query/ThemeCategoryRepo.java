/*
 * Queries and writes makeup category rows through the DAO from MakeupDaoHelper. Most reads start
 * from a fresh QueryBuilder and narrow it by category type through filterByType. Further
 * conditions are joined with AND before the query is ordered and listed. Writes run under a lock
 * on this class object. The nested migration class sets each row's Type from its IsArCategory
 * flag, taking its own lock and then the outer lock through insertOrReplaceAll.
 */
package com.lanredor.makeupeditor.query;

import com.lanredor.makeupcore.bean.MakeupDaoHelper;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.dao.ThemeMakeupCategoryDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 美妆类别的Query帮助类
 *
 */
public class ThemeCategoryRepo {

    /**
     * 查询所有普通类型的美妆类别
     */
    public static List<ThemeMakeupCategory> listNormalOrdered() {
        // Only NORMAL rows, ascending ThemeMakeupSort. AR and INFLUENCER rows are left out here.
        QueryBuilder<ThemeMakeupCategory> qb = queryBuilder();
        filterByType(qb, ThemeMakeupCategory.Type.NORMAL);
        qb.orderAsc(ThemeMakeupCategoryDao.Properties.ThemeMakeupSort);
        return qb.list();
    }

    /**
     * Looks up by CategoryId with no type filter. greenDAO's unique() returns null when no row
     * matches and throws when more than one does, so CategoryId must stay unique across every
     * type.
     */
    public static ThemeMakeupCategory findById(long id) {

        QueryBuilder<ThemeMakeupCategory> qb = queryBuilder();
        qb.where(ThemeMakeupCategoryDao.Properties.CategoryId.eq(id));
        return qb.unique();
    }

    /**
     * The id is compared against TabId, not CategoryId, so this returns the NORMAL categories of
     * one tab.
     */
    public static List<ThemeMakeupCategory> listByCategoryId(int id) {
        QueryBuilder<ThemeMakeupCategory> qb = queryBuilder();
        filterByType(qb, ThemeMakeupCategory.Type.NORMAL);
        qb.where(ThemeMakeupCategoryDao.Properties.TabId.eq(id));
        // MakeupCenterSort is a separate sort key from the ThemeMakeupSort used by listNormalOrdered.
        qb.orderAsc(ThemeMakeupCategoryDao.Properties.MakeupCenterSort);
        return qb.list();
    }


    /**
     * 查询指定类别id中的普通美妆类别，最多返回limit条
     */
    public static List<ThemeMakeupCategory> listByIdsLimited(int limit, Object... keys) {
        // Keys are matched against TabId and must be the tab values themselves. Rows must also be
        // NORMAL and marked hot for the makeup center. Example: a limit of 3 with tabs 1 and 2
        // returns at most three rows from those tabs, taken in order of MakeupCenterHotSort.
        QueryBuilder<ThemeMakeupCategory> qb = queryBuilder();
        filterByType(qb, ThemeMakeupCategory.Type.NORMAL);
        qb.where(ThemeMakeupCategoryDao.Properties.IsMakeupCenterHot.eq(true));
        qb.where(ThemeMakeupCategoryDao.Properties.TabId.in(keys));
        qb.orderAsc(ThemeMakeupCategoryDao.Properties.MakeupCenterHotSort);
        // The limit applies after ordering, so the rows with the lowest MakeupCenterHotSort are
        // kept.
        qb.limit(limit);
        return qb.list();
    }

    /**
     * Adds the condition to the builder it is given and returns that same builder, so callers can
     * ignore the return value.
     */
    private static QueryBuilder<ThemeMakeupCategory> filterByType(QueryBuilder<ThemeMakeupCategory> qb, ThemeMakeupCategory.Type type) {
        qb.where(ThemeMakeupCategoryDao.Properties.Type.eq(type.getValue()));
        return qb;
    }

    /**
     * Deletes every row of the type in a single SQL statement. Because entities are not detached,
     * objects already loaded into greenDAO's identity scope may still be returned from the cache
     * afterwards.
     */
    public static void deleteByType(ThemeMakeupCategory.Type type) {
        synchronized (ThemeCategoryRepo.class) {
            queryBuilder().where(ThemeMakeupCategoryDao.Properties.Type.eq(type.getValue()))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
    }

    public static void insertOrReplace(ThemeMakeupCategory category) {
        synchronized (ThemeCategoryRepo.class) {
            MakeupDaoHelper.getThemeMakeupCategoryDao().insertOrReplace(category);
        }
    }

    /**
     * Updates every entity in one transaction. Each row is matched by its key, so entities with no
     * stored row change nothing.
     */
    public static void updateAll(Iterable<ThemeMakeupCategory> iterable) {
        synchronized (ThemeCategoryRepo.class) {
            MakeupDaoHelper.getThemeMakeupCategoryDao().updateInTx(iterable);
        }
    }

    /**
     * Inserts new rows and overwrites existing ones in one transaction. migrateArTypes also calls
     * it, from inside the migration lock.
     */
    public static void insertOrReplaceAll(List<ThemeMakeupCategory> list) {
        synchronized (ThemeCategoryRepo.class) {
            MakeupDaoHelper.getThemeMakeupCategoryDao().insertOrReplaceInTx(list);
        }
    }

    /**
     * INFLUENCER rows only. No download or recommend flag is checked.
     */
    public static List<ThemeMakeupCategory> listInfluencers() {
        QueryBuilder<ThemeMakeupCategory> qb = queryBuilder();
        filterByType(qb, ThemeMakeupCategory.Type.INFLUENCER);
        // Influencer categories keep the order they were received in.
        qb.orderAsc(ThemeMakeupCategoryDao.Properties.InsertOrder);
        return qb.list();
    }

    public static void updateCategory(ThemeMakeupCategory category) {
        synchronized (ThemeCategoryRepo.class) {
            MakeupDaoHelper.getThemeMakeupCategoryDao().update(category);
        }
    }

    /**
     * Nested migration helpers that lock the nested class object, so two migration calls never run
     * at once.
     */
    @Deprecated
    public static final class ThemeCategoryMigration {

        @Deprecated
        public static void deleteArCategories() {

            synchronized (ThemeCategoryMigration.class){
                // Deletes every row flagged IsArCategory, whatever its Type. It works through the
                // raw builder from queryAll.
                queryAll().where(ThemeMakeupCategoryDao.Properties.IsArCategory.eq(true))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
            }
        }

        public static void migrateArTypes() {
            synchronized (ThemeCategoryMigration.class){
                // Loads every category, sets each row's Type to AR when IsArCategory is true and
                // to NORMAL otherwise, then writes them all back in one transaction. For example,
                // a row with IsArCategory true and any earlier Type ends up as AR.
                List<ThemeMakeupCategory> list = MakeupDaoHelper.getThemeMakeupCategoryDao().loadAll();
                for(ThemeMakeupCategory category : list) {
                    category.setType(category.getIsArCategory() ?
                            ThemeMakeupCategory.Type.AR:
                            ThemeMakeupCategory.Type.NORMAL);
                }
                insertOrReplaceAll(list);
            }
        }
    }

    /**
     * Package-private raw builder used by the nested migration class, which cannot call the
     * private queryBuilder by name from its static context without this helper.
     */
    static QueryBuilder queryAll(){
        return queryBuilder();
    }

    private static QueryBuilder<ThemeMakeupCategory> queryBuilder() {
        return MakeupDaoHelper.getThemeMakeupCategoryDao().queryBuilder();
    }

    /**
     * A NORMAL category is listed only when it is downloaded and not recommended, so the featured
     * rows returned by listFeatured never appear here.
     */
    public static List<ThemeMakeupCategory> listVisibleNormal() {
        QueryBuilder<ThemeMakeupCategory> qb = queryBuilder();
        qb.where(ThemeMakeupCategoryDao.Properties.IsRecommend.eq(false), ThemeMakeupCategoryDao.Properties.IsDownloaded.eq(true));
        filterByType(qb, ThemeMakeupCategory.Type.NORMAL);
        // Most recently downloaded first.
        qb.orderDesc(ThemeMakeupCategoryDao.Properties.DownloadTime);
        return qb.list();
    }

    /**
     * Recommended NORMAL categories. Download state is not checked here.
     */
    public static List<ThemeMakeupCategory> listFeatured() {
        QueryBuilder<ThemeMakeupCategory> qb = queryBuilder();
        filterByType(qb, ThemeMakeupCategory.Type.NORMAL);
        qb.where(ThemeMakeupCategoryDao.Properties.IsRecommend.eq(true));
        qb.orderDesc(ThemeMakeupCategoryDao.Properties.IsRecommend);
        // Every row here is recommended, so ThemeMakeupSort ascending decides the final order.
        qb.orderAsc(ThemeMakeupCategoryDao.Properties.ThemeMakeupSort);
        return qb.list();
    }
}
