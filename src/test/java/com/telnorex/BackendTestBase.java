package com.telnorex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.telnorex.util.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/** Starts the backend stand-in in the test and points the app's URLs at it, before URLUtils is first read. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("telnorex.base", server.base());
        }
    }

    /** ButterKnife's click guard is static: a test that ended before its looper ran would block the next one's taps. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Taps as a user does: the tap, then the main looper runs. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /**
     * Runs the main looper until the condition holds and every request the app made has been answered: the app's
     * requests answer on the main thread, and an answer still on its way may change the screen after the test acts.
     */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() && server.quiet(100)) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.getAsBoolean()) {
                    return;
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A user in the server's state, logged in on the app as the login screens leave it. */
    protected static JsonObject loggedInUser(String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("user_tel", phone);
        user.addProperty("password", "123456");
        user.addProperty("user_name", "用户" + phone.substring(phone.length() - 4));
        user.addProperty("head_pic", "");
        user.addProperty("user_money", 0.0);
        synchronized (server.store) {
            server.store.insert("users", "userid", user);
        }
        String userid = user.get("userid").getAsString();
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "userid", userid);
        // the session cookie that a login leaves in the app's HTTP client
        String sid = "test-" + userid;
        server.store.sessions.put(sid, userid);
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        }
        HttpCookie cookie = new HttpCookie("sid", sid);
        cookie.setPath("/");
        cookie.setVersion(0);
        ((CookieManager) CookieHandler.getDefault()).getCookieStore().add(URI.create(server.base()), cookie);
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "userphone", phone);
        return user;
    }
}
