package com.lanredor.makeupeditor.query;

import com.lanredor.makeupcore.bean.MakeupDaoHelper;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.dao.ThemeMakeupMaterialDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 美妆的资源材料的持久化对象操作类
 *
 */

public class ThemeMaterialRepo {

    public static ThemeMakeupMaterial findById(long id){
        QueryBuilder<ThemeMakeupMaterial> qb = queryBuilder();
        qb.where(ThemeMakeupMaterialDao.Properties.Id.eq(id));
        // unique() returns null when no row has this id.
        return qb.unique();
    }

    public static List<ThemeMakeupMaterial> listVisible(){
        QueryBuilder<ThemeMakeupMaterial> qb = queryBuilder();
        qb.where(ThemeMakeupMaterialDao.Properties.IsVisible.eq(true));
        return qb.list();
    }

    public static List<ThemeMakeupMaterial> listByCategoryId(int categoryId) {
        // Passing -1 as source turns off the Source condition.
        List<ThemeMakeupMaterial> list = listByCategoryAndSource(categoryId, -1);
        return list;
    }

    public static List<ThemeMakeupMaterial> listByCategoryAndSource(int categoryId, int source) {
        QueryBuilder<ThemeMakeupMaterial> qb = queryBuilder();
        qb.where(ThemeMakeupMaterialDao.Properties.CategoryId.eq(categoryId),
                ThemeMakeupMaterialDao.Properties.IsAvailable.eq(true));
        // Any negative source means no Source filter; 0 and above are real filter values.
        if (source >= 0) {
            qb.where(ThemeMakeupMaterialDao.Properties.Source.eq(source));
        }
        qb.orderAsc(ThemeMakeupMaterialDao.Properties.CategorySortIndex);
        return qb.list();
    }

    /**
     * Builds the result in three groups, each ordered by SortIndex: defaults, then recommended
     * non-defaults, then the rest. The parameter is compared against CategoryKey.
     */
    public static List<ThemeMakeupMaterial> listByKey(String categoryId) {
        List<ThemeMakeupMaterial> list, temp;
        list = new ArrayList<>();
        QueryBuilder<ThemeMakeupMaterial> qb = queryBuilder();
        temp = qb.where(ThemeMakeupMaterialDao.Properties.CategoryKey.eq(categoryId),
                ThemeMakeupMaterialDao.Properties.IsAvailable.eq(true),
                ThemeMakeupMaterialDao.Properties.IsDefault.eq(true))
                .orderAsc(ThemeMakeupMaterialDao.Properties.SortIndex)
                .list();
        if (temp != null) {
            list.addAll(temp);
        }
        // In SQL a NULL IsDefault or IsRecommended matches neither eq(true) nor notEq(true), so
        // such rows fall into none of the three groups.
        temp = queryBuilder().where(ThemeMakeupMaterialDao.Properties.CategoryKey.eq(categoryId),
                ThemeMakeupMaterialDao.Properties.IsAvailable.eq(true),
                ThemeMakeupMaterialDao.Properties.IsDefault.notEq(true),
                ThemeMakeupMaterialDao.Properties.IsRecommended.eq(true))
                .orderAsc(ThemeMakeupMaterialDao.Properties.SortIndex)
                .list();
        if (temp != null) {
            list.addAll(temp);
        }
        temp = queryBuilder().where(ThemeMakeupMaterialDao.Properties.CategoryKey.eq(categoryId),
                ThemeMakeupMaterialDao.Properties.IsAvailable.eq(true),
                ThemeMakeupMaterialDao.Properties.IsDefault.notEq(true),
                ThemeMakeupMaterialDao.Properties.IsRecommended.notEq(true))
                .orderAsc(ThemeMakeupMaterialDao.Properties.SortIndex)
                .list();
        if (temp != null) {
            list.addAll(temp);
        }
        return list;
    }

