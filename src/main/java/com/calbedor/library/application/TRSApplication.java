/*
 * Keeps the running Application in a static field set in onCreate, so app() returns null before
 * that. It also creates one ORMLite helper over the database trs.db at version 1. Neither onCreate
 * nor onUpgrade of the helper touches tables, so raising the version changes no schema; tables
 * appear only through getDao.
 */
package com.calbedor.library.application;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 框架Application：app() 返回运行中的Application，dbHelper 为 DBUtil 提供各实体的 Dao
 */
public class TRSApplication extends Application {
    private static TRSApplication mApp;
    public OrmLiteSqliteOpenHelper dbHelper;

    public static TRSApplication app() {
        return mApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
        dbHelper = new DBHelper(this);
    }

    /**
     * 实体的表在第一次取它的 Dao 时建立
     */
    private static class DBHelper extends OrmLiteSqliteOpenHelper {
        DBHelper(Context context) {
            super(context, "trs.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        }

        @Override
        public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
            // Runs on every getDao call and does nothing once the table exists; an existing table
            // is never altered, so columns added to an entity do not reach an installed database.
            TableUtils.createTableIfNotExists(getConnectionSource(), clazz);
            return super.getDao(clazz);
        }
    }
}
