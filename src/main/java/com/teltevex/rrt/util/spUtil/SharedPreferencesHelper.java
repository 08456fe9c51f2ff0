/*
 * Wraps one private preferences file and picks the typed put or get call from the runtime type of
 * the value or default.
 */
package com.teltevex.rrt.util.spUtil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide preferences: init(context) once in the Application, then getInstance(). A value is
 * stored and read by the type of the value or default given (Boolean, Integer, else String).
 */
public class SharedPreferencesHelper {

    /**
     * Null until init runs, so getInstance called before init returns null.
     */
    private static SharedPreferencesHelper instance;
    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        // The application context means the static instance holds no Activity.
        preferences = context.getApplicationContext().getSharedPreferences("rrt_sp", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SharedPreferencesHelper(context);
    }

    public static SharedPreferencesHelper getInstance() {
        return instance;
    }

    public void saveData(String key, Object data) {
        if (data instanceof Boolean) {
            preferences.edit().putBoolean(key, (Boolean) data).apply();
        } else if (data instanceof Integer) {
            preferences.edit().putInt(key, (Integer) data).apply();
        } else {
            // Any other type is saved as its toString text, so it must be read back with a String
            // default. A null value removes the key.
            preferences.edit().putString(key, data == null ? null : data.toString()).apply();
        }
    }

    public Object getData(String key, Object defValue) {
        if (defValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defValue);
        }
        // A null or String default reads a string. A default of any other type fails the String
        // cast with ClassCastException, and so does a key stored with another type.
        return preferences.getString(key, (String) defValue);
    }
}
