/*
 * Shows short toasts one at a time, cancelling the previous toast before a new one appears.
 */
package com.telnorex.util;

import android.content.Context;
import android.widget.Toast;

import com.telnorex.MyApplication;

public class ToastUtil {
    /**
     * The last toast shown, shared by all callers so that the next call can cancel it.
     */
    private static Toast toast;

    public static void showTextToast(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the toast from holding on to an activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showTextToast(String msg) {
        showTextToast(MyApplication.getContext(), msg);
    }
}
