/*
 * Collects sender and receiver names and phones for an errand order, lets the user add an optional
 * tip from five fare buttons, and posts the order to the server. The addresses, coordinates, times
 * and prices arrive as Intent extras. onCreate reads the extras, fills the price labels, then asks
 * the server for the tip amounts; the buttons do nothing until that list has loaded. Both requests
 * run on one NoHttp queue and share MyResponseListener, which tells them apart by their what code
 * and shows a loading dialog around each. A successful submission opens PayActivity with the
 * returned order id.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.FareBean;
import com.telnorex.bean.OrderBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.telnorex.view.MyDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InputDetialActivity extends BaseActivity {
    /**
     * Views are injected by ButterKnife.bind in onCreate and stay null before that call, so no
     * code may touch them earlier.
     */
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_fa_name)
    EditText etFaName;
    @BindView(R.id.et_fa_phone)
    EditText etFaPhone;
    @BindView(R.id.et_shou_name)
    EditText etShouName;
    @BindView(R.id.et_shou_phone)
    EditText etShouPhone;
    @BindView(R.id.tv_add1)
    TextView tvAdd1;
    @BindView(R.id.tv_add2)
    TextView tvAdd2;
    @BindView(R.id.tv_add3)
    TextView tvAdd3;
    @BindView(R.id.tv_add4)
    TextView tvAdd4;
    @BindView(R.id.tv_add5)
    TextView tvAdd5;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    @BindView(R.id.tv_ori_money)
    TextView tvOldMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;


    /**
     * Points at the most recently created instance; assigned in onCreate, cleared when it is
     * destroyed.
     */
    public static InputDetialActivity instance;
    /**
     * Created in onCreate and cancelled and stopped in onDestroy; the fare lookup and the order
     * submission both run on it.
     */
    RequestQueue requestQueue;
    Activity context;
    private Gson gson;
    private MyDialog dialog;

    /**
     * Matches the whole string against an 11-digit number: a 1, then one of 3, 4, 5, 7 or 8, then
     * nine more digits. For example 13812345678 passes, while 12812345678 and any 10-digit number
     * fail.
     */
    private String reg = "[1][34578]\\d{9}";
    /**
     * Selection flags for the five tip buttons, in button order. Each select branch sets its own
     * flag and clears the other four, so at most one is true at a time.
     */
    private boolean one = false;
    private boolean two = false;
    private boolean three = false;
    private boolean four = false;
    private boolean five = false;
    /**
     * Tip amount of the selected fare button, 0 when none is selected; sent as extra_price.
     */
    private int extra_price = 0;
    /**
     * errand_price is the struck-through price and errand_price_s the shown payable price, both
     * from the Intent. errand_price_g is errand_price plus the chosen tip, and submitOrder sends
     * it as errand_price.
     */
    float errand_price;
    float errand_price_g;
    float errand_price_s;
    /**
     * Payable amount sent as orderprice: errand_price_s plus the chosen tip.
     */
    private float orderprice;
    /**
     * Tip options from the fare request, filled on success. Every tip handler returns early while
     * the list is empty.
     */
    private List<FareBean.BeanInfo> fareList = new ArrayList<>();


    /**
     * Order details copied from the Intent by getData and passed unchanged into the submit
     * request; string extras that were not supplied stay null.
     */
    String s_address;
    String g_address;
    String s_address_s;
    String g_address_s;
    String s_lng;
    String s_lat;
    String g_lng;
    String g_lat;
    String s_time;
    int shoptype;
    String order_time;
    String remark;
    String premium;
    int ordertype;
    int baojiaMoney;
    int baoWenXiang;
    String zhekou;
    String distance;
    String zk_id;
    private MyResponseListener responseListener = new MyResponseListener();
    /**
     * What codes for the two requests; MyResponseListener switches on them to tell the order
     * submission from the fare lookup.
     */
    private static final int SUBMIT_ORDER = 0;
    private static final int FARE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_detial);
        setTranslucentStatus();
        // context is this activity; the listener, the toasts and the SPUtils calls all use it.
        context = this;
        instance = this;

        // The dialog is built before any request is queued, because onStart shows it as soon as a
        // request begins.
        dialog = new MyDialog(this);
        ButterKnife.bind(this);
        requestQueue = NoHttp.newRequestQueue();

        // getData must run before initView, which prints the prices and discount read from the
        // Intent. getFare comes last, since its response fills the tip buttons that bind has
        // already injected.
        getData(getIntent());
        initView();

        getFare();
    }


    private void getFare() {
        // The city code stored in SPUtils selects the tip list; the default is sent when none is
        // stored.
        Request<String> request = NoHttp.createStringRequest(URLUtils.FARE_MONEY + "?citycode=" + SPUtils.getData(context, "citycode", ""));
        // With this cache mode a network failure falls back to a cached response, if one was
        // stored, so the buttons can still be filled.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        requestQueue.add(FARE, request, responseListener);
    }

    /**
     * Missing int and float extras become 0, except ordertype, which becomes 1.
     */
    private void getData(Intent intent) {
        baojiaMoney = intent.getIntExtra("baojiaMoney", 0);
        baoWenXiang = intent.getIntExtra("baoWenXiang", 0);
        zhekou = intent.getStringExtra("zhekou");
        distance = intent.getStringExtra("distance");
        zk_id = intent.getStringExtra("zk_id");

        s_address = intent.getStringExtra("s_address");
        s_address_s = intent.getStringExtra("s_address_s");
        s_lng = intent.getStringExtra("s_lng");
        s_lat = intent.getStringExtra("s_lat");
        g_address = intent.getStringExtra("g_address");
        g_address_s = intent.getStringExtra("g_address_s");
        g_lng = intent.getStringExtra("g_lng");
        g_lat = intent.getStringExtra("g_lat");
        s_time = intent.getStringExtra("s_time");
        shoptype = intent.getIntExtra("shoptype", 0);
        order_time = intent.getStringExtra("order_time");
        remark = intent.getStringExtra("remark");
        ordertype = intent.getIntExtra("ordertype", 1);
        premium = intent.getStringExtra("premium");
        errand_price = intent.getFloatExtra("errand_price", 0);
        errand_price_s = intent.getFloatExtra("errand_price_s", 0);
        // Before any tip is chosen, the payable amount is errand_price_s and the gross price is
        // errand_price. The tip handlers restore these same values on deselect.
        orderprice = errand_price_s;
        errand_price_g = errand_price;
        LogUtils.e("传入发货地：" + s_lat + "," + s_lng);
        LogUtils.e("传入收货地：" + g_lat + "," + g_lng);

    }

    private void initView() {
        tvTitle.setText("详细信息");
        // Strikes through the errand_price label so it reads as the superseded price next to the
        // payable amount in tvMoney.
        tvOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOldMoney.setText("¥" + errand_price);
        tvMoney.setText("¥" + errand_price_s);
        tvYouhui.setText(zhekou);
        // Pre-fills the sender phone with the stored user phone; the + "" turns whatever SPUtils
        // returns into a String.
        etFaPhone.setText(SPUtils.getData(context, "userphone", "") + "");

    }


    /**
     * One handler serves back, submit and the five tip buttons. The tip cases share one pattern
     * and differ only in list index (0 to 4), flag and view.
     */
    @OnClick({R.id.iv_back, R.id.ll_next, R.id.tv_add1, R.id.tv_add2, R.id.tv_add3, R.id.tv_add4, R.id.tv_add5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_next:
                // Phones are trimmed both here and in submitOrder, so the validated value is the
                // one sent. The sender is checked first, so at most one toast shows.
                if (!etFaPhone.getText().toString().trim().matches(reg)) {
                    // 判断手机号是否合法
                    ToastUtil.showTextToast(context, "请输入正确的寄货手机号");
                } else if (!etShouPhone.getText().toString().trim().matches(reg)) {
                    ToastUtil.showTextToast(context, "请输入正确的收货手机号");
                } else {
                    submitOrder();
                }
                break;
            // Does nothing until the fare list has arrived, because the handlers index into it.
            case R.id.tv_add1:
                if (fareList.size() == 0)
                    return;
                // Tapping the selected button deselects it: labels go back to the Intent prices,
                // the tip comes off errand_price_g and the payable amount returns to
                // errand_price_s. Example: base 20, payable 15, tip 3; errand_price_g goes from 23
                // to 20 and orderprice from 18 to 15.
                if (one) {
                    one = false;
                    tvMoney.setText("¥" + errand_price_s);
                    tvOldMoney.setText("¥" + errand_price);
                    errand_price_g = errand_price_g - fareList.get(0).price;
                    orderprice = errand_price_s;
                    extra_price = 0;
                    tvAdd1.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd1.setBackgroundResource(R.mipmap.num_big);
                } else {
                    // Selecting clears the other flags and resets their looks, so switching from
                    // another button replaces that tip instead of adding to it.
                    one = true;
                    two = false;
                    three = false;
                    four = false;
                    five = false;

                    extra_price = fareList.get(0).price;
                    orderprice = errand_price_s + extra_price;
                    // Both totals start from the Intent prices, not from the current totals.
                    // Example: base 20, payable 15, tip 3 gives orderprice 18 and errand_price_g
                    // 23, shown as ¥18.0 and ¥23.0 by float concatenation. Switching straight to a
                    // tip of 5 then gives 20 and 25, not 23 and 28.
                    errand_price_g = errand_price + extra_price;
                    tvMoney.setText("¥" + (errand_price_s + fareList.get(0).price));
                    tvOldMoney.setText("¥" + errand_price_g);
                    tvAdd1.setTextColor(getResources().getColor(R.color.red));
                    tvAdd1.setBackgroundResource(R.mipmap.num_big_red);

                    tvAdd2.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd2.setBackgroundResource(R.mipmap.num_big);
                    tvAdd3.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd3.setBackgroundResource(R.mipmap.num_big);
                    tvAdd4.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd4.setBackgroundResource(R.mipmap.num_big);
                    tvAdd5.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd5.setBackgroundResource(R.mipmap.num_big);

                }
                break;
            case R.id.tv_add2:
                if (fareList.size() == 0)
                    return;
                if (two) {
                    two = false;
                    tvMoney.setText("¥" + errand_price_s);
                    tvOldMoney.setText("¥" + errand_price);
                    errand_price_g = errand_price_g - fareList.get(1).price;
                    orderprice = errand_price_s;
                    extra_price = 0;
                    tvAdd2.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd2.setBackgroundResource(R.mipmap.num_big);
                } else {
                    one = false;
                    two = true;
                    three = false;
                    four = false;
                    five = false;

                    // Same steps as the first button but reads entry 1 of fareList; the third to
                    // fifth buttons follow with entries 2 to 4.
                    extra_price = fareList.get(1).price;
                    orderprice = errand_price_s + extra_price;
                    errand_price_g = errand_price + extra_price;
                    tvMoney.setText("¥" + (errand_price_s + fareList.get(1).price));
                    tvOldMoney.setText("¥" + errand_price_g);
                    tvAdd1.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd1.setBackgroundResource(R.mipmap.num_big);
                    tvAdd2.setTextColor(getResources().getColor(R.color.red));
                    tvAdd2.setBackgroundResource(R.mipmap.num_big_red);

                    tvAdd3.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd3.setBackgroundResource(R.mipmap.num_big);
                    tvAdd4.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd4.setBackgroundResource(R.mipmap.num_big);
                    tvAdd5.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd5.setBackgroundResource(R.mipmap.num_big);

                }
                break;
            case R.id.tv_add3:
                if (fareList.size() == 0)
                    return;
                if (three) {
                    three = false;
                    tvMoney.setText("¥" + errand_price_s);
                    tvOldMoney.setText("¥" + errand_price);
                    errand_price_g = errand_price_g - fareList.get(2).price;
                    orderprice = errand_price_s;
                    extra_price = 0;
                    tvAdd3.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd3.setBackgroundResource(R.mipmap.num_big);
                } else {
                    one = false;
                    two = false;
                    three = true;
                    four = false;
                    five = false;
                    extra_price = fareList.get(2).price;
                    orderprice = errand_price_s + extra_price;
                    errand_price_g = errand_price + extra_price;
                    tvMoney.setText("¥" + (errand_price_s + fareList.get(2).price));
                    tvOldMoney.setText("¥" + errand_price_g);
                    tvAdd1.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd1.setBackgroundResource(R.mipmap.num_big);
                    tvAdd2.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd2.setBackgroundResource(R.mipmap.num_big);
                    tvAdd3.setTextColor(getResources().getColor(R.color.red));
                    tvAdd3.setBackgroundResource(R.mipmap.num_big_red);

                    tvAdd4.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd4.setBackgroundResource(R.mipmap.num_big);
                    tvAdd5.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd5.setBackgroundResource(R.mipmap.num_big);

                }
                break;
            case R.id.tv_add4:
                if (fareList.size() == 0)
                    return;
                if (four) {
                    four = false;
                    tvMoney.setText("¥" + errand_price_s);
                    tvOldMoney.setText("¥" + errand_price);
                    errand_price_g = errand_price_g - fareList.get(3).price;
                    orderprice = errand_price_s;
                    extra_price = 0;
                    tvAdd4.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd4.setBackgroundResource(R.mipmap.num_big);
                } else {
                    one = false;
                    two = false;
                    three = false;
                    four = true;
                    five = false;
                    extra_price = fareList.get(3).price;
                    orderprice = errand_price_s + extra_price;
                    errand_price_g = errand_price + extra_price;
                    tvMoney.setText("¥" + (errand_price_s + fareList.get(3).price));
                    tvOldMoney.setText("¥" + errand_price_g);
                    tvAdd1.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd1.setBackgroundResource(R.mipmap.num_big);
                    tvAdd2.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd2.setBackgroundResource(R.mipmap.num_big);
                    tvAdd3.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd3.setBackgroundResource(R.mipmap.num_big);
                    tvAdd4.setTextColor(getResources().getColor(R.color.red));
                    tvAdd4.setBackgroundResource(R.mipmap.num_big_red);

                    tvAdd5.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd5.setBackgroundResource(R.mipmap.num_big);

                }
                break;
            case R.id.tv_add5:
                if (fareList.size() == 0)
                    return;
                if (five) {
                    five = false;
                    tvMoney.setText("¥" + errand_price_s);
                    tvOldMoney.setText("¥" + errand_price);
                    errand_price_g = errand_price_g - fareList.get(4).price;
                    orderprice = errand_price_s;
                    extra_price = 0;
                    tvAdd5.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd5.setBackgroundResource(R.mipmap.num_big);
                } else {
                    one = false;
                    two = false;
                    three = false;
                    four = false;
                    five = true;
                    extra_price = fareList.get(4).price;
                    orderprice = errand_price_s + extra_price;
                    errand_price_g = errand_price + extra_price;
                    tvMoney.setText("¥" + (errand_price_s + fareList.get(4).price));
                    tvOldMoney.setText("¥" + errand_price_g);
                    tvAdd1.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd1.setBackgroundResource(R.mipmap.num_big);
                    tvAdd2.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd2.setBackgroundResource(R.mipmap.num_big);
                    tvAdd3.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd3.setBackgroundResource(R.mipmap.num_big);
                    tvAdd4.setTextColor(getResources().getColor(R.color.Wathet));
                    tvAdd4.setBackgroundResource(R.mipmap.num_big);
                    tvAdd5.setTextColor(getResources().getColor(R.color.red));
                    tvAdd5.setBackgroundResource(R.mipmap.num_big_red);

                }
                break;

        }
    }

    /**
     * Runs only after both phone checks pass. The name and phone fields are read at tap time, so
     * edits made after a failed check are picked up on the next tap.
     */
    private void submitOrder() {
        LogUtils.e("--订单原始价格 = " + errand_price_g);
        LogUtils.e("--支付价格 = " + orderprice);
        LogUtils.e("--加价价格 = " + extra_price);
        Request<String> request = NoHttp.createStringRequest(URLUtils.SUBMIT_ORDER, RequestMethod.POST);
        // User id and city code come from SPUtils and are cast to String, so both must be stored
        // as strings.
        request.add("userid", (String) SPUtils.getData(context, "userid", ""));
        request.add("citycode", (String) SPUtils.getData(context, "citycode", ""));
        request.add("premium", premium);
        request.add("s_tel", etFaPhone.getText().toString().trim());
        request.add("s_address", s_address);
        request.add("s_address_s", s_address_s);
        request.add("s_lng", s_lng);
        request.add("s_lat", s_lat);
        request.add("s_name", etFaName.getText().toString().trim());
        request.add("g_address", g_address);
        request.add("g_address_s", g_address_s);
        request.add("g_tel", etShouPhone.getText().toString().trim());
        request.add("g_name", etShouName.getText().toString().trim());
        request.add("g_lng", g_lng);
        request.add("g_lat", g_lat);
        request.add("s_time", s_time);
        request.add("ordertype", ordertype);
        request.add("shoptype", shoptype);
        // errand_price carries the gross price including any tip, and orderprice carries the
        // payable amount. With no tip these equal the Intent's errand_price and errand_price_s.
        request.add("errand_price", errand_price_g);  // 原始订单金额
        request.add("orderprice", orderprice);  // 支付金额
        request.add("order_time", order_time);
        request.add("remark", remark);
        // 0 when no tip is selected, including after a deselect.
        request.add("extra_price", extra_price);
        request.add("coupon_id", zk_id);
        request.add("distance", distance);
        request.add("heat_box", baoWenXiang);
        request.add("insured", baojiaMoney);
        requestQueue.add(SUBMIT_ORDER, request, responseListener);
        LogUtils.e("订单原始价格 = " + errand_price_g);
        LogUtils.e("支付价格 = " + orderprice);
        LogUtils.e("加价价格 = " + extra_price);
        LogUtils.e("溢价价格 = " + premium);
    }


    /**
     * Labels the five buttons with the first five fare prices; a price of 3, for example, reads
     * "+3元". The response must hold at least five entries.
     */
    private void setFareLayout() {
        tvAdd1.setText("+" + fareList.get(0).price + "元");
        tvAdd2.setText("+" + fareList.get(1).price + "元");
        tvAdd3.setText("+" + fareList.get(2).price + "元");
        tvAdd4.setText("+" + fareList.get(3).price + "元");
        tvAdd5.setText("+" + fareList.get(4).price + "元");
    }


    /**
     * Shared by both requests: onStart shows the dialog, onSucceed routes by what code and
     * onFinish hides the dialog.
     */
    private class MyResponseListener extends SimpleResponseListener<String> {

        @Override
        public void onStart(int what) {
            if (dialog != null)
                dialog.show();
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e(response.get());
            // Gson is created on the first successful response and reused after that.
            if (gson == null) {
                gson = new Gson();
            }
            switch (what) {
                case SUBMIT_ORDER:
                    try {
                        // Parses the body as JSON twice, once for status and once for msg. The
                        // server message is shown whatever the status.
                        int status = new JSONObject(response.get()).getInt("status");
                        String msg = new JSONObject(response.get()).getString("msg");
                        ToastUtil.showTextToast(context, msg);
                        // Only status 0 counts as success; any other code leaves the user on this
                        // screen with the toast.
                        if (status == 0) {

                            // Maps the whole body to OrderBean to read info.orderid, which goes to
                            // PayActivity together with topay 1. This activity stays open
                            // underneath PayActivity.
                            OrderBean orderBean = gson.fromJson(response.get(), OrderBean.class);
                            Intent payIntent = new Intent(context, PayActivity.class);
                            payIntent.putExtra("orderid", orderBean.info.orderid);
                            payIntent.putExtra("topay", 1);
                            startActivity(payIntent);

                        }
                    } catch (JSONException e) {
                        // A body that is not JSON, or that lacks status or msg, ends here with
                        // only a stack trace and no toast.
                        e.printStackTrace();
                    }
                    break;
                case FARE:
                    try {
                        int status = new JSONObject(response.get()).getInt("status");
                        if (status == 0) {
                            FareBean fareBean = gson.fromJson(response.get(), FareBean.class);
                            // addAll appends to the list, and onCreate sends the fare request once
                            // per screen.
                            fareList.addAll(fareBean.info);
                            setFareLayout();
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

        @Override
        public void onFinish(int what) {
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests first and then stops the queue, so no work is left on it once
        // the screen is gone.
        requestQueue.cancelAll();
        requestQueue.stop();
        // Clears instance only when it still points to this screen, so destroying an older screen
        // does not wipe a newer screen's reference.
        if (instance == this)
            instance = null;
    }
}
