/*
 * Persists FacialFeaturePart objects in the FACIAL_FEATURE_PART table through greenDAO's
 * AbstractDao. Its key is a caller-supplied String rather than a generated number. All nine
 * columns are TEXT, and every one, the key included, goes through the same null check on write and
 * on read. The Properties ordinals, CREATE TABLE order, bind indexes (ordinal + 1) and cursor
 * offsets (offset + ordinal) must stay aligned. Because the key is not the rowid, an insert leaves
 * it untouched, and the entity must already carry it.
 */
package com.lanredor.makeupcore.bean.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanredor.makeupcore.bean.FacialFeaturePart;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FacialFeaturePartDao extends AbstractDao<FacialFeaturePart, String> {

    public static final String TABLENAME = "FACIAL_FEATURE_PART";

    public static class Properties {
        /**
         * Ordinal 0 is the key. Score is stored as a String, so SQL ordering on SCORE compares
         * text: "10" sorts before "9".
         */
        public final static Property facialFeatureId = new Property(0, String.class, "facialFeatureId", true, "FACIAL_FEATURE_ID");
        public final static Property position = new Property(1, String.class, "position", false, "POSITION");
        public final static Property positionName = new Property(2, String.class, "positionName", false, "POSITION_NAME");
        public final static Property result = new Property(3, String.class, "result", false, "RESULT");
        public final static Property makeup = new Property(4, String.class, "makeup", false, "MAKEUP");
        public final static Property suggest = new Property(5, String.class, "suggest", false, "SUGGEST");
        public final static Property showName = new Property(6, String.class, "showName", false, "SHOW_NAME");
        public final static Property showIcon = new Property(7, String.class, "showIcon", false, "SHOW_ICON");
        public final static Property score = new Property(8, String.class, "score", false, "SCORE");
    }

    private MakeupDaoSession daoSession;

    public FacialFeaturePartDao(DaoConfig config, MakeupDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TEXT PRIMARY KEY NOT NULL means SQLite rejects a row whose facialFeatureId is null. A
        // second row with an id already present breaks the key's uniqueness.
        db.execSQL("CREATE TABLE " + constraint + "\"FACIAL_FEATURE_PART\" (" +
                "\"FACIAL_FEATURE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: facialFeatureId
                "\"POSITION\" TEXT," + // 1: position
                "\"POSITION_NAME\" TEXT," + // 2: positionName
                "\"RESULT\" TEXT," + // 3: result
                "\"MAKEUP\" TEXT," + // 4: makeup
                "\"SUGGEST\" TEXT," + // 5: suggest
                "\"SHOW_NAME\" TEXT," + // 6: showName
                "\"SHOW_ICON\" TEXT," + // 7: showIcon
                "\"SCORE\" TEXT);"); // 8: score
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FACIAL_FEATURE_PART\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FacialFeaturePart entity) {
        // Clearing this reused statement first makes each null field go in as NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
 
        String facialFeatureId = entity.getFacialFeatureId();
        // A null id leaves parameter 1 unbound. Since no value is generated for a text key, the
        // NOT NULL constraint then makes the insert fail.
        if (facialFeatureId != null) {
            stmt.bindString(1, facialFeatureId);
        }
 
        // Each remaining column is nullable and bound only when set. The index is the Properties
        // ordinal plus one; for example, score at ordinal 8 binds to index 9.
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(2, position);
        }
 
        String positionName = entity.getPositionName();
        if (positionName != null) {
            stmt.bindString(3, positionName);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(4, result);
        }
 
        String makeup = entity.getMakeup();
        if (makeup != null) {
            stmt.bindString(5, makeup);
        }
 
        String suggest = entity.getSuggest();
        if (suggest != null) {
            stmt.bindString(6, suggest);
        }
 
        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(7, showName);
        }
 
        String showIcon = entity.getShowIcon();
        if (showIcon != null) {
            stmt.bindString(8, showIcon);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(9, score);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FacialFeaturePart entity) {
        stmt.clearBindings();
 
        String facialFeatureId = entity.getFacialFeatureId();
        if (facialFeatureId != null) {
            stmt.bindString(1, facialFeatureId);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(2, position);
        }
 
        String positionName = entity.getPositionName();
        if (positionName != null) {
            stmt.bindString(3, positionName);
        }
 
        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(4, result);
        }
 
        String makeup = entity.getMakeup();
        if (makeup != null) {
            stmt.bindString(5, makeup);
        }
 
        String suggest = entity.getSuggest();
        if (suggest != null) {
            stmt.bindString(6, suggest);
        }
 
        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(7, showName);
        }
 
        String showIcon = entity.getShowIcon();
        if (showIcon != null) {
            stmt.bindString(8, showIcon);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(9, score);
        }
    }

    @Override
    protected final void attachEntity(FacialFeaturePart entity) {
        super.attachEntity(entity);
        // Entities attached by the base class also receive the session this DAO was built with.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as a string from the first column of the slice that starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FacialFeaturePart readEntity(Cursor cursor, int offset) {
        // Every column goes through isNull first, so SQL NULL becomes Java null. The schema keeps
        // the key column from ever being NULL.
        FacialFeaturePart entity = new FacialFeaturePart(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // facialFeatureId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // position
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // positionName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // result
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // makeup
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // suggest
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // showName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // showIcon
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // score
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FacialFeaturePart entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the constructor
        // form.
        entity.setFacialFeatureId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPosition(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPositionName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResult(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMakeup(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSuggest(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShowName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShowIcon(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setScore(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(FacialFeaturePart entity, long rowId) {
        // The insert's rowId is ignored. The key is the text id already in the entity, so it is
        // returned unchanged.
        return entity.getFacialFeatureId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(FacialFeaturePart entity) {
        if(entity != null) {
            return entity.getFacialFeatureId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FacialFeaturePart entity) {
        // Needs a non-null entity, unlike getKey. A part with no id counts as having no key.
        return entity.getFacialFeatureId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
