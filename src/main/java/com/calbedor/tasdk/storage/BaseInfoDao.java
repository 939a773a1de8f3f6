/*
 * Reads and writes the SQLite database opened by BaseInfoOpenHelper. That database has a one-row
 * LocalDate table holding two counters and three event tables (TADate, CustomEventData,
 * PageCustomEventData). Each event table has a batch insert, a delete by id and a read of its
 * oldest rows. Callers add events in batches, fetch up to ten rows at a time in ascending id
 * order, and then delete those rows using the ids the fetch set on each entity. Every public
 * method is synchronized on the DAO instance, and exceptions inside the try blocks are swallowed,
 * so methods return defaults or partial results instead of throwing.
 */
package com.calbedor.tasdk.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calbedor.tasdk.entity.Base;
import com.calbedor.tasdk.entity.CustomEventBase;
import com.calbedor.tasdk.entity.PageCustomEventBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件增删对象封装
 *
 */
public class BaseInfoDao {
    /**
     * Shared helper from BaseInfoOpenHelper.getInstance, left null if that call throws. When it is
     * null, the counter methods return their defaults and the remove methods fail silently. The
     * add and find methods throw a NullPointerException instead, because they open the database
     * before their try.
     */
    private BaseInfoOpenHelper helper;
    /**
     * 数据库表删除接口
     */
    public interface onDeleteDataListener {
        /**
         * Called with "ok" only after every id in a remove call was deleted without an exception.
         * It is not called if a delete throws, and a null listener ends the method through the
         * swallowed exception before the database is closed.
         */
        void onComplet(String msg);
    }

    public BaseInfoDao(Context context, int versionCode) {
        // Any exception from building the helper is ignored here, leaving helper null for every
        // later call.
        try {
            helper = BaseInfoOpenHelper.getInstance(context, versionCode);
        } catch (Exception e) {
        }
    }

    /**
     * 更新已打开应用次数
     */
    public synchronized void updateIndex() {
        // getIndex runs outside the try, so a stored value that is not a decimal integer makes
        // parseInt throw NumberFormatException out of this method. Example: a stored "4" is
        // written back as "5".
        int index = Integer.parseInt(getIndex());
        try {
            SQLiteDatabase wdb = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("appOpenIndex", "" + (index + 1));
            // No where clause, so every LocalDate row is updated; onCreate seeds exactly one row.
            wdb.update("LocalDate", values, null, null);
            wdb.close();
        } catch (Exception e) {
        }
    }

    /**
     * 查询已打开应用次数，即appOpenIndex
     * @return 已打开应用次数
     */
    @SuppressWarnings("resource")
    public synchronized String getIndex() {
        // Returned unchanged when the table has no rows or the query throws.
        String index = "0";
        try {
            SQLiteDatabase rdb = helper.getReadableDatabase();
            Cursor cursor = rdb.query("LocalDate", null, null, null, null, null, null);
            // If several rows existed, the value from the last row read is returned.
            while (cursor.moveToNext()) {
                index = cursor.getString(cursor.getColumnIndex("appOpenIndex"));
            }
            cursor.close();
            rdb.close();
        } catch (Exception e) {
        }
        return index;
    }

    /**
     * 更新数据插入次数
     *
     * @param loadindex 数据写入次数
     */
    public synchronized void updateLoadIndex(int loadindex) {
        try {
            SQLiteDatabase wdb = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Stores the caller's value as given, not incremented, as text in every LocalDate row.
            values.put("loadIndex", "" + loadindex);
            wdb.update("LocalDate", values, null, null);
            wdb.close();
        } catch (Exception e) {
        }
    }

    /**
     * 查询数据插入次数
     *
     * @return 数据插入次数
     */
    @SuppressWarnings("resource")
    public synchronized String getloadIndex() {
        // This default is returned only when no row exists or the query fails. A freshly created
        // database stores "0" in its seed row, so that value is read instead.
        String loadIndex = "1";
        try {
            SQLiteDatabase rdb = helper.getReadableDatabase();
            Cursor cursor = rdb.query("LocalDate", null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                loadIndex = cursor.getString(cursor.getColumnIndex("loadIndex"));
            }
            cursor.close();
            rdb.close();
        } catch (Exception e) {
        }
        return loadIndex;
    }


    // #############################  操作TADate数据表  ############################## //

