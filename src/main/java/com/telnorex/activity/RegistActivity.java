/*
 * Handles sign-up in two server steps that share one listener, each tagged with a request code:
 * the SMS-code request and the registration POST. onClick validates the inputs before either
 * request is sent, and onSucceed dispatches on the tag. A 60-second CountDownTimer locks the code
 * button after a code is sent. onDestroy cancels the timer so it stops updating the button once
 * the screen is gone.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.RegisteBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Register with phone, SMS code and password. On success the new user is stored as a login does
 * and the home screen opens.
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tags sent with each request so the shared listener can tell which reply it received.
     */
    private static final int GET_YANZHENGMA = 0;
    private static final int REGISTER = 1;
    TextView tvTitle;
    EditText etPhone;
    EditText etCode;
    EditText etPwd;
    Button btnGetCode;
    Activity context;
    private Gson gson;

    /**
     * Counts down 60000 ms with a tick every 500 ms, and the label shows whole seconds left; for
     * example, 42300 ms left displays "(42S)". On finish the button becomes clickable again.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnGetCode.setText("已发送  (" + millisUntilFinished / 1000 + "S)");
        }

        @Override
        public void onFinish() {
            btnGetCode.setClickable(true);
            btnGetCode.setText("重新发送");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        setTranslucentStatus();
        context = this;
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        etPwd = (EditText) findViewById(R.id.et_pwd);
        btnGetCode = (Button) findViewById(R.id.btn_get_code);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_xieyi).setOnClickListener(this);
        findViewById(R.id.tv_regist).setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
        tvTitle.setText("注册");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(context, RuleActivity.class);
                // RuleActivity maps where=3 to the user agreement page.
                intent.putExtra("where", 3);
                startActivity(intent);
                break;
            case R.id.btn_get_code:
                // Only the length is checked: exactly 11 characters after trimming, with no check
                // that they are digits.
                if (etPhone.getText().toString().trim().length() == 11) {
                    getYanZM();
                } else {
                    ToastUtil.showTextToast(context, "请输入正确的手机号");
                }
                break;
            case R.id.tv_regist:
                // Checks run in the order phone, code, password, and only the first failure is
                // shown. Registration is sent only when all three pass.
                if (etPhone.getText().toString().trim().length() != 11) {
                    ToastUtil.showTextToast(context, "请输入正确的手机号");
                } else if (etCode.getText().toString().trim().isEmpty()) {
                    ToastUtil.showTextToast(context, "请输入验证码");
                } else if (etPwd.getText().toString().trim().isEmpty()) {
                    ToastUtil.showTextToast(context, "请输入密码");
                } else {
                    regist();
                }
                break;
        }
    }

    private void getYanZM() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.Get_YanZhengMa_REGISTER + "?tel=" + etPhone.getText().toString().trim());
        request(GET_YANZHENGMA, request, responseListener);
    }

    private void regist() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.Register, RequestMethod.POST);
        request.add("user_tel", etPhone.getText().toString().trim());
        request.add("smscode", etCode.getText().toString().trim());
        request.add("user_pwd", etPwd.getText().toString().trim());
        // The city code saved in preferences goes with the form, using the default given here if
        // none is saved.
        request.add("citycode", (String) SPUtils.getData(context, "citycode", ""));
        request(REGISTER, request, responseListener);
    }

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
            if (gson == null) {
                gson = new Gson();
            }
            try {
                JSONObject json = new JSONObject(response.get());
                // The server's msg is shown for every reply that parses, successful or not, before
                // status is checked. A non-zero status stops processing there.
                ToastUtil.showTextToast(context, json.getString("msg"));
                if (json.getInt("status") != 0) {
                    return;
                }
                switch (what) {
                    case GET_YANZHENGMA:
                        // The timer and the locked button start only after the server reports
                        // status 0, so a refused request leaves the button usable.
                        timer.start();
                        btnGetCode.setClickable(false);
                        break;
                    case REGISTER:
                        RegisteBean bean = gson.fromJson(response.get(), RegisteBean.class);
                        // Saves the returned user id and the typed phone number under keys that
                        // other screens read; for example, RedDetailActivity and
                        // StaffMangerActivity both read "userid".
                        SPUtils.saveData(context, "userid", bean.info.userid);
                        SPUtils.saveData(context, "userphone", etPhone.getText().toString().trim());
                        startActivity(new Intent(context, HomeActivity.class));
                        // LoginActivity exposes a static instance. Finishing it along with this
                        // screen means pressing back on the home screen returns to neither login
                        // nor sign-up.
                        if (LoginActivity.instance != null) {
                            LoginActivity.instance.finish();
                        }
                        finish();
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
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
        timer.cancel();
    }
}
