package com.telnorex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnorex.util.SPUtils;
import com.telnorex.util.URLUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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

    /**
     * A user in the server's state, logged in on the app as the login screen leaves it: the login request goes through
     * the app's HTTP client, which keeps the session cookie of the answer, and the user id is stored.
     */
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
        Request<String> login = NoHttp.createStringRequest(URLUtils.LOGIN, RequestMethod.POST);
        login.add("user_tel", phone);
        login.add("user_pwd", "123456");
        String[] answer = new String[1];
        NoHttp.newRequestQueue().add(0, login, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                answer[0] = response.get();
            }
        });
        await(() -> answer[0] != null);
        String userid = new JsonParser().parse(answer[0]).getAsJsonObject().getAsJsonObject("info").get("userid").getAsString();
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "userid", userid);
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "userphone", phone);
        return user;
    }

    /** A plain call on the server, as the courier's program makes it; gives the answer. */
    protected static JsonObject call(String pathAndQuery) {
        try (InputStream in = new URL(server.base() + pathAndQuery).openStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The courier takes, picks up and delivers the order. */
    protected static void deliver(JsonObject order, String courierid) {
        String q = "?orderid=" + order.get("orderid").getAsString() + "&courierid=" + courierid;
        for (String step : new String[]{"courier/take", "courier/pickup", "courier/deliver"}) {
            if (call(step + q).get("status").getAsInt() != 0) {
                throw new AssertionError(step);
            }
        }
    }
}
