/*
 * Maps EyeBrow objects to rows of the EYE_BROW SQLite table for greenDAO's AbstractDao. The base
 * class calls createTable and dropTable for the schema, bindValues to write an entity into a
 * prepared statement, and readKey or readEntity to turn cursor rows back into objects. Column
 * positions are shared by the Properties ordinals, the CREATE TABLE column order, the bind indexes
 * (ordinal + 1) and the cursor offsets (offset + ordinal), so all four must change together. The
 * two string-list fields are each stored as one TEXT column through a ListConverter. Keys come
 * from the autoincrement EYEBROW_ID and are copied back into the entity after an insert.
 */
package com.lanredor.makeupcore.bean.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanredor.makeupcore.bean.EyeBrow;
import com.lanredor.makeupcore.converter.ListConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class EyeBrowDao extends AbstractDao<EyeBrow, Long> {

    public static final String TABLENAME = "EYE_BROW";

    /**
     * Column metadata used by query builders. The first argument is the column ordinal, and only
     * eyebrowId is marked as the primary key. Property names such as "eyebrow_id" differ from
     * column names such as "EYEBROW_ID", and raw SQL must use the column names.
     */
    public static class Properties {
        public final static Property eyebrowId = new Property(0, Long.class, "eyebrow_id", true, "EYEBROW_ID");
        public final static Property id = new Property(1, long.class, "id", false, "ID");
        public final static Property intensity = new Property(2, int.class, "intensity", false, "INTENSITY");
        public final static Property preIntensity = new Property(3, int.class, "pre_intensity", false, "PRE_INTENSITY");
        public final static Property pId = new Property(4, Long.class, "p_id", false, "P_ID");
        public final static Property intensities = new Property(5, String.class, "intensities", false, "INTENSITIES");
        public final static Property preIntensities = new Property(6, String.class, "pre_intensities", false, "PRE_INTENSITIES");
    }


    /**
     * One converter per list column, shared by every bind and read in this DAO. A null list never
     * reaches them: it is skipped on write, and a NULL column reads back as null without calling
     * the converter.
     */
    private final ListConverter intensitiesConverter = new ListConverter<>();
    private final ListConverter preIntensitiesConverter = new ListConverter<>();

    private MakeupDaoSession daoSession;

    /**
     * Built on the first findByPId call under synchronized (this), then reused as a template.
     */
    private Query<EyeBrow> findByPIdQuery;

    public EyeBrowDao(DaoConfig config, MakeupDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT on EYEBROW_ID, a row inserted with that column NULL gets a fresh key.
        // The three NOT NULL columns match the entity's primitive fields, which always have a
        // value to bind.
        db.execSQL("CREATE TABLE " + constraint + "\"EYE_BROW\" (" +
                "\"EYEBROW_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: eyebrowId
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"INTENSITY\" INTEGER NOT NULL ," + // 2: intensity
                "\"PRE_INTENSITY\" INTEGER NOT NULL ," + // 3: preIntensity
                "\"P_ID\" INTEGER," + // 4: pId
                "\"INTENSITIES\" TEXT," + // 5: intensities
                "\"PRE_INTENSITIES\" TEXT);"); // 6: preIntensities
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EYE_BROW\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, EyeBrow entity) {
        // The statement is reused across entities. Clearing it first makes every skipped nullable
        // field go in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long eyebrowId = entity.getEyebrow_id();
        // A null key leaves parameter 1 unbound, so SQLite assigns one. For example, the row after
        // key 41 becomes 42, and updateKeyAfterInsert copies that back.
        if (eyebrowId != null) {
            stmt.bindLong(1, eyebrowId);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getIntensity());
        stmt.bindLong(4, entity.getPre_intensity());
 
        Long pId = entity.getP_id();
        if (pId != null) {
            stmt.bindLong(5, pId);
        }
 
        // The list is flattened to one string by the converter. An empty list is not null, so it
        // is still converted rather than stored as NULL.
        List<String> intensities = entity.getIntensities();
        if (intensities != null) {
            stmt.bindString(6, intensitiesConverter.convertToDatabaseValue(intensities));
        }
 
        List<String> preIntensities = entity.getPre_intensities();
        if (preIntensities != null) {
            stmt.bindString(7, preIntensitiesConverter.convertToDatabaseValue(preIntensities));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EyeBrow entity) {
        stmt.clearBindings();
 
        Long eyebrowId = entity.getEyebrow_id();
        if (eyebrowId != null) {
            stmt.bindLong(1, eyebrowId);
        }
        stmt.bindLong(2, entity.getId());
        stmt.bindLong(3, entity.getIntensity());
        stmt.bindLong(4, entity.getPre_intensity());
 
        Long pId = entity.getP_id();
        if (pId != null) {
            stmt.bindLong(5, pId);
        }
 
        List<String> intensities = entity.getIntensities();
        if (intensities != null) {
            stmt.bindString(6, intensitiesConverter.convertToDatabaseValue(intensities));
        }
 
        List<String> preIntensities = entity.getPre_intensities();
        if (preIntensities != null) {
            stmt.bindString(7, preIntensitiesConverter.convertToDatabaseValue(preIntensities));
        }
    }

    @Override
    protected final void attachEntity(EyeBrow entity) {
        super.attachEntity(entity);
        // Each entity attached by the base class also receives the session this DAO was built
        // with.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row slice that starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EyeBrow readEntity(Cursor cursor, int offset) {
        // Primitive columns are read without null checks because the schema declares them NOT
        // NULL. Nullable columns map SQL NULL to Java null, and the list columns are decoded by
        // their converters.
        EyeBrow entity = new EyeBrow(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // eyebrowId
            cursor.getLong(offset + 1), // id
            cursor.getInt(offset + 2), // intensity
            cursor.getInt(offset + 3), // preIntensity
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // pId
            cursor.isNull(offset + 5) ? null : intensitiesConverter.convertToEntityProperty(cursor.getString(offset + 5)), // intensities
            cursor.isNull(offset + 6) ? null : preIntensitiesConverter.convertToEntityProperty(cursor.getString(offset + 6)) // preIntensities
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EyeBrow entity, int offset) {
        // Refills an existing instance in place, using the same column mapping as the constructor
        // form.
        entity.setEyebrow_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.getLong(offset + 1));
        entity.setIntensity(cursor.getInt(offset + 2));
        entity.setPre_intensity(cursor.getInt(offset + 3));
        entity.setP_id(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setIntensities(cursor.isNull(offset + 5) ? null : intensitiesConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setPre_intensities(cursor.isNull(offset + 6) ? null : preIntensitiesConverter.convertToEntityProperty(cursor.getString(offset + 6)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(EyeBrow entity, long rowId) {
        // EYEBROW_ID is an INTEGER PRIMARY KEY, so it is the SQLite rowid itself, and the rowId
        // from the insert is the new key.
        entity.setEyebrow_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EyeBrow entity) {
        if(entity != null) {
            return entity.getEyebrow_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EyeBrow entity) {
        // Unlike getKey, this dereferences entity directly, so the entity must not be null.
        return entity.getEyebrow_id() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Returns the eyebrows whose p_id equals the given value. */
    public List<EyeBrow> findByPId(Long existPId) {
        // Only the one-time build is locked. Later calls find the template already set and go
        // straight to the per-thread copy.
        synchronized (this) {
            if (findByPIdQuery == null) {
                QueryBuilder<EyeBrow> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0 in the built query. The real value is
                // supplied below by setParameter.
                queryBuilder.where(Properties.pId.eq(null));
                findByPIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance owned by the calling thread, so the parameter
        // set here does not disturb another thread's call.
        Query<EyeBrow> query = findByPIdQuery.forCurrentThread();
        query.setParameter(0, existPId);
        return query.list();
    }

}
