package com.lanredor.makeupcore.bean;

import android.database.sqlite.SQLiteDatabase;

import com.lanredor.makeupcore.bean.dao.MakeupDaoMaster;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Gives access to the DAO configurations registered by the DAO master.
 */
public class DaoConfigRegistry extends MakeupDaoMaster {

    /**
     * SchemaUpdater passes null here, because the instance only serves to read the config map.
     */
    public DaoConfigRegistry(SQLiteDatabase db) {
        super(db);
    }

    /**
     * Returns the registered DAO classes with their configurations.
     */
    public Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> getDaoConfigMap() {
        // Returns the inherited map itself, not a copy.
        return daoConfigMap;
    }
}