    /**
     * TADate插入一条或多条Base数据
     *
     * @param bases Base集合
     */
    public synchronized void addBase(List<Object> bases) {
        // Opened before the try, so a failure to open the database reaches the caller instead of
        // being swallowed.
        SQLiteDatabase wdb = helper.getWritableDatabase();
        try {
            // The whole batch commits together. An element that is not a Base throws
            // ClassCastException, which skips setTransactionSuccessful, so endTransaction rolls
            // back every insert made in this call.
            wdb.beginTransaction();
            for (int i = 0; i < bases.size(); i++) {
                Base base = (Base) bases.get(i);
                ContentValues contentValues = new ContentValues();
                contentValues.put("uid", base.getUid());
                contentValues.put("channel", base.getChannel());
                contentValues.put("refer", base.getRefer());
                contentValues.put("view", base.getView());
                contentValues.put("title", base.getTitle());
                contentValues.put("docID", base.getDocID());
                contentValues.put("vt", base.getVt());
                // A null or empty latitude is written as an empty string rather than NULL;
                // longitude below follows the same rule.
                if (base.getLat() != null && !base.getLat().equals("")) {
                    contentValues.put("lat", base.getLat());
                } else {
                    contentValues.put("lat", "");
                }
                if (base.getLng() != null && !base.getLng().equals("")) {
                    contentValues.put("lng", base.getLng());
                } else {
                    contentValues.put("lng", "");
                }
                contentValues.put("mpId", base.getMpId());
                // The getPv value goes into the vs column; findBaseData reads that column back
                // through setPv.
                contentValues.put("vs", base.getPv());
                contentValues.put("os", base.getOs());
                contentValues.put("ov", base.getOv());
                contentValues.put("UUID", base.getUUID());
                contentValues.put("sv", base.getSv());
                contentValues.put("sh", base.getSh());
                contentValues.put("sw", base.getSw());
                contentValues.put("lang", base.getLang());
                contentValues.put("country", base.getCountry());
                contentValues.put("av", base.getAv());
                contentValues.put("an", base.getAn());
                contentValues.put("jb", base.getJb());
                contentValues.put("tz", base.getTz());
                contentValues.put("dm", base.getDm());
                contentValues.put("carrier", base.getCarrier());
                contentValues.put("ip", base.getIp());
                contentValues.put("nt", base.getNt());
                contentValues.put("ak", base.getAk());

                contentValues.put("bid", base.getBid());
                contentValues.put("dur", base.getDur());
                wdb.insert("TADate", null, contentValues);
            }
            wdb.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            // In finally so the transaction always ends: committed when setTransactionSuccessful
            // was reached, rolled back otherwise.
            wdb.endTransaction();
        }
    }

    /**
     * TADate删除一条或多条Base数据
     *
     * @param id       数组
     * @param listener 数据库删除监听
     */
    public synchronized void removeTaById(int[] id, onDeleteDataListener listener) {
        try {
            SQLiteDatabase wdb = helper.getWritableDatabase();
            // Deletes one row per id with a bound parameter. An id with no matching row deletes
            // nothing and is not an error, and an empty array still reports "ok".
            for (int i = 0; i < id.length; i++) {
                wdb.delete("TADate", "id = ?", new String[]{"" + id[i]});
            }
            listener.onComplet("ok");
            wdb.close();
        } catch (Exception e) {
        }
    }

    /**
     * TADate查询一条或多条Base数据
     *
     * @return List<Object> Base数组
     */
    @SuppressWarnings("resource")
    public synchronized List<Object> findBaseData() {
        List<Object> bases = new ArrayList<Object>();
        // Opened before the try, so a failure to open reaches the caller.
        SQLiteDatabase rdb = helper.getReadableDatabase();
        try {
            // The transaction is marked successful only after the cursor has been fully read and
            // closed. Each return path calls endTransaction once.
            rdb.beginTransaction();
            // Ordered by ascending id, so with autoincrement ids the result holds the oldest rows
            // first.
            Cursor cursor = rdb.query("TADate", null, null, null, null, null, "id");
            while (cursor.moveToNext()) {
                Base base = new Base();
                // This id is what callers pass back to removeTaById once the rows are handled.
                base.setId(cursor.getInt(cursor.getColumnIndex("id")));
                base.setAk(cursor.getString(cursor.getColumnIndex("ak")));
                base.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                base.setChannel(cursor.getString(cursor.getColumnIndex("channel")));
                base.setRefer(cursor.getString(cursor.getColumnIndex("refer")));
                base.setView(cursor.getString(cursor.getColumnIndex("view")));
                base.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                base.setDocID(cursor.getString(cursor.getColumnIndex("docID")));
                base.setVt(cursor.getString(cursor.getColumnIndex("vt")));
                base.setLat(cursor.getString(cursor.getColumnIndex("lat")));
                base.setLng(cursor.getString(cursor.getColumnIndex("lng")));
                base.setMpId(cursor.getString(cursor.getColumnIndex("mpId")));
                base.setPv(cursor.getString(cursor.getColumnIndex("vs")));
                base.setOs(cursor.getString(cursor.getColumnIndex("os")));
                base.setOv(cursor.getString(cursor.getColumnIndex("ov")));
                base.setUUID(cursor.getString(cursor.getColumnIndex("UUID")));
                base.setSv(cursor.getString(cursor.getColumnIndex("sv")));
                base.setSh(cursor.getString(cursor.getColumnIndex("sh")));
                base.setSw(cursor.getString(cursor.getColumnIndex("sw")));
                base.setLang(cursor.getString(cursor.getColumnIndex("lang")));
                base.setCountry(cursor.getString(cursor.getColumnIndex("country")));
                base.setAv(cursor.getString(cursor.getColumnIndex("av")));
                base.setAn(cursor.getString(cursor.getColumnIndex("an")));
                base.setJb(cursor.getString(cursor.getColumnIndex("jb")));
                base.setTz(cursor.getString(cursor.getColumnIndex("tz")));
                base.setDm(cursor.getString(cursor.getColumnIndex("dm")));
                base.setCarrier(cursor.getString(cursor.getColumnIndex("carrier")));
                base.setIp(cursor.getString(cursor.getColumnIndex("ip")));
                base.setNt(cursor.getString(cursor.getColumnIndex("nt")));
                base.setBid(cursor.getString(cursor.getColumnIndex("bid")));
                base.setDur(cursor.getString(cursor.getColumnIndex("dur")));

                // Only the first ten rows are kept, though the loop still walks the whole cursor.
                // Example: with 25 stored rows the list holds the 10 lowest ids, and the other 15
                // come back only after those 10 are deleted.
                if (bases.size() < 10) {
                    bases.add(base);
                }
            }
            cursor.close();
            rdb.setTransactionSuccessful();
        } catch (Exception e) {
            rdb.endTransaction();
            return bases;
        } catch (Throwable e) {
            rdb.endTransaction();
            return bases;
        }
        rdb.endTransaction();
        return bases;
    }

