/*
 * Lets the user choose one of four extra amounts for an existing order and pay it from account
 * balance, through WeChat or through Alipay. onCreate sends two requests: one for the list of
 * amounts and one for the balance shown in tvYu. Every request passes through the inherited
 * request method with a what code and the shared responseListener, whose onSucceed switches on
 * that code. Clicks set jiaMoney and payType, and the pay button then sends one of three requests.
 * Their replies either finish the activity (balance), hand parameters to the WeChat SDK, or run
 * Alipay's PayTask on a worker thread that posts its result back to mHandler.
 */
package com.telnorex.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.AliPayBean;
import com.telnorex.bean.FareBean;
import com.telnorex.bean.UserMoneyBean;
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
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JiaJiaActivity extends BaseActivity {

    /**
     * These view fields are package-private so that JiaJiaActivity_ViewBinding, in the same
     * package, can assign them directly when ButterKnife.bind runs in onCreate; they stay null
     * before that call and after unbind.
     */
    LinearLayout ivBack;
    TextView tvTitle;
    Button btnOne;
    Button btnTwo;
    Button btnThree;
    Button btnFour;
    RelativeLayout rlYuE;
    RelativeLayout rlWechat;
    Button btnPay;
    ImageView ivYu;
    ImageView ivWechat;
    TextView tvYu;
    ImageView ivAlipayCheck;
    RelativeLayout rlAlipayLay;
    /**
     * Read from the "orderid" intent extra and appended to every payment URL; if the extra is
     * absent, string concatenation inserts the text null.
     */
    private String orderid;
    /**
     * Created lazily on the first successful reply and reused for every later reply.
     */
    private Gson gson;
    /**
     * Price of the selected option; 0 means nothing is selected yet, which the pay click rejects,
     * so an option priced 0 could not be paid.
     */
    private int jiaMoney = 0;
    /**
     * Request codes 0 to 4 passed with each request and returned to onSucceed to tell the replies
     * apart.
     */
    private static final int FARE = 0;
    private static final int GET_WECHAT_ORDER = 1;
    private static final int YU_E_PAY = 2;
    private static final int GET_YU_E = 3;
    private static final int GET_ALIPAY = 4;
    /**
     * Payment method codes, kept in a separate range from the request codes; payType starts as
     * balance, so paying without tapping a method row uses balance.
     */
    private static final int PAY_FOR_ALIPAY = 102;
    private static final int PAY_FOR_WECHAT = 101;
    private static final int PAY_FOR_YUE = 100;
    private int payType = PAY_FOR_YUE;
    /**
     * Filled by the FARE reply with addAll, so a second reply would append after the first
     * entries; the buttons read indices 0 to 3.
     */
    private List<FareBean.BeanInfo> fareList = new ArrayList<>();
    private MyResponseListener responseListener = new MyResponseListener();
    /**
     * Points to the most recently created instance so code outside this class can reach it.
     */
    public static JiaJiaActivity instance = null;
    Activity context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jia_jia);
        ButterKnife.bind(this);
        // Published before any request is sent.
        instance = this;
        orderid = getIntent().getStringExtra("orderid");
        context = this;
        initView();
        // Both requests are sent together, and their replies are handled independently by what
        // code, in whichever order they arrive.
        getJiajiaList();
        getyue();
    }

    private void getyue() {
        // GET request keyed by the stored userid; the GET_YU_E branch of onSucceed puts the
        // returned money into tvYu.
        Request request = NoHttp.createStringRequest(URLUtils.GET_YUE + "?userid=" + SPUtils.getData(context, "userid", ""));
        request(GET_YU_E, request, responseListener);
    }

    /**
     * 获取加价费用列表
     */
    private void getJiajiaList() {
        // Location values come from stored preferences and are appended as query parameters; the
        // FARE reply fills fareList and the four button labels.
        Request<String> request = NoHttp.createStringRequest(URLUtils.JIAJIA_GUIGE + "?citycode=" + SPUtils.getData(context, "citycode", "") + "&province=" + SPUtils.getData(context, "PROVINCE", "") + "&city=" + SPUtils.getData(context, "city_name", "") + "&area=" + SPUtils.getData(context, "area", ""));
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);// 如果请求失败，读取缓存。
        request(FARE, request, responseListener);
    }

    private void initView() {
        tvTitle.setText("订单详情");
    }

    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_one:
                // Reads fareList by position; a click before the FARE reply has delivered this
                // many entries is ignored.
                if (fareList.size() < 1) {
                    return;
                }
                // The button's position selects the entry: if the server returned prices 5, 10, 15
                // and 20, this button sets jiaMoney to 5 and btn_three would set 15.
                jiaMoney = fareList.get(0).price;
                // The chosen button gets the red shape and red text, and the other three are
                // reset, so exactly one option looks selected.
                btnOne.setBackgroundResource(R.drawable.shape_red);
                btnTwo.setBackgroundResource(R.drawable.shape_whate);
                btnThree.setBackgroundResource(R.drawable.shape_whate);
                btnFour.setBackgroundResource(R.drawable.shape_whate);
                btnOne.setTextColor(getResources().getColor(R.color.red));
                btnTwo.setTextColor(getResources().getColor(R.color.hometext));
                btnThree.setTextColor(getResources().getColor(R.color.hometext));
                btnFour.setTextColor(getResources().getColor(R.color.hometext));
                break;
            case R.id.btn_two:
                if (fareList.size() < 2) {
                    return;
                }
                // Same as btn_one, with index 1.
                jiaMoney = fareList.get(1).price;
                btnOne.setBackgroundResource(R.drawable.shape_whate);
                btnTwo.setBackgroundResource(R.drawable.shape_red);
                btnThree.setBackgroundResource(R.drawable.shape_whate);
                btnFour.setBackgroundResource(R.drawable.shape_whate);
                btnOne.setTextColor(getResources().getColor(R.color.hometext));
                btnTwo.setTextColor(getResources().getColor(R.color.red));
                btnThree.setTextColor(getResources().getColor(R.color.hometext));
                btnFour.setTextColor(getResources().getColor(R.color.hometext));
                break;
            case R.id.btn_three:
                if (fareList.size() < 3) {
                    return;
                }
                // Same pattern, with index 2.
                jiaMoney = fareList.get(2).price;
                btnOne.setBackgroundResource(R.drawable.shape_whate);
                btnTwo.setBackgroundResource(R.drawable.shape_whate);
                btnThree.setBackgroundResource(R.drawable.shape_red);
                btnFour.setBackgroundResource(R.drawable.shape_whate);
                btnOne.setTextColor(getResources().getColor(R.color.hometext));
                btnTwo.setTextColor(getResources().getColor(R.color.hometext));
                btnThree.setTextColor(getResources().getColor(R.color.red));
                btnFour.setTextColor(getResources().getColor(R.color.hometext));
                break;
            case R.id.btn_four:
                if (fareList.size() < 4) {
                    return;
                }
                // Same pattern, with index 3.
                jiaMoney = fareList.get(3).price;
                btnOne.setBackgroundResource(R.drawable.shape_whate);
                btnTwo.setBackgroundResource(R.drawable.shape_whate);
                btnThree.setBackgroundResource(R.drawable.shape_whate);
                btnFour.setBackgroundResource(R.drawable.shape_red);
                btnOne.setTextColor(getResources().getColor(R.color.hometext));
                btnTwo.setTextColor(getResources().getColor(R.color.hometext));
                btnThree.setTextColor(getResources().getColor(R.color.hometext));
                btnFour.setTextColor(getResources().getColor(R.color.red));
                break;
            case R.id.btn_pay:
                // Blocks payment until an amount has been chosen, by testing the 0 sentinel in
                // jiaMoney.
                if (jiaMoney == 0) {
                    ToastUtil.showTextToast(context, "请选择加价金额");
                    return;
                }
                payOrder();
                break;
            case R.id.rl_yu_e:
                // Only records the method and swaps the check icons; no request is sent until
                // btn_pay is clicked.
                payType = PAY_FOR_YUE;
                ivYu.setImageResource(R.mipmap.yuan_check);
                ivWechat.setImageResource(R.mipmap.yuan_no);
                ivAlipayCheck.setImageResource(R.mipmap.yuan_no);
                break;
            case R.id.rl_wechat:
                payType = PAY_FOR_WECHAT;
                ivYu.setImageResource(R.mipmap.yuan_no);
                ivWechat.setImageResource(R.mipmap.yuan_check);
                ivAlipayCheck.setImageResource(R.mipmap.yuan_no);
                break;
            case R.id.rl_alipay_lay:
                payType = PAY_FOR_ALIPAY;
                ivYu.setImageResource(R.mipmap.yuan_no);
                ivWechat.setImageResource(R.mipmap.yuan_no);
                ivAlipayCheck.setImageResource(R.mipmap.yuan_check);
                break;
        }
    }
    /**
     * 立即支付
     */
    private void payOrder() {
        // payType only ever holds one of these three codes, so each pay click leads to exactly one
        // request.
        switch (payType) {
            case PAY_FOR_YUE:
                yuPay();
                break;
            case PAY_FOR_WECHAT:
                getWechatOrder();
                break;
            case PAY_FOR_ALIPAY:
                getAlipay();
                break;
        }
    }

    /**
     * 获取支付宝支付参数
     */
    private void getAlipay() {
            // Unlike the WeChat and balance requests, the amount goes in extra_price rather than
            // price; the GET_ALIPAY reply carries the order string that aliPay passes on.
            Request request = NoHttp.createStringRequest(URLUtils.JIAJIA_ALIPAY + "?orderid=" + orderid + "&extra_price=" + jiaMoney);
            request(GET_ALIPAY, request, responseListener);
    }
    /**
     * 获取微信预支付订单
     */
    private void getWechatOrder() {
        // The GET_WECHAT_ORDER reply carries the prepay fields that wechatPay copies into a
        // PayReq.
        Request request = NoHttp.createStringRequest(URLUtils.ADDMONEY_WECHAT + "?orderid=" + orderid + "&price=" + jiaMoney);
        request(GET_WECHAT_ORDER, request, responseListener);
    }

    /**
     * 余额支付
     */
    private void yuPay() {
        // The balance is charged on the server; the activity closes only when the YU_E_PAY reply
        // has status 0.
        Request request = NoHttp.createStringRequest(URLUtils.ADDMONEY_YUE + "?orderid=" + orderid + "&price=" + jiaMoney);
        request(YU_E_PAY, request, responseListener);
    }
    /**
     * @param info 支付宝支付参数;
     */
    private void aliPay(AliPayBean.BeanInfo info) {
        // The server's param string is handed to the SDK unchanged.
        final String orderInfo = info.param;   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, so it runs on its own thread, and the
                // result map is sent to mHandler because toasts and finish must run on the main
                // thread.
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

    /**
     * What code for mHandler only; 1000 stays clear of both the request codes and the payment
     * method codes.
     */
    private static final int SDK_PAY_FLAG = 1000;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The unchecked cast relies on aliPay always putting the payV2 result map in
                    // msg.obj for this what code.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showTextToast(context, "支付成功");
                        // Closes the page only on status 9000; any other status leaves it open so
                        // the user can retry.
                        JiaJiaActivity.this.finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.showTextToast(context, "支付失败");
                    }
                    break;
                }
            }
        }
    };

    private void wechatPay(WechatBean.BeanInfo beaninfo) {
        IWXAPI api;
        // The API is created without an app id and the id is registered separately; the PayReq
        // below also carries the same id.
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");//appID替换成自己的appID

        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = beaninfo.mch_id;
        request.prepayId = beaninfo.prepay_id;
        // WeChat's pay request takes this fixed package value rather than a value from the server
        // reply.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = beaninfo.nonce_str;
        request.timeStamp = beaninfo.timestamp;
        request.sign = beaninfo.sign;
        // Nothing in this class receives the WeChat outcome: the activity stays open and only
        // records 3 under wherepay after sending the request.
        api.sendReq(request);
        SPUtils.saveData(context, "wherepay", 3);
    }

    private void setFareLayout() {
        // Labels come from entries 0 to 3 of fareList, the same indices the four click cases read,
        // so each label matches the amount its button selects.
        btnOne.setText("加价" + fareList.get(0).price + "元");
        btnTwo.setText("加价" + fareList.get(1).price + "元");
        btnThree.setText("加价" + fareList.get(2).price + "元");
        btnFour.setText("加价" + fareList.get(3).price + "元");
    }

    /**
     * One instance serves every request in this activity, so each branch below is picked by the
     * what code given when the request was sent.
     */
    private class MyResponseListener extends SimpleResponseListener<String> {

        @SuppressLint("SetTextI18n")
        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e(response.get());
            // Gson is needed only on success, so it is built on the first reply.
            if (gson == null) {
                gson = new Gson();
            }
            switch (what) {
                case FARE:
                    try {
                        // Each branch parses the body with JSONObject to read status, and maps the
                        // whole body to its bean with Gson only when status is 0; other statuses
                        // are ignored silently, and malformed JSON is only printed.
                        JSONObject object = new JSONObject(response.get());
                        int status = object.getInt("status");
                        if (status == 0) {
                            FareBean fareBean = gson.fromJson(response.get(), FareBean.class);
                            fareList.addAll(fareBean.info);
                            setFareLayout();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case GET_WECHAT_ORDER:
                    try {
                        JSONObject object = new JSONObject(response.get());
                        int status = object.getInt("status");
                        // The server's msg is shown before the status check, so the user sees it
                        // on both success and refusal.
                        ToastUtil.showTextToast(context, new JSONObject(response.get()).getString("msg"));
                        if (status == 0) {
                            WechatBean wechatBean = gson.fromJson(response.get(), WechatBean.class);
                            wechatPay(wechatBean.info);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case YU_E_PAY:
                    try {
                        JSONObject object = new JSONObject(response.get());
                        int status = object.getInt("status");
                        if (status == 0) {
                            ToastUtil.showTextToast(context, "加价成功");
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case GET_YU_E:
                    try {
                        JSONObject object = new JSONObject(response.get());
                        int status = object.getInt("status");
                        if (status == 0) {
                            UserMoneyBean moneyBean = gson.fromJson(response.get(), UserMoneyBean.class);
                            // Displays the balance returned by the server; it is not used to check
                            // whether a balance payment can succeed.
                            tvYu.setText("账户余额:  " + moneyBean.info.money + "元");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case GET_ALIPAY:
                    try {
                        JSONObject object = new JSONObject(response.get());
                        int status = object.getInt("status");
                        if (status == 0) {
                            AliPayBean aliPayBean = gson.fromJson(response.get(), AliPayBean.class);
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
            // No branch handles failures by what code; the loading dialog is still closed by
            // onFinish.
            super.onFailed(what, response);
        }

        @Override
        public void onStart(int what) {
            // loding is inherited; the null check means a request can start even when no dialog
            // exists.
            if (loding != null)
                loding.show();
        }

        @Override
        public void onFinish(int what) {
            // Closes the dialog opened in onStart once a request completes, whether it succeeded
            // or failed.
            if (loding.isShowing()) {
                loding.dismiss();
            }
        }
    }
}
