/*
 * Creates and migrates the TASDKBASE.db SQLite file that BaseInfoDao uses. getInstance keeps one
 * shared helper in a static field. onCreate builds all four tables at the current schema and seeds
 * the single LocalDate row, and onUpgrade replays per-version steps when an older file is opened.
 * SQLiteOpenHelper runs onCreate or onUpgrade on the first getWritableDatabase or
 * getReadableDatabase call, not when the helper is constructed.
 */
package com.calbedor.tasdk.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.UUID;

/**
 * SQLite数据库接口
 *
 */
public class BaseInfoOpenHelper extends SQLiteOpenHelper {
    /**
     * Set on the first getInstance call and never replaced afterwards.
     */
    private static BaseInfoOpenHelper mInstance = null;

    private BaseInfoOpenHelper(Context context, int versionCode) {
        // SQLiteOpenHelper rejects a version below 1 with IllegalArgumentException; BaseInfoDao's
        // constructor swallows that and keeps a null helper.
        super(context, "TASDKBASE.db", null, versionCode);
    }

    /**
     * 获取BaseInfoOpenHelper对象
     *
     * @param context     上下文环境
     * @param versionCode 数据库版本号
     * @return BaseInfoOpenHelper对象
     */
    public static BaseInfoOpenHelper getInstance(Context context, int versionCode) {
        // Only the first call's context and versionCode take effect. A later call with a different
        // version still gets the first instance, so the schema version is fixed for as long as the
        // static field holds it.
        if (mInstance == null) {
            mInstance = new BaseInfoOpenHelper(context, versionCode);
        }
        return mInstance;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // One try covers every statement, so if one fails, the tables after it are not created and
        // no error reaches the caller.
        try {
            // 创建LocalDate表，记录应用打开的次数（TASDKBASE.db）
            String LocalDate = "create table LocalDate (appOpenIndex varchar(20)," + "uuid varchar(60)," + "loadIndex varchar(20)," + "id integer primary key AUTOINCREMENT" + ")";
            db.execSQL(LocalDate);
            // Seeds LocalDate right after creating it, before the event tables are built.
            insertFirstDate(db);

            // TADate表结构
            String TADate = "create table TADate (" +
                    "ak varchar(60)," +
                    "uid varchar(30)," +
                    "channel varchar(20)," +
                    "refer varchar(20)," +
                    "view varchar(20)," +
                    "title varchar(30)," +
                    "docID varchar(30)," +
                    "vt varchar(8)," +
                    "lat varchar(20)," +
                    "lng varchar(20)," +
                    "mpId varchar(20)," +
                    "vs varchar(60)," +
                    "os varchar(8)," +
                    "ov varchar(12)," +
                    "UUID varchar(40)," +
                    "sv varchar(20)," +
                    "sh varchar(8)," +
                    "sw varchar(8)," +
                    "lang varchar(8)," +
                    "country varchar(20)," +
                    "av varchar(20)," +
                    "an varchar(20)," +
                    "jb varchar(2)," +
                    "tz varchar(20)," +
                    "dm varchar(20)," +
                    "carrier varchar(8)," +
                    "ip varchar(16)," +
                    "nt varchar(8)," +
                    "bid varchar(30)," +
                    "dur varchar(20)," +
                    "id integer primary key AUTOINCREMENT)";
            db.execSQL(TADate);

            // CustomEventData表结构
            String CustomEventData = "create table CustomEventData (" +
                    "e_key varchar(20)," +
                    "e_type varchar(20)," +
                    "e_value varchar(40)," +
                    "e_item varchar(20)," +
                    "e_itn varchar(20)," +
                    "e_itt varchar(20)," +
                    "e_no varchar(12)," +
                    "e_dur varchar(12)," +
                    "e_vt varchar(12)," +
                    "vs varchar(60)," +
                    "mpId varchar(20)," +
                    "vt varchar(8)," +
                    "id integer primary key AUTOINCREMENT)";
            db.execSQL(CustomEventData);

            // PageCustomEventData表结构
            String PageCustomEventData = "create table PageCustomEventData (" +
                    "i_itn varchar(20)," +
                    "i_item varchar(20)," +
                    "i_key varchar(40)," +
                    "i_value varchar(20)," +
                    "mpId varchar(20)," +
                    "vt varchar(8)," +
                    "vs varchar(60)," +
                    "id integer primary key AUTOINCREMENT)";
            db.execSQL(PageCustomEventData);

        } catch (Exception e) {
        }

    }

