/*
 * Shows the user's red packet balances, loads them from the server and offers actions on them.
 * getRedData() sends a GET that carries the stored userid; MyResponseListener parses the reply
 * into myRedBean and fills the labels. The click handler reads myRedBean to decide which actions
 * can run: opening a big or small packet dialog, withdrawing, or moving the balance into the
 * account through toYue(). Both requests share one listener and are told apart by their what code.
 * A successful packet opening or transfer triggers a reload.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.MyRedBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.telnorex.view.RedDialog;
import com.telnorex.view.ToYuEDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRedActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_you)
    TextView tvYou;
    @BindView(R.id.ll_red_big_lay)
    LinearLayout llRedBigLay;
    @BindView(R.id.tv_big_num)
    TextView tvBigNum;
    @BindView(R.id.ll_red_small_lay)
    LinearLayout llRedSmallLay;
    @BindView(R.id.tv_small_num)
    TextView tvSmallNum;
    /**
     * Set in onCreate before any request, because the URL building and the dialogs use it.
     */
    Activity context;
    @BindView(R.id.btn_tixian)
    Button btnTixian;
    @BindView(R.id.tv_red_money)
    TextView tvRedMoney;
    @BindView(R.id.btn_2yue)
    Button btn2yue;
    @BindView(R.id.tv_quession)
    TextView tvQuession;
    /**
     * Created lazily in onSucceed and then reused for every later response.
     */
    private Gson gson;

    /**
     * These codes go with each request and pick the parsing branch in
     * MyResponseListener.onSucceed.
     */
    private static final int GET_RED_DATA = 0;
    private static final int RED_2_YUE = 1;
    private MyResponseListener responseListener = new MyResponseListener();
    /**
     * Stays null until the first successful GET_RED_DATA reply, and the click guards below rely on
     * that.
     */
    MyRedBean myRedBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_red);
        ButterKnife.bind(this);
        context = this;
        initView();
        // onResume runs right after onCreate, and it reloads again each time the user comes back
        // from the screens opened here.
        getRedData();
    }

    private void getRedData() {
        // userid is read from SPUtils on each call, so a changed login value is picked up on the
        // next refresh.
        String url = URLUtils.MY_RED + "?userid=" + SPUtils.getData(context, "userid", "");
        Request<String> request = NoHttp.createStringRequest(url);
        request(GET_RED_DATA, request, responseListener);
    }

    private void initView() {
        tvTitle.setText("我的红包");
        tvYou.setText("红包明细");
        tvYou.setVisibility(View.VISIBLE);
        // createFromAsset throws when the font file is missing from assets, which would abort
        // onCreate.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/din-bold.otf");
        tvRedMoney.setTypeface(typeFace);
    }

    @OnClick({R.id.iv_back, R.id.ll_red_big_lay, R.id.ll_red_small_lay, R.id.btn_tixian,
            R.id.btn_2yue, R.id.tv_you, R.id.tv_quession})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_red_big_lay:
                // Does nothing until data has loaded or while no big packets remain; the small
                // packet case below uses the same rule with its own count.
                if (myRedBean == null || myRedBean.info.big_red_packet <= 0) {
                    return;
                }
                // The big layout passes 0 and the small one passes 1; once the dialog reports
                // openFinish, the counts and balance are fetched again.
                RedDialog redDialog0 = new RedDialog(context, 0, new RedDialog.onRedOpenListener() {
                    @Override
                    public void openFinish() {
                        getRedData();
                    }
                });
                redDialog0.show();
                break;
            case R.id.ll_red_small_lay:
                if (myRedBean == null || myRedBean.info.small_red_packet <= 0) {
                    return;
                }
                RedDialog redDialog1 = new RedDialog(context, 1, new RedDialog.onRedOpenListener() {
                    @Override
                    public void openFinish() {
                        getRedData();
                    }
                });
                redDialog1.show();
                break;
            case R.id.btn_tixian:
                // Unlike the transfer below, withdrawal only needs loaded data and passes
                // red_packet on even when it is zero.
                if (myRedBean == null) {
                    return;
                }
                Intent intent = new Intent(context, Tixian2AliPayActivity.class);
                intent.putExtra("money", myRedBean.info.red_packet);
                startActivity(intent);
                break;
            case R.id.btn_2yue:
                // The transfer needs a positive balance; toYue() relies on this guard because it
                // dereferences myRedBean without checking it.
                if (myRedBean == null || myRedBean.info.red_packet <= 0) {
                    return;
                }
                ToYuEDialog toYuEDialog = new ToYuEDialog(context, new ToYuEDialog.onKnowListener() {
                    @Override
                    public void tiXianOK() {
                        toYue();
                    }
                });
                toYuEDialog.show();
                break;
            case R.id.tv_you:
                Intent intent1 = new Intent(context, RedDetailActivity.class);
                // RedDetailActivity and RuleActivity each receive an integer "where" extra, 0 and
                // 5 here.
                intent1.putExtra("where", 0);
                startActivity(intent1);
                break;
            case R.id.tv_quession:
                Intent intent2 = new Intent(context, RuleActivity.class);
                intent2.putExtra("where", 5);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getRedData();
    }

    /**
     * 红包转入余额
     */
    private void toYue() {
        // Sends the whole current balance and multiplier; for example, red_packet 12 and times 2
        // produce "...?userid=<id>&money=12&times=2".
        String url = URLUtils.RED_TO_YUE + "?userid=" + SPUtils.getData(context, "userid", "")
                + "&money=" + myRedBean.info.red_packet + "&times=" + myRedBean.info.times;
        Request<String> request = NoHttp.createStringRequest(url);
        request(RED_2_YUE, request, responseListener);
    }

    private class MyResponseListener extends SimpleResponseListener<String> {
        @Override
        public void onStart(int what) {
            // loding is checked for null before it is shown.
            if (loding != null) {
                loding.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e("我的红包 = " + response.get());
            if (gson == null) {
                gson = new Gson();
            }
            switch (what) {
                case GET_RED_DATA:
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        int status = jsonObject.getInt("status");
                        // Only status 0 updates the screen; any other status leaves the previous
                        // values and myRedBean in place.
                        if (status == 0) {
                            myRedBean = gson.fromJson(response.get(), MyRedBean.class);
                            tvBigNum.setText("剩余:  " + myRedBean.info.big_red_packet);
                            tvSmallNum.setText("剩余:  " + myRedBean.info.small_red_packet);
                            // The button label starts with the multiplier, so times 3 gives a
                            // label that begins with "3".
                            btn2yue.setText(myRedBean.info.times + "倍  转入余额");
                            tvRedMoney.setText("" + myRedBean.info.red_packet);
                        }
                    } catch (JSONException e) {
                        // A reply that is not JSON, or has no integer "status", lands here and
                        // changes nothing on screen.
                        e.printStackTrace();
                    }

                    break;
                case RED_2_YUE:
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        int status = jsonObject.getInt("status");
                        // The server's msg is shown whatever the status, so failure messages reach
                        // the user too.
                        String msg = new JSONObject(response.get()).getString("msg");
                        ToastUtil.showTextToast(context, msg);
                        if (status == 0) {
                            // A successful transfer reloads the data so that the balance and
                            // counts shown match the server.
                            getRedData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }

        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Failures get only the base listener's handling, so the screen keeps its last loaded
            // values.
            super.onFailed(what, response);
        }

        @Override
        public void onFinish(int what) {
            // Runs after success or failure and hides the loading indicator that onStart showed.
            if (loding.isShowing()) {
                loding.dismiss();
            }
        }
    }
}
