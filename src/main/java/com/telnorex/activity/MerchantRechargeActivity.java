/*
 * Lets a merchant pick a recharge amount and pay it with WeChat Pay or Alipay. When the screen is
 * created it fetches the preset amounts for the stored user and location, and the response fills
 * moneyList, which the five preset tiles read by position. Tapping a tile or the "other" option
 * sets orderprice and isOther, and the pay button reads them and posts an order. The pay button is
 * enabled only while the agreement box is checked. Every request goes through one RequestQueue and
 * one listener, which picks how to parse the reply by the request's what code. WeChat replies
 * carry prepay data for the WeChat SDK, while Alipay takes two requests, then runs PayTask on a
 * worker thread that reports back through mHandler.
 */
package com.telnorex.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.AliPayBean;
import com.telnorex.bean.MerchantRechargeBean;
import com.telnorex.bean.RechareOrderBean;
import com.telnorex.bean.WechatBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.PayResult;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.telnorex.view.MyDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantRechargeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.ll_four)
    LinearLayout llFour;
    @BindView(R.id.ll_five)
    LinearLayout llFive;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.et_input_money)
    EditText etInputMoney;
    @BindView(R.id.ll_input_lay)
    LinearLayout llInputLay;
    @BindView(R.id.tv_recharge_money)
    TextView tvRechargeMoney;
    @BindView(R.id.tv_get_money)
    TextView tvGetMoney;
    @BindView(R.id.ll_remind_lay)
    LinearLayout llRemindLay;
    @BindView(R.id.iv_wechat_check)
    ImageView ivWechatCheck;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.iv_alipay_check)
    ImageView ivAlipayCheck;
    @BindView(R.id.rl_alipay_lay)
    RelativeLayout rlAlipayLay;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.tv_money1)
    TextView tvMoney1;
    @BindView(R.id.tv_money2)
    TextView tvMoney2;
    @BindView(R.id.tv_money3)
    TextView tvMoney3;
    @BindView(R.id.tv_money4)
    TextView tvMoney4;
    @BindView(R.id.tv_money5)
    TextView tvMoney5;
    /**
     * Message code used only between the Alipay worker thread and mHandler. It never reaches the
     * request queue, so it cannot clash with the request codes below.
     */
    private static final int SDK_PAY_FLAG = 100;

    /**
     * Request codes passed to requestQueue.add and switched on in onSucceed. Each one decides
     * which bean the JSON body is parsed into and which step runs next.
     */
    private static final int GET_RECHARGE = 0;
    private static final int MERCHANT_RECHARGE_PAY = 1;
    private static final int GET_ALIPAY_ORDER = 2;
    private static final int ALIPAY = 3;
    RequestQueue requestQueue;//请求队列
    private MyResponseListener responseListener;//请求结果监听类
    private Gson gson;
    public static MerchantRechargeActivity instance;
    private Activity context;
    MyDialog dialog;
    /**
     * Read only when the pay button is tapped. The two payment rows set it and swap their check
     * images, so the image state and this value change together.
     */
    private int payType = 0;//0微信支付  1支付宝支付
    /**
     * When true, both pay paths replace orderprice with the trimmed text of etInputMoney at pay
     * time, so a typed amount wins over any preset tapped earlier.
     */
    private boolean isOther = false;//是否选择其他金额
    /**
     * Sent to the server exactly as stored. An empty string means no amount is chosen, and both
     * pay paths stop with a toast. For example, tapping the second tile when its price is "100"
     * sets this to "100".
     */
    private String orderprice = "";//所选的充值金额

    /**
     * Built during construction on the main thread, so it runs handleMessage there. This lets the
     * Alipay result, produced on a worker thread, show a toast and finish the activity on the UI
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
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
                        // The screen closes only on success; on any other status it stays open so
                        // the user can try again.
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
    /**
     * Filled once by the GET_RECHARGE reply. The server's list order fixes which amount each tile
     * shows: index 0 for the first tile, up to index 4 for the fifth.
     */
    private List<MerchantRechargeBean.BeanInfo> moneyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_recharge);
        ButterKnife.bind(this);
        setTranslucentStatus();
        instance = this;
        context = this;
        responseListener = new MyResponseListener();
        dialog = new MyDialog(this);
        // Each activity creates its own queue, and onDestroy stops it.
        requestQueue = NoHttp.newRequestQueue();
        initView();
        // Runs after requestQueue and responseListener are assigned, because it enqueues a request
        // with both.
        getRecharge();
        SPUtils.saveData(context, "who", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }

    /**
     * 获取充值信息
     */
    private void getRecharge() {
        // Each stored value is read with an empty-string default, so a missing key still sends its
        // parameter with no value, for example "&city=".
        Request<String> request = NoHttp.createStringRequest(URLUtils.MERCHANT_RECHARGE + "?userid="
                + SPUtils.getData(context, "userid", "") + "&province=" + SPUtils.getData(context, "PROVINCE", "")
                + "&city=" + SPUtils.getData(context, "city_name", "") + "&area=" + SPUtils.getData(context, "area", ""));
        // Goes to the network first and falls back to a cached reply only when the request fails.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        requestQueue.add(GET_RECHARGE, request, responseListener);
    }

    private void initView() {
        tvTitle.setText("商户充值");

        // The pay button starts disabled and grey. Only a click on cb_check turns it on or off
        // again.
        btnPay.setClickable(false);
        btnPay.setBackgroundResource(R.drawable.shape_shadow_grey_anniu);

    }

    /**
     * One handler serves every clickable view and branches on the view id. The preset branches
     * guard the list size before they touch moneyList.
     */
    @OnClick({R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four, R.id.ll_five, R.id.tv_other, R.id.rl_wechat, R.id.rl_alipay_lay, R.id.tv_xieyi, R.id.btn_pay, R.id.iv_back, R.id.cb_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_one:
                // Presets are read by position; a tap before GET_RECHARGE has filled that position
                // chooses nothing.
                if (moneyList.size() < 1) break;
                orderprice = moneyList.get(0).price;

                isOther = false;
                this.setOneUI();
                break;
            case R.id.ll_two:
                if (moneyList.size() < 2) break;
                orderprice = moneyList.get(1).price;

                isOther = false;
                this.setTwoUI();
                break;
            case R.id.ll_three:
                if (moneyList.size() < 3) break;
                orderprice = moneyList.get(2).price;

                isOther = false;
                this.setThreeUI();
                break;
            case R.id.ll_four:
                if (moneyList.size() < 4) break;
                orderprice = moneyList.get(3).price;

                isOther = false;
                this.setFourUI();
                break;
            case R.id.ll_five:
                if (moneyList.size() < 5) break;
                orderprice = moneyList.get(4).price;

                isOther = false;
                this.setFiveUI();
                break;
            case R.id.tv_other:
                this.setOtherUI();
                isOther = true;
                break;
            case R.id.rl_wechat:
                payType = 0;
                ivWechatCheck.setImageResource(R.mipmap.yuan_check);
                ivAlipayCheck.setImageResource(R.mipmap.yuan_no);
                break;
            case R.id.rl_alipay_lay:
                payType = 1;
                ivWechatCheck.setImageResource(R.mipmap.yuan_no);
                ivAlipayCheck.setImageResource(R.mipmap.yuan_check);
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(context, RuleActivity.class);
                intent.putExtra("where", 4);
                startActivity(intent);
                break;
            case R.id.btn_pay:
                // The agreement box is checked again here, so an unchecked box blocks payment even
                // if a click reaches the button.
                if (!cbCheck.isChecked()) {
                    return;
                }
                // 0 posts straight to the WeChat order endpoint. 1 starts the Alipay chain: create
                // the order, fetch the pay string, then call PayTask.
                if (payType == 0) {
                    recharge();
                } else if (payType == 1) {
                    getAliPayorder();
                }

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.cb_check:
                // The click arrives after the box has toggled, so isChecked already reports the
                // new state.
                if (cbCheck.isChecked()) {
                    btnPay.setClickable(true);
                    btnPay.setBackgroundResource(R.drawable.shape_shadow_wahte_anniu);
                } else {
                    btnPay.setClickable(false);
                    btnPay.setBackgroundResource(R.drawable.shape_shadow_grey_anniu);
                }
                break;
        }
    }

    /**
     * 获取支付宝支付订单
     */
    private void getAliPayorder() {
        // The steps match recharge(): resolve the amount, reject an empty one, then post it with
        // the stored userid.
        if (isOther) {
            orderprice = etInputMoney.getText().toString().trim();
        }
        if ("".equals(orderprice)) {
            ToastUtil.showTextToast(context, "请选择充值金额");
            return;
        }
        Request<String> request = NoHttp.createStringRequest(URLUtils.RECHARGE_ORDER, RequestMethod.POST);
        request.add("userid", (String) SPUtils.getData(context, "userid", ""));
        request.add("orderprice", orderprice);
        request.add("u_type", 2);
        // The reply is handled in the GET_ALIPAY_ORDER branch, which takes info.orderid and calls
        // getAliPay.
        requestQueue.add(GET_ALIPAY_ORDER, request, responseListener);
    }

    /**
     * 充值支付接口
     */
    private void recharge() {
        // An "other" amount is read only now, so edits made after choosing "other" are included.
        if (isOther) {
            orderprice = etInputMoney.getText().toString().trim();
        }
        if ("".equals(orderprice)) {
            ToastUtil.showTextToast(context, "请选择充值金额");
            return;
        }
        Request<String> request = NoHttp.createStringRequest(URLUtils.MERCHANT_RECHARGE_PAY, RequestMethod.POST);
        request.add("userid", (String) SPUtils.getData(context, "userid", ""));
        request.add("orderprice", orderprice);
        // The reply is parsed as a WechatBean in the MERCHANT_RECHARGE_PAY branch, and its info is
        // passed to wechatPay.
        requestQueue.add(MERCHANT_RECHARGE_PAY, request, responseListener);
    }

    /**
     * Highlights the first tile and greys the rest, hides the input row and fills the reminder
     * from moneyList index 0. For example, price "50" with yh 9 shows "充值50元" and "下单享受9折优惠". yh 0
     * hides the discount line.
     */
    private void setOneUI() {
        llOne.setBackgroundResource(R.drawable.shape_red5);
        llTwo.setBackgroundResource(R.drawable.shape_whate_five05);
        llThree.setBackgroundResource(R.drawable.shape_whate_five05);
        llFour.setBackgroundResource(R.drawable.shape_whate_five05);
        llFive.setBackgroundResource(R.drawable.shape_whate_five05);
        tvOther.setBackgroundResource(R.drawable.shape_whate_five05);

        llInputLay.setVisibility(View.GONE);
        llRemindLay.setVisibility(View.VISIBLE);

        tvRechargeMoney.setText("充值" + moneyList.get(0).price + "元");
        tvGetMoney.setText("下单享受" + moneyList.get(0).yh + "折优惠");
        if (moneyList.get(0).yh == 0) {
            tvGetMoney.setVisibility(View.GONE);
        } else {
            tvGetMoney.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as setOneUI, but for the second tile and moneyList index 1.
     */
    private void setTwoUI() {
        llOne.setBackgroundResource(R.drawable.shape_whate_five05);
        llTwo.setBackgroundResource(R.drawable.shape_red5);
        llThree.setBackgroundResource(R.drawable.shape_whate_five05);
        llFour.setBackgroundResource(R.drawable.shape_whate_five05);
        llFive.setBackgroundResource(R.drawable.shape_whate_five05);
        tvOther.setBackgroundResource(R.drawable.shape_whate_five05);

        llInputLay.setVisibility(View.GONE);
        llRemindLay.setVisibility(View.VISIBLE);

        tvRechargeMoney.setText("充值" + moneyList.get(1).price + "元");
        tvGetMoney.setText("下单享受" + moneyList.get(1).yh + "折优惠");
        if (moneyList.get(1).yh == 0) {
            tvGetMoney.setVisibility(View.GONE);
        } else {
            tvGetMoney.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as setOneUI, but for the third tile and moneyList index 2.
     */
    private void setThreeUI() {
        llOne.setBackgroundResource(R.drawable.shape_whate_five05);
        llTwo.setBackgroundResource(R.drawable.shape_whate_five05);
        llThree.setBackgroundResource(R.drawable.shape_red5);
        llFour.setBackgroundResource(R.drawable.shape_whate_five05);
        llFive.setBackgroundResource(R.drawable.shape_whate_five05);
        tvOther.setBackgroundResource(R.drawable.shape_whate_five05);

        llInputLay.setVisibility(View.GONE);
        llRemindLay.setVisibility(View.VISIBLE);

        tvRechargeMoney.setText("充值" + moneyList.get(2).price + "元");
        tvGetMoney.setText("下单享受" + moneyList.get(2).yh + "折优惠");
        if (moneyList.get(2).yh == 0) {
            tvGetMoney.setVisibility(View.GONE);
        } else {
            tvGetMoney.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as setOneUI, but for the fourth tile and moneyList index 3.
     */
    private void setFourUI() {
        llOne.setBackgroundResource(R.drawable.shape_whate_five05);
        llTwo.setBackgroundResource(R.drawable.shape_whate_five05);
        llThree.setBackgroundResource(R.drawable.shape_whate_five05);
        llFour.setBackgroundResource(R.drawable.shape_red5);
        llFive.setBackgroundResource(R.drawable.shape_whate_five05);
        tvOther.setBackgroundResource(R.drawable.shape_whate_five05);

        llInputLay.setVisibility(View.GONE);
        llRemindLay.setVisibility(View.VISIBLE);

        tvRechargeMoney.setText("充值" + moneyList.get(3).price + "元");
        tvGetMoney.setText("下单享受" + moneyList.get(3).yh + "折优惠");
        if (moneyList.get(3).yh == 0) {
            tvGetMoney.setVisibility(View.GONE);
        } else {
            tvGetMoney.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as setOneUI, but for the fifth tile and moneyList index 4.
     */
    private void setFiveUI() {
        llOne.setBackgroundResource(R.drawable.shape_whate_five05);
        llTwo.setBackgroundResource(R.drawable.shape_whate_five05);
        llThree.setBackgroundResource(R.drawable.shape_whate_five05);
        llFour.setBackgroundResource(R.drawable.shape_whate_five05);
        llFive.setBackgroundResource(R.drawable.shape_red5);
        tvOther.setBackgroundResource(R.drawable.shape_whate_five05);

        llInputLay.setVisibility(View.GONE);
        llRemindLay.setVisibility(View.VISIBLE);

        tvRechargeMoney.setText("充值" + moneyList.get(4).price + "元");
        tvGetMoney.setText("下单享受" + moneyList.get(4).yh + "折优惠");
        if (moneyList.get(4).yh == 0) {
            tvGetMoney.setVisibility(View.GONE);
        } else {
            tvGetMoney.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the input row and makes the reminder INVISIBLE, which keeps its layout space.
     * orderprice is left as it is here and is replaced from the input only when the user pays.
     */
    private void setOtherUI() {
        llOne.setBackgroundResource(R.drawable.shape_whate_five05);
        llTwo.setBackgroundResource(R.drawable.shape_whate_five05);
        llThree.setBackgroundResource(R.drawable.shape_whate_five05);
        llFour.setBackgroundResource(R.drawable.shape_whate_five05);
        llFive.setBackgroundResource(R.drawable.shape_whate_five05);
        tvOther.setBackgroundResource(R.drawable.shape_red5);

        llInputLay.setVisibility(View.VISIBLE);
        llRemindLay.setVisibility(View.INVISIBLE);
    }

    //网络请求监听类
    private class MyResponseListener extends SimpleResponseListener<String> {

        /**
         * 请求开始，显示等待的Dialog。
         *
         * @param what flag.
         */
        @Override
        public void onStart(int what) {
            // Every queued request shows the same dialog, and onFinish dismisses it.
            if (dialog != null)
                dialog.show();
        }

        /**
         * 请求成功，在这里处理返回成功或者不成功。
         *
         * @param what     flag.
         * @param response 服务器返回的封装结果。
         */
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Logs the raw body before parsing, whatever the request code.
            LogUtils.e(response.get());
            // A single Gson is created on first use and shared by every branch below.
            if (gson == null)
                gson = new Gson();
            switch (what) {
                case GET_RECHARGE:
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        // Only status 0 goes on. Any other status ends the branch with no message.
                        // A body that is not JSON, or has no integer status, throws JSONException,
                        // which is caught and printed.
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            MerchantRechargeBean bean = gson.fromJson(response.get(), MerchantRechargeBean.class);
                            // addAll appends to the list, so tile positions follow the server's
                            // order starting from index 0.
                            moneyList.addAll(bean.info);
                            // An empty list leaves the preset labels unfilled, and a tap on a
                            // preset chooses nothing.
                            if (moneyList.size() == 0)
                                return;
                            // setMoneyUI reads indexes 0 to 4.
                            setMoneyUI();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case MERCHANT_RECHARGE_PAY:
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            WechatBean bean = gson.fromJson(response.get(), WechatBean.class);
                            // Hands the prepay fields straight to the WeChat SDK. No further
                            // request is made.
                            wechatPay(bean.info);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case GET_ALIPAY_ORDER://支付宝
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            RechareOrderBean bean = gson.fromJson(response.get(), RechareOrderBean.class);
                            // The order id from the first Alipay step becomes the query of the
                            // second.
                            getAliPay(bean.info.orderid);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ALIPAY://支付宝
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            AliPayBean bean = gson.fromJson(response.get(), AliPayBean.class);
                            // info.param is passed on unchanged as the order string for PayTask.
                            aliPay(bean.info);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {

        }

        /**
         * 请求结束，关闭等待的Dialog。
         *
         * @param what flag.
         */
        @Override
        public void onFinish(int what) {
            // Called after every request, whether it succeeded or failed. The dialog is created in
            // onCreate before any request is queued.
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }

    /**
     * 获取支付宝支付信息
     *
     * @param orderId 充值订单号
     */
    private void getAliPay(String orderId) {
        // Sent as a plain query-string request, and its reply is handled in the ALIPAY branch.
        Request<String> request = NoHttp.createStringRequest(URLUtils.CHONGZHI_ALIPAY + "?orderid=" + orderId);
        requestQueue.add(ALIPAY, request, responseListener);
    }

    /**
     * 支付宝支付
     */
    private void aliPay(final AliPayBean.BeanInfo info) {
        // The string is used exactly as the server returned it.
        final String orderInfo = info.param;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                // payV2 blocks until the payment flow ends and shows its own loading view because
                // of the true argument. That blocking is why this runs on a separate thread and
                // not on the UI thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // Carries the result map to the main thread, where mHandler's SDK_PAY_FLAG case
                // reads it.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付，结果通过mHandler返回
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void wechatPay(WechatBean.BeanInfo info) {
        // The API is created without an app id, so registerApp must run before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");

        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        // Every signed field comes from the server reply together with sign. They are copied
        // unchanged, and packageValue keeps the fixed value the WeChat app-pay request uses.
        request.partnerId = info.mch_id;
        request.prepayId = info.prepay_id;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = info.nonce_str;
        request.timeStamp = info.timestamp;
        request.sign = info.sign;

        // Only hands the request to WeChat. The pay result does not come back through this method
        // or this activity's handler.
        api.sendReq(request);//把请求发出到微信

        SPUtils.saveData(context, "wherepay", 2);
    }

    /**
     * Labels each tile with its price plus "元". It is called only after the GET_RECHARGE reply has
     * put at least one entry in moneyList.
     */
    private void setMoneyUI() {
        tvMoney1.setText(moneyList.get(0).price + "元");
        tvMoney2.setText(moneyList.get(1).price + "元");
        tvMoney3.setText(moneyList.get(2).price + "元");
        tvMoney4.setText(moneyList.get(3).price + "元");
        tvMoney5.setText(moneyList.get(4).price + "元");
    }
}
