package com.lanredor.makeupeditor.query;

import com.lanredor.makeupcore.bean.MakeupDaoHelper;

public class CacheCleaner  {

    /**
     * Removes every row from the cache of downloaded native packages while holding the class
     * lock.
     */
    public static void deleteAll() {
        synchronized (CacheCleaner.class) {
            MakeupDaoHelper.getNativeOnlineBeanDao().deleteAll();
        }
    }

}
