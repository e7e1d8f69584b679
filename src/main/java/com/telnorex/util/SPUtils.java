/*
 * Stores and reads values in one private preferences file, choosing the typed put or get from the
 * runtime class of the value or the default. The overloads without a Context use the application
 * context. Reads must use a default of the same type the value was saved with.
 */
package com.telnorex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.telnorex.MyApplication;

/**
 * Saved settings; a value is read back with the type of the default it is asked with.
 */
public class SPUtils {
    private static final String FILE_NAME = "telnorex";

    public static void saveData(Context context, String key, Object data) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Integer, Boolean, Float and Long keep their types. Anything else, a Double included, is
        // stored as its toString text, and null stores a null string.
        if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else {
            editor.putString(key, data == null ? null : data.toString());
        }
        // apply writes to disk in the background, and a following get sees the new value at once.
        editor.apply();
    }

    public static Object getData(Context context, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // Example: a value saved as Integer 5 and read with default "" goes to getString and
        // throws ClassCastException.
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        }
        // Any other default, null included, is cast to String, so a Double default throws
        // ClassCastException here.
        return sp.getString(key, (String) defValue);
    }

    public static void saveData(String key, Object data) {
        saveData(MyApplication.getContext(), key, data);
    }

    public static Object getData(String key, Object defValue) {
        return getData(MyApplication.getContext(), key, defValue);
    }
}
