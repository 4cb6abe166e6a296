/*
 * Brings an existing SQLite schema up to the current greenDAO entity definitions without dropping
 * data. createTables first creates any missing tables, then compares each registered DAO's table
 * columns with its properties and adds any that are absent. Column types are reduced to INTEGER or
 * TEXT. If any column addition fails, every table is dropped and recreated instead.
 */
package com.lanredor.makeupcore.bean;

import android.database.Cursor;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.bean.dao.MakeupDaoMaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class SchemaUpdater {

    private static String LOG_TAG = "GREENDAO";

    private static String getColumnType(Property property) {
        Class<?> propertyType = property.type;

        // Integral types
        if (propertyType.equals(long.class) || propertyType.equals(Long.class) ||       // long
                propertyType.equals(int.class) || propertyType.equals(Integer.class) ||     // int
                propertyType.equals(short.class) || propertyType.equals(Short.class) ||     // short
                propertyType.equals(byte.class) || propertyType.equals(Byte.class) ||       // byte
                propertyType.equals(boolean.class) || propertyType.equals(Boolean.class)    // boolean
            ) {
            return "INTEGER";
        }

        // Everything else is stored as text
        return "TEXT";
    }

    private static List<String> getExistingColumns(Database db, DaoConfig daoConfig) {
        Cursor cursor = null;
        List<String> columns = null;

        try {
            // LIMIT 0 returns no rows but still exposes the table's column names, which makes it
            // an inexpensive way to read the schema.
            cursor = db.rawQuery("SELECT * FROM " + daoConfig.tablename + " limit 0", null);
            if (cursor != null && cursor.getColumnCount() > 0) {
                columns = Arrays.asList(cursor.getColumnNames());
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Ensures a non-null list on a normal return; a table reporting no columns yields an
            // empty list, so every property is treated as missing.
            if (columns == null) {
                columns = new ArrayList<>();
            }
        }
        return columns;
    }

    public static void createTables(Database db) {
        // Tables must exist before migrateSchema reads their columns, so creation, which skips
        // tables that already exist, comes first.
        MakeupDaoMaster.createAllTables(db, true);
        SchemaUpdater.migrateSchema(db);
    }

    private static void addMissingColumns(
            Database db,
            Class<? extends AbstractDao<?, ?>> daoClass,
            DaoConfig daoConfig
    ) {

        List<String> existingColumns = getExistingColumns(db, daoConfig);
        Property[] properties = daoConfig.properties;

        String columnType;
        for (int i = 0; i < properties.length; i++) {

            Property property = properties[i];
            columnType = getColumnType(property);

            // Only missing columns are added, and existing ones are never altered or removed; a
            // new Integer property named price yields ALTER TABLE ... ADD COLUMN 'price' INTEGER.
            if (!existingColumns.contains(property.columnName)) {

                String sql = "ALTER TABLE " + daoConfig.tablename + " ADD COLUMN '" + property.columnName + "' " + columnType;
                Debug.info(LOG_TAG, sql);
                db.execSQL(sql);
            }

        }


    }

    private static void migrateSchema(Database db) {

        // The registry is used here only for its DAO config map, whose table names and properties
        // drive the column checks.
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new DaoConfigRegistry(null).getDaoConfigMap();

        if (daoConfigMap == null || daoConfigMap.size() <= 0) return;
        try {
            for (Map.Entry<Class<? extends AbstractDao<?, ?>>, DaoConfig> entry : daoConfigMap.entrySet())
                addMissingColumns(db, entry.getKey(), entry.getValue());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure abandons the column-by-column approach and rebuilds the whole schema,
            // which loses the stored rows in every table.
            MakeupDaoMaster.dropAllTables(db, true);
            MakeupDaoMaster.createAllTables(db, true);
        }

    }
}
