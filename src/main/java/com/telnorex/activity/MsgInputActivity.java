/*
 * Finishes a phone sign-in with an SMS code. The number arrives as the "phone" intent extra, and a
 * 60 second countdown starts at once to keep the resend link locked. A complete code typed into
 * cvCode triggers login, which posts the phone, the code and the stored location, and on status 0
 * saves the user and moves to HomeActivity. Tapping the resend link calls getCode, which restarts
 * the countdown only when the reply has error_code 0. Every network call goes through this
 * screen's own requestQueue, which onDestroy stops along with the timer.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.LoginBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.URLUtils;
import com.telnorex.view.MyDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgInputActivity extends BaseActivity {


    private static final int UPCITYCODE = 1;
    LinearLayout ivBack;
    TextView tvTitle;
    VerificationCodeInput cvCode;
    TextView tvPhoneMsg;
    TextView tvAgain;
    /**
     * 倒计时
     */
    private CountDownTimer timer = new CountDownTimer(60 * 1000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvAgain.setText("已发送  (" + millisUntilFinished / 1000 + "S)");
            tvAgain.setTextColor(getResources().getColor(R.color.graytext));
        }

        @Override
        public void onFinish() {
            tvAgain.setClickable(true);
            tvAgain.setTextColor(getResources().getColor(R.color.Wathet));
            tvAgain.setText("重新发送");
        }
    };
    private Gson gson;
    MyDialog dialog;
    /**
     * Created in onCreate and stopped in onDestroy, so it lives only as long as this screen.
     */
    RequestQueue requestQueue;
    private static final int GET_YANZHENGMA = 2;
    String phone;
    Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_input);
        setTranslucentStatus();
        ButterKnife.bind(this);
        context = this;
        dialog = new MyDialog(this);
        phone = getIntent().getStringExtra("phone");
        requestQueue = NoHttp.newRequestQueue();
        tvTitle.setText("短信验证码");
        tvPhoneMsg.setText("短信验证码已发送至  "+phone);
        cvCode.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                login(content);
            }
        });
        cvCode.setEnabled(true);
        // Stays locked until the timer's onFinish.
        tvAgain.setClickable(false);
        timer.start();
    }

    /**
     * Sends the user id and the given city code; the listener overrides nothing, so the reply is
     * never read.
     */
    private void upLoacationInfo(String citycode) {
        String url = URLUtils.UP_CITYCODE+"?userid="+SPUtils.getData(context,"userid","")+
                "&citycode="+citycode;
        Request<String> request = NoHttp.createStringRequest(url);
        requestQueue.add(UPCITYCODE, request, new SimpleResponseListener<String>() {

        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_again:
                getCode();
                break;
        }
    }

    /**
     * Success here is judged by the reply's error_code, while login reads a status field. On
     * failure nothing changes, so the link stays clickable for another try.
     */
    private void getCode() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.Get_YanZhengMa_LOGIN+"?tel="+phone);
        // add到请求队列，第一个参数what：用来标志请求，当多个请求使用同一个Listener时，在回调方法中会返回这个what。
        requestQueue.add(GET_YANZHENGMA, request, new SimpleResponseListener<String>() {

            @Override
            public void onStart(int what) {
                if (dialog != null) {
                    dialog.show();
                }
            }
            @Override
            public void onSucceed(int what, Response<String> response) {
                try {
                    if (new JSONObject(response.get()).getInt("error_code")==0){
                        tvAgain.setClickable(false);
                        timer.start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }

            @Override
            public void onFinish(int what) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });
    }

    private void login(String content) {
        // The casts below assume the location keys hold strings in SPUtils.
        Request<String> request = NoHttp.createStringRequest(URLUtils.MSG_LOGIN, RequestMethod.POST);
//请求接口成功后，后台返回的数据在onSucceed中回调
        request.add("user_tel",phone)
                .add("smscode",content).add("province", (String) SPUtils.getData(context,"PROVINCE",""))
                .add("city",(String) SPUtils.getData(context,"city_name",""))
                .add("area",(String) SPUtils.getData(context,"area",""))
                .add("citycode",(String) SPUtils.getData(context,"citycode",""));
        // add到请求队列，第一个参数what：用来标志请求，当多个请求使用同一个Listener时，在回调方法中会返回这个what。
        requestQueue.add(0, request, new SimpleResponseListener<String>() {

            @Override
            public void onStart(int what) {
                if (dialog != null) {
                    dialog.show();
                }
            }
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.e("验证码登录 = "+response.get());
                // A single Gson is created on first use and reused for later replies.
                if (gson == null) {
                    gson = new Gson();
                }
                try {
                    int status = new JSONObject(response.get()).getInt("status");
                    // The server's msg is shown for every status, whether it succeeded or not.
                    Toast.makeText(context,new JSONObject(response.get()).getString("msg"),Toast.LENGTH_SHORT).show();
                    if (status == 0){
                        LoginBean bean = gson.fromJson(response.get(), LoginBean.class);
                        // Saves userid and the phone, opens HomeActivity and finishes both
                        // LoginActivity (through its static instance) and this screen, so Back does
                        // not lead to either.
                        SPUtils.saveData(context,"userid",bean.info.userid);
                        SPUtils.saveData(context,"userphone",phone);
                        startActivity(new Intent(context,HomeActivity.class));
                        LoginActivity.instance.finish();
                        finish();
                    }else {
                        // On any nonzero status the code input is left enabled so another code can
                        // be typed.
                        cvCode.setEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
            }

            @Override
            public void onFinish(int what) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops later ticks and onFinish from writing to tvAgain after the
        // screen is gone.
        super.onDestroy();
        //页面销毁时停止请求队列
        requestQueue.stop();
        timer.cancel();
    }
}
