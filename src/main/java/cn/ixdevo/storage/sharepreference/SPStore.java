/*
 * Reads and writes typed values in SharedPreferences files opened by name in private mode.
 * Shortcut overloads fill in the default store and the default value.
 */
package cn.ixdevo.storage.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * SharedPreferences 存取。不带 storeName 的方法使用默认存储 DEFAULT_STORE；读不到的字符串为 ""；
 * 存 null 字符串时存为文本 "null"（调用方以 "null" 判断缓存已清空）。
 */
public class SPStore {

    private static final String DEFAULT_STORE = "SPStore";

    /**
     * Looks the file up on every call instead of holding an instance, so any store name can be
     * passed per call.
     */
    private static SharedPreferences sp(Context context, String storeName) {
        return context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getString(context, DEFAULT_STORE, key, "");
    }

    public static String getStringWithDefault(Context context, String key, String defValue) {
        return getString(context, DEFAULT_STORE, key, defValue);
    }

    public static String getString(Context context, String storeName, String key) {
        return getString(context, storeName, key, "");
    }

    public static String getString(Context context, String storeName, String key, String defValue) {
        return sp(context, storeName).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        putString(context, DEFAULT_STORE, key, value);
    }

    public static void putString(Context context, String storeName, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background. A read
        // right after sees the new value, but the disk write is not awaited.
        sp(context, storeName).edit().putString(key, String.valueOf(value)).apply();
    }

    /**
     * Ints and booleans are read and written only in the default store.
     */
    public static int getInt(Context context, String key, int defValue) {
        return sp(context, DEFAULT_STORE).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context, DEFAULT_STORE).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context, DEFAULT_STORE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context, DEFAULT_STORE).edit().putBoolean(key, value).apply();
    }

    /** 清空整个存储 */
    public static void clearStoreName(Context context, String storeName) {
        // Takes effect in memory at once, so later reads of that store fall back to their default
        // values.
        sp(context, storeName).edit().clear().apply();
    }

    public static Set<String> getAllKey(Context context, String storeName) {
        // Copies the keys into a new set, so callers can change the result without touching the
        // preference map. An empty store gives an empty set.
        return new HashSet<>(sp(context, storeName).getAll().keySet());
    }
}
