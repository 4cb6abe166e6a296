/*
 * Holds the config rows of a makeup item, keyed by the string ConcreteId and the numeric
 * PartMaterialId. findConfig looks up a single row by both keys. replaceConfigs swaps the whole
 * set stored for one ConcreteId, calling the unlocked deleteByKey from inside its own lock.
 */
package com.lanredor.makeupeditor.query;

import com.lanredor.makeupcore.bean.MakeupDaoHelper;
import com.lanredor.makeupcore.bean.ThemeMakeupConcreteConfig;
import com.lanredor.makeupcore.bean.dao.ThemeMakeupConcreteConfigDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ThemeConfigRepo  {

    /**
     * categoryObjectId is matched against ConcreteId and concreteId against PartMaterialId.
     * unique() gives null when nothing matches and throws if the pair occurs twice.
     */
    public static ThemeMakeupConcreteConfig findConfig(String categoryObjectId, long concreteId) {
        QueryBuilder<ThemeMakeupConcreteConfig> qb = queryBuilder();
        qb.where(ThemeMakeupConcreteConfigDao.Properties.ConcreteId.eq(categoryObjectId),
                ThemeMakeupConcreteConfigDao.Properties.PartMaterialId.eq(concreteId));
        return qb.unique();
    }

    private static QueryBuilder<ThemeMakeupConcreteConfig> queryBuilder() {
        return MakeupDaoHelper.getThemeMakeupConcreteConfigDao().queryBuilder();
    }

    /**
     * Takes no lock; the parameter is compared against the makeup id (ConcreteId).
     */
    public static void deleteByKey(String categoryId) {
        queryBuilder().where(ThemeMakeupConcreteConfigDao.Properties.ConcreteId.eq(categoryId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * The delete runs first, so the list becomes the complete set stored for that key. An empty
     * list leaves the key with no config rows at all.
     */
    public static void replaceConfigs(String categoryId, List<ThemeMakeupConcreteConfig> list) {
        synchronized (ThemeConfigRepo.class) {
            deleteByKey(categoryId);
            MakeupDaoHelper.getThemeMakeupConcreteConfigDao().insertInTx(list);
        }
    }
}
