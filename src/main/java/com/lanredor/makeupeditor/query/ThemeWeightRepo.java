/*
 * Reads the category weight table through a fresh QueryBuilder from MakeupDaoHelper and offers no
 * writes.
 */
package com.lanredor.makeupeditor.query;

import com.lanredor.makeupcore.bean.MakeupDaoHelper;
import com.lanredor.makeupcore.bean.ThemeMakeupWeight;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 美妆类别的权重数据表
 *
 */
public class ThemeWeightRepo  {

    /**
     * Every row, with no condition and no ordering, so callers must not rely on the order of the
     * list.
     */
    public static List<ThemeMakeupWeight> listAll(){
        QueryBuilder<ThemeMakeupWeight> qb = queryBuilder();

        return qb.list();
    }

    private static QueryBuilder<ThemeMakeupWeight> queryBuilder() {
        return MakeupDaoHelper.getThemeMakeupWeightDao().queryBuilder();
    }
}
