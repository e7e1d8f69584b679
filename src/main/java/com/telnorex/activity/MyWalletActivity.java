/*
 * Shows the user's wallet: a balance that sums two money fields, a coupon count, and an entry that
 * is shown or hidden depending on a server flag, with taps opening related screens. onCreate binds
 * the views, sets the title and balance font, then sends a wallet request and a red-packet flag
 * request. onResume sends the wallet request again, so on first launch, where onResume follows
 * onCreate, the wallet data is fetched twice. Both requests share one listener, and the what code
 * each carries picks how onSucceed parses the reply.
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

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.MineWalletBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.URLUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletActivity extends BaseActivity {

    /**
     * Request codes passed as what; the listener gets them back in every callback and switches on
     * them.
     */
    private static final int GET_DATA = 0x00000000;
    private static final int IS_HAVE_RED = 0x00000001;
    /**
     * Assigned by MyWalletActivity_ViewBinding during ButterKnife.bind, which is why they are
     * package-visible rather than private.
     */
    LinearLayout ivBack;
    TextView tvTitle;
    TextView tvMoney;
    TextView tvYuShuoming;
    Button btnRecharge;
    TextView tvNum;
    LinearLayout llYouhuiquanLay;
    LinearLayout llZhanghuLay;
    LinearLayout llJiageLay;
    LinearLayout llRedLay;
    Activity context;
    /**
     * One listener serves both requests, so anything it keeps is shared between them.
     */
    private MyResponseListener responseListener = new MyResponseListener();
    /**
     * Created lazily in onSucceed on first use.
     */
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Binding looks views up in the content just set, so it has to follow setContentView.
        ButterKnife.bind(this);
        context = this;
        initView();
        getData();
        getIShaveRed();
    }

    private void getData() {
        // The user id comes from saved preferences with an empty default, so with no stored id the
        // query ends in "userid=".
        String url = URLUtils.MINE_WALLET + "?userid=" + SPUtils.getData(context, "userid", "");
        LogUtils.e(url);
        request(GET_DATA, NoHttp.createStringRequest(url), responseListener);
    }

    private void getIShaveRed() {
        // Sends no user parameter; the reply's info.is_red decides whether llRedLay is visible.
        request(IS_HAVE_RED, NoHttp.createStringRequest(URLUtils.IS_HAVE_RED), responseListener);
    }

    private void initView() {
        tvTitle.setText("我的钱包");
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/din-bold.otf");
        tvMoney.setTypeface(typeFace);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private class MyResponseListener extends SimpleResponseListener<String> {
        @Override
        public void onStart(int what) {
            // The loading dialog comes from the base class and is only shown when it exists.
            if (loding != null) {
                loding.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            String result = response.get();
            LogUtils.e("钱包 = " + result);
            if (gson == null) {
                gson = new Gson();
            }
            switch (what) {
                case GET_DATA:
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        // Only status 0 updates the screen; any other status leaves the previous
                        // text in place.
                        if (jsonObject.getInt("status") == 0) {
                            MineWalletBean mWalletBean = gson.fromJson(result, MineWalletBean.class);
                            // Adds user_money and zs_money as BigDecimal, counting a null part as
                            // zero. Example: "12.50" and "3.5" give 16.00 (the larger scale, 2),
                            // shown as "¥16.00"; if both are null the text is "¥0". A non-numeric
                            // string makes the BigDecimal constructor throw NumberFormatException,
                            // which the JSONException catch does not handle.
                            BigDecimal zsBigDec = new BigDecimal(0);
                            if (mWalletBean.info.zs_money != null) {
                                zsBigDec = new BigDecimal(mWalletBean.info.zs_money);
                            }
                            BigDecimal moneyBigDec = new BigDecimal(0);
                            if (mWalletBean.info.user_money != null) {
                                moneyBigDec = new BigDecimal(mWalletBean.info.user_money);
                            }
                            tvMoney.setText("¥" + (moneyBigDec.add(zsBigDec).toString()));
                            // The count is shown with the unit 张 appended.
                            tvNum.setText(mWalletBean.info.coupon_count + "张");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case IS_HAVE_RED:
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        // is_red equal to 1 shows the entry; any other number hides it.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("info");
                        int isRed = jsonObject1.getInt("is_red");
                        if (isRed == 1) {
                            llRedLay.setVisibility(View.VISIBLE);
                        } else {
                            llRedLay.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            super.onFailed(what, response);
        }

        @Override
        public void onFinish(int what) {
            // Runs once per finished request; with both requests in flight, the first to finish
            // hides the dialog and the second finds it already dismissed.
            if (loding.isShowing()) {
                loding.dismiss();
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. tv_yu_shuoming is wired to this method by the binding
     * but has no case here, so tapping it does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_recharge:
                startActivity(new Intent(context, RechargeActivity.class));
                break;
            case R.id.ll_jiage_lay:
                startActivity(new Intent(context, MonetRuleActivity.class));
                break;
            case R.id.ll_red_lay:
                startActivity(new Intent(context, MyRedActivity.class));
                break;
            case R.id.ll_youhuiquan_lay:
                startActivity(new Intent(context, CouponActivity.class));
                break;
            case R.id.ll_zhanghu_lay:
                // Passes where = 1 to the detail screen, which reads it.
                Intent intent = new Intent(context, RedDetailActivity.class);
                intent.putExtra("where", 1);
                startActivity(intent);
                break;
        }
    }
}