    // #############################  操作CustomEventData数据表  ############################## //

    /**
     * 插入一条或多条自定义事件（CustomEventData表）
     *
     * @param bases 自定义事件集合
     */
    public synchronized void addCustomBase(List<Object> bases) {
        // Same all-or-nothing batch as addBase, with each element cast to CustomEventBase; a wrong
        // element type rolls back the whole call.
        SQLiteDatabase wdb = helper.getWritableDatabase();
        try {
            wdb.beginTransaction();
            for (int i = 0; i < bases.size(); i++) {
                CustomEventBase base = (CustomEventBase) bases.get(i);
                ContentValues contentValues = new ContentValues();
                contentValues.put("e_key", base.getE_key());
                contentValues.put("e_type", base.getE_type());
                contentValues.put("e_value", base.getE_value());
                contentValues.put("e_item", base.getE_item());
                contentValues.put("e_itn", base.getE_itn());
                contentValues.put("e_itt", base.getE_itt());
                contentValues.put("e_no", base.getE_no());
                contentValues.put("e_dur", base.getE_dur());
                contentValues.put("e_vt", base.getE_vt());
                contentValues.put("vs", base.getPv());
                contentValues.put("mpId", base.getMpId());
                contentValues.put("vt", base.getVt());
                wdb.insert("CustomEventData", null, contentValues);
            }
            wdb.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            wdb.endTransaction();
        }
    }

    /**
     * 删除一条或多条自定义事件（CustomEventData表）
     *
     * @param id       数组
     * @param listener 删除接口监听
     */
    public synchronized void removeCustomEventById(int[] id, onDeleteDataListener listener) {
        try {
            SQLiteDatabase wdb = helper.getWritableDatabase();
            for (int i = 0; i < id.length; i++) {
                // Same per-id delete and "ok" callback as removeTaById, applied to
                // CustomEventData.
                wdb.delete("CustomEventData", "id = ?", new String[]{"" + id[i]});
            }
            listener.onComplet("ok");
            wdb.close();
        } catch (Exception e) {
        }
    }

