/*
 * Wraps the MaterialCourseAd DAO in static calls to clear, bulk insert and read all rows. The two
 * write calls lock on the class object, so a clear and an insert made through this class do not
 * interleave.
 */
package com.lanredor.makeupsenior.saveshare.materialcourse;

import com.lanredor.makeupcore.bean.MakeupDaoHelper;
import com.lanredor.makeupcore.bean.MaterialCourseAd;

import java.util.List;

public class MaterialCourseDbCache {
    public static void clearAll() {
        synchronized (MaterialCourseDbCache.class) {
            MakeupDaoHelper.getMaterialCourseAdDao().deleteAll();
        }
    }

    public static void insertAll(List<MaterialCourseAd> list) {
        synchronized (MaterialCourseDbCache.class) {
            MakeupDaoHelper.getMaterialCourseAdDao().insertOrReplaceInTx(list);
        }
    }

    /**
     * Takes no lock and returns whatever list the DAO query builds.
     */
    public static List<MaterialCourseAd> queryAll() {
        return MakeupDaoHelper.getMaterialCourseAdDao().queryBuilder().list();
    }
}
