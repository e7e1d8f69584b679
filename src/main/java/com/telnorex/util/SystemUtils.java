package com.telnorex.util;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemUtils {

    /** A user is logged in once a user id is saved. */
    public static boolean isLogin() {
        return !Utility.isEmpty((String) SPUtils.getData("userid", ""));
    }

    /** The "code" of a server answer, or -1 where it has none. */
    public static int getCode(String json) {
        try {
            return new JSONObject(json).optInt("code", -1);
        } catch (JSONException e) {
            return -1;
        }
    }

    public static String getMsg(String json) {
        try {
            return new JSONObject(json).optString("msg");
        } catch (JSONException e) {
            return "";
        }
    }

    /** The name and number of the contact phone that the picker returned, or null. */
    public static String[] getPhoneContacts(Activity activity, Uri uri) {
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new String[]{cursor.getString(0), cursor.getString(1)};
        } finally {
            cursor.close();
        }
    }

    /** Keeps the digits of a phone number, without the country code +86. */
    public static String formatPhoneNum(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        if (digits.startsWith("86") && digits.length() == 13) {
            digits = digits.substring(2);
        }
        return digits;
    }
}