    /**
     * 查询一条或多条自定义事件（CustomEventData表）
     *
     * @return List<Object> 自定义事件集合
     */
    @SuppressWarnings("resource")
    public synchronized List<Object> findCustomBaseData() {
        // Same read pattern as findBaseData: ascending id, at most ten entries kept, and a partial
        // list on failure. The ids set here feed removeCustomEventById.
        List<Object> bases = new ArrayList<Object>();
        SQLiteDatabase rdb = helper.getReadableDatabase();
        try {
            rdb.beginTransaction();
            Cursor cursor = rdb.query("CustomEventData", null, null, null, null, null, "id");
            while (cursor.moveToNext()) {
                CustomEventBase base = new CustomEventBase();
                base.setId(cursor.getInt(cursor.getColumnIndex("id")));
                base.setE_type(cursor.getString(cursor.getColumnIndex("e_type")));
                base.setE_key(cursor.getString(cursor.getColumnIndex("e_key")));
                base.setE_value(cursor.getString(cursor.getColumnIndex("e_value")));
                base.setE_item(cursor.getString(cursor.getColumnIndex("e_item")));
                base.setE_itn(cursor.getString(cursor.getColumnIndex("e_itn")));
                base.setE_itt(cursor.getString(cursor.getColumnIndex("e_itt")));
                base.setE_no(cursor.getString(cursor.getColumnIndex("e_no")));
                base.setE_dur(cursor.getString(cursor.getColumnIndex("e_dur")));
                base.setE_vt(cursor.getString(cursor.getColumnIndex("e_vt")));
                base.setPv(cursor.getString(cursor.getColumnIndex("vs")));
                base.setMpId(cursor.getString(cursor.getColumnIndex("mpId")));
                base.setVt(cursor.getString(cursor.getColumnIndex("vt")));
                base.setId(cursor.getInt(cursor.getColumnIndex("id")));
                if (bases.size() < 10) {
                    bases.add(base);
                }
            }
            cursor.close();
            rdb.setTransactionSuccessful();
        } catch (Exception e) {
            rdb.endTransaction();
            return bases;
        } catch (Throwable e) {
            rdb.endTransaction();
            return bases;
        }
        rdb.endTransaction();
        return bases;
    }


    // #############################  操作PageCustomEventData数据表  ############################## //

    /**
     * 插入一条或多条主动上报事件（PageCustomEventData表）
     *
     * @param bases 主动上报集合
     */
    public synchronized void addPageCustomBase(List<Object> bases) {
        SQLiteDatabase wdb = helper.getWritableDatabase();
        try {
            wdb.beginTransaction();
			// Declared once but given a fresh ContentValues per row, so no column value carries
			// over from one event to the next.
			PageCustomEventBase base = null;
			ContentValues contentValues = null;
            for (int i = 0; i < bases.size(); i++) {
                base = (PageCustomEventBase) bases.get(i);
                contentValues = new ContentValues();
                contentValues.put("i_itn", base.getI_itn());
                contentValues.put("i_item", base.getI_item());
                contentValues.put("i_key", base.getI_key());
                contentValues.put("i_value", base.getI_value());
				contentValues.put("vs", base.getPv());
                contentValues.put("mpId", base.getMpId());
                contentValues.put("vt", base.getVt());
                wdb.insert("PageCustomEventData", null, contentValues);
            }
            wdb.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            wdb.endTransaction();
        }
    }

    /**
     * 删除一条或多条主动上报事件（PageCustomEventData表）
     *
     * @param id        id数组
     * @param listener  删除接口监听
     */
    public synchronized void removePageCustomEventById(int[] id, onDeleteDataListener listener) {
        try {
            SQLiteDatabase wdb = helper.getWritableDatabase();
            for (int i = 0; i < id.length; i++) {
                // Same per-id delete and "ok" callback as removeTaById, applied to
                // PageCustomEventData.
                wdb.delete("PageCustomEventData", "id = ?", new String[]{"" + id[i]});
            }
            listener.onComplet("ok");
            wdb.close();
        } catch (Exception e) {
        }
    }

    /**
     * 查询一条或多条主动上报事件（PageCustomEventData表）
     *
     * @return List<Object> 主动上报集合
     */
    @SuppressWarnings("resource")
    public synchronized List<Object> findPageCustomBaseData() {
        // Same read pattern as findBaseData: ascending id, at most ten entries kept, and a partial
        // list on failure. The ids set here feed removePageCustomEventById.
        List<Object> bases = new ArrayList<Object>();
        SQLiteDatabase rdb = helper.getReadableDatabase();
        try {
            rdb.beginTransaction();
            Cursor cursor = rdb.query("PageCustomEventData", null, null, null, null, null, "id");
            while (cursor.moveToNext()) {
                PageCustomEventBase base = new PageCustomEventBase();
                base.setId(cursor.getInt(cursor.getColumnIndex("id")));
                base.setI_itn(cursor.getString(cursor.getColumnIndex("i_itn")));
                base.setI_item(cursor.getString(cursor.getColumnIndex("i_item")));
                base.setI_key(cursor.getString(cursor.getColumnIndex("i_key")));
                base.setI_value(cursor.getString(cursor.getColumnIndex("i_value")));
                base.setPv(cursor.getString(cursor.getColumnIndex("vs")));
                base.setMpId(cursor.getString(cursor.getColumnIndex("mpId")));
                base.setVt(cursor.getString(cursor.getColumnIndex("vt")));
                base.setId(cursor.getInt(cursor.getColumnIndex("id")));
                if (bases.size() < 10) {
                    bases.add(base);
                }
            }
            cursor.close();
            rdb.setTransactionSuccessful();
        } catch (Exception e) {
            rdb.endTransaction();
            return bases;
        } catch (Throwable e) {
            rdb.endTransaction();
            return bases;
        }
        rdb.endTransaction();
        return bases;
    }
}
