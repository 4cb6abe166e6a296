/*
 * Static access to the custom-makeup table through the greenDAO DAO from MakeupDaoHelper. Each
 * read builds a fresh QueryBuilder and takes no lock. Writes all take the same class-wide lock, so
 * inserts, updates and deletes from different threads run one at a time.
 */
package com.lanredor.makeupselfie.makeupdao;

import com.lanredor.makeupcore.bean.CustomMakeupConcrete;
import com.lanredor.makeupcore.bean.MakeupDaoHelper;
import com.lanredor.makeupcore.bean.dao.CustomMakeupConcreteDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * The user's saved custom makeups, in the CUSTOM_MAKEUP_CONCRETE table, oldest first.
 */
public class CustomMakeupStore {

    /**
     * The DAO is fetched from the helper on each call and nothing is cached here.
     */
    private static CustomMakeupConcreteDao dao() {
        return MakeupDaoHelper.getCustomMakeupConcreteDao();
    }

    private static QueryBuilder<CustomMakeupConcrete> queryBuilder() {
        return dao().queryBuilder();
    }

    public static List<CustomMakeupConcrete> loadAll() {
        // Ascending InsertOrder gives the oldest-first order, and an empty table yields an empty
        // list.
        return queryBuilder().orderAsc(CustomMakeupConcreteDao.Properties.InsertOrder).list();
    }

    public static void save(CustomMakeupConcrete concrete) {
        synchronized (CustomMakeupStore.class) {
            // insertOrReplace overwrites a row with the same key instead of failing, so saving the
            // same makeup twice leaves one row.
            dao().insertOrReplace(concrete);
        }
    }

    public static void update(CustomMakeupConcrete concrete) {
        synchronized (CustomMakeupStore.class) {
            dao().update(concrete);
        }
    }

    public static void delete(CustomMakeupConcrete concrete) {
        synchronized (CustomMakeupStore.class) {
            dao().delete(concrete);
        }
    }

    public static void deleteAll(List<CustomMakeupConcrete> concretes) {
        synchronized (CustomMakeupStore.class) {
            // deleteInTx removes the whole list inside one transaction.
            dao().deleteInTx(concretes);
        }
    }

    /**
     * The save dialog looks a makeup up by the name the user typed: null when no saved makeup
     * has that name.
     */
    public static CustomMakeupConcrete findByKey(String name) {
        // When several makeups share a name, limit(1) keeps one of them, and no order is set here
        // to say which.
        List<CustomMakeupConcrete> found = queryBuilder()
                .where(CustomMakeupConcreteDao.Properties.Name.eq(name)).limit(1).list();
        return found.isEmpty() ? null : found.get(0);
    }
}
