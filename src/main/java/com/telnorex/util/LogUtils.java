/*
 * Writes a message to the Android log at error level under one fixed tag.
 */
package com.telnorex.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "telnorex";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
