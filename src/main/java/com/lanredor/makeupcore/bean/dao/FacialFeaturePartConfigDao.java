/*
 * Persists FacialFeaturePartConfig objects in the FACIAL_FEATURE_PART_CONFIG table through
 * greenDAO's AbstractDao. The base class calls bindValues to fill a statement and readEntity to
 * build objects from cursor rows. The Properties ordinals, CREATE TABLE order, bind indexes
 * (ordinal + 1) and cursor offsets (offset + ordinal) all describe the same four columns and must
 * stay aligned. The integer key is assigned by SQLite on insert and copied back to the entity.
 * findByFacialFeatureId looks rows up by the text FACIAL_FEATURE_ID column through one lazily
 * built, reusable query.
 */
package com.lanredor.makeupcore.bean.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanredor.makeupcore.bean.FacialFeaturePartConfig;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class FacialFeaturePartConfigDao extends AbstractDao<FacialFeaturePartConfig, Long> {

    public static final String TABLENAME = "FACIAL_FEATURE_PART_CONFIG";

    public static class Properties {
        /**
         * The key property is named configId, but its column is FACIAL_CONFIG_ID. Raw SQL and
         * schema changes must use the column name.
         */
        public final static Property configId = new Property(0, Long.class, "configId", true, "FACIAL_CONFIG_ID");
        public final static Property partMaterialId = new Property(1, long.class, "partMaterialId", false, "PART_MATERIAL_ID");
        public final static Property facialFeatureId = new Property(2, String.class, "facialFeatureId", false, "FACIAL_FEATURE_ID");
        public final static Property affiliatedMaterialId = new Property(3, long.class, "affiliatedMaterialId", false, "AFFILIATED_MATERIAL_ID");
    }

    /**
     * Template query created on first use under synchronized (this) and shared by all later calls.
     */
    private Query<FacialFeaturePartConfig> facialFeatureIdQuery;
    private MakeupDaoSession daoSession;

    public FacialFeaturePartConfigDao(DaoConfig config, MakeupDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only FACIAL_FEATURE_ID may be NULL. The two material ids are NOT NULL and come from
        // primitive long fields, so they always have a value to bind.
        db.execSQL("CREATE TABLE " + constraint + "\"FACIAL_FEATURE_PART_CONFIG\" (" +
                "\"FACIAL_CONFIG_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: configId
                "\"PART_MATERIAL_ID\" INTEGER NOT NULL ," + // 1: partMaterialId
                "\"FACIAL_FEATURE_ID\" TEXT," + // 2: facialFeatureId
                "\"AFFILIATED_MATERIAL_ID\" INTEGER NOT NULL );"); // 3: affiliatedMaterialId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FACIAL_FEATURE_PART_CONFIG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FacialFeaturePartConfig entity) {
        // Clearing the reused statement makes a null configId or facialFeatureId go in as NULL
        // rather than the value bound for the previous entity.
        stmt.clearBindings();
 
        Long configId = entity.getConfigId();
        // Leaving the key unbound when it is null lets AUTOINCREMENT pick it. For example, the
        // next row gets 8 after a highest key of 7.
        if (configId != null) {
            stmt.bindLong(1, configId);
        }
        stmt.bindLong(2, entity.getPartMaterialId());
 
        String facialFeatureId = entity.getFacialFeatureId();
        if (facialFeatureId != null) {
            stmt.bindString(3, facialFeatureId);
        }
        stmt.bindLong(4, entity.getAffiliatedMaterialId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FacialFeaturePartConfig entity) {
        stmt.clearBindings();
 
        Long configId = entity.getConfigId();
        if (configId != null) {
            stmt.bindLong(1, configId);
        }
        stmt.bindLong(2, entity.getPartMaterialId());
 
        String facialFeatureId = entity.getFacialFeatureId();
        if (facialFeatureId != null) {
            stmt.bindString(3, facialFeatureId);
        }
        stmt.bindLong(4, entity.getAffiliatedMaterialId());
    }

    @Override
    protected final void attachEntity(FacialFeaturePartConfig entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FacialFeaturePartConfig readEntity(Cursor cursor, int offset) {
        // The two long columns are read without null checks because the schema forbids NULL there.
        // The text column maps NULL to Java null.
        FacialFeaturePartConfig entity = new FacialFeaturePartConfig(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // configId
            cursor.getLong(offset + 1), // partMaterialId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // facialFeatureId
            cursor.getLong(offset + 3) // affiliatedMaterialId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FacialFeaturePartConfig entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the constructor
        // form.
        entity.setConfigId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPartMaterialId(cursor.getLong(offset + 1));
        entity.setFacialFeatureId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAffiliatedMaterialId(cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FacialFeaturePartConfig entity, long rowId) {
        // FACIAL_CONFIG_ID is an INTEGER PRIMARY KEY and so equals the rowid, which makes rowId
        // the new key.
        entity.setConfigId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FacialFeaturePartConfig entity) {
        if(entity != null) {
            return entity.getConfigId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FacialFeaturePartConfig entity) {
        // Dereferences entity without the null check that getKey makes.
        return entity.getConfigId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Returns the part configs that belong to the given facial feature id. */
    public List<FacialFeaturePartConfig> findByFacialFeatureId(String facialFeatureId) {
        synchronized (this) {
            if (facialFeatureIdQuery == null) {
                QueryBuilder<FacialFeaturePartConfig> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0. The facialFeatureId argument replaces it on every
                // call through setParameter.
                queryBuilder.where(Properties.facialFeatureId.eq(null));
                facialFeatureIdQuery = queryBuilder.build();
            }
        }
        // The per-thread copy keeps this thread's parameter separate from other threads using the
        // same template.
        Query<FacialFeaturePartConfig> query = facialFeatureIdQuery.forCurrentThread();
        query.setParameter(0, facialFeatureId);
        return query.list();
    }

}
