/*
 * Static getters and setters for primitive values and strings, all going through the application's
 * private "config" preferences file, plus a check for mounted external storage.
 */
package com.fenvalix.projectmanager.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.fenvalix.projectmanager.HongYouApplication;

/**
 * SharedPreferences 工具类: every value lives in one preferences file of the application.
 */
public class SPTool {

    /** 配置文件名 */
    public static final String SP_NAME = "config";

    private static SharedPreferences getSp() {
        // Opened by name on each call. Android returns the same instance for a name, so all calls
        // share one set of values.
        return HongYouApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(String key, String value) {
        // apply() changes the in-memory values at once and writes the file in the background, so a
        // following get sees the new value.
        getSp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void saveInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        // A key stored with another type makes the getter throw ClassCastException rather than
        // return the default.
        return getSp().getInt(key, defValue);
    }

    public static void saveLong(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getSp().getLong(key, defValue);
    }

    public static void saveBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }

    /**
     * 是否有SD卡
     */
    public static boolean hasSdcard() {
        // True only when storage is mounted read-write; read-only media gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
