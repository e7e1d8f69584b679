/*
 * Drives the forgotten-password screen under Robolectric, reaching it through the login screen's
 * link as a user would. Each test asks for an SMS code and waits for the screen's code-sent toast,
 * then fills in the code and a new password. It then checks the server-side user record that the
 * base class exposes as a JsonObject. Either the screen finishes and the stored password changes,
 * or a wrong code leaves the screen open and the password at its seeded value.
 */
package com.telnorex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telnorex.R;
import com.telnorex.activity.ChangePwdActivity;
import com.telnorex.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChangePwdActivityTest extends AccountTestBase {

    /**
     * Asserts that the login link passes where=0. The password screen is then built from that
     * exact intent, so it runs in the mode the login link selects.
     */
    private static ChangePwdActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        click(login.findViewById(R.id.tv_forget));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ChangePwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("where", -1));
        return Robolectric.buildActivity(ChangePwdActivity.class, next).setup().get();
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        JsonObject user = loggedInUser("13800000031");
        ChangePwdActivity screen = openFromLogin();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000031");
        click(screen.findViewById(R.id.btn_get_code));
        // Waiting for the toast means the code has been issued before lastCode reads it; read
        // earlier, it could still be null for this phone.
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.et_code)).setText(lastCode("13800000031"));
        ((EditText) screen.findViewById(R.id.et_pwd)).setText("newpass");
        click(screen.findViewById(R.id.btn_ok));

        // The reset request is asynchronous. The screen finishing is the signal that it is done,
        // and reading the user record before that would race.
        await(screen::isFinishing);
        assertEquals("newpass", field(user, "password"));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeLeavesThePassword() {
        JsonObject user = loggedInUser("13800000032");
        ChangePwdActivity screen = openFromLogin();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000032");
        click(screen.findViewById(R.id.btn_get_code));
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Picks a code that surely differs from the issued one: if the server issued 000000 the
        // test types 111111, otherwise it types 000000.
        String wrong = lastCode("13800000032").equals("000000") ? "111111" : "000000";
        ((EditText) screen.findViewById(R.id.et_code)).setText(wrong);
        ((EditText) screen.findViewById(R.id.et_pwd)).setText("newpass");
        click(screen.findViewById(R.id.btn_ok));

        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // The login tests sign in with 123456 as the seeded password, so an unchanged 123456 shows
        // the refused reset wrote nothing.
        assertEquals("123456", field(user, "password"));
    }
}
