/*
 * Subclasses pass a table name, a bean Type and getId, and the constructor creates the table if
 * absent. Writes pass through insert, which stores the Gson JSON, stamps saved_at from nextSavedAt
 * and replaces any row with the same id; reads decode with the same Type. Every instance reaches
 * the database through one static helper built under a class lock.
 */
package com.evratix.thinksnsplus.data.source.local.db;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A local cache of one kind of bean: a table of the app's cache database holding each bean as
 * JSON under its id, in the order it was saved. The *GreenDaoImpl classes are these caches.
 */
public abstract class CommonCacheImpl<T> {
    private static final String DB_NAME = "app_cache.db";
    /**
     * Shared by all instances and subclasses; getDatabase replaces it when called with a different
     * Application object.
     */
    private static CacheOpenHelper sHelper;

    protected final Application mContext;
    private final String mTable;
    private final Type mType;
    private final Gson mGson = new Gson();

    protected CommonCacheImpl(Application context, String table, Type type) {
        this.mContext = context;
        this.mTable = table;
        this.mType = type;
        // IF NOT EXISTS makes repeated construction harmless; INTEGER PRIMARY KEY makes id the row
        // id, so equal ids conflict.
        getDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + mTable
                + " (id INTEGER PRIMARY KEY, saved_at INTEGER NOT NULL, json TEXT NOT NULL)");
    }

    /**
     * The bean's key in its table.
     */
    protected abstract long getId(T bean);

    private SQLiteDatabase getDatabase() {
        synchronized (CommonCacheImpl.class) {
            // Contexts are compared by identity; the lock keeps two threads from building helpers
            // at once.
            if (sHelper == null || sHelper.context != mContext) {
                sHelper = new CacheOpenHelper(mContext);
            }
            return sHelper.getWritableDatabase();
        }
    }

    public T getSingleDataFromCache(Long id) {
        if (id == null) {
            return null;
        }
        try (Cursor cursor = getDatabase().rawQuery("SELECT json FROM " + mTable + " WHERE id = ?",
                new String[]{String.valueOf(id)})) {
            return cursor.moveToFirst() ? mGson.fromJson(cursor.getString(0), mType) : null;
        }
    }

    public List<T> getMultiDataFromCache() {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = getDatabase().rawQuery("SELECT json FROM " + mTable + " ORDER BY saved_at, id", null)) {
            while (cursor.moveToNext()) {
                list.add(mGson.fromJson(cursor.getString(0), mType));
            }
        }
        return list;
    }

    /**
     * Saves the bean, replacing the one with the same id.
     */
    public long insertOrReplace(T bean) {
        if (bean == null) {
            return -1;
        }
        // A null bean writes nothing and returns -1; otherwise this is insertWithOnConflict's
        // result, the row id (equal to the key) or -1 on error.
        return insert(bean, nextSavedAt());
    }

    /**
     * The order number after the newest saved row's.
     */
    private long nextSavedAt() {
        // Empty table: MAX is null, COALESCE gives 0, result 1; with saved_at values 1 to 3 it
        // returns 4.
        try (Cursor cursor = getDatabase().rawQuery("SELECT COALESCE(MAX(saved_at), 0) + 1 FROM " + mTable, null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 1;
        }
    }

    private long insert(T bean, long savedAt) {
        ContentValues values = new ContentValues();
        values.put("id", getId(bean));
        values.put("saved_at", savedAt);
        values.put("json", mGson.toJson(bean, mType));
        // CONFLICT_REPLACE deletes the old row with this id and inserts the new one, so a re-saved
        // bean moves to the end of the listing order.
        return getDatabase().insertWithOnConflict(mTable, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateSingleData(T bean) {
        insertOrReplace(bean);
    }

    public void saveMultiData(List<T> beans) {
        if (beans == null) {
            return;
        }
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            // If the loop throws, endTransaction rolls every insert back. Numbers run on from
            // nextSavedAt and null beans use none: with max saved_at 5, [a, null, b] gives a 6, b
            // 7.
            long savedAt = nextSavedAt();
            for (T bean : beans) {
                if (bean != null) {
                    insert(bean, savedAt++);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void clearTable() {
        getDatabase().delete(mTable, null, null);
    }

    private static final class CacheOpenHelper extends SQLiteOpenHelper {
        final Context context;

        CacheOpenHelper(Context context) {
            super(context, DB_NAME, null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Each cache creates its own table when it is first made.
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
