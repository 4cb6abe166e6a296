/*
 * Queries and writes individual makeup items, selected by category id, by category type, by the
 * recommend or favourite flags, or by the string MakeupId. Type filtering goes through
 * filterByCategoryType, which compares the item's own CategoryType column rather than joining the
 * category table. Writes take a lock on this class object. The nested migration class sets
 * CategoryType from IsFromArCategory.
 */
package com.lanredor.makeupeditor.query;

import android.text.TextUtils;

import com.lanredor.makeupcore.bean.MakeupDaoHelper;
import com.lanredor.makeupcore.bean.ThemeMakeupCategory;
import com.lanredor.makeupcore.bean.ThemeMakeupConcrete;
import com.lanredor.makeupcore.bean.dao.ThemeMakeupConcreteDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 美妆商品的Query帮助类
 *
 */
public class ThemeConcreteRepo {

    public static List<ThemeMakeupConcrete> listByCategoryId(long categoryId) {
        QueryBuilder<ThemeMakeupConcrete> qb = queryBuilder();
        // The long id is compared against CategoryId; results follow Sort ascending.
        qb.where(ThemeMakeupConcreteDao.Properties.CategoryId.eq(categoryId));
        qb.orderAsc(ThemeMakeupConcreteDao.Properties.Sort);
        return qb.list();
    }

    /**
     * Writes every column of the entity to the row with the same key.
     */
    public static void updateConcrete(ThemeMakeupConcrete concrete) {
        synchronized (ThemeConcreteRepo.class) {
            MakeupDaoHelper.getThemeMakeupConcreteDao().update(concrete);
        }
    }

    /**
     * Every item whose CategoryType is AR, across all categories, ordered by Sort.
     */
    public static List<ThemeMakeupConcrete> listArOrdered() {
        QueryBuilder<ThemeMakeupConcrete> qb = queryBuilder();
        filterByCategoryType(qb, ThemeMakeupCategory.Type.AR);
        qb.orderAsc(ThemeMakeupConcreteDao.Properties.Sort);
        return qb.list();
    }

    /**
     * Adds the type condition to the given builder and returns it, so the result can be chained
     * straight into buildDelete.
     */
    private static QueryBuilder<ThemeMakeupConcrete> filterByCategoryType(QueryBuilder<ThemeMakeupConcrete> qb, ThemeMakeupCategory.Type type) {
        return qb.where(ThemeMakeupConcreteDao.Properties.CategoryType.eq(type.getValue()));
    }

    /**
     * Deletes every item of the type in one statement. Entities that are already loaded are not
     * detached, so cached copies of them can remain.
     */
    public static void deleteByType(ThemeMakeupCategory.Type type) {
        synchronized (ThemeConcreteRepo.class) {
            filterByCategoryType(queryBuilder(), type)
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Updates all entities in one transaction, matched by key. updateAllVarargs does the same for
     * an array.
     */
    public static void updateAll(Iterable<ThemeMakeupConcrete> iterable) {
        synchronized (ThemeConcreteRepo.class) {
            MakeupDaoHelper.getThemeMakeupConcreteDao().updateInTx(iterable);
        }

    }

    /**
     * Inserts or overwrites in one transaction. migrateCategoryTypes also calls it while holding
     * the migration lock.
     */
    public static void insertOrReplaceAll(List<ThemeMakeupConcrete> list) {
        synchronized (ThemeConcreteRepo.class) {
            MakeupDaoHelper.getThemeMakeupConcreteDao().insertOrReplaceInTx(list);
        }
    }

    public static void updateAllVarargs(ThemeMakeupConcrete... list) {
        synchronized (ThemeConcreteRepo.class) {
            MakeupDaoHelper.getThemeMakeupConcreteDao().updateInTx(list);
        }
    }

    /**
     * Recommended items of one category type. The sort runs on HotSort, not on Sort.
     */
    public static List<ThemeMakeupConcrete> listFeaturedByType(ThemeMakeupCategory.Type type) {
        QueryBuilder<ThemeMakeupConcrete> qb = queryBuilder();
        filterByCategoryType(qb, type);
        qb.where(ThemeMakeupConcreteDao.Properties.IsRecommend.eq(true));
        // Descending: the highest HotSort comes first, unlike the ascending Sort lists.
        qb.orderDesc(ThemeMakeupConcreteDao.Properties.HotSort);
        return qb.list();
    }

    /**
     * A null or empty list means items of any type. Otherwise each Type is turned into its stored
     * int value for an IN condition. For example, [AR, NORMAL] becomes CategoryType IN (AR's
     * value, NORMAL's value).
     */
    public static List<ThemeMakeupConcrete> listByTypes(List<ThemeMakeupCategory.Type> types) {
        QueryBuilder<ThemeMakeupConcrete> qb = queryBuilder();

        // 未指定类型时不加类型的限制
        if (types != null && !types.isEmpty()) {
            List<Integer> list = new ArrayList<>();
            for(ThemeMakeupCategory.Type type : types) {
                list.add(type.getValue());
            }
            qb.where(ThemeMakeupConcreteDao.Properties.CategoryType.in(list));
        }
        // Only favourite entries are returned, with the most recently added first.
        qb.where(ThemeMakeupConcreteDao.Properties.IsFavorite.eq(true));
        qb.orderDesc(ThemeMakeupConcreteDao.Properties.FavoriteTime);
        return qb.list();
    }

    /**
     * 查询美妆具体类别的持久化对象
     *
     * @param key key
     */
    public static ThemeMakeupConcrete findByKey(String key){
        // A null or empty key returns null without querying. A key with no match also returns
        // null, while several matching rows make unique() throw.
        if(TextUtils.isEmpty(key)) {
            return null;
        }

        QueryBuilder<ThemeMakeupConcrete> qb = queryBuilder();
        qb.where(ThemeMakeupConcreteDao.Properties.MakeupId.eq(key));
        return qb.unique();
    }


    /**
     * Migration helpers serialized on the nested class's own lock.
     */
    @Deprecated
    public static final class ThemeConcreteMigration {

        @Deprecated
        public static void deleteFeatured() {

            synchronized (ThemeConcreteMigration.class) {
                // Removes every item flagged IsFromArCategory, whatever its CategoryType. Despite
                // the method name, the recommend flag is not checked.
                queryAll().where(ThemeMakeupConcreteDao.Properties.IsFromArCategory.eq(true))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
            }
        }

        public static void migrateCategoryTypes() {
            synchronized (ThemeConcreteMigration.class){
                // Loads every item, sets CategoryType to AR when IsFromArCategory is true and to
                // NORMAL otherwise, then writes all of them back in one transaction.
                List<ThemeMakeupConcrete> list = MakeupDaoHelper.getThemeMakeupConcreteDao().loadAll();
                for(ThemeMakeupConcrete concrete : list) {
                    concrete.setCategoryType(concrete.getIsFromArCategory() ?
                            ThemeMakeupCategory.Type.AR:
                            ThemeMakeupCategory.Type.NORMAL);
                }
                insertOrReplaceAll(list);
            }
        }
    }

    /**
     * Package-private raw builder that gives the nested migration class access to the private
     * queryBuilder.
     */
    static QueryBuilder queryAll(){
        return queryBuilder();
    }

    private static QueryBuilder<ThemeMakeupConcrete> queryBuilder() {
        return MakeupDaoHelper.getThemeMakeupConcreteDao().queryBuilder();
    }
}
