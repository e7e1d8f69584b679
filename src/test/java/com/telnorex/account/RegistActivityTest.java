/*
 * Tests the registration screen reached through the login screen's register link. A full
 * registration requests an SMS code, fills code and password, and then waits for two things: the
 * server to hold the new user with that password, and the app to store its userid and open home.
 * Other tests cover the agreement link's where extra, an empty code refused on the screen, and a
 * registered phone for which no code is issued.
 */
package com.telnorex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.telnorex.R;
import com.telnorex.activity.HomeActivity;
import com.telnorex.activity.LoginActivity;
import com.telnorex.activity.RegistActivity;
import com.telnorex.activity.RuleActivity;
import com.telnorex.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class RegistActivityTest extends AccountTestBase {

    /**
     * Also asserts that the register link targets RegistActivity, then builds the screen from that
     * intent.
     */
    private static RegistActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        click(login.findViewById(R.id.tv_register));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegistActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RegistActivity.class, next).setup().get();
    }

    @Test
    public void registerWithAnSmsCodeLogsTheNewUserIn() {
        RegistActivity regist = openFromLogin();
        ((EditText) regist.findViewById(R.id.et_phone)).setText("13800000021");
        click(regist.findViewById(R.id.btn_get_code));
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) regist.findViewById(R.id.et_code)).setText(lastCode("13800000021"));
        ((EditText) regist.findViewById(R.id.et_pwd)).setText("abc123");
        click(regist.findViewById(R.id.tv_regist));

        // Registration is asynchronous; the user record appears only after its request completes,
        // so it is awaited before its password is read.
        await(() -> userByTel("13800000021") != null);
        assertEquals("abc123", field(userByTel("13800000021"), "password"));
        // The new user is logged in straight away, shown by the stored userid matching the server
        // record.
        await(() -> !"".equals(SPUtils.getData(RuntimeEnvironment.getApplication(), "userid", "")));
        assertEquals(field(userByTel("13800000021"), "userid"), SPUtils.getData(RuntimeEnvironment.getApplication(), "userid", ""));
        assertEquals(HomeActivity.class.getName(), shadowOf(regist).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAgreementOpensTheUserAgreementPage() {
        RegistActivity regist = openFromLogin();
        click(regist.findViewById(R.id.tv_xieyi));
        Intent next = shadowOf(regist).getNextStartedActivity();
        assertEquals(RuleActivity.class.getName(), next.getComponent().getClassName());
        // where=3 selects the user agreement page; the default 0 makes a missing extra fail.
        assertEquals(3, next.getIntExtra("where", 0));
    }

    @Test
    public void anEmptyCodeIsRefusedByTheScreen() {
        RegistActivity regist = openFromLogin();
        ((EditText) regist.findViewById(R.id.et_phone)).setText("13800000022");
        ((EditText) regist.findViewById(R.id.et_pwd)).setText("abc123");
        // No code is typed, so the screen must refuse before sending anything.
        click(regist.findViewById(R.id.tv_regist));
        // No await is needed: the refusal toast comes straight from the click, before any request.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRegisteredPhoneGetsNoCode() {
        loggedInUser("13800000023");
        RegistActivity regist = openFromLogin();
        ((EditText) regist.findViewById(R.id.et_phone)).setText("13800000023");
        click(regist.findViewById(R.id.btn_get_code));
        await(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // For a registered phone the server refuses to issue a code, so none is recorded.
        assertEquals(null, lastCode("13800000023"));
    }
}
