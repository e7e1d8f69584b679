/*
 * Shows a payment screen for one order and pays it by one of four routes that the user picks.
 * onCreate reads the order id, queues a detail request, and the response fills the address, price
 * and balance views. Tapping a payment row sets payType and moves the tick image, and the pay
 * button then dispatches on payType. The balance, WeChat and Alipay routes each send an order-id
 * request through the shared requestQueue and responseListener, which are told apart by their what
 * codes. The WeChat and Alipay replies are then handed to the matching SDK, while the fourth route
 * shares a WeChat link instead of paying.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.AliPayBean;
import com.telnorex.bean.PayOrderDetialBean;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity {

    LinearLayout ivBack;
    TextView tvTitle, tvType, tvFaAddress, tvFaPhone, tvShouAddress, tvShouPhone, tvBeizhu, tvOrderMoney, tvYouhui, tvWaitPay, tvYu;
    Button btnPay;
    RequestQueue requestQueue;
    private MyDialog dialog;
    private Gson gson;
    /**
     * Starts at PAY_FOR_YUE, so balance payment is preselected. onViewClicked sets one of the
     * PAY_* constants.
     */
    private int payType = PAY_FOR_YUE;
    RelativeLayout rlYuE, rlWechat, rlAlipay;
    ImageView ivYu, ivWechat, ivAlipay, ivWx;
    String orderid;
    /**
     * These are request codes for requestQueue and come back as `what` in MyResponseListener, so
     * each must stay distinct. SDK_PAY_FLAG is a Handler message code in a separate space, and it
     * may share values with these.
     */
    private final static int ORDER_DETIAL = 0;
    private final static int GET_WECHAT_ORDER = 2;
    private final static int GET_ALIPAY = 4;
    private final static int YU_E = 1;
    Activity context;
    /**
     * Set in onCreate so that other classes can reach the running payment screen through this
     * public static reference.
     */
    public static PayActivity instance = null;

    /**
     * The PAY_* values are compared only against payType in payOrder. The numbers matter only in
     * that they differ from one another.
     */
    private static final int PAY_FOR_YUE = 100;
    private static final int PAY_FOR_WECHAT = 101;
    private static final int PAY_FOR_ALIPAY = 102;
    private static final int PAY_OTHER = 666;
    private static final int SDK_PAY_FLAG = 1022;
    /**
     * Read from the intent, with 0 as the default (InputDetialActivity passes 1). When it is
     * non-zero, a successful balance payment also finishes InputDetialActivity.instance, if it
     * is still there.
     */
    private int topay;

    /**
     * 分享的监听
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // All four share callbacks only log. Neither a completed nor a failed share changes this
        // screen or finishes it.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.e("开始分享");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils.e("成功分享");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.e("错误分享" + throwable.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtils.e("取消分享");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Binding must come before initView, which writes to tvTitle.
        ButterKnife.bind(this);
        instance = this;
        context = this;
        orderid = getIntent().getStringExtra("orderid");
        topay = getIntent().getIntExtra("topay", 0);
        // The dialog and the queue are created before getOrderDetial queues the first request.
        // That request goes through requestQueue and its listener shows and hides this dialog.
        dialog = new MyDialog(this);
        requestQueue = NoHttp.newRequestQueue();

        initView();

        // The request is asynchronous. The views keep their layout values until the ORDER_DETIAL
        // case in onSucceed fills them.
        getOrderDetial();
        SPUtils.saveData(context, "orderid", orderid);

    }

    /**
     * 订单详情
     */
    private void getOrderDetial() {
        // orderid is appended as is. A missing "orderid" extra makes getStringExtra return null,
        // and the query string then ends in "orderid=null".
        Request<String> request = NoHttp.createStringRequest(URLUtils.ORDER_DETIAL + "?orderid=" + orderid);
        requestQueue.add(ORDER_DETIAL, request, responseListener);
    }

    private void initView() {
        tvTitle.setText("立即支付");
    }

    public void onViewClicked(View view) {
        // The pay rows only record a choice: each sets payType and ticks one of ivYu, ivWechat,
        // ivAlipay or ivWx (the last belongs to rl_peo). Nothing is sent until btn_pay calls
        // payOrder. Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_pay:
                payOrder();
                break;
            case R.id.rl_yu_e:
                payType = PAY_FOR_YUE;
                ivYu.setImageResource(R.mipmap.yuan_check);
                ivWechat.setImageResource(R.mipmap.yuan_no);
                ivAlipay.setImageResource(R.mipmap.yuan_no);
                ivWx.setImageResource(R.mipmap.yuan_no);
                break;
            case R.id.rl_wechat:
                payType = PAY_FOR_WECHAT;
                ivYu.setImageResource(R.mipmap.yuan_no);
                ivWechat.setImageResource(R.mipmap.yuan_check);
                ivAlipay.setImageResource(R.mipmap.yuan_no);
                ivWx.setImageResource(R.mipmap.yuan_no);
                break;
            case R.id.rl_alipay:
                payType = PAY_FOR_ALIPAY;
                ivYu.setImageResource(R.mipmap.yuan_no);
                ivWechat.setImageResource(R.mipmap.yuan_no);
                ivAlipay.setImageResource(R.mipmap.yuan_check);
                ivWx.setImageResource(R.mipmap.yuan_no);
                break;
            case R.id.rl_peo:
                payType = PAY_OTHER;
                ivYu.setImageResource(R.mipmap.yuan_no);
                ivWechat.setImageResource(R.mipmap.yuan_no);
                ivAlipay.setImageResource(R.mipmap.yuan_no);
                ivWx.setImageResource(R.mipmap.yuan_check);
                break;
        }
    }

    /**
     * 支付
     */
    private void payOrder() {
        // Three branches start a server request whose reply comes back in MyResponseListener.
        // PAY_OTHER works on the device alone, and a payType outside the four cases does nothing.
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
            case PAY_OTHER:
                // The order id goes into the link's state parameter, so the shared page carries
                // which order it refers to.
                String url = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_OA_APP_ID&redirect_uri=https%3A%2F%2Fpay.example%2Fsharepay.html&response_type=code&scope=snsapi_base&state=" + orderid + "#wechat_redirect";
                UMWeb umWeb = new UMWeb(url);
                umWeb.setTitle("速达代付");
                umWeb.setDescription("订单编号：" + orderid);
                // Shares to WeChat through the Umeng ShareAction. umShareListener only logs the
                // outcome, so this activity stays open whatever happens.
                new ShareAction(context)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(umWeb)
                        .setCallback(umShareListener)
                        .share();
                break;
        }
    }

    /**
     * 获取微信的订单信息
     */
    private void getWechatOrder() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.SUMBIT_WECHAT + "?orderid=" + orderid);
        requestQueue.add(GET_WECHAT_ORDER, request, responseListener);
    }

    /**
     * 获取支付宝的支付信息
     */
    private void getAlipay() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.ORDER_ALIPAY + "?orderid=" + orderid);
        requestQueue.add(GET_ALIPAY, request, responseListener);
    }

    /**
     * 余额支付
     */
    private void yuPay() {
        // The full URL is logged before the request is queued, and the reply is handled in the
        // YU_E case.
        String url = URLUtils.PAY4YUE + "?orderid=" + orderid;
        LogUtils.e(url);
        Request<String> request = NoHttp.createStringRequest(url);
        requestQueue.add(YU_E, request, responseListener);
    }

    /**
     * 微信支付
     */
    private void wechatPay(WechatBean.BeanInfo beanInfo) {
        // The API object is created and the app id registered before sendReq. The remaining PayReq
        // fields come from the server's prepay reply, except packageValue, which is a fixed
        // string.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null); //初始化微信api
        iwxapi.registerApp("YOUR_WECHAT_APP_ID"); //注册appid
        //请求实体对象
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = beanInfo.mch_id;
        payReq.prepayId = beanInfo.prepay_id;
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = beanInfo.nonce_str;
        payReq.timeStamp = beanInfo.timestamp;
        payReq.sign = beanInfo.sign;
        iwxapi.sendReq(payReq); //发送支付消息
        // "wherepay" = 1 is stored only after the request has been handed to WeChat. The payment
        // outcome itself is not delivered back to this method.
        SPUtils.saveData(context, "wherepay", 1);
    }

    /**
     * 支付宝支付
     */
    private void aliPay(AliPayBean.BeanInfo beanInfo) {
        // param is the order string from the server reply, passed unchanged to payV2.
        final String orderInfo = beanInfo.param;   // 订单信息

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                // payV2 blocks until the user leaves the Alipay flow, which is why it runs on
                // payThread and not on the main thread. The true argument asks the SDK to show its
                // loading view.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The result map is posted to mHandler so that the toast and startActivity in
                // handleMessage run on the main thread, not on payThread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created without a Looper argument, this Handler attaches to the thread that builds the
     * activity, which is the main thread. Only SDK_PAY_FLAG messages are acted on, and any other
     * what is dropped.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showTextToast(context, "支付成功");
                        startActivity(new Intent(context, PayOkShareActivity.class));
                        finish();
                    } else {
                        ToastUtil.showTextToast(context, "支付失败");
                    }
                    break;
                }
            }
        }
    };

    //响应监听
    private MyResponseListener responseListener = new MyResponseListener();

    /**
     * One instance serves all four request codes. onStart shows the loading dialog for each
     * request and onFinish hides it, so the dialog is up while any request is in flight.
     */
    private class MyResponseListener extends SimpleResponseListener<String> {

        @Override
        public void onStart(int what) {
            //加载框
            if (dialog != null) {
                dialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e(response.get());

            // A single Gson is created on the first successful reply and reused for later ones.
            if (gson == null) {
                gson = new Gson();
            }
            switch (what) {
                case ORDER_DETIAL:
                    try {
                        // A status of 0 means the reply holds order data. Any other status leaves
                        // the views untouched without telling the user, and a JSONException is
                        // only printed.
                        if (new JSONObject(response.get()).getInt("status") == 0) {
                            PayOrderDetialBean orderDetialBean = gson.fromJson(response.get(), PayOrderDetialBean.class);
                            setUI(orderDetialBean.info.list);
                            tvYu.setText("账户余额:  " + orderDetialBean.info.user_money + "元");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case YU_E:
                    try {
                        // The server's msg is toasted whatever the status. The success screen
                        // opens only when status is 0, and on any other status the user stays
                        // here.
                        int status = new JSONObject(response.get()).getInt("status");
                        ToastUtil.showTextToast(context, new JSONObject(response.get()).getString("msg"));
                        if (status == 0) {
                            startActivity(new Intent(context, PayOkShareActivity.class));
                            if (topay != 0 && InputDetialActivity.instance != null)
                                InputDetialActivity.instance.finish();
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case GET_WECHAT_ORDER:
                    try {
                        int status = new JSONObject(response.get()).getInt("status");
                        ToastUtil.showTextToast(context, new JSONObject(response.get()).getString("msg"));
                        if (status == 0) {
                            // The same body is parsed a second time with Gson to get the prepay
                            // fields for wechatPay.
                            WechatBean wechatBean = gson.fromJson(response.get(), WechatBean.class);
                            wechatPay(wechatBean.info);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case GET_ALIPAY:
                    try {
                        int status = new JSONObject(response.get()).getInt("status");
                        // Unlike the balance and WeChat cases, no msg toast is shown, so a
                        // non-zero status here ends silently apart from the dialog closing.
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
            // Failures only reach the base class. onFinish still runs afterward, so the dialog is
            // dismissed on failure too.
            super.onFailed(what, response);
        }

        @Override
        public void onFinish(int what) {
            // Called after onSucceed or onFailed for every request, which makes this the single
            // place where the loading dialog is closed.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * The two address parts are joined with no separator: s_address "A" and s_address_s "B" show
     * as "AB". tvOrderMoney shows errand_price, tvYouhui shows errand_price_s and tvWaitPay shows
     * orderprice, each followed by "元".
     */
    private void setUI(PayOrderDetialBean.BeanInfo.BeanList list) {
        tvType.setText(list.shoptypeatrr);
        tvFaAddress.setText(list.s_address + list.s_address_s);
        tvShouAddress.setText(list.g_address + list.g_address_s);
        tvFaPhone.setText(list.s_tel);
        tvShouPhone.setText(list.g_tel);
        tvBeizhu.setText(list.remark);
        tvOrderMoney.setText(list.errand_price + "元");
        tvYouhui.setText(list.errand_price_s + "元");
        tvWaitPay.setText("待支付" + list.orderprice + "元");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue made in onCreate, so no further requests are dispatched for this
        // activity once it is destroyed.
        requestQueue.stop();
    }
}
