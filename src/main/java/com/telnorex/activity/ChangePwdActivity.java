/*
 * Resets the password with an SMS code through two requests that share one listener. getYanZM
 * sends the phone number to Get_YanZhengMa_PWD, and changePwd POSTs the phone, code and new
 * password to CHANGE_PWD. MyResponseListener tells the replies apart by their what code and parses
 * each with Gson. A successful code request starts a 60-second countdown that locks the code
 * button until it ends. A successful change closes the screen, and onDestroy stops the countdown.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.ChangePwdBean;
import com.telnorex.bean.YanZhengBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

/**
 * Sets a new password with an SMS code. The int extra "where" is 0 from the login screen (forgot
 * password) and 1 from settings (change password, the stored phone filled in).
 */
public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * GET_YANZHENGMA and CHANGE_PWD are the what codes that MyResponseListener.onSucceed switches
     * on, so they must stay distinct.
     */
    private static final int GET_YANZHENGMA = 0;
    private static final int CHANGE_PWD = 1;
    TextView tvTitle;
    EditText etPhone;
    EditText etCode;
    EditText etPwd;
    Button btnGetCode;
    Activity context;
    private Gson gson = new Gson();

    /**
     * Runs for 60000 ms and ticks every 500 ms, and the label shows whole seconds rounded down:
     * both 59500 ms and 59000 ms left display as 59S.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnGetCode.setText("已发送  (" + millisUntilFinished / 1000 + "S)");
        }

        @Override
        public void onFinish() {
            // Only onFinish makes the button clickable again; cancel() in onDestroy does not call
            // onFinish.
            btnGetCode.setClickable(true);
            btnGetCode.setText("重新发送");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        setTranslucentStatus();
        context = this;
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        btnGetCode = (Button) findViewById(R.id.btn_get_code);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
        // With a default of 0, a caller that sends no "where" extra gets the forgot-password title
        // and an empty phone field.
        if (getIntent().getIntExtra("where", 0) == 1) {
            tvTitle.setText("修改密码");
            etPhone.setText((String) SPUtils.getData(context, "userphone", ""));
        } else {
            tvTitle.setText("忘记密码");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_get_code:
                // Only the length is checked: any 11 characters left after trimming are sent as
                // the phone number.
                if (etPhone.getText().toString().trim().length() == 11) {
                    getYanZM();
                } else {
                    ToastUtil.showTextToast(context, "请输入正确的手机号");
                }
                break;
            case R.id.btn_ok:
                // The checks run in field order, and only the first one that fails is toasted; a
                // request is sent only when all three pass.
                if (etPhone.getText().toString().trim().length() != 11) {
                    ToastUtil.showTextToast(context, "请输入正确的手机号");
                } else if (etCode.getText().toString().trim().isEmpty()) {
                    ToastUtil.showTextToast(context, "请输入验证码");
                } else if (etPwd.getText().toString().trim().isEmpty()) {
                    ToastUtil.showTextToast(context, "请输入新密码");
                } else {
                    changePwd();
                }
                break;
        }
    }

    private void getYanZM() {
        // A NoHttp request created without a method is a GET, so the phone number travels as the
        // tel query parameter.
        Request<String> request = NoHttp.createStringRequest(URLUtils.Get_YanZhengMa_PWD + "?tel=" + etPhone.getText().toString().trim());
        request(GET_YANZHENGMA, request, responseListener);
    }

    private void changePwd() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.CHANGE_PWD, RequestMethod.POST);
        request.add("user_tel", etPhone.getText().toString().trim());
        request.add("smscode", etCode.getText().toString().trim());
        request.add("user_pwd", etPwd.getText().toString().trim());
        request(CHANGE_PWD, request, responseListener);
    }

    /**
     * One instance serves both requests, so it keeps no per-request state; the what argument alone
     * says which reply arrived.
     */
    private MyResponseListener responseListener = new MyResponseListener();

    private class MyResponseListener extends SimpleResponseListener<String> {
        @Override
        public void onStart(int what) {
            if (loding != null) {
                loding.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e(response.get());
            switch (what) {
                case GET_YANZHENGMA:
                    YanZhengBean yanZhengBean = gson.fromJson(response.get(), YanZhengBean.class);
                    ToastUtil.showTextToast(context, yanZhengBean.msg);
                    // error_code 0 means success: the countdown starts and the button is locked.
                    // On any other code, the server msg toasted above is the only feedback and the
                    // button stays usable.
                    if (yanZhengBean.error_code == 0) {
                        timer.start();
                        btnGetCode.setClickable(false);
                    }
                    break;
                case CHANGE_PWD:
                    ChangePwdBean bean = gson.fromJson(response.get(), ChangePwdBean.class);
                    ToastUtil.showTextToast(context, bean.msg);
                    // On failure the fields keep their input, so the user can correct the code or
                    // password and submit again.
                    if (bean.error_code == 0) {
                        finish();
                    }
                    break;
            }
        }

        @Override
        public void onFinish(int what) {
            if (loding.isShowing()) {
                loding.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to btnGetCode after the screen has been
        // destroyed.
        timer.cancel();
    }
}
