/*
 * Covers both routes of the login screen, password and SMS code. Successful tests poll until the
 * userid saved through SPUtils is non-empty, then compare it with the server's user record and
 * check that HomeActivity was started. Failing tests check the toast, that nothing was stored and
 * that no activity started. One test logs in from an empty cookie store and then opens the wallet.
 * The wallet's data can then only come from the session that this login set up.
 */
package com.telnorex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telnorex.R;
import com.telnorex.activity.HomeActivity;
import com.telnorex.activity.LoginActivity;
import com.telnorex.activity.MyWalletActivity;
import com.telnorex.order.MainActivityTest;
import com.telnorex.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.CookieHandler;
import java.net.CookieManager;

public class LoginActivityTest extends AccountTestBase {

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
    }

    /**
     * Returns the stored string, or empty when the key is absent, so await can poll until login
     * writes it.
     */
    private static String saved(String key) {
        return (String) SPUtils.getData(RuntimeEnvironment.getApplication(), key, "");
    }

    @Test
    public void passwordLoginStoresTheUserOpensHomeAndUploadsTheCity() {
        JsonObject user = loggedInUser("13800000001");
        // Clears a userid left by setup, so the await below waits for this login instead of
        // passing at once.
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "userid", "");
        // The screen uploads this stored city code after login, which the last await checks on the
        // server record.
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "citycode", "020");
        LoginActivity login = open();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        click(login.findViewById(R.id.tv_login));

        await(() -> !saved("userid").isEmpty());
        assertEquals(field(user, "userid"), saved("userid"));
        assertEquals("13800000001", saved("userphone"));
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The city upload can land after the screen finishes, so it is awaited on its own.
        await(() -> "020".equals(field(user, "citycode")));
    }

    /** The login's session is the app's: the wallet asks for red packets without a userid and shows the delivered order's. */
    @Test
    public void theLoginsSessionShowsTheUsersRedPacketInTheWallet() {
        // Seeds the delivered order whose red packet the wallet must later show.
        MainActivityTest.deliveredOrder(loggedInUser("13800000004"));
        // as on a new install: no session, no stored user
        ((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "userid", "");
        LoginActivity login = open();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000004");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        click(login.findViewById(R.id.tv_login));
        // Login finishing means its response, and with it any session cookie, has arrived.
        await(login::isFinishing);

        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The red-packet layout becomes visible only once the wallet's request returns this user's
        // packet.
        await(() -> wallet.findViewById(R.id.ll_red_lay).getVisibility() == View.VISIBLE);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        loggedInUser("13800000002");
        // An empty stored userid lets the assertion below tell a failed login from one that stored
        // a user.
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "userid", "");
        LoginActivity login = open();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("654321");
        click(login.findViewById(R.id.tv_login));

        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login stores no user and starts no activity.
        assertEquals("", saved("userid"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void codeLoginInPlace() {
        LoginActivity login = open();
        // Switches the same screen to its code-login panel, whose fields and submit have their own
        // view ids.
        click(login.findViewById(R.id.tv_code_login));
        ((EditText) login.findViewById(R.id.et_input_phone)).setText("13800000003");
        click(login.findViewById(R.id.btn_get_code));
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) login.findViewById(R.id.et_input_code)).setText(lastCode("13800000003"));
        // tv_get_yzm submits the code in this panel.
        click(login.findViewById(R.id.tv_get_yzm));
        await(() -> !saved("userid").isEmpty());
        assertEquals(field(userByTel("13800000003"), "userid"), saved("userid"));
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeRequestNeedsAnElevenDigitPhone() {
        LoginActivity login = open();
        click(login.findViewById(R.id.tv_code_login));
        // The SMS count is taken before the click; an unchanged count afterwards proves no code
        // was sent for the seven-digit number. The toast is read without waiting because the
        // refusal happens on the screen.
        int sent = smsCount();
        ((EditText) login.findViewById(R.id.et_input_phone)).setText("1380000");
        click(login.findViewById(R.id.btn_get_code));

        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, smsCount());
    }
}
