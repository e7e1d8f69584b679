/*
 * Runs a login screen with two forms, password and phone-plus-code, swapped in place, and sends
 * each to the server through the inherited request helper. Clicks on the bound views all arrive in
 * onViewClicked. There each click switches forms, opens another screen, or builds a NoHttp request
 * tagged with one of the what constants. All requests share one MyResponseListener. Its onSucceed
 * switches on that tag, shows the server message, and on success stores the user id and phone in
 * SPUtils and opens HomeActivity. A 60-second timer keeps the get-code button unclickable after a
 * successful code request.
 */
package com.telnorex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.LoginBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.SystemUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * Assigned in onCreate and not reset anywhere in this class, so it holds the last login screen
     * created.
     */
    public static LoginActivity instance = null;

    /**
     * Same object as this; kept so the inner listener class can pass it as a Context.
     */
    Activity context;
    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and set back to null by the
     * binding's unbind, so they are usable only between those two points.
     */
    LinearLayout ivBack;
    TextView tvTitle;
    TextView tvYou;
    EditText etPhone;
    EditText etPwd;
    TextView tvLogin;
    TextView tvRegister;
    TextView tvForget;
    LinearLayout llPwdLay;
    EditText etInputPhone;
    TextView tvXieyi;
    TextView tvGetYzm;
    TextView tvCodeLogin;
    TextView tvPwdLogin;
    LinearLayout llCodeLay;
    EditText etInputCode;
    Button btnGetCode;

    /**
     * Request tags: each request call passes one, and onSucceed switches on it to choose how the
     * reply is read, so the values must stay distinct.
     */
    private static final int LOGIN = 0;
    private static final int UPCITYCODE = 1;
    private static final int GET_YANZHENGMA = 2;
    private static final int CODE_LOGIN = 3;
    /**
     * Created on the first successful reply and reused for later ones.
     */
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTranslucentStatus();
        // Must follow setContentView, because the views are looked up in the inflated layout, and
        // must precede initView, which uses the bound fields.
        ButterKnife.bind(this);
        instance = this;
        context = this;
        initView();
    }

    /**
     * Sets the starting state: password form shown with its tab in the Wathet color, code form
     * hidden; the tv_pwd_login case restores the same state.
     */
    private void initView() {
        tvTitle.setText("登录");
        tvYou.setText("验证码登录");
        tvYou.setVisibility(View.GONE);
        tvCodeLogin.setTextColor(getResources().getColor(R.color.hometext));
        tvPwdLogin.setTextColor(getResources().getColor(R.color.Wathet));
        llPwdLay.setVisibility(View.VISIBLE);
        llCodeLay.setVisibility(View.GONE);
    }

    /**
     * Single click handler for every clickable view wired in LoginActivity_ViewBinding; it
     * switches on the view id, so a new clickable view needs both a binding there and a case here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_you:
                // Finishing here replaces this screen, so pressing back from MsgInputActivity does
                // not return to it.
                startActivity(new Intent(context, MsgInputActivity.class).putExtra("phone", etInputPhone.getText().toString().trim()));
                finish();
                break;
            case R.id.tv_register:
                startActivity(new Intent(context, RegistActivity.class));
                break;
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_forget:
                Intent intent = new Intent(context, ChangePwdActivity.class);
                // The started screen receives 0 as its where extra; the rule screen below gets 3.
                intent.putExtra("where", 0);
                startActivity(intent);
                overridePendingTransition(R.anim.scale, R.anim.alpha);
                break;
            case R.id.tv_xieyi:
                Intent intent2 = new Intent(context, RuleActivity.class);
                intent2.putExtra("where", 3);
                startActivity(intent2);
                break;
            // This id submits the code login; the code itself is requested through btn_get_code.
            case R.id.tv_get_yzm:
                codeLogin();
                break;
            case R.id.btn_get_code:
                // Only the length is checked, and it is measured before trimming, so any 11
                // characters pass. For example, a 10-digit entry shows the toast and sends
                // nothing.
                if (etInputPhone.getText().length() == 11) {
                    getYanZM();
                } else {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_code_login:
                // Shows the code form and highlights its tab, and hides the register and forget
                // links while it is shown; tv_pwd_login reverses each of these settings.
                tvCodeLogin.setTextColor(getResources().getColor(R.color.Wathet));
                tvPwdLogin.setTextColor(getResources().getColor(R.color.hometext));
                llPwdLay.setVisibility(View.GONE);
                llCodeLay.setVisibility(View.VISIBLE);
                tvRegister.setVisibility(View.GONE);
                tvForget.setVisibility(View.GONE);
                break;
            case R.id.tv_pwd_login:
                tvCodeLogin.setTextColor(getResources().getColor(R.color.hometext));
                tvPwdLogin.setTextColor(getResources().getColor(R.color.Wathet));
                llPwdLay.setVisibility(View.VISIBLE);
                llCodeLay.setVisibility(View.GONE);
                tvRegister.setVisibility(View.VISIBLE);
                tvForget.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Counts 60 s in 500 ms ticks, so the label updates twice a second. Integer division shows
     * whole seconds: 59,500 ms left gives 59S.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 500) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            btnGetCode.setText("已发送  (" + millisUntilFinished / 1000 + "S)");
        }

        @Override
        public void onFinish() {
            // Re-enables the button that was made unclickable when the timer started in onSucceed.
            btnGetCode.setClickable(true);
            btnGetCode.setText("重新发送");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to btnGetCode after the screen is destroyed.
        timer.cancel();
    }

    private void codeLogin() {
        // Sends the code-form phone and code plus four stored location values, each read with an
        // empty-string default.
        Request request = NoHttp.createStringRequest(URLUtils.MSG_LOGIN, RequestMethod.POST);
        request.add("user_tel", etInputPhone.getText().toString());
        request.add("smscode", etInputCode.getText().toString());
        request.add("province", (String) SPUtils.getData(context, "PROVINCE", ""));
        request.add("city", (String) SPUtils.getData(context, "city_name", ""));
        request.add("area", (String) SPUtils.getData(context, "area", ""));
        request.add("citycode", (String) SPUtils.getData(context, "citycode", ""));
        request(CODE_LOGIN, request, responseListener);
    }

    private void getYanZM() {
        // The trimmed phone goes in the URL as the tel query parameter; no request method is
        // passed here.
        Request request = NoHttp.createStringRequest(URLUtils.Get_YanZhengMa_LOGIN + "?tel=" + etInputPhone.getText().toString().trim());
        request(GET_YANZHENGMA, request, responseListener);
    }

    private void login() {
        Request request = NoHttp.createStringRequest(URLUtils.LOGIN, RequestMethod.POST);
        request.add("user_tel", etPhone.getText().toString().trim());
        request.add("user_pwd", etPwd.getText().toString().trim());
        request(LOGIN, request, responseListener);
    }

    private void upLoacationInfo(String code) {
        // Reads userid back from SPUtils, so this must run after LOGIN has saved it.
        String url = URLUtils.UP_CITYCODE + "?userid=" + SPUtils.getData(context, "userid", "") + "&citycode=" + code;
        Request request = NoHttp.createStringRequest(url);
        request(UPCITYCODE, request, responseListener);
    }

    /**
     * One listener instance serves all four request tags.
     */
    private MyResponseListener responseListener = new MyResponseListener();

    private class MyResponseListener extends SimpleResponseListener<String> {
        @Override
        public void onStart(int what) {
            // Shows the loading dialog for the request's duration; onFinish hides it.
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
            switch (what) {
                case LOGIN:
                    try {
                        // LOGIN success is status 0 in the JSON body. The msg toast shows whatever
                        // the status is. A body that is not JSON or lacks these keys ends in the
                        // catch with nothing shown.
                        int status = new JSONObject(response.get()).getInt("status");
                        Toast.makeText(context, new JSONObject(response.get()).getString("msg"), Toast
                                .LENGTH_SHORT).show();
                        if (status == 0) {
                            // The userid is saved before upLoacationInfo is called below, since
                            // that method reads it from SPUtils.
                            LoginBean bean = gson.fromJson(response.get(), LoginBean.class);
                            SPUtils.saveData(context, "userid", bean.info.userid);
                            SPUtils.saveData(context, "userphone", etPhone.getText().toString().trim());
                            startActivity(new Intent(context, HomeActivity.class));
                            finish();
                            // Prefixing an empty string turns the stored citycode into a String
                            // for the URL.
                            upLoacationInfo("" + SPUtils.getData(context, "citycode", ""));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case GET_YANZHENGMA://获取验证码
                    try {
                        ToastUtil.showTextToast(context, new JSONObject(response.get()).getString("msg"));
                        int status = new JSONObject(response.get()).getInt("status");
                        if (status == 0) {
                            // The timer starts only when the server answers status 0; the button
                            // stays unclickable until the timer's onFinish.
                            timer.start();
                            btnGetCode.setClickable(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case CODE_LOGIN:
                    // Code login uses a different success rule from LOGIN: SystemUtils.getCode
                    // must yield 200. gson is non-null here because onSucceed creates it before
                    // the switch.
                    int code = SystemUtils.getCode(response.get());
                    if (code == 200) {
                        ToastUtil.showTextToast("登录成功");
                        SPUtils.saveData(context, "userphone", etInputPhone.getText().toString().trim());
                        LoginBean bean = gson.fromJson(response.get(), LoginBean.class);
                        SPUtils.saveData(context, "userid", bean.info.userid);
                        startActivity(new Intent(context, HomeActivity.class));
                        finish();
                    } else {
                        ToastUtil.showTextToast(SystemUtils.getMsg(response.get()));
                    }
                    break;
            }
        }

        @Override
        public void onFinish(int what) {
            // Closes the dialog opened in onStart once the request has ended.
            if (loding.isShowing()) {
                loding.dismiss();
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
        }
    }
}