    public static List<ThemeMakeupMaterial> listByFlag(boolean flag){
        QueryBuilder<ThemeMakeupMaterial> qb = queryBuilder();
        // Returns every row whose IsDefault equals the flag, with no other filter and no ordering.
        qb.where(ThemeMakeupMaterialDao.Properties.IsDefault.eq(Boolean.valueOf(flag)));
        return qb.list();
    }

    public static void insertOrReplace4(ThemeMakeupMaterial material){
        // Writes are serialized on the class lock; the queries here take no lock.
        synchronized (ThemeMaterialRepo.class){
            MakeupDaoHelper.getThemeMakeupMaterialDao().insertOrReplace(material);
        }
    }


    public static void insertOrReplaceAll(List<ThemeMakeupMaterial> list){
        synchronized (ThemeMaterialRepo.class){
            MakeupDaoHelper.getThemeMakeupMaterialDao().insertOrReplaceInTx(list);
        }
    }

    /**
     * The parameter is compared against Source, not CategoryId.
     */
    public static List<ThemeMakeupMaterial> listVisibleByCategory(int category) {
        QueryBuilder<ThemeMakeupMaterial> qb = queryBuilder();
        qb.where(ThemeMakeupMaterialDao.Properties.IsVisible.eq(true), ThemeMakeupMaterialDao.Properties.Source.eq(category), ThemeMakeupMaterialDao.Properties.IsAvailable.eq(true));
        // Ordered by VisibleSortIndex, a sort key separate from SortIndex and CategorySortIndex.
        qb.orderAsc(ThemeMakeupMaterialDao.Properties.VisibleSortIndex);
        return qb.list();
    }

    /**
     * Same three groups as listByKey, but the first and last groups also require EffectType 2; the
     * middle group does not.
     */
    public static List<ThemeMakeupMaterial> listByKeyAndType(String key) {

        List<ThemeMakeupMaterial> list, temp;
        list = new ArrayList<>();
        QueryBuilder<ThemeMakeupMaterial> qb = queryBuilder();
        temp = qb.where(ThemeMakeupMaterialDao.Properties.CategoryKey.eq(key),
                ThemeMakeupMaterialDao.Properties.IsAvailable.eq(true),
                ThemeMakeupMaterialDao.Properties.EffectType.eq(2),
                ThemeMakeupMaterialDao.Properties.IsDefault.eq(true))
                .orderAsc(ThemeMakeupMaterialDao.Properties.SortIndex)
                .list();
        if (temp != null) {
            list.addAll(temp);
        }
        temp = queryBuilder().where(ThemeMakeupMaterialDao.Properties.CategoryKey.eq(key),
                ThemeMakeupMaterialDao.Properties.IsAvailable.eq(true),
                ThemeMakeupMaterialDao.Properties.IsDefault.notEq(true),
                ThemeMakeupMaterialDao.Properties.IsRecommended.eq(true))
                .orderAsc(ThemeMakeupMaterialDao.Properties.SortIndex)
                .list();
        if (temp != null) {
            list.addAll(temp);
        }
        temp = queryBuilder().where(ThemeMakeupMaterialDao.Properties.CategoryKey.eq(key),
                ThemeMakeupMaterialDao.Properties.IsAvailable.eq(true),
                ThemeMakeupMaterialDao.Properties.EffectType.eq(2),
                ThemeMakeupMaterialDao.Properties.IsDefault.notEq(true),
                ThemeMakeupMaterialDao.Properties.IsRecommended.notEq(true))
                .orderAsc(ThemeMakeupMaterialDao.Properties.SortIndex)
                .list();
        if (temp != null) {
            list.addAll(temp);
        }
        return list;
    }

    private static QueryBuilder<ThemeMakeupMaterial> queryBuilder() {
        return MakeupDaoHelper.getThemeMakeupMaterialDao().queryBuilder();
    }

    public static void updateMaterial(ThemeMakeupMaterial material) {
        synchronized (ThemeMaterialRepo.class){
            MakeupDaoHelper.getThemeMakeupMaterialDao().update(material);
        }
    }

}
