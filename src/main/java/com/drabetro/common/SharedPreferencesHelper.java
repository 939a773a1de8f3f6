/*
 * Wraps one private SharedPreferences file behind a lazily created, process-wide instance. Every
 * save opens its own editor and calls apply(), so the value is visible to later reads at once and
 * reaches disk in the background. Reads return the caller's default when the key is absent. String
 * lists are stored as fastjson text under a string key and parsed back on read.
 */
package com.drabetro.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's key-value store, one preferences file for the whole app. Lists of strings are kept as
 * a JSON array under their key.
 */
public class SharedPreferencesHelper {

    private static final String FILE_NAME = "cloud_blob_preferences";
    /**
     * Created on the first getInstance call and then kept for the life of the process.
     */
    private static SharedPreferencesHelper instance;
    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        // The application context is kept, so an activity passed in is not held by the singleton.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized, so two first calls on different threads cannot build two instances; the
     * context only matters on the first call.
     */
    public static synchronized SharedPreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesHelper(context);
        }
        return instance;
    }

    public void saveKey(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void saveKey(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void saveKey(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void saveKey(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void saveKey(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    /**
     * A null list is written as the text null, which getArrayListStringValue reads back as empty
     * through StringUtils.isEmpty.
     */
    public void saveKey(String key, List<String> value) {
        preferences.edit().putString(key, JSON.toJSONString(value)).apply();
    }

    public String getKeyStringValue(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getKeyBooleanValue(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getKeyIntValue(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public float getKeyFloatValue(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    /** The list saved under the key, or an empty list when there is none. */
    public ArrayList<String> getArrayListStringValue(String key) {
        // A key written by a non-string saveKey overload makes getString throw ClassCastException
        // here.
        String json = preferences.getString(key, null);
        ArrayList<String> list = new ArrayList<>();
        // Missing, empty and null-text values all give an empty list; text that is not a JSON
        // array of strings makes parseArray throw to the caller.
        if (!StringUtils.isEmpty(json)) {
            list.addAll(JSON.parseArray(json, String.class));
        }
        return list;
    }

    public void removeKey(String key) {
        preferences.edit().remove(key).apply();
    }
}
