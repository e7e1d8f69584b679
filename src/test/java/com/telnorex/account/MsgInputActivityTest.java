/*
 * Follows code login from the login screen to the separate code-entry screen. That screen shows
 * the phone, can resend a code, and submits once the boxes of its code input are filled. The test
 * keeps the first code and resends. It then checks that the first code is refused and the second
 * one stores the user, opens home and uploads the stored city code.
 */
package com.telnorex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.telnorex.R;
import com.telnorex.activity.HomeActivity;
import com.telnorex.activity.LoginActivity;
import com.telnorex.activity.MsgInputActivity;
import com.telnorex.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MsgInputActivityTest extends AccountTestBase {
    private static final String PHONE = "13800000011";

    /**
     * Empties every box before filling any, so the second attempt never meets digits left by the
     * first. One character goes into each box, so the code must have at least as many characters
     * as there are boxes, or substring throws.
     */
    private static void type(MsgInputActivity screen, String code) {
        VerificationCodeInput input = screen.findViewById(R.id.cv_code);
        for (int i = 0; i < input.getChildCount(); i++) {
            ((EditText) input.getChildAt(i)).setText("");
        }
        for (int i = 0; i < input.getChildCount(); i++) {
            ((EditText) input.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    @Test
    public void codeScreenRefusesTheOldCodeAndLogsInWithTheNewOne() {
        // The city code the screen should upload after login, checked on the server record at the
        // end.
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "citycode", "0755");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        click(login.findViewById(R.id.tv_code_login));
        ((EditText) login.findViewById(R.id.et_input_phone)).setText(PHONE);
        click(login.findViewById(R.id.btn_get_code));
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String oldCode = lastCode(PHONE);

        // tv_you opens the code-entry screen for the entered phone instead of logging in here.
        click(login.findViewById(R.id.tv_you));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MsgInputActivity.class.getName(), next.getComponent().getClassName());
        MsgInputActivity screen = Robolectric.buildActivity(MsgInputActivity.class, next).setup().get();
        assertEquals("短信验证码已发送至  " + PHONE, ((TextView) screen.findViewById(R.id.tv_phone_msg)).getText().toString());

        int sent = smsCount();
        click(screen.findViewById(R.id.tv_again));
        // The resend is asynchronous, so a growing SMS count marks it as done.
        await(() -> smsCount() > sent);
        String newCode = lastCode(PHONE);
        // Resending must issue a new code; otherwise the refusal of the old code below would test
        // nothing.
        assertNotEquals(oldCode, newCode);

        type(screen, oldCode);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the stored userid empty.
        assertEquals("", SPUtils.getData(RuntimeEnvironment.getApplication(), "userid", ""));

        type(screen, newCode);
        await(() -> !"".equals(SPUtils.getData(RuntimeEnvironment.getApplication(), "userid", "")));
        assertEquals(field(userByTel(PHONE), "userid"), SPUtils.getData(RuntimeEnvironment.getApplication(), "userid", ""));
        assertEquals(PHONE, SPUtils.getData(RuntimeEnvironment.getApplication(), "userphone", ""));
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("0755", field(userByTel(PHONE), "citycode"));
    }
}
