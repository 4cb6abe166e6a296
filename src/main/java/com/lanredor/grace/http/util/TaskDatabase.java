/*
 * Stores resume data for downloads in a SQLite table keyed by URL: the total file size and the
 * bytes written. Each public operation opens the database, creating the table if needed, does its
 * work and closes the database again, all under the static LOCK. query returns a JSONObject with
 * url, filesize and write, or null. save replaces a row, update changes an existing row and remove
 * deletes one. Exceptions are printed and swallowed, so callers see only a null result or no
 * effect.
 */
package com.lanredor.grace.http.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

/**
 * 断点数据库类，保存了下载进度数据
 *
 */
public class TaskDatabase {
    /**
     * Static, so all instances working on the same database file serialize with one another.
     */
    public static final Object LOCK = new Object();
    private Context context;

    public TaskDatabase(Context context) {
        this.context = context;
    }

    /**
     * Valid only between openDatabase and closeDatabase within a single locked call.
     */
    private SQLiteDatabase database;


    private boolean openDatabase() {
        synchronized (LOCK) {
            // After close() the context is null, so every later operation stops here.
            if(context == null){
                return false;
            }
            try {
                database = context.openOrCreateDatabase("filedownloader.db", 4, null);
                // url is not unique in the schema; save keeps one row per URL by deleting before
                // it inserts.
                database.execSQL("CREATE TABLE IF NOT EXISTS filedownloader( id INTEGER PRIMARY KEY, url VARCHAR, filesize INTEGER, write INTEGER)");
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    private void closeDatabase() {
        synchronized (LOCK) {
            // The null check covers an open that failed before assigning the field.
            if (database != null && database.isOpen()) {
                try {
                    database.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 根据url获取断点数据
     */
    public JSONObject query(String url) {
        synchronized (LOCK) {
            JSONObject jsonObject = null;
            if (openDatabase()) {
                Cursor cursor = null;
                try {
                    // String.valueOf turns a null url into the text "null", so the query does not
                    // bind a null value.
                    cursor = database.rawQuery(" Select * From filedownloader Where url=?", new String[]{String.valueOf(url)});
                    // Only exactly one matching row counts; zero or several matches give null.
                    if (cursor != null && cursor.getCount() == 1) {
                        cursor.moveToFirst();
                        jsonObject = new JSONObject();
                        jsonObject.put("url", cursor.getString(cursor.getColumnIndex("url")));
                        jsonObject.put("filesize", cursor.getLong(cursor.getColumnIndex("filesize")));
                        jsonObject.put("write", cursor.getLong(cursor.getColumnIndex("write")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        try {
                            cursor.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Closed in finally, so the database is released even after a failed read.
                    closeDatabase();
                }
                return jsonObject;
            }
            return jsonObject;
        }
    }

    public void close() {
        synchronized (LOCK) {
            closeDatabase();
            // Clearing the context makes later query, save, remove and update calls return without
            // touching the database.
            context = null;
        }
    }

    /**
     * 根据url保存断点数据
     */
    public void save(String url, long filesize, long write) {
        synchronized (LOCK) {
            if (!openDatabase()) {
                return;
            }
            try {
                String[] whereArgs = new String[]{String.valueOf(url)};

                ContentValues values = new ContentValues();
                values.put("url", url);
                values.put("filesize", filesize);
                values.put("write", write);

                // Delete then insert acts as a replace; the new row gets a new id.
                database.delete("filedownloader", "url=?", whereArgs);
                database.insert("filedownloader", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase();
            }
        }
    }

    /**
     * 根据url删除断点数据
     */
    public void remove(String url) {
        synchronized (LOCK) {
            if (!openDatabase()) {
                return;
            }
            try {
                String[] whereArgs = new String[]{String.valueOf(url)};
                database.delete("filedownloader", "url=?", whereArgs);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase();
            }
        }
    }

    /**
     * 根据url更新断点数据
     */
    public void update(String url, long filesize, long write) {
        synchronized (LOCK) {
            if (!openDatabase()) {
                return;
            }
            try {
                ContentValues values = new ContentValues();
                values.put("url", url);
                values.put("filesize", filesize);
                values.put("write", write);
                String[] whereArgs = new String[]{String.valueOf(url)};
                // This changes only existing rows. With no row for the url nothing is written,
                // unlike save, which inserts one.
                database.update("filedownloader", values, "url=?", whereArgs);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabase();
            }
        }
    }
}
