/*
 * Reads and writes makeup filter rows through the greenDAO DAO that MakeupDaoHelper supplies. Each
 * read builds a fresh QueryBuilder and takes no lock. Both writes, updateFilter and
 * insertOrReplaceAll, run inside a lock on this class object, so writes made through this class
 * never overlap each other, though reads can run beside them.
 */
package com.lanredor.makeupeditor.query;

import android.text.TextUtils;

import com.lanredor.makeupcore.bean.MakeupDaoHelper;
import com.lanredor.makeupcore.bean.MakeupFilter;
import com.lanredor.makeupcore.bean.dao.MakeupFilterDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 美妆滤镜的持久化对象查询
 *
 */

public class MakeupFilterRepo {

    /**
     * Lists every filter with no condition, so a new or reordered filter shows up here only after
     * its InsertOrder has been written.
     */
    public static List<MakeupFilter> listAllOrdered(){
        QueryBuilder<MakeupFilter> qb = queryBuilder();
        // Ascending by InsertOrder; rows with equal InsertOrder come back in whatever order the
        // database gives.
        qb.orderAsc(MakeupFilterDao.Properties.InsertOrder);
        return qb.list();
    }

    /**
     * 更新滤镜数据
     * @param filter filter
     */
    public static void updateFilter(MakeupFilter filter) {
        synchronized (MakeupFilterRepo.class) {
            MakeupDaoHelper.getMakeupFilterDao().update(filter);
        }
    }

    /**
     * Returns null for a null or empty key and when no row has that FilterId. If several rows
     * match, the first row the database returns is used, so a duplicate id does not raise an
     * exception.
     */
    public static MakeupFilter findByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        QueryBuilder<MakeupFilter> qb = queryBuilder();
        qb.where(MakeupFilterDao.Properties.FilterId.eq(key));
        List<MakeupFilter> list = qb.list();
        if (list== null || list.isEmpty()) {
            return null;
        } else {
            return list.get(0);
        }
    }

    /**
     * 替换可更新的滤镜列表数据
     */
    public static void insertOrReplaceAll(List<MakeupFilter> list) {
        // Inserts new rows and overwrites rows whose key already exists, all in one transaction,
        // so a refreshed list cannot leave duplicates of the same key.
        synchronized (MakeupFilterRepo.class) {
            MakeupDaoHelper.getMakeupFilterDao().insertOrReplaceInTx(list);
        }
    }

    private static QueryBuilder<MakeupFilter> queryBuilder() {
        return MakeupDaoHelper.getMakeupFilterDao().queryBuilder();
    }

}
