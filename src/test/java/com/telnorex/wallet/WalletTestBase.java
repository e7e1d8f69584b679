package com.telnorex.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.telnorex.BackendTestBase;

import org.junit.Before;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Clicks as a user does: ButterKnife's click listeners take one click until the main looper runs, and that state is
 * static, so it is set back before each test (an earlier test may have ended before its looper ran).
 */
public abstract class WalletTestBase extends BackendTestBase {

    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * BackendTestBase's user, whose session cookie goes out as a plain (version 0) cookie: the version 1 form is sent
     * quoted ("sid=\"...\"") and the server does not find the session.
     */
    protected static JsonObject loggedInUser(String phone) {
        JsonObject user = BackendTestBase.loggedInUser(phone);
        CookieStore cookies = ((CookieManager) CookieHandler.getDefault()).getCookieStore();
        for (HttpCookie cookie : cookies.getCookies()) {
            if (cookie.getName().equals("sid")) {
                cookie.setVersion(0);
            }
        }
        return user;
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
