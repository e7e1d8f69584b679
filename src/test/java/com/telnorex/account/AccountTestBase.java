package com.telnorex.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.telnorex.BackendTestBase;

import java.lang.reflect.Field;

/** Reads the stand-in server's users and SMS log for the account tests. */
abstract class AccountTestBase extends BackendTestBase {

    /**
     * A tap. ButterKnife's click listeners ignore a tap until the main looper ran the post that re-enables
     * them, and that post is lost when a test ends: re-enable them before the tap and after it, so that no
     * test after this one finds them off.
     */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        enableClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        enableClicks();
    }

    private static void enableClicks() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The last code the SMS gateway sent to the phone, or null. */
    static String lastCode(String phone) {
        synchronized (server.store) {
            for (int i = server.store.smsLog.size() - 1; i >= 0; i--) {
                String line = server.store.smsLog.get(i);
                if (line.startsWith(phone + " ")) {
                    return line.substring(phone.length() + 1);
                }
            }
        }
        return null;
    }

    static int smsCount() {
        synchronized (server.store) {
            return server.store.smsLog.size();
        }
    }

    /** The server's user with this phone, or null. */
    static JsonObject userByTel(String phone) {
        synchronized (server.store) {
            for (JsonObject user : server.store.table("users").values()) {
                if (phone.equals(user.get("user_tel").getAsString())) {
                    return user;
                }
            }
        }
        return null;
    }

    static String field(JsonObject row, String key) {
        synchronized (server.store) {
            return row.has(key) ? row.get(key).getAsString() : null;
        }
    }
}