    /**
     * 首次创建数据库时初始化LocalDate表，loadIndex、appOpenIndex从0开始
     *
     * @param db SQLiteDatabase对象
     */
    private void insertFirstDate(SQLiteDatabase db) {
        try {
            // Generated once, when the database is first created, and stored in the uuid column of
            // the seed row.
            UUID uuid = UUID.randomUUID();
            String uid = uuid.toString();
            ContentValues values = new ContentValues();
            values.put("appOpenIndex", "0");
            values.put("loadIndex", "0");
            values.put("uuid", uid);
            db.insert("LocalDate", null, values);
        } catch (Exception e) {
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Step i upgrades version i to i+1, so steps run in ascending order. Example: oldVersion 2
        // and newVersion 5 run cases 2, 3 and 4, while a step from version 1 falls to default and
        // does nothing.
        for (int i = oldVersion; i < newVersion; i++) {
            try {
                switch (i) {
                    // Within one step, a failing statement (such as adding a column that already
                    // exists) skips the rest of that step, including the loadIndex seed below.
                    case 2:
                        db.execSQL("alter table TADate add ak varchar(60)");
                        db.execSQL("alter table TADate add e_key varchar(20)");
                        db.execSQL("alter table TADate add e_type varchar(20)");
                        db.execSQL("alter table TADate add e_value varchar(40)");
                        db.execSQL("alter table TADate add e_item varchar(20)");
                        db.execSQL("alter table TADate add e_itn varchar(20)");
                        db.execSQL("alter table TADate add e_itt varchar(20)");
                        db.execSQL("alter table TADate add bid varchar(30)");
                        // 升级LocalDate表，增加loadIndex，记录数据插入次数
                        db.execSQL("alter table LocalDate add loadIndex varchar(20)");
                        ContentValues valuesLoad = new ContentValues();
                        valuesLoad.put("loadIndex", "0");
                        // Existing rows get NULL for a newly added column, so every LocalDate row
                        // is set to "0" to match what a fresh database stores.
                        db.update("LocalDate", valuesLoad, null, null);
                        break;
                    case 3:
                        db.execSQL("alter table TADate add e_no varchar(12)");
                        db.execSQL("alter table TADate add dur varchar(20)");
                        db.execSQL("alter table TADate add e_dur varchar(12)");
                        db.execSQL("alter table TADate add e_vt varchar(12)");
                        break;
                    // Uses the same table definitions as onCreate, so upgraded and freshly created
                    // databases end up with matching event tables.
                    case 4:
                        // 新增两个表：CustomEventData、PageCustomEventData
                        String CustomEventData = "create table CustomEventData (" +
                                "e_key varchar(20)," +
                                "e_type varchar(20)," +
                                "e_value varchar(40)," +
                                "e_item varchar(20)," +
                                "e_itn varchar(20)," +
                                "e_itt varchar(20)," +
                                "e_no varchar(12)," +
                                "e_dur varchar(12)," +
                                "e_vt varchar(12)," +
                                "vs varchar(60)," +
                                "mpId varchar(20)," +
                                "vt varchar(8)," +
                                "id integer primary key AUTOINCREMENT)";
                        db.execSQL(CustomEventData);
                        String PageCustomEventData = "create table PageCustomEventData (" +
                                "i_itn varchar(20)," +
                                "i_item varchar(20)," +
                                "i_key varchar(40)," +
                                "i_value varchar(20)," +
                                "mpId varchar(20)," +
                                "vt varchar(8)," +
                                "vs varchar(60)," +
                                "id integer primary key AUTOINCREMENT)";
                        db.execSQL(PageCustomEventData);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Failing one step moves on to the next step, so the later steps still run
                // before the new version is recorded.
                continue;
            }
        }

    }

    /**
     * Delegates to SQLiteOpenHelper.close while holding the helper's own lock.
     */
    @Override
    public synchronized void close() {
        super.close();
    }


}
