/*
 * Stores the recently used makeup entries. One query lists them by InsertOrder, highest first. The
 * insert, update and delete calls each take a lock on this class object before using the DAO.
 * Every call fetches its DAO or QueryBuilder from MakeupDaoHelper again, so the class holds no
 * state of its own.
 */
package com.lanredor.makeupeditor.query;

import com.lanredor.makeupcore.bean.MakeupDaoHelper;
import com.lanredor.makeupcore.bean.RecentMakeupConcrete;
import com.lanredor.makeupcore.bean.dao.RecentMakeupConcreteDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class RecentMakeupRepo  {

    public static List<RecentMakeupConcrete> listNewestFirst(){
        // Newest first, so the order holds only if each write sets InsertOrder.
        return queryBuilder().orderDesc(RecentMakeupConcreteDao.Properties.InsertOrder).list();
    }

    /**
     * Adds the entity, or overwrites the row that has the same key, so using an entry a second
     * time updates its row instead of adding another.
     */
    public static void insertOrReplace(RecentMakeupConcrete entity){
        synchronized (RecentMakeupRepo.class) {
            MakeupDaoHelper.getRecentMakeupConcreteDao().insertOrReplace(entity);
        }
    }

    private static QueryBuilder<RecentMakeupConcrete> queryBuilder() {
        return MakeupDaoHelper.getRecentMakeupConcreteDao().queryBuilder();
    }

    public static void updateRecent(RecentMakeupConcrete recent) {
        synchronized (RecentMakeupRepo.class) {
            MakeupDaoHelper.getRecentMakeupConcreteDao().update(recent);
        }
    }

    /**
     * Removes the row that matches the entity's key. The list query reflects the removal on its
     * next call.
     */
    public static void deleteRecent(RecentMakeupConcrete recent) {
        synchronized (RecentMakeupRepo.class) {
            MakeupDaoHelper.getRecentMakeupConcreteDao().delete(recent);
        }
    }
}
