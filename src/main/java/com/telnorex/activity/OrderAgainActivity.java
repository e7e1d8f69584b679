/*
 * Runs a repeat-order screen: it reads pickup and delivery coordinates and labels from the
 * launching intent and asks the AMap route search for a walking route between them. It posts that
 * route's distance to a fare endpoint and shows the standard and discounted price, with any
 * insured amount added. Submitting posts the order to the repeat-order endpoint using values from
 * the last fare reply. On success a bottom payment sheet lets the user pay by balance, WeChat or
 * Alipay, each through a further request. Every request shares one NoHttp queue and one listener
 * that dispatches on the request's `what` code, and fields such as distance, order_time, moneyBean
 * and neworderid carry state between steps, so a fare must arrive before submitting and an order
 * must exist before paying.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.AliPayBean;
import com.telnorex.bean.MoneyBean;
import com.telnorex.bean.OrderBean;
import com.telnorex.bean.PersonMoneyBean;
import com.telnorex.bean.WechatBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.PayResult;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.telnorex.view.InsuredDialog;
import com.telnorex.view.MyDialog;
import com.telnorex.view.TimeDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the route-search listener so measureDistance can pass `this` as the callback; only
 * the walking-route callback does any work.
 */
public class OrderAgainActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {

    
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_shou_info)
    TextView tvShouInfo;
    @BindView(R.id.tv_fa_info)
    TextView tvFaInfo;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_baowenxiang)
    ImageView ivBaowenxiang;
    @BindView(R.id.tv_baowenxiang)
    TextView tvBaowenxiang;
    @BindView(R.id.ll_baowen_lay)
    LinearLayout llBaowenLay;
    @BindView(R.id.iv_baojia)
    ImageView ivBaojia;
    @BindView(R.id.tv_baojia)
    TextView tvBaojia;
    @BindView(R.id.ll_baojia_lay)
    LinearLayout llBaojiaLay;
    @BindView(R.id.tv_yijia)
    TextView tvYijia;
    @BindView(R.id.tv_old_money)
    TextView tvOldMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    @BindView(R.id.ll_next_lay)
    LinearLayout llNextLay;
    /**
     * Upper bound on remark length, enforced in afterTextChanged and also used as the denominator
     * of the counter text.
     */
    private static final int MAX_NUM = 38;
    /**
     * Request codes passed to requestQueue.add and switched on in MyResponseListener.onSucceed;
     * each must stay distinct, or one reply would be parsed as another. SDK_PAY_FLAG belongs to
     * the separate Handler message space.
     */
    private static final int SUM_MONEY = 0;
    private static final int SUMBIT_ORDER = 1;
    private static final int PERSON_MONEY = 2;
    private static final int YU_E = 3;
    private static final int GET_WECHAT_ORDER = 4;
    private static final int GET_ALIPAY = 5;

    /**
     * Values stored in payType by the payment sheet rows and read by payOrder to pick which
     * payment request to send.
     */
    private static final int PAY_FOR_YUE = 100;
    private static final int PAY_FOR_WECHAT = 101;
    private static final int PAY_FOR_ALIPAY = 102;

    private int ordertype = 1;// 订单类型 (1 即时,2 预约)
    /**
     * Insured amount in whole yuan chosen in InsuredDialog; 0 means no insurance, and any other
     * value is added to both displayed prices and to both submitted prices.
     */
    private int baojiaMoney = 0;
    /**
     * Heat-box flag toggled between 0 and 1 by its row and sent unchanged as heat_box; it does not
     * affect the price.
     */
    private int baoWenXiang = 0;
    private Activity context;
    /**
     * Created anew by every showPay call; the balance and Alipay success paths dismiss it, so they
     * rely on showPay having run.
     */
    Dialog paydialog;
    private Gson gson;
    RequestQueue requestQueue;
    private MyDialog dialog;
    /**
     * One listener instance serves every request, so the `what` code is the only thing that tells
     * replies apart.
     */
    private MyResponseListener responseListener = new MyResponseListener();
    private String order_time;// 预计送达的时间


    /**
     * Last successful fare reply; null until the first fare arrives. setJiage checks for null, but
     * submitOrder reads premium from it directly.
     */
    MoneyBean moneyBean;
    private String zhekou;
    private String zk_id;
    private String distance;
    private String s_time;
    private String orderid;
    private String s_lat;
    private String s_lng;
    private String g_lat;
    private String g_lng;
    private String fainfo;
    private String shouinfo;
    /**
     * Discounted and standard price from the fare reply. For example, with price 20.5, yh_price
     * 18.0 and 5 insured, submitOrder sends errand_price 25.5 and orderprice 23.0.
     */
    private float errand_price_s;
    private float errand_price;
    /**
     * Balance string from the PERSON_MONEY reply; it stays null until that reply arrives and is
     * shown as-is in the payment sheet.
     */
    String userMoney;
    /**
     * Id of the order created by the submit reply; all three payment requests send it as their
     * orderid query parameter.
     */
    private String neworderid;


    // 支付宝支付业务
    private static final int SDK_PAY_FLAG = 1022;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so the Alipay result sent from the background pay thread is handled where
     * UI calls are allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Same success path as balance payment: toast, open the share screen,
                        // close the sheet and end this screen.
                        ToastUtil.showTextToast(context, "支付成功");
                        startActivity(new Intent(context, PayOkShareActivity.class));
                        paydialog.dismiss();
                        finish();
                    } else {
                        ToastUtil.showTextToast(context, "支付失败");
                    }
                    break;

            }
        }
    };

    /**
     * Defaults to balance, so pressing pay without touching a row pays from the balance.
     */
    private int payType = PAY_FOR_YUE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_again);
        setTranslucentStatus();
        // Views must be bound before initView and the fare callbacks touch them.
        ButterKnife.bind(this);
        context = this;

        // The queue and progress dialog are created before getAfferentData, because the route
        // search started there leads to sumMoney, which uses both.
        requestQueue = NoHttp.newRequestQueue();
        dialog = new MyDialog(this);
        // Starts the chain: intent extras, then the walking route search, then the fare request.
        getAfferentData(getIntent());
        initView();
        getUserMoney();

    }

    /**
     * All four coordinate extras must be present and numeric, because measureDistance parses them
     * with Double.valueOf: a missing one throws NullPointerException and a malformed one throws
     * NumberFormatException.
     */
    private void getAfferentData(Intent intent) {
        orderid = intent.getStringExtra("orderid");
        s_lat = intent.getStringExtra("s_lat");
        s_lng = intent.getStringExtra("s_lng");
        g_lat = intent.getStringExtra("g_lat");
        g_lng = intent.getStringExtra("g_lng");
        fainfo = intent.getStringExtra("fainfo");
        shouinfo = intent.getStringExtra("shouinfo");
        measureDistance();
    }

    private void initView() {
        tvTitle.setText("再来一单");
        tvFaInfo.setText(fainfo);
        tvShouInfo.setText(shouinfo);
        // The before and on callbacks only log; the length limit and counter live in
        // afterTextChanged.
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.e("=" + s + "," + start + "," + after + "," + count);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.e(s + "," + start + "," + before + "," + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting inside afterTextChanged fires the watcher again, and the second pass
                // sees exactly MAX_NUM characters and stops. Pasting 45 characters keeps the first
                // 38 and shows 0/38, while 10 typed characters show 28/38.
                if (s.length() > MAX_NUM) {
                    s.delete(MAX_NUM, s.length());
                }
                int remaining = MAX_NUM - s.length();
                tvNum.setText(remaining + "/" + MAX_NUM);
            }
        });
    }

    /**
     * Asynchronous: the result arrives in onWalkRouteSearched. Runs at start and after each time
     * pick, so the fare is priced again for the new s_time.
     */
    private void measureDistance() {
        LatLonPoint startLatLng = new LatLonPoint(Double.valueOf(s_lat), Double.valueOf(s_lng));//获取起点的经纬度
        LatLonPoint endLatLng = new LatLonPoint(Double.valueOf(g_lat), Double.valueOf(g_lng));//获取终点的经纬度
        // A new RouteSearch is made on each call, and this activity is its listener.
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLatLng, endLatLng);

        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
        routeSearch.calculateWalkRouteAsyn(query);
    }

    @OnClick({R.id.iv_back, R.id.ll_baojia_lay, R.id.ll_baowen_lay, R.id.ll_next, R.id.ll_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // When insurance is off, a tap opens the amount dialog, and choosing 0 leaves it off.
            // When it is on, a tap clears it straight away. Both paths end in setJiage so the
            // totals follow.
            case R.id.ll_baojia_lay:
                if (baojiaMoney == 0) {
                    new InsuredDialog(context, new InsuredDialog.onCheckMoneyListener() {
                        @Override
                        public void refreshMoneyUI(int money) {
                            baojiaMoney = money;
                            if (baojiaMoney == 0) {
                                ivBaojia.setImageResource(R.mipmap.checkbox);
                                tvBaojia.setText("保价");
                                tvBaojia.setTextColor(getResources().getColor(R.color.hometext));
                            } else {
                                ivBaojia.setImageResource(R.mipmap.check_blue);
                                tvBaojia.setTextColor(getResources().getColor(R.color.Wathet));
                                tvBaojia.setText("投保" + baojiaMoney + "元");
                            }
                            setJiage();
                        }
                    }).show();
                } else {
                    ivBaojia.setImageResource(R.mipmap.checkbox);
                    tvBaojia.setText("保价");
                    tvBaojia.setTextColor(getResources().getColor(R.color.hometext));
                    baojiaMoney = 0;
                    setJiage();
                }

                break;
            case R.id.ll_baowen_lay:
                // Toggles the heat-box flag and its icon and colour; no price refresh is needed.
                if (baoWenXiang == 0) {
                    baoWenXiang = 1;
                    ivBaowenxiang.setImageResource(R.mipmap.check_blue);
                    tvBaowenxiang.setTextColor(getResources().getColor(R.color.Wathet));
                } else {
                    baoWenXiang = 0;
                    ivBaowenxiang.setImageResource(R.mipmap.checkbox);
                    tvBaowenxiang.setTextColor(getResources().getColor(R.color.hometext));
                }
                break;
            case R.id.ll_next:
                submitOrder();
                break;
            case R.id.ll_time:
                // A picked time replaces both s_time and the label. Because submitOrder and
                // sumMoney compare that label with the immediate text, the order is then treated
                // as scheduled, and the route is measured again to get a fresh fare.
                new TimeDialog(context, R.style.dialog, new TimeDialog.onCheckTimeListener() {
                    @Override
                    public void refreshTimeUI(String time) {
                        s_time = time;
                        tvTime.setText(time);
                        measureDistance();
                    }
                }).show();
                break;
        }
    }

    private void submitOrder() {
        // The order type is decided by the time label: the immediate text gives type 1 with s_time
        // set to now in yyyy-MM-dd HH:mm:ss local time, and any picked time gives type 2 and keeps
        // s_time.
        if ("立即发货".equals(tvTime.getText().toString().trim())) {
            ordertype = 1;
            s_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        } else {
            ordertype = 2;
        }

        Request<String> request = NoHttp.createStringRequest(URLUtils.ORDER_AGAIN, RequestMethod.POST);
        request.add("orderid", orderid);//原订单id
        request.add("s_time", s_time);//取货时间
        request.add("ordertype", ordertype);//订单类型 (1 即时,2 预约)
        request.add("remark", etRemark.getText().toString());//备注
        request.add("heat_box", baoWenXiang);
        request.add("insured", baojiaMoney);//保价金额
        // Both prices come from the last fare reply plus the insured amount. The standard price
        // goes under errand_price and the discounted one under orderprice.
        request.add("errand_price", errand_price + baojiaMoney);//标准价加保费
        request.add("orderprice", errand_price_s + baojiaMoney);//优惠价加保费
        // moneyBean must already hold a fare reply here; it is set only by a successful SUM_MONEY
        // response.
        request.add("premium", moneyBean.info.premium);//溢价倍数
        // Coupon id from the fare reply; it may be whatever that reply carried, including null.
        request.add("coupon_id", zk_id);//优惠券id
        request.add("distance", distance);//距离
        request.add("order_time", order_time);//耗时
        // Location values are read from stored preferences, with empty strings as the default when
        // nothing is saved.
        request.add("province", (String) SPUtils.getData(context, "PROVINCE", ""));
        request.add("city", (String) SPUtils.getData(context, "city_name", ""));
        request.add("area", (String) SPUtils.getData(context, "area", ""));
        // Concatenating with "" turns whatever type is stored under userid into a string.
        request.add("userid", "" + SPUtils.getData(context, "userid", ""));


        // The reply is handled under SUMBIT_ORDER, which opens the payment sheet on success.
        requestQueue.add(SUMBIT_ORDER, request, responseListener);

        LogUtils.e("order_time  ==  " + order_time);

    }

    // 测量距离的回调
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
        // 1000 is the search's success code; on a failure the last distance and fare stay.
        if (errorCode != 1000 || walkRouteResult == null || walkRouteResult.getPaths() == null || walkRouteResult.getPaths().isEmpty()) {
            return;
        }
        // Only the first returned path is used. Its float distance and duration are turned into
        // strings by concatenation, so a distance of 1234.0 is sent as "1234.0".
        distance = walkRouteResult.getPaths().get(0).getDistance() + "";
        order_time = walkRouteResult.getPaths().get(0).getDuration() + "";
        // Passes the same distance text; the parameter of sumMoney hides the field of the same
        // name.
        sumMoney(walkRouteResult.getPaths().get(0).getDistance() + "");
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * 算费
     */
    private void sumMoney(String distance) {
        // For an immediate order s_time is refreshed to now, so the fare is priced for the current
        // time and not a stale one.
        if ("立即发货".equals(tvTime.getText().toString().trim())) {
            s_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        }
        // The reply is handled under SUM_MONEY, which fills moneyBean and the price views.
        Request<String> request = NoHttp.createStringRequest(URLUtils.SUM_MONEY, RequestMethod.POST);
        request.add("distance", distance);
        request.add("citycode", (String) SPUtils.getData(context, "citycode", ""));
        request.add("userid", (String) SPUtils.getData(context, "userid", ""));
        request.add("province", (String) SPUtils.getData(context, "PROVINCE", ""));
        request.add("city", (String) SPUtils.getData(context, "city_name", ""));
        request.add("area", (String) SPUtils.getData(context, "area", ""));
        request.add("s_time", s_time);
        requestQueue.add(SUM_MONEY, request, responseListener);
    }

    private void getUserMoney() {
        // Without a stored userid no balance request is sent, and userMoney stays null.
        if ("".equals(SPUtils.getData(context, "userid", ""))) {
            return;
        }
        // A GET request with userid in the query string; its reply is handled under PERSON_MONEY.
        String url = URLUtils.PERSON_YUE + "?userid=" + SPUtils.getData(context, "userid", "");
        Request<String> request = NoHttp.createStringRequest(url);
        requestQueue.add(PERSON_MONEY, request, responseListener);
    }

    /**
     * Every request's callbacks come here: onStart shows the shared progress dialog, onSucceed
     * parses the body by request code, and onFinish hides the dialog. A failure only reaches the
     * superclass, so the screen keeps its previous state.
     */
    private class MyResponseListener extends SimpleResponseListener<String> {
        @Override
        public void onStart(int what) {
            if (dialog != null) {
                dialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e(response.get());
            // Gson is created lazily on the first reply and reused afterwards.
            if (gson == null) {
                gson = new Gson();
            }
            switch (what) {
                case SUM_MONEY:
                    // 算费
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        int status = jsonObject.getInt("status");
                        // Only status 0 counts as success; any other status leaves the price views
                        // and moneyBean as they were.
                        if (status == 0) {
                            // The next-step area becomes visible only once a price exists.
                            llNextLay.setVisibility(View.VISIBLE);
                            moneyBean = gson.fromJson(response.get(), MoneyBean.class);
                            errand_price = moneyBean.info.price;
                            errand_price_s = moneyBean.info.yh_price;
                            zhekou = moneyBean.info.zk;
                            zk_id = moneyBean.info.zk_id;
                            // Displays price plus insurance. For example, price 20 and insurance 5
                            // show ¥25; setJiage repeats this when the insurance changes.
                            tvOldMoney.setText("¥" + (moneyBean.info.price + baojiaMoney));
                            tvMoney.setText("¥" + (moneyBean.info.yh_price + baojiaMoney));
                            // A premium above 1 shows the surcharge banner with its multiplier; 1
                            // or less hides it.
                            if (moneyBean.info.premium > 1) {
                                tvYijia.setText("因特殊天气，溢价" + moneyBean.info.premium + "倍");
                                tvYijia.setVisibility(View.VISIBLE);
                            } else {
                                tvYijia.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case SUMBIT_ORDER:
                    //提交订单
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        int status = jsonObject.getInt("status");
                        // The server message is shown whatever the status, so failures are
                        // reported through the toast as well.
                        ToastUtil.showTextToast(context, new JSONObject(response.get()).getString("msg"));
                        if (status == 0) {
                            OrderBean orderBean = gson.fromJson(response.get(), OrderBean.class);
                            neworderid = orderBean.info.orderid;
                            // The new id is kept in the field for the payment requests and also
                            // saved to preferences under orderid.
                            SPUtils.saveData(context, "orderid", neworderid);

                            showPay();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case PERSON_MONEY:
                    //余额

                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        // The status value is ignored, but getInt throws JSONException when the
                        // key is missing, which skips the balance parse.
                        jsonObject.getInt("status");
                        PersonMoneyBean personMoneyInfoBean = gson.fromJson(response.get(), PersonMoneyBean.class);
                        userMoney = personMoneyInfoBean.info.money;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case YU_E:
                    //余额支付
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        int status = jsonObject.getInt("status");
                        ToastUtil.showTextToast(context, new JSONObject(response.get()).getString("msg"));
                        // The success path matches the Alipay handler: share screen, close the
                        // sheet, finish.
                        if (status == 0) {
                            startActivity(new Intent(context, PayOkShareActivity.class));
                            paydialog.dismiss();
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case GET_WECHAT_ORDER:
                    // 获取微信支付的参数
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            WechatBean wechatBean = gson.fromJson(response.get(), WechatBean.class);
                            // Payment parameters go straight to the WeChat SDK; this screen is not
                            // closed here.
                            wechatPay(wechatBean.info);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case GET_ALIPAY:
                    // 获取支付宝参数
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            AliPayBean aliPayBean = gson.fromJson(response.get(), AliPayBean.class);
                            // Parameters go to aliPay, whose result comes back through mHandler.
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
            super.onFailed(what, response);
        }

        @Override
        public void onFinish(int what) {
            // Hides the progress dialog after every request, whether it succeeded or failed.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 支付宝支付
     */
    private void aliPay(AliPayBean.BeanInfo info) {
        // payV2 blocks until the payment flow ends, so it runs on a new thread, and the result map
        // is posted to mHandler under SDK_PAY_FLAG for main-thread handling.
        final String orderInfo = info.param;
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

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void wechatPay(WechatBean.BeanInfo info) {
        IWXAPI wxapi;
        // The same app id is registered and set on the PayReq, and the two must match. The other
        // fields are copied from the server reply, and packageValue is the fixed Sign=WXPay value.
        wxapi = WXAPIFactory.createWXAPI(context, null);
        final String APPID = "WECHAT_APP_ID_PLACEHOLDER";
        wxapi.registerApp(APPID);

        PayReq request = new PayReq();
        request.appId = APPID;
        request.partnerId = info.mch_id;
        request.prepayId = info.prepay_id;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = info.nonce_str;
        request.timeStamp = info.timestamp;
        request.sign = info.sign;
        wxapi.sendReq(request);//调用微信支付

        // Saves wherepay as 1 in preferences after sending the WeChat request.
        SPUtils.saveData(context, "wherepay", 1);
    }

    public void showPay() {
        // Each call builds a fresh sheet and replaces the previous paydialog reference.
        paydialog = new Dialog(this, R.style.ActionSheetDialogStyle);

        // 填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null);
        RelativeLayout rlYuE = (RelativeLayout) inflate.findViewById(R.id.rl_yu_e);
        RelativeLayout rlWxPay = (RelativeLayout) inflate.findViewById(R.id.rl_wechat);
        RelativeLayout rlZfbPay = (RelativeLayout) inflate.findViewById(R.id.rl_alipay_lay);
        final ImageView ivYu = (ImageView) inflate.findViewById(R.id.iv_yu);
        final ImageView ivwechat = (ImageView) inflate.findViewById(R.id.iv_wechat);
        final ImageView ivalipay = (ImageView) inflate.findViewById(R.id.iv_alipay_check);
        Button btnPay = (Button) inflate.findViewById(R.id.btn_pay);
        TextView tv_yu = (TextView) inflate.findViewById(R.id.tv_yu);
        // Shows userMoney exactly as fetched in onCreate; it is not refreshed here.
        tv_yu.setText("账户余额：¥" + userMoney);
        // Each row sets payType and marks only its own icon, so the three rows act as a single
        // choice.
        rlYuE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PAY_FOR_YUE;
                ivYu.setImageResource(R.mipmap.yuan_check);
                ivwechat.setImageResource(R.mipmap.yuan_no);
                ivalipay.setImageResource(R.mipmap.yuan_no);
            }
        });
        rlWxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PAY_FOR_WECHAT;
                ivYu.setImageResource(R.mipmap.yuan_no);
                ivwechat.setImageResource(R.mipmap.yuan_check);
                ivalipay.setImageResource(R.mipmap.yuan_no);
            }
        });
        rlZfbPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PAY_FOR_ALIPAY;
                ivYu.setImageResource(R.mipmap.yuan_no);
                ivwechat.setImageResource(R.mipmap.yuan_no);
                ivalipay.setImageResource(R.mipmap.yuan_check);
            }
        });

        // The pay button sends the request for whichever method payType holds at the time of the
        // tap.
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payOrder();
            }
        });
        // 将布局设置给Dialog
        paydialog.setContentView(inflate);
        // 获取当前Activity所在的窗体
        Window dialogWindow = paydialog.getWindow();
        // 设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 得到窗体显示属性
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        // 设置dialog的宽高属性
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 修改完参数之后，重新设置回去给窗体
        dialogWindow.setAttributes(attributes);
        // 显示Dialog
        paydialog.show();
    }

    /**
     * 开始支付
     */
    private void payOrder() {
        // Each branch sends one request, and its reply is handled in MyResponseListener under the
        // matching code.
        switch (payType) {
            case PAY_FOR_YUE:
                yuPay();
                break;
            case PAY_FOR_ALIPAY:
                getAlipay();
                break;
            case PAY_FOR_WECHAT:
                getWechatOrder();
                break;
        }
    }

    /**
     * All three payment requests are GETs keyed by neworderid, so they require a successful submit
     * first.
     */
    private void getAlipay() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.ORDER_ALIPAY + "?orderid=" + neworderid);
        requestQueue.add(GET_ALIPAY, request, responseListener);
    }

    /**
     * 获取微信支付的订单
     */
    private void getWechatOrder() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.SUMBIT_WECHAT + "?orderid=" + neworderid);
        requestQueue.add(GET_WECHAT_ORDER, request, responseListener);
    }

    /**
     * 余额支付
     */
    private void yuPay() {
        String url = URLUtils.PAY4YUE + "?orderid=" + neworderid;
        LogUtils.e(url);
        Request<String> request = NoHttp.createStringRequest(url);
        requestQueue.add(YU_E, request, responseListener);
    }

    //修改价格
    private void setJiage() {
        // Before the first fare reply there is nothing to total, so an insurance change made then
        // only updates its own row.
        if (moneyBean == null) {
            return;
        }
        tvOldMoney.setText("¥" + (moneyBean.info.price + baojiaMoney));
        tvMoney.setText("¥" + (moneyBean.info.yh_price + baojiaMoney));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue created in onCreate once the activity is destroyed.
        requestQueue.stop();
    }
}
