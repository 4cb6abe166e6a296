/*
 * Reads and writes makeup material rows through the DAO from MakeupDaoHelper. The list methods
 * differ in which column picks the part: SingleType, PartPosition or NativePosition. Most of them
 * also require NeedShow and sort by SingleSort, RealSort or InsertOrder. listByCategoryId
 * delegates to listByCategoryAndSource, and each write takes a lock on this class object.
 */
package com.lanredor.makeupeditor.query;

import com.lanredor.makeupcore.bean.MakeupDaoHelper;
import com.lanredor.makeupcore.bean.ThemeMakeupMaterial;
import com.lanredor.makeupcore.bean.dao.ThemeMakeupMaterialDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 美妆的资源材料的持久化对象操作类
 *
 */

public class ThemeMaterialRepo {

    /**
     * Matches on MaterialId. Returns null when no row matches, and unique() throws if the id
     * occurs more than once.
     */
    public static ThemeMakeupMaterial findById(long id){
        QueryBuilder<ThemeMakeupMaterial> qb = queryBuilder();
        qb.where(ThemeMakeupMaterialDao.Properties.MaterialId.eq(id));
        return qb.unique();
    }

    /**
     * Filters only on IsSelfie, so rows with NeedShow false are also returned, in no set order.
     */
    public static List<ThemeMakeupMaterial> listVisible(){
        QueryBuilder<ThemeMakeupMaterial> qb = queryBuilder();
        qb.where(ThemeMakeupMaterialDao.Properties.IsSelfie.eq(true));
        return qb.list();
    }

    public static List<ThemeMakeupMaterial> listByCategoryId(int categoryId) {
        // Passing -1 as source turns off the part position condition.
        List<ThemeMakeupMaterial> list = listByCategoryAndSource(categoryId, -1);
        return list;
    }

    /**
     * categoryId is compared against SingleType and source against PartPosition. For example, (2,
     * 0) keeps shown rows with SingleType 2 and PartPosition 0, while (2, -1) keeps every shown
     * row with SingleType 2.
     */
    public static List<ThemeMakeupMaterial> listByCategoryAndSource(int categoryId, int source) {
        QueryBuilder<ThemeMakeupMaterial> qb = queryBuilder();
        qb.where(ThemeMakeupMaterialDao.Properties.SingleType.eq(categoryId),
                ThemeMakeupMaterialDao.Properties.NeedShow.eq(true));
        // Any negative source means no part position filter; 0 and above are real filter values.
        if (source >= 0) {
            qb.where(ThemeMakeupMaterialDao.Properties.PartPosition.eq(source));
        }
        qb.orderAsc(ThemeMakeupMaterialDao.Properties.SingleSort);
        return qb.list();
    }

    public static List<ThemeMakeupMaterial> listByFlag(boolean flag){
        QueryBuilder<ThemeMakeupMaterial> qb = queryBuilder();
        // Returns every row whose IsRecommend equals the flag, with no other filter and no ordering.
        qb.where(ThemeMakeupMaterialDao.Properties.IsRecommend.eq(Boolean.valueOf(flag)));
        return qb.list();
    }

    /**
     * Adds the material, or overwrites the row with the same key.
     */
    public static void insertOrReplace(ThemeMakeupMaterial material){
        synchronized (ThemeMaterialRepo.class){
            MakeupDaoHelper.getThemeMakeupMaterialDao().insertOrReplace(material);
        }
    }


    /**
     * Inserts or overwrites the whole list in one transaction.
     */
    public static void insertOrReplaceAll(List<ThemeMakeupMaterial> list){
        synchronized (ThemeMaterialRepo.class){
            MakeupDaoHelper.getThemeMakeupMaterialDao().insertOrReplaceInTx(list);
        }
    }

    /**
     * The parameter is compared against PartPosition, not SingleType.
     */
    public static List<ThemeMakeupMaterial> listVisibleByCategory(int category) {
        QueryBuilder<ThemeMakeupMaterial> qb = queryBuilder();
        qb.where(ThemeMakeupMaterialDao.Properties.IsSelfie.eq(true), ThemeMakeupMaterialDao.Properties.PartPosition.eq(category), ThemeMakeupMaterialDao.Properties.NeedShow.eq(true));
        // Ordered by RealSort, the real-time sort key, separate from SingleSort.
        qb.orderAsc(ThemeMakeupMaterialDao.Properties.RealSort);
        return qb.list();
    }

    /**
     * The materials the photo editor shows for one part, by native position.
     */
    public static List<ThemeMakeupMaterial> listShownByNativePosition(int nativePosition) {
        // The position is compared against NativePosition. InsertOrder breaks ties when two rows
        // share a SingleSort value.
        QueryBuilder<ThemeMakeupMaterial> qb = queryBuilder();
        qb.where(ThemeMakeupMaterialDao.Properties.NativePosition.eq(nativePosition),
                ThemeMakeupMaterialDao.Properties.NeedShow.eq(true));
        qb.orderAsc(ThemeMakeupMaterialDao.Properties.SingleSort, ThemeMakeupMaterialDao.Properties.InsertOrder);
        return qb.list();
    }

    private static QueryBuilder<ThemeMakeupMaterial> queryBuilder() {
        return MakeupDaoHelper.getThemeMakeupMaterialDao().queryBuilder();
    }

    /**
     * Writes every column of the material to the row with the same key.
     */
    public static void updateMaterial(ThemeMakeupMaterial material) {
        synchronized (ThemeMaterialRepo.class){
            MakeupDaoHelper.getThemeMakeupMaterialDao().update(material);
        }
    }

}
