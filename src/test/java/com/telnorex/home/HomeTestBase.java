package com.telnorex.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.telnorex.BackendTestBase;

import org.junit.After;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;

/**
 * Runs what a test's last click left on the main looper: ButterKnife's debounced clicks turn
 * themselves on again there, and a looper reset between tests would drop that.
 */
public abstract class HomeTestBase extends BackendTestBase {

    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * loggedInUser, with its session cookie made a plain (version 0) one, as the server sets it: a
     * version 1 cookie goes out quoted and names no session.
     */
    protected static JsonObject loggedIn(String phone) {
        JsonObject user = loggedInUser(phone);
        HttpCookie cookie = new HttpCookie("sid", "test-" + user.get("userid").getAsString());
        cookie.setPath("/");
        cookie.setVersion(0);
        ((CookieManager) CookieHandler.getDefault()).getCookieStore().add(URI.create(server.base()), cookie);
        return user;
    }
}
