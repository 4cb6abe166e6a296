package com.lanredor.makeupeditor.query;

import com.lanredor.makeupcore.bean.MakeupDaoHelper;

public class CacheCleaner  {

    /**
     * Removes every row from the cache table while holding the class lock.
     */
    public static void deleteAll2() {
        synchronized (CacheCleaner.class) {
            MakeupDaoHelper.getCacheDao().deleteAll();
        }
    }

}
