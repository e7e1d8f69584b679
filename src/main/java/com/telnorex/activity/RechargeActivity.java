/*
 * Lets the user pick a recharge amount and pay it through WeChat or Alipay. The amount comes from
 * a server-provided tier list or from a custom amount the user types. onCreate fetches the tiers,
 * and tapping a tile copies that tier's money into orderprice and highlights it. The recharge
 * button posts orderprice to create an order. Every network reply goes to the shared
 * MyResponseListener, which switches on the request code. An order reply triggers a request for
 * payment parameters for the channel in payType, and those parameters go to the WeChat SDK or to
 * an Alipay PayTask on a worker thread, whose result returns through mHandler. orderprice,
 * payType, isOther and moneyList are shared state: click handling writes them and the listener
 * reads them.
 */
package com.telnorex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.AliPayBean;
import com.telnorex.bean.MoneyLevelBean;
import com.telnorex.bean.RechareOrderBean;
import com.telnorex.bean.WechatBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.PayResult;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity {

    /**
     * Request codes passed as `what` to request(); onSucceed switches on them to tell which reply
     * arrived, so each must stay distinct.
     */
    private static final int MONEY_LEVEL = 0;
    private static final int RECHARGE_ORDER = 1;
    private static final int WECHAT_PAY = 2;
    private static final int ALIPAY = 3;

    /**
     * Public static reference assigned in onCreate; each newly created instance overwrites it.
     */
    public static RechargeActivity instance;

    /**
     * View fields read by initView, onViewClicked and the set*UI methods; ButterKnife.bind is
     * called on this activity in onCreate before any of them run.
     */
    LinearLayout ivBack;
    TextView tvTitle;
    TextView tvOther;
    EditText etInputMoney;
    CheckBox cbCheck;
    TextView tvXieyi;
    Button btnRecharge;
    ImageView ivWechatCheck;
    ImageView ivAlipayCheck;
    RelativeLayout rlWechat;
    RelativeLayout rlAlipayLay;
    LinearLayout llInputLay;

    /**
     * Five preset tiles, each a container plus an amount label and a bonus label; tile n shows the
     * tier at moneyList index n-1.
     */
    TextView tvMoney1;
    TextView tvSong1;
    LinearLayout llOne;
    TextView tvMoney2;
    TextView tvSong2;
    LinearLayout llTwo;
    TextView tvMoney3;
    TextView tvSong3;
    LinearLayout llThree;
    TextView tvMoney4;
    TextView tvSong4;
    LinearLayout llFour;
    TextView tvMoney5;
    TextView tvSong5;
    LinearLayout llFive;
    private Activity context;
    private Gson gson;
    /**
     * Read by the listener when the order reply arrives: 1 requests WeChat parameters, 2 requests
     * Alipay parameters; the rl_wechat and rl_alipay_lay taps set it.
     */
    private int payType = 1; //1 微信 2 支付宝
    /**
     * True while the custom-amount input is active; then the recharge button takes the amount from
     * etInputMoney instead of the last tapped tile.
     */
    private boolean isOther = false;
    /**
     * Used as msg.what for Alipay results sent to mHandler, so it is independent of the NoHttp
     * request codes above.
     */
    private static final int SDK_PAY_FLAG = 2000;
    /**
     * Amount sent when creating the order; empty until a tile is tapped or a custom amount is
     * submitted, and recharge refuses to proceed while it is empty.
     */
    private String orderprice = "";

    /**
     * Tiers from the MONEY_LEVEL reply in server order; its size decides which tiles respond to
     * taps.
     */
    private List<MoneyLevelBean.BeanInfo> moneyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before binding, and the views must be bound before initView
        // touches them; getMoneyLevel comes after, so setMoneyUI in the reply finds the views
        // ready.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        setTranslucentStatus();
        ButterKnife.bind(this);
        instance = this;
        context = this;
        initView();
        getMoneyLevel();
        SPUtils.saveData(context, "who", 1);
    }

    private void getMoneyLevel() {
        // City code, province, city name and area come from stored preferences, each defaulting to
        // an empty string, so a missing value is sent as an empty parameter.
        Request<String> stringRequest = NoHttp.createStringRequest(URLUtils.MONEY_LEVEL + "?citycode=" + SPUtils.getData(context, "citycode", "") + "&province=" + SPUtils.getData(context, "PROVINCE", "") + "&city=" + SPUtils.getData(context, "city_name", "") + "&area=" + SPUtils.getData(context, "area", ""));
        // This mode tries the network first and falls back to a cached earlier reply if the
        // request fails, so tiers can still appear without a connection.
        stringRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request(MONEY_LEVEL, stringRequest, responseListener);
    }

    private void initView() {
        tvTitle.setText("余额充值");

        // The button starts disabled and grey; only checking the agreement box enables it.
        btnRecharge.setClickable(false);
        btnRecharge.setBackgroundResource(R.drawable.shape_shadow_grey_anniu);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_other:
                // Choosing the custom amount does not clear orderprice; the typed text replaces it
                // only when recharge is pressed.
                isOther = true;
                setOtherUI();
                break;
            case R.id.cb_check:
                // CompoundButton toggles its state before the click is delivered, so isChecked
                // already reflects the new state here.
                if (cbCheck.isChecked()) {
                    btnRecharge.setClickable(true);
                    btnRecharge.setBackgroundResource(R.drawable.shape_shadow_wahte_anniu);
                } else {
                    btnRecharge.setClickable(false);
                    btnRecharge.setBackgroundResource(R.drawable.shape_shadow_grey_anniu);
                }
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(context, RuleActivity.class);
                intent.putExtra("where", 4);
                startActivity(intent);
                break;
            case R.id.rl_wechat:
                ivWechatCheck.setImageResource(R.mipmap.yuan_check);
                ivAlipayCheck.setImageResource(R.mipmap.yuan_no);
                payType = 1;
                break;
            case R.id.rl_alipay_lay:
                ivWechatCheck.setImageResource(R.mipmap.yuan_no);
                ivAlipayCheck.setImageResource(R.mipmap.yuan_check);
                payType = 2;
                break;
            case R.id.btn_recharge:
                LogUtils.e("充值金额 === " + orderprice);
                // The agreement must be accepted; a tap that reaches here while the box is
                // unchecked does nothing.
                if (!cbCheck.isChecked()) {
                    return;
                }
                if (isOther) {
                    // Trimmed so input of only spaces becomes empty and is rejected just below;
                    // for example " 100 " becomes "100".
                    orderprice = etInputMoney.getText().toString().trim();
                }
                if ("".equals(orderprice)) {
                    ToastUtil.showTextToast(context, "请选择充值金额");
                    return;
                }
                recharge();
                break;
            case R.id.ll_one:
                // Without this guard, get(0) would throw while the tier list is still empty or
                // loaded no tiers.
                if (moneyList.size() < 1) {
                    return;
                }
                isOther = false;
                // Preset tiles map to list positions 0 to 4 in the order the server returned them;
                // a tile without a tier takes no tap.
                orderprice = moneyList.get(0).money;
                setOneUI();
                break;
            case R.id.ll_two:
                if (moneyList.size() < 2) {
                    return;
                }
                isOther = false;
                orderprice = moneyList.get(1).money;
                setTwoUI();
                break;
            case R.id.ll_three:
                if (moneyList.size() < 3) {
                    return;
                }
                isOther = false;
                orderprice = moneyList.get(2).money;
                setThreeUI();
                break;
            case R.id.ll_four:
                if (moneyList.size() < 4) {
                    return;
                }
                isOther = false;
                orderprice = moneyList.get(3).money;
                setFourUI();
                break;
            case R.id.ll_five:
                if (moneyList.size() < 5) {
                    return;
                }
                isOther = false;
                orderprice = moneyList.get(4).money;
                setFiveUI();
                break;
        }
    }

    /**
     * Posts the stored user id (empty string if none is stored) and the chosen amount; the order
     * id in the reply drives the payment-parameter request.
     */
    private void recharge() {
        Request<String> stringRequest = NoHttp.createStringRequest(URLUtils.RECHARGE_ORDER, RequestMethod.POST);
        stringRequest.add("userid", (String) SPUtils.getData(context, "userid", ""));
        stringRequest.add("orderprice", orderprice);
        request(RECHARGE_ORDER, stringRequest, responseListener);
    }

    /**
     * Each set*UI method highlights one choice with shape_red5 and resets the other five to the
     * plain background; the five preset variants hide the custom input, while setOtherUI shows it.
     */
    private void setOneUI() {
        llOne.setBackgroundResource(R.drawable.shape_red5);
        llTwo.setBackgroundResource(R.drawable.shape_whate_five05);
        llThree.setBackgroundResource(R.drawable.shape_whate_five05);
        llFour.setBackgroundResource(R.drawable.shape_whate_five05);
        llFive.setBackgroundResource(R.drawable.shape_whate_five05);
        tvOther.setBackgroundResource(R.drawable.shape_whate_five05);
        llInputLay.setVisibility(View.GONE);
    }

    private void setTwoUI() {
        llOne.setBackgroundResource(R.drawable.shape_whate_five05);
        llTwo.setBackgroundResource(R.drawable.shape_red5);
        llThree.setBackgroundResource(R.drawable.shape_whate_five05);
        llFour.setBackgroundResource(R.drawable.shape_whate_five05);
        llFive.setBackgroundResource(R.drawable.shape_whate_five05);
        tvOther.setBackgroundResource(R.drawable.shape_whate_five05);
        llInputLay.setVisibility(View.GONE);
    }

    private void setThreeUI() {
        llOne.setBackgroundResource(R.drawable.shape_whate_five05);
        llTwo.setBackgroundResource(R.drawable.shape_whate_five05);
        llThree.setBackgroundResource(R.drawable.shape_red5);
        llFour.setBackgroundResource(R.drawable.shape_whate_five05);
        llFive.setBackgroundResource(R.drawable.shape_whate_five05);
        tvOther.setBackgroundResource(R.drawable.shape_whate_five05);
        llInputLay.setVisibility(View.GONE);
    }

    private void setFourUI() {
        llOne.setBackgroundResource(R.drawable.shape_whate_five05);
        llTwo.setBackgroundResource(R.drawable.shape_whate_five05);
        llThree.setBackgroundResource(R.drawable.shape_whate_five05);
        llFour.setBackgroundResource(R.drawable.shape_red5);
        llFive.setBackgroundResource(R.drawable.shape_whate_five05);
        tvOther.setBackgroundResource(R.drawable.shape_whate_five05);
        llInputLay.setVisibility(View.GONE);
    }

    private void setFiveUI() {
        llOne.setBackgroundResource(R.drawable.shape_whate_five05);
        llTwo.setBackgroundResource(R.drawable.shape_whate_five05);
        llThree.setBackgroundResource(R.drawable.shape_whate_five05);
        llFour.setBackgroundResource(R.drawable.shape_whate_five05);
        llFive.setBackgroundResource(R.drawable.shape_red5);
        tvOther.setBackgroundResource(R.drawable.shape_whate_five05);
        llInputLay.setVisibility(View.GONE);
    }

    private void setOtherUI() {
        llOne.setBackgroundResource(R.drawable.shape_whate_five05);
        llTwo.setBackgroundResource(R.drawable.shape_whate_five05);
        llThree.setBackgroundResource(R.drawable.shape_whate_five05);
        llFour.setBackgroundResource(R.drawable.shape_whate_five05);
        llFive.setBackgroundResource(R.drawable.shape_whate_five05);
        tvOther.setBackgroundResource(R.drawable.shape_red5);
        llInputLay.setVisibility(View.VISIBLE);
    }

    /**
     * payV2 blocks while the Alipay flow runs, so it runs on a new thread; its result map returns
     * through mHandler because the toast and finish must run on the main thread.
     */
    private void aliPay(AliPayBean.BeanInfo beanInfo) {
        final String orderInfo = beanInfo.param; // 订单信息
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showTextToast(context, "支付成功");
                        // Only success closes the screen; on failure it stays open so the user can
                        // press recharge again.
                        finish();
                    } else {
                        ToastUtil.showTextToast(context, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void getAliPay(String orderid) {
        // The order id is appended to the query string as received from the order reply.
        Request<String> request = NoHttp.createStringRequest(URLUtils.CHONGZHI_ALIPAY + "?orderid=" + orderid);
        request(ALIPAY, request, responseListener);
    }

    private void getWechatPay(String orderid) {
        // Same pattern as getAliPay, but the reply is tagged WECHAT_PAY so onSucceed routes it to
        // wechatPay.
        Request<String> stringRequest = NoHttp.createStringRequest(URLUtils.RECHARGE_WECHAT + "?orderid=" + orderid);
        request(WECHAT_PAY, stringRequest, responseListener);
    }

    private class MyResponseListener extends SimpleResponseListener<String> {

        @Override
        public void onStart(int what) {
            // Shows the loading dialog for every request this listener handles, including the
            // chained order and payment requests.
            if (null != loding) {
                loding.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e("充值中心" + response.get());
            // Gson is created lazily on the first reply and reused for all later replies.
            if (gson == null) {
                gson = new Gson();
            }
            switch (what) {
                case MONEY_LEVEL:
                    try {
                        JSONObject object = new JSONObject(response.get());
                        // Only replies with status 0 are used; other statuses, and JSON that fails
                        // to parse (only printed), leave the screen unchanged with no message.
                        if (0 == object.getInt("status")) {
                            MoneyLevelBean moneyLevelBean = gson.fromJson(response.get(), MoneyLevelBean.class);
                            // addAll appends to whatever is already in the list; when the reply
                            // holds no tiers, setMoneyUI is skipped because it reads index 0
                            // unconditionally.
                            moneyList.addAll(moneyLevelBean.info);
                            if (moneyList.size() == 0) {
                                return;
                            }
                            setMoneyUI();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case RECHARGE_ORDER:
                    try {
                        JSONObject object = new JSONObject(response.get());
                        if (0 == object.getInt("status")) {
                            RechareOrderBean rechareOrderBean = gson.fromJson(response.get(), RechareOrderBean.class);
                            // payType is read when this reply arrives, so a channel switched after
                            // pressing recharge but before the reply decides where payment goes.
                            if (payType == 1) {
                                getWechatPay(rechareOrderBean.info.orderid);
                            } else if (payType == 2) {
                                getAliPay(rechareOrderBean.info.orderid);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case WECHAT_PAY:
                    try {
                        JSONObject object = new JSONObject(response.get());
                        if (0 == object.getInt("status")) {
                            WechatBean wechatBean = gson.fromJson(response.get(), WechatBean.class);
                            // The WeChat parameters are forwarded as parsed; wechatPay builds the
                            // PayReq from their fields.
                            wechatPay(wechatBean.info);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ALIPAY:
                    try {
                        JSONObject object = new JSONObject(response.get());
                        if (0 == object.getInt("status")) {
                            AliPayBean aliPayBean = gson.fromJson(response.get(), AliPayBean.class);
                            // aliPay takes the signed order string from info.param and starts the
                            // Alipay flow on a worker thread.
                            aliPay(aliPayBean.info);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Only the superclass handling runs; the screen shows no failure message of its own.
            super.onFailed(what, response);
        }

        @Override
        public void onFinish(int what) {
            // Runs after each request, whether it succeeded or failed, so the dialog shown in
            // onStart is dismissed.
            if (loding.isShowing()) {
                loding.dismiss();
            }
        }
    }

    /**
     * One listener instance serves all four requests; the what code tells them apart.
     */
    private MyResponseListener responseListener = new MyResponseListener();

    private void setMoneyUI() {
        // The amount is shown as returned with the currency unit appended, e.g. "50" becomes
        // "50元". Tiles past the returned tiers keep their layout text.
        tvMoney1.setText(moneyList.get(0).money + "元");
        tvSong1.setText(moneyList.get(0).extra);
        // Each later tile is filled only when the list reaches its index; for example, three tiers
        // fill tiles one to three.
        if (moneyList.size() > 1) {
            tvMoney2.setText(moneyList.get(1).money + "元");
            tvSong2.setText(moneyList.get(1).extra);
        }
        if (moneyList.size() > 2) {
            tvMoney3.setText(moneyList.get(2).money + "元");
            tvSong3.setText(moneyList.get(2).extra);
        }
        if (moneyList.size() > 3) {
            tvMoney4.setText(moneyList.get(3).money + "元");
            tvSong4.setText(moneyList.get(3).extra);
        }
        if (moneyList.size() > 4) {
            tvMoney5.setText(moneyList.get(4).money + "元");
            tvSong5.setText(moneyList.get(4).extra);
        }
        // An r_money of 0 hides the bonus label, so that tile shows only its amount.
        if (moneyList.get(0).r_money == 0) {
            tvSong1.setVisibility(View.GONE);
        }
        if (moneyList.size() > 1 && moneyList.get(1).r_money == 0) {
            tvSong2.setVisibility(View.GONE);
        }
        if (moneyList.size() > 2 && moneyList.get(2).r_money == 0) {
            tvSong3.setVisibility(View.GONE);
        }
        if (moneyList.size() > 3 && moneyList.get(3).r_money == 0) {
            tvSong4.setVisibility(View.GONE);
        }
        if (moneyList.size() > 4 && moneyList.get(4).r_money == 0) {
            tvSong5.setVisibility(View.GONE);
        }
    }

    private void wechatPay(WechatBean.BeanInfo wechatBean) {
        // The app is registered before sendReq; packageValue is the fixed "Sign=WXPay", and the
        // partner id, prepay id, nonce, timestamp and sign all come from the server reply.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = wechatBean.mch_id;
        request.prepayId = wechatBean.prepay_id;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wechatBean.nonce_str;
        request.timeStamp = wechatBean.timestamp;
        request.sign = wechatBean.sign;
        msgApi.sendReq(request);
        // Stored after the request is sent; no WeChat result comes back through this activity's
        // handler, unlike the Alipay path.
        SPUtils.saveData(context, "wherepay", 2);
    }
}
