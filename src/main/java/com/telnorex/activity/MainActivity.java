/*
 * Drives the confirm-order screen for a delivery from a sender address to a receiver address. The
 * addresses come from the launching intent or from InputAddressActivity results. An AMap
 * walking-route search measures the distance, and that distance, the weight and the pickup time
 * are posted to the server for a quote, which is kept in moneyBean. The user's choices (item type,
 * weight, insurance, tip, heat box, appointed courier, pooled-order flag) live in fields; setJiage
 * folds them into the shown totals and submitOrder into the order request. Every network call
 * passes a `what` code to request() with the one MyResponseListener, whose switch routes each
 * reply. Payment runs as a chain: showPay picks a method, submitOrder posts the order, and its
 * reply stores orderid and calls payOrder.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.AddressBean;
import com.telnorex.bean.AliPayBean;
import com.telnorex.bean.ImageUrlBean;
import com.telnorex.bean.MoneyBean;
import com.telnorex.bean.OrderBean;
import com.telnorex.bean.PersonMoneyBean;
import com.telnorex.bean.StartMoneyBean;
import com.telnorex.bean.WechatBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.PayResult;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.telnorex.view.ChooseCourierDialog;
import com.telnorex.view.InsuredDialog;
import com.telnorex.view.SureDialog;
import com.telnorex.view.TimeDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：新订单页面
 */

public class MainActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_shou_address)
    TextView tvShouAddress;
    @BindView(R.id.tv_shou_phone)
    TextView tvShouPhone;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.tv_fa_address)
    TextView tvFaAddress;
    @BindView(R.id.tv_fa_phone)
    TextView tvFaPhone;
    @BindView(R.id.ll_fa)
    LinearLayout llFa;
    @BindView(R.id.ll_shou)
    LinearLayout llShou;
    @BindView(R.id.ll_yisui)
    LinearLayout llYisui;
    @BindView(R.id.iv_yisui)
    ImageView ivYisui;
    @BindView(R.id.ll_shengxian)
    LinearLayout llShengxian;
    @BindView(R.id.ll_meishi)
    LinearLayout llMeishi;
    @BindView(R.id.ll_wenjian)
    LinearLayout llWenjian;
    @BindView(R.id.ll_xianhua)
    LinearLayout llXianhua;
    @BindView(R.id.ll_dangao)
    LinearLayout llDangao;
    @BindView(R.id.ll_shuma)
    LinearLayout llShuma;
    @BindView(R.id.iv_shuma)
    ImageView ivShuma;
    @BindView(R.id.iv_wenjian)
    ImageView ivWenjian;
    @BindView(R.id.iv_dangao)
    ImageView ivDangao;
    @BindView(R.id.iv_xianhua)
    ImageView ivXianhua;
    @BindView(R.id.iv_meishi)
    ImageView ivMeishi;
    @BindView(R.id.iv_shengxian)
    ImageView ivShengxian;
    @BindView(R.id.ll_putong)
    LinearLayout llPutong;
    @BindView(R.id.iv_putong)
    ImageView ivPutong;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    @BindView(R.id.tv_you)
    TextView tvYou;
    @BindView(R.id.iv_fa_star)
    ImageView ivFaStar;
    @BindView(R.id.iv_shou_star)
    ImageView ivShouStar;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_jian)
    TextView tvJian;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_fee0)
    TextView tvFee0;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_fee2)
    TextView tvFee2;
    @BindView(R.id.tv_fee5)
    TextView tvFee5;
    @BindView(R.id.tv_fee10)
    TextView tvFee10;
    @BindView(R.id.tv_fee20)
    TextView tvFee20;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_fa_address_s)
    TextView tvFaAddressS;
    @BindView(R.id.tv_shou_address_s)
    TextView tvShouAddressS;
    @BindView(R.id.iv_appoint)
    ImageView ivAppoint;
    @BindView(R.id.ll_appoint_lay)
    LinearLayout llAppointLay;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.tv_yijia)
    TextView tvYijia;
    @BindView(R.id.ll_baowen_lay)
    LinearLayout llBaowenLay;
    @BindView(R.id.iv_baowenxiang)
    ImageView ivBaowenxiang;
    @BindView(R.id.tv_baowenxiang)
    TextView tvBaowenxiang;
    @BindView(R.id.ll_next_lay)
    LinearLayout llNextLay;
    @BindView(R.id.tv_old_money)
    TextView tvOldMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_you_hui_text)
    TextView tvYouhuiText;
    @BindView(R.id.ll_you_hui_lay)
    LinearLayout llYouhuiLay;
    @BindView(R.id.ll_fee)
    LinearLayout llFee;
    @BindView(R.id.ll_baojia_lay)
    LinearLayout llBaojiaLay;
    @BindView(R.id.iv_baojia)
    ImageView ivBaojia;
    @BindView(R.id.tv_baojia)
    TextView tvBaojia;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.main_tv_old_money)
    TextView tvMainOldMoney;
    @BindView(R.id.main_tv_money)
    TextView tvMainMoney;
    @BindView(R.id.rl_spleel)
    RelativeLayout rlSpeel;
    @BindView(R.id.tv_old_money_no)
    TextView tvMainOldMoney2;
    @BindView(R.id.tv_money_no)
    TextView tvMainMoney2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Not bound by ButterKnife and not assigned anywhere in this class.
     */
    TextView tvAppointName;

    /**
     * SDK_PAY_FLAG is the Handler message code for the Alipay result. The other constants in this
     * group, plus SUBMIT_ORDER, are `what` codes handed to request(). MyResponseListener.onSucceed
     * switches on them, so each value must differ from every other `what` code, or one reply would
     * be handled as another.
     */
    private static final int SDK_PAY_FLAG = 1000;
    private static final int GET_WECHAT_ORDER = 13;
    private static final int YU_E = 12;
    private static final int PERSON_MONEY = 11;
    private static final int GET_ALIPAY = 16;
    private static final int SHOUCANG_ADDRESS = 3;
    private static final int CANCLE_ADDRESS = 4;
    private static final int SHOUCANG_ADDRESS_S = 6;
    private static final int CANCLE_ADDRESS_S = 5;
    private static final int SUM_MONEY = 2;
    private static final int IS_HAVE_ZHIDING = 18;
    private static final int MAP = 19;
    private static final int GET_SATRT = 20;
    /**
     * The balance label inside the pay dialog. showPay assigns it, and the PERSON_MONEY reply
     * writes into it. getUserMoney is always called right before showPay on the same click, so the
     * label exists by the time that reply is handled.
     */
    TextView tvMoneyTan;
    /**
     * The start and end points are set from intent coordinates in initData, or from
     * InputAddressActivity results in onActivityResult. measureDistance builds its route query
     * from both.
     */
    LatLonPoint mStartPoint;//起点
    LatLonPoint mEndPoint;//终点
    /**
     * The walking distance in kilometres as a two-decimal string. It is shown in tvDistance and
     * passed as "distance" to the detail screen with "km" appended.
     */
    private String dis;//距离
    private Activity context;
    private Gson gson;
    private static final int PAY_FOR_WECHAT = 101;//微信支付
    private static final int PAY_FOR_WECHAT_OTHER = 110;//微信代付
    private static final int PAY_FOR_YUE = 100;//余额支付
    private static final int PAY_FOR_ALIPAY = 102;//支付宝支付
    /**
     * Holds one of the PAY_FOR_* codes and picks the branch in payOrder. showPay resets it to
     * balance each time the dialog opens, and the dialog rows change it.
     */
    private int payType = PAY_FOR_YUE;
    /**
     * One listener instance serves every request. Replies are told apart only by their `what`
     * code.
     */
    private MyResponseListener responseListener = new MyResponseListener();
    /**
     * The coupon id from the last quote, sent as coupon_id. The value "0" hides the discount row
     * in the SUM_MONEY handler.
     */
    private String zk_id;
    /**
     * errand_price is the list price from the quote (info.price) and errand_price_s the discounted
     * price (info.yh_price). submitOrder builds both order amounts from them.
     */
    private float errand_price;
    private float errand_price_s;
    /**
     * The appointed courier(s) picked in ChooseCourierDialog. An empty string means no courier is
     * appointed, and the appoint row toggles on that test.
     */
    String couriers = "";
    /**
     * The quote's premium, stored as text because it is sent unchanged as the "premium" order
     * field.
     */
    private String premium;
    private String distance;//距离
    /**
     * Assigned to the live activity in onCreate, so code outside this class can reach it.
     */
    public static MainActivity instance;
    /**
     * Shared by showAct and showPay; it refers to whichever dialog was created last. The payment
     * replies dismiss it once an order or payment succeeds.
     */
    Dialog paydialog;
    private String orderid;
    private static final int SUBMIT_ORDER = 10;
    /**
     * The maximum remark length in characters, kept by the TextWatcher in initView.
     */
    private static final int MAX_NUM = 38;
    /**
     * isCollection and isCollection1 are 1 when the sender or receiver address is already saved to
     * favourites. Any other value counts as not saved.
     */
    int isCollection;
    int isCollection1;
    private String spell = "0"; //拼单状态 0非拼单 1拼单
    /**
     * Created with the no-argument Handler constructor during field initialisation on the main
     * thread, so it runs handleMessage there. This lets the Alipay thread pass its result back to
     * UI code.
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
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success it shows the share screen, closes the pay dialog and finishes
                        // this activity. Any other status only shows a toast and leaves the dialog
                        // open, so the user can pay again.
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
        }
    };
    /**
     * The insured amount in yuan; 0 means not insured. It is added to every displayed total and to
     * both order price fields, and is sent alone as "insured".
     */
    private int baojiaMoney = 0;//保价的金额
    /**
     * addFee keeps its value while flagFee is off. Every total adds it only through `flagFee ?
     * addFee : 0`, so hiding the tip row removes the tip without forgetting the chosen amount.
     */
    private boolean flagFee = false;//小费的选择
    private int addFee = 0;//小费的金额
    /**
     * The s_* fields belong to the sender (start) address and the g_* fields to the receiver
     * (goal) address. They are filled by initData and replaced on each InputAddressActivity
     * result; submitOrder and the favourite requests send them as they stand.
     */
    String s_address_extra = "";
    String s_address = "";
    String s_address_s = "";
    String s_lat = "";
    String s_lng = "";
    String g_address_extra = "";
    String g_address = "";
    String g_address_s = "";
    String g_lat = "";
    String g_lng = "";
    String faName = "";
    String faPhone = "";
    String shouName = "";
    String shouPhone = "";
    String faid = "";
    String shouid = "";
    String s_adcode = "";
    String g_adcode = "";
    /**
     * These mirror the star icons. They decide whether a star tap sends a save request or a cancel
     * request, and they change only in initData, onActivityResult or a successful server reply.
     */
    private boolean isFaShoucanhg = false;//发货地是否收藏
    private boolean isSShoucanhg = false;//收货地是否收藏
    /**
     * Either the text the user picked in TimeDialog, or the current time as "yyyy-MM-dd HH:mm:ss"
     * when the time label still reads the immediate-dispatch text.
     */
    private String s_time;//出发时间
    /**
     * 0 or 1, flipped by ll_baowen_lay and sent as "heat_box". It does not change any shown price.
     */
    private int baoWenXiang = 0;//是否下单保温箱
    /**
     * submitOrder sets this to 1 for immediate dispatch and 2 for a scheduled time.
     */
    private int ordertype = 1;//即时或预约
    /**
     * The item-type code set by the eight type buttons (1 to 8) and sent as "shoptype".
     */
    private int shoptype = 1;//物品类型 1
    /**
     * The parcel weight in kg. The GET_SATRT reply replaces it with the city's start weight. The
     * plus and minus buttons keep it between that start weight and 50.
     */
    private int weight = 1;
    /**
     * The last successful quote. It stays null until the first SUM_MONEY success, so ll_next_lay
     * and setJiage check it before reading info.
     */
    MoneyBean moneyBean;
    /**
     * Holds the start-weight reply. tv_jian needs it to know the lower weight limit and does
     * nothing until it arrives.
     */
    StartMoneyBean startMoneyBean;
    /**
     * True when the order is placed through tvPay for someone else to pay, false when it goes
     * through the pay dialog. payOrder checks it before payType.
     */
    private boolean flagDf = false;//是否为代付
    String userMoney;//用户的余额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData can start a route search and a quote, so the views must be bound and context
        // set before it runs. getStartWeight and getIsHaveZhiding are independent requests whose
        // replies arrive later through responseListener.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        instance = MainActivity.this;
        context = MainActivity.this;
        initView();
        initData(getIntent());
        getStartWeight();
        getIsHaveZhiding();
        initFee();


        // iv1 and iv2 act as a radio pair: the first makes spell "0" (normal order), the second
        // "1" (pooled order). spell decides the 0.8 factor in submitOrder.
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv1.setImageResource(R.mipmap.yuan_check);
                iv2.setImageResource(R.mipmap.yuan_no);
                spell = "0";
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv1.setImageResource(R.mipmap.yuan_no);
                iv2.setImageResource(R.mipmap.yuan_check);
                spell = "1";
            }
        });

    }

    /**
     * Posts the stored province, city, area and city code. A status-0 reply sets startMoneyBean
     * and resets weight to the start weight shown as "≤Nkg".
     */
    private void getStartWeight() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.START_MONEY, RequestMethod.POST);
        request.add("citycode", (String) SPUtils.getData("citycode", ""))
                .add("province", (String) SPUtils.getData(context, "PROVINCE", ""))
                .add("city", (String) SPUtils.getData(context, "city_name", ""))
                .add("area", (String) SPUtils.getData(context, "area", ""));
        request(GET_SATRT, request, responseListener);
    }


    /**
     * getStringExtra returns null for any missing extra, so these fields may be null rather than
     * empty when the screen opens without one.
     */
    private void initData(Intent intent) {

        s_address_extra = intent.getStringExtra("s_address_extra");
        s_address = intent.getStringExtra("s_address");
        s_address_s = intent.getStringExtra("s_address_s");
        s_lat = intent.getStringExtra("s_lat");
        s_lng = intent.getStringExtra("s_lng");
        g_address_extra = intent.getStringExtra("g_address_extra");
        g_address = intent.getStringExtra("g_address");
        g_address_s = intent.getStringExtra("g_address_s");
        g_lat = intent.getStringExtra("g_lat");
        g_lng = intent.getStringExtra("g_lng");
        faName = intent.getStringExtra("faName");
        faPhone = intent.getStringExtra("faPhone");
        shouName = intent.getStringExtra("shouName");
        shouPhone = intent.getStringExtra("shouPhone");
        faid = intent.getStringExtra("faid");
        shouid = intent.getStringExtra("shouid");
        s_adcode = intent.getStringExtra("s_adcode");
        g_adcode = intent.getStringExtra("g_adcode");
        isCollection = intent.getIntExtra("isCollection", 0);
        isCollection1 = intent.getIntExtra("isCollection1", 0);

        tvFaAddress.setText(s_address);
        tvFaAddressS.setText(s_address_s);
        tvFaPhone.setText(faPhone);

        tvShouAddress.setText(g_address);
        tvShouAddressS.setText(g_address_s);
        tvShouPhone.setText(shouPhone);

        // The flag and the icon are set together so a later star tap sends the request that
        // matches what the user sees.
        if (isCollection == 1) {
            ivFaStar.setImageResource(R.mipmap.star);
            isFaShoucanhg = true;
        } else {
            ivFaStar.setImageResource(R.mipmap.star_nor);
            isFaShoucanhg = false;
        }

        if (isCollection1 == 1) {
            ivShouStar.setImageResource(R.mipmap.star);
            isSShoucanhg = true;
        } else {
            ivShouStar.setImageResource(R.mipmap.star_nor);
            isSShoucanhg = false;
        }

        // A place not chosen yet comes without coordinates; its point is set when it is picked.
        if (!TextUtils.isEmpty(s_lat) && !TextUtils.isEmpty(s_lng)) {
            MainActivity.this.mStartPoint = new LatLonPoint(Double.valueOf(s_lat), Double.valueOf(s_lng));
        }
        if (!TextUtils.isEmpty(g_lat) && !TextUtils.isEmpty(g_lng)) {
            MainActivity.this.mEndPoint = new LatLonPoint(Double.valueOf(g_lat), Double.valueOf(g_lng));
        }
        // This does nothing unless both address labels have text. Otherwise it starts the route
        // search whose result leads to the first quote.
        measureDistance();
    }

    /**
     * A GET with both coordinate pairs in the query string. The MAP reply loads the returned route
     * image into ivMap.
     */
    private void getMapPic() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.GET_MAP + "?s_lng=" + s_lng + "&s_lat=" + s_lat + "&g_lng=" + g_lng + "&g_lat=" + g_lat);
        request(MAP, request, responseListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on every return to this screen, so the appointed-courier row follows the
        // server's latest is_appoint value.
        getIsHaveZhiding();


    }


    private void getIsHaveZhiding() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.IS_HAVE_ZHIDING);
        request(IS_HAVE_ZHIDING, request, responseListener);
    }

    /**
     * The stored user id is the empty string when nobody is logged in. In that case no request is
     * sent, and the dialog keeps whatever userMoney already holds.
     */
    private void getUserMoney() {

        if ("".equals(SPUtils.getData(context, "userid", ""))) {
            return;
        }
        Request<String> request = NoHttp.createStringRequest(URLUtils.PERSON_YUE + "?userid=" + SPUtils.getData(context, "userid", ""));
        request(PERSON_MONEY, request, responseListener);
    }

    /**
     * The check reads the label text, not the points. Both labels must show an address before a
     * search starts. The result comes back later in onWalkRouteSearched, which then asks for the
     * map image and a new quote.
     */
    private void measureDistance() {

        if ("".equals(tvFaAddress.getText().toString().trim()) || "".equals(tvShouAddress.getText().toString().trim())) {
            return;
        }

        LogUtils.e("测算发货地：" + MainActivity.this.mStartPoint.getLatitude() + "," + MainActivity.this.mStartPoint.getLongitude());
        LogUtils.e("测算收货地：" + MainActivity.this.mEndPoint.getLatitude() + "," + MainActivity.this.mEndPoint.getLongitude());
        // A new RouteSearch is built on every call with this activity as listener. An earlier
        // search that is still running will also report back here.
        RouteSearch mRouteSearch = new RouteSearch(MainActivity.this);
        mRouteSearch.setRouteSearchListener(MainActivity.this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                MainActivity.this.mStartPoint, MainActivity.this.mEndPoint);
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
        mRouteSearch.calculateWalkRouteAsyn(query);//异步路径规划步行模式查询
    }


    private void initView() {
        tvTitle.setText("确认下单");
        tvYou.setText("计费规则");
        tvYou.setVisibility(View.VISIBLE);
        // Draws the list price struck through, beside the discounted price.
        tvOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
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
                // Text past 38 characters is cut off. For example, pasting 45 characters calls
                // delete(38, 45). That edit fires afterTextChanged again, which now sees 38
                // characters, deletes nothing and shows "0/38".
                if (s.length() > MAX_NUM) {
                    s.delete(MAX_NUM, s.length());
                }
                // The counter shows how many characters remain, not how many are used.
                int tem = MAX_NUM - s.length();
                tvNum.setText(tem + "/" + MAX_NUM);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_fa, R.id.ll_shou, R.id.ll_yisui, R.id.ll_shengxian, R.id.ll_meishi, R.id.ll_wenjian, R.id.ll_xianhua, R.id.ll_dangao,
            R.id.ll_shuma, R.id.ll_putong, R.id.ll_next, R.id.tv_you, R.id.iv_fa_star, R.id.iv_shou_star, R.id.tv_add, R.id.tv_jian, R.id.ll_appoint_lay,
            R.id.ll_next_lay, R.id.main_btn_next, R.id.ll_baojia_lay, R.id.ll_baowen_lay, R.id.ll_time
    })
    public void onViewClicked(View view) {
        // One handler for every view listed in @OnClick. Each case reads or toggles the order
        // fields above, and the ones that change the price either ask for a new quote or call
        // setJiage.
        switch (view.getId()) {
            case R.id.iv_back:
                // In the SureDialog callback, where 0 leaves the screen. Where 1 runs the same
                // login, receiver and spell checks as ll_next, then opens the pay dialog, skipping
                // the campaign-city check.
                new SureDialog(MainActivity.this, R.style.dialog, new SureDialog.SureListener() {
                    @Override
                    public void listener(int where) {

                        if (where == 0) {
                            finish();
                        } else if (where == 1) {
                            if ("".equals(SPUtils.getData(context, "userid", ""))) {
                                ToastUtil.showTextToast(context, "请登录");
                                return;
                            }

                            if ("".equals(tvShouAddress.getText().toString().trim())) {
                                ToastUtil.showTextToast(context, "请填写收货地信息");
                                return;
                            }
                            if (spell == null) {
                                ToastUtil.showTextToast(context, "请选择订单类型");
                                return;
                            }

                            getUserMoney();
                            showPay();
                        }
                    }
                }).show();

                break;
            // A logged-out user is sent to login instead. The result is matched by request code
            // 100 in onActivityResult. When faPhone is empty, the stored account phone is
            // prefilled as the sender's phone.
            case R.id.ll_fa:
                if ("".equals(SPUtils.getData(context, "userid", ""))) {
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(context, InputAddressActivity.class);
                intent.putExtra("where", 0);
                intent.putExtra("address", s_address);
                intent.putExtra("address_s", s_address_s);
                intent.putExtra("lat", s_lat);
                intent.putExtra("lng", s_lng);
                intent.putExtra("phone", "".equals(faPhone) ? (String) SPUtils.getData(context, "userphone", "") : faPhone);
                intent.putExtra("name", faName);
                startActivityForResult(intent, 100);
                break;
            // Same as the sender case, but uses request code 101 and passes only the receiver's
            // own phone, with no fallback.
            case R.id.ll_shou:
                if ("".equals(SPUtils.getData(context, "userid", ""))) {
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                Intent intent1 = new Intent(context, InputAddressActivity.class);
                intent1.putExtra("where", 1);
                intent1.putExtra("address", g_address);
                intent1.putExtra("address_s", g_address_s);
                intent1.putExtra("lat", g_lat);
                intent1.putExtra("lng", g_lng);
                intent1.putExtra("phone", shouPhone);
                intent1.putExtra("name", shouName);
                startActivityForResult(intent1, 101);
                break;
            // Each type button sets its shoptype code (3, 8, 5, 2, 6, 7, 4, 1 in the order below),
            // clears every icon, then highlights its own. The type does not trigger a new quote.
            case R.id.ll_yisui:
                shoptype = 3;
                clearAllChoose();
                ivYisui.setImageResource(R.mipmap.yisui_check);
                break;
            case R.id.ll_shengxian:
                shoptype = 8;
                clearAllChoose();
                ivShengxian.setImageResource(R.mipmap.shengxian_check);
                break;
            case R.id.ll_meishi:
                shoptype = 5;
                clearAllChoose();
                ivMeishi.setImageResource(R.mipmap.meishi_check);
                break;
            case R.id.ll_wenjian:
                shoptype = 2;
                clearAllChoose();
                ivWenjian.setImageResource(R.mipmap.wenjian_check);
                break;
            case R.id.ll_xianhua:
                shoptype = 6;
                clearAllChoose();
                ivXianhua.setImageResource(R.mipmap.xianhua_check);
                break;
            case R.id.ll_dangao:
                shoptype = 7;
                clearAllChoose();
                ivDangao.setImageResource(R.mipmap.dangao_check);
                break;
            case R.id.ll_shuma:
                shoptype = 4;
                clearAllChoose();
                ivShuma.setImageResource(R.mipmap.shuma_check);
                break;
            case R.id.ll_putong:
                shoptype = 1;
                clearAllChoose();
                ivPutong.setImageResource(R.mipmap.putong_check);
                break;
            case R.id.tv_you:
                startActivity(new Intent(context, MonetRuleActivity.class));
                break;
            // The address label must have text and a user must be logged in. The tap only sends a
            // request; the star and isFaShoucanhg change when the reply reports status 0.
            case R.id.iv_fa_star:
                LogUtils.e("点击发货收藏");

                if ("".equals(tvFaAddress.getText().toString())) {
                    return;
                }
                if ("".equals(SPUtils.getData(context, "userid", ""))) {
                    return;
                }

                if (isFaShoucanhg) {
                    // 取消收藏
                    cancleFACelltion();
                } else {
                    shoucangAddress(s_address, s_address_s, s_lng, s_lat, 1);
                }
                break;
            case R.id.iv_shou_star:
                LogUtils.e("点击收货收藏");
                if ("".equals(tvShouAddress.getText().toString())) {
                    return;
                }
                if ("".equals(SPUtils.getData(context, "userid", ""))) {
                    return;
                }
                if (isSShoucanhg) {
                    // 取消收藏
                    cancleShouCelltion();
                } else {
                    shoucangAddres(g_address, g_address_s, g_lng, g_lat, 2);
                }
                break;
            // Each step asks the server for a new quote, using the last measured distance. Weight
            // stops at 50: at 50 a tap raises it to 51 and the check sets it back to 50.
            case R.id.tv_add:
                weight++;
                if (weight >= 50) {
                    weight = 50;
                }

                tvWeight.setText(weight + "kg");
                sumMoney(distance);
                break;
            case R.id.tv_jian:
                // This stays inactive until the start-weight reply has arrived.
                if (startMoneyBean == null) {
                    return;
                }
                // The floor is start_weight. With start_weight 5: from 7 the weight becomes 6 and
                // shows "6kg". From 6 the check 6 <= 6 holds, so it becomes 5 and shows "≤5kg".
                // Any later tap keeps it at 5.
                if (weight <= startMoneyBean.info.start_weight + 1) {
                    weight = startMoneyBean.info.start_weight;
                    tvWeight.setText("≤" + this.weight + "kg");
                    sumMoney(distance);
                    return;
                }
                weight--;
                tvWeight.setText(weight + "kg");
                sumMoney(distance);
                break;
            case R.id.ll_appoint_lay:
                // When a courier is set, the tap clears it. Otherwise ChooseCourierDialog opens,
                // and an empty choice leaves the box unchecked.
                if (!"".equals(couriers)) {
                    ivAppoint.setImageResource(R.mipmap.checkbox);
                    couriers = "";
                    LogUtils.e("取消指定 ==  " + couriers);
                } else {
                    new ChooseCourierDialog(context, new ChooseCourierDialog.onCheckCourierListener() {
                        @Override
                        public void chooseCourierList(String courier, String couriername) {
                            couriers = courier;
                            if ("".equals(couriers)) {
                                ivAppoint.setImageResource(R.mipmap.checkbox);
                            } else {
                                ivAppoint.setImageResource(R.mipmap.check_blue);
                            }
                            LogUtils.e("选择则 == " + couriers);
                        }
                    }).show();

                }
                break;

            // This opens the fee breakdown. It needs a receiver address and a quote.
            case R.id.ll_next_lay:
                if ("".equals(tvShouAddress.getText().toString().trim())) {
                    return;
                }
                if ("".equals(tvShouAddress.getText().toString().trim())) {
                    return;
                }
                if (moneyBean == null || moneyBean.info == null) {
                    return;
                }
                // Going through Float.toString and BigDecimal gives a clean difference. For
                // example, with price 12.5 and yh_price 10.3 the subtraction gives 2.2, where
                // plain float subtraction would give 2.1999998.
                BigDecimal price = new BigDecimal(Float.toString(moneyBean.info.price));//第一个参数是被减数，第二个参数是减数
                BigDecimal yh_price = new BigDecimal(Float.toString(moneyBean.info.yh_price));
                float youhui = price.subtract(yh_price).floatValue();

                Intent intent2 = new Intent(context, OrderPayDeticalActivity.class);
                intent2.putExtra("faName", faName);
                intent2.putExtra("faPhone", "".equals(faPhone) ? (String) SPUtils.getData(context, "userphone", "") : faPhone);
                intent2.putExtra("faAddress", "" + s_address + s_address_s);
                intent2.putExtra("shouName", shouName);
                intent2.putExtra("shouPhone", shouPhone);
                intent2.putExtra("shouAddress", g_address + g_address_s);
                intent2.putExtra("s_lat", s_lat);
                intent2.putExtra("s_lng", s_lng);
                intent2.putExtra("g_lat", g_lat);
                intent2.putExtra("g_lng", g_lng);

                intent2.putExtra("peisong", moneyBean.info.price);
                intent2.putExtra("baomoney", baojiaMoney);
                intent2.putExtra("distance", dis + "km");
                intent2.putExtra("weight", weight);
                intent2.putExtra("zk", moneyBean.info.zk);
                // allmoney is the list price plus insurance plus the tip when enabled. waitpay is
                // the same sum built on the discounted price.
                intent2.putExtra("allmoney", (moneyBean.info.price + baojiaMoney + (flagFee ? addFee : 0)));
                intent2.putExtra("youhui", youhui);
                intent2.putExtra("waitpay", moneyBean.info.yh_price + baojiaMoney + (flagFee ? addFee : 0));
                startActivity(intent2);
                break;
            case R.id.ll_next:
            case R.id.main_btn_next:
                // This is the normal order path. In the campaign cities (isAct) it shows the
                // campaign sheet instead of the pay dialog.
                if ("".equals(SPUtils.getData(context, "userid", ""))) {
                    ToastUtil.showTextToast(context, "请登录");
                    return;
                }

                if ("".equals(tvShouAddress.getText().toString().trim())) {
                    ToastUtil.showTextToast(context, "请填写收货地信息");
                    return;
                }
                if (spell == null) {
                    ToastUtil.showTextToast(context, "请选择订单类型");
                    return;
                }

                if (isAct()) {//是否参加活动
                    showAct();
                } else {
                    getUserMoney();
                    showPay();
                }
                break;
            case R.id.ll_baojia_lay:
                // When no amount is set, InsuredDialog picks one, and a pick of 0 resets the row.
                // When an amount is set, the tap clears it. Both paths call setJiage, which
                // updates totals from the stored quote without a new request.
                if (baojiaMoney == 0) {
                    new InsuredDialog(context, new InsuredDialog.onCheckMoneyListener() {
                        @Override
                        public void refreshMoneyUI(int baojia) {
                            baojiaMoney = baojia;
                            if (baojiaMoney == 0) {
                                ivBaojia.setImageResource(R.mipmap.checkbox);
                                tvBaojia.setText("保价");
                                tvBaojia.setTextColor(context.getResources().getColor(R.color.hometext));
                            } else {
                                ivBaojia.setImageResource(R.mipmap.check_blue);
                                tvBaojia.setTextColor(context.getResources().getColor(R.color.Wathet));
                                tvBaojia.setText("投保" + baojiaMoney + "元");
                            }
                            setJiage();
                        }
                    }).show();
                } else {
                    ivBaojia.setImageResource(R.mipmap.checkbox);
                    tvBaojia.setText("保价");
                    tvBaojia.setTextColor(context.getResources().getColor(R.color.hometext));
                    baojiaMoney = 0;
                    setJiage();
                }

                break;
            case R.id.ll_baowen_lay:
                // A plain toggle; it sets only the value sent as heat_box.
                if (baoWenXiang == 0) {
                    baoWenXiang = 1;
                    ivBaowenxiang.setImageResource(R.mipmap.check_blue);
                    tvBaowenxiang.setTextColor(context.getResources().getColor(R.color.Wathet));
                } else {
                    baoWenXiang = 0;
                    ivBaowenxiang.setImageResource(R.mipmap.checkbox);
                    tvBaowenxiang.setTextColor(context.getResources().getColor(R.color.hometext));
                }
                break;
            case R.id.ll_time:
                // The chosen text goes into s_time and tvTime. Since the label no longer reads the
                // immediate text, sumMoney and submitOrder keep this s_time. measureDistance
                // reruns the route and then the quote, which now carries the scheduled time.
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

    /**
     * Resets all eight item-type icons to their unselected images before the caller highlights
     * one.
     */
    private void clearAllChoose() {
        ivPutong.setImageResource(R.mipmap.putong);
        ivMeishi.setImageResource(R.mipmap.meishi);
        ivXianhua.setImageResource(R.mipmap.xianhua);
        ivDangao.setImageResource(R.mipmap.dangao);
        ivYisui.setImageResource(R.mipmap.yisui);
        ivShuma.setImageResource(R.mipmap.shuma);
        ivShengxian.setImageResource(R.mipmap.shengxian);
        ivWenjian.setImageResource(R.mipmap.wenjian);
    }

    /**
     * Uses the sender's address id, either from the intent, a result, or the last save reply. The
     * reply code CANCLE_ADDRESS updates the sender star.
     */
    private void cancleFACelltion() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.CANCLE_ADDRESS + "?addressid=" + faid);
        request(CANCLE_ADDRESS, request, responseListener);
    }

    /**
     * Same request for the receiver's id. Its own reply code CANCLE_ADDRESS_S makes the reply
     * clear the receiver star instead.
     */
    private void cancleShouCelltion() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.CANCLE_ADDRESS + "?addressid=" + shouid);
        request(CANCLE_ADDRESS_S, request, responseListener);
    }

    /**
     * Saves the sender address with type 1 and the sender's extra detail. The SHOUCANG_ADDRESS
     * reply stores the new id in faid, so a later cancel can name it.
     */
    private void shoucangAddress(String address, String address_s, String lng, String lat, int where) {
        Request<String> request = NoHttp.createStringRequest(URLUtils.SHOUCANG_ADDRESS, RequestMethod.POST);
        request.add("userid", (String) SPUtils.getData(context, "userid", ""));
        request.add("lng", lng);
        request.add("lat", lat);
        request.add("address_extra", s_address_extra);
        request.add("citycode", (String) SPUtils.getData(context, "citycode", ""));
        request.add("address", address);
        request.add("address_s", address_s);
        request.add("type", where);

        request(SHOUCANG_ADDRESS, request, responseListener);
    }

    /**
     * The receiver twin of shoucangAddress: type 2, the receiver's extra detail, and the
     * SHOUCANG_ADDRESS_S code so the reply updates shouid and the receiver star.
     */
    private void shoucangAddres(String address, String address_s, String lng, String lat, int where) {
        Request<String> request = NoHttp.createStringRequest(URLUtils.SHOUCANG_ADDRESS, RequestMethod.POST);
        request.add("userid", (String) SPUtils.getData(context, "userid", ""));
        request.add("lng", lng);
        request.add("lat", lat);
        request.add("address_extra", g_address_extra);
        request.add("citycode", (String) SPUtils.getData(context, "citycode", ""));
        request.add("address", address);
        request.add("address_s", address_s);
        request.add("type", where);

        request(SHOUCANG_ADDRESS_S, request, responseListener);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the address screen closes without a result. Then nothing changes, and
        // the adcode logs below are skipped.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Code 100 is the sender screen started from ll_fa. All sender fields and the
            // favourite flag are replaced from the result, then the route and quote are
            // recomputed.
            case 100:
                isCollection = data.getIntExtra("isCollection", 0);
                faid = data.getStringExtra("addressid");
                s_address = data.getStringExtra("address");
                s_address_s = data.getStringExtra("address_s");
                s_adcode = data.getStringExtra("adcode");
                s_lat = data.getStringExtra("lat");
                s_lng = data.getStringExtra("lng");
                faName = data.getStringExtra("name");
                faPhone = data.getStringExtra("phone");
                s_address_extra = data.getStringExtra("address_extra");

                tvFaAddress.setText(s_address);
                tvFaAddressS.setText(s_address_s);
                tvFaPhone.setText(faPhone);
                MainActivity.this.mStartPoint = new LatLonPoint(Double.valueOf(s_lat), Double.valueOf(s_lng));
                LogUtils.e("起点===" + s_lat + "," + s_lng);
                if (isCollection == 1) {
                    ivFaStar.setImageResource(R.mipmap.star);
                    isFaShoucanhg = true;
                } else {
                    ivFaStar.setImageResource(R.mipmap.star_nor);
                    isFaShoucanhg = false;
                }
                measureDistance();
                break;
            // Code 101 is the receiver screen started from ll_shou. It mirrors case 100 for the
            // g_* fields and mEndPoint.
            case 101:
                isCollection1 = data.getIntExtra("isCollection", 0);
                shouid = data.getStringExtra("addressid");
                g_address = data.getStringExtra("address");
                g_address_s = data.getStringExtra("address_s");
                g_lat = data.getStringExtra("lat");
                g_lng = data.getStringExtra("lng");
                g_adcode = data.getStringExtra("adcode");
                shouName = data.getStringExtra("name");
                shouPhone = data.getStringExtra("phone");
                g_address_extra = data.getStringExtra("address_extra");

                tvShouAddress.setText(g_address);
                tvShouAddressS.setText(g_address_s);
                tvShouPhone.setText(shouPhone);

                MainActivity.this.mEndPoint = new LatLonPoint(Double.valueOf(g_lat), Double.valueOf(g_lng));
                LogUtils.e("终点 === " + g_lat + "," + g_lng);
                if (isCollection1 == 1) {
                    ivShouStar.setImageResource(R.mipmap.star);
                    isSShoucanhg = true;
                } else {
                    ivShouStar.setImageResource(R.mipmap.star_nor);
                    isSShoucanhg = false;
                }
                measureDistance();
                break;

        }

        LogUtils.e("发货地描述地址  ===" + s_adcode);
        LogUtils.e("收货地描述地址  ===" + g_adcode);
    }

    /**
     * Empty because only the walking search is run. The interface still requires this method.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
        // On success only the first path is used. Its distance is in metres; for 2346 m, distance
        // becomes "2346.0" and dis "2.35" (km).
        LogUtils.e("测算步行距离");
        // 1000 is the search's success code; on a failure the last distance and fare stay.
        if (errorCode != 1000 || walkRouteResult == null || walkRouteResult.getPaths() == null || walkRouteResult.getPaths().isEmpty()) {
            return;
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        distance = "" + walkRouteResult.getPaths().get(0).getDistance();
        dis = decimalFormat.format(walkRouteResult.getPaths().get(0).getDistance() / 1000F);
        tvDistance.setText("订单距离" + dis + "km");

        // A new distance triggers both the route image and a new quote, so the price follows every
        // address or time change.
        getMapPic();
        sumMoney(distance);
        LogUtils.e("测算步行距离 == " + distance);
    }


    /**
     * 计算订单的金额
     *
     * @param distance 起始到终点的距离
     */
    private void sumMoney(String distance) {
        // When the time label still shows the immediate text, the quote is priced for the current
        // moment. A scheduled time picked earlier is left in s_time.
        if ("立即发货".equals(tvTime.getText().toString().trim())) {
            s_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        }

        // The reply is handled under SUM_MONEY, where it replaces moneyBean and turns the order
        // buttons on or off.
        Request<String> request = NoHttp.createStringRequest(URLUtils.SUM_MONEY, RequestMethod.POST);
        request.add("distance", distance);
        request.add("citycode", (String) SPUtils.getData(context, "citycode", ""));
        request.add("userid", (String) SPUtils.getData(context, "userid", ""));
        request.add("province", (String) SPUtils.getData(context, "PROVINCE", ""));
        request.add("city", (String) SPUtils.getData(context, "city_name", ""));
        request.add("area", (String) SPUtils.getData(context, "area", ""));
        request.add("s_time", s_time);
        request.add("weight", weight);


        request(SUM_MONEY, request, responseListener);


    }


    /**
     * 提交订单
     */
    private void submitOrder() {
        // Immediate orders are type 1 and stamped with the current time. Any other label text
        // means a scheduled order, type 2, using the s_time from TimeDialog.
        if ("立即发货".equals(tvTime.getText().toString().trim())) {

            ordertype = 1;
            s_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        } else {
            ordertype = 2;
        }

        Request<String> request;

        request = NoHttp.createStringRequest(URLUtils.SUBMIT_ORDER, RequestMethod.POST);
        request.add("userid", (String) SPUtils.getData(context, "userid", ""));
        request.add("citycode", (String) SPUtils.getData(context, "citycode", ""));
        request.add("s_tel", "".equals(faPhone) ? (String) SPUtils.getData(context, "userphone", "") : faPhone);
        request.add("s_address", s_address);
        request.add("s_address_s", s_address_s);
        request.add("s_lng", s_lng);
        request.add("s_lat", s_lat);
        request.add("s_name", faName);
        request.add("s_address_extra", s_address_extra);
        request.add("g_address_extra", g_address_extra);
        request.add("g_address", g_address);
        request.add("g_address_s", g_address_s);
        request.add("g_tel", shouPhone);
        request.add("g_name", shouName);
        request.add("g_lng", g_lng);
        request.add("g_lat", g_lat);
        request.add("s_time", s_time);
        request.add("ordertype", ordertype);
        request.add("shoptype", shoptype);
        // A pooled order multiplies both base prices by 0.8 before adding insurance. For example,
        // with price 15, yh_price 10, insurance 5 and tip 2 on: pooled gives errand_price 17.0 and
        // orderprice 15.0, while a normal order gives 20.0 and 17.0. The tip goes only into
        // orderprice and markup_price.
        if ("1".equals(spell)) {//拼单
            request.add("errand_price", errand_price * 0.8 + baojiaMoney);
            request.add("orderprice", errand_price_s * 0.8 + baojiaMoney + (flagFee ? addFee : 0));
        } else {
            request.add("errand_price", errand_price + baojiaMoney);
            request.add("orderprice", errand_price_s + baojiaMoney + (flagFee ? addFee : 0));
        }

        request.add("markup_price", flagFee ? addFee : 0);
        request.add("couriers", couriers);
        request.add("remark", etRemark.getText().toString());
        // The coupon, distance and premium all come from the last quote, so they match the prices
        // sent above.
        request.add("coupon_id", zk_id);
        request.add("distance", this.distance);
        request.add("heat_box", baoWenXiang);
        request.add("insured", baojiaMoney);
        request.add("premium", premium);
        request.add("s_adcode", s_adcode);
        request.add("g_adcode", g_adcode);
        request.add("province", (String) SPUtils.getData(context, "PROVINCE", ""));
        request.add("city", (String) SPUtils.getData(context, "city_name", ""));
        request.add("area", (String) SPUtils.getData(context, "area", ""));
        request.add("weight", weight);
        request.add("spell", spell);

        // The SUBMIT_ORDER reply stores orderid and starts payment through payOrder.
        request(SUBMIT_ORDER, request, responseListener);

        LogUtils.e("订单原始价格 = " + (errand_price + baojiaMoney));
        LogUtils.e("支付价格 = " + (errand_price_s + baojiaMoney));
        LogUtils.e("溢价价格 = " + premium);
        LogUtils.e("指定骑士接单 = " + couriers);

    }


    private class MyResponseListener extends SimpleResponseListener<String> {
        @Override
        public void onStart(int what) {
            // loding comes from BaseActivity. It is shown at the start of each request and hidden
            // in onFinish.
            if (null != loding) {
                loding.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e("首页  == " + what + "|" + response.get());
            // A single Gson is created on the first reply and reused for every later one.
            if (null == gson) {
                gson = new Gson();
            }
            switch (what) {

                case MAP:
                    try {
                        // Every case treats status 0 as success. Most parse the text once for
                        // status and again for msg or the bean.
                        int status = new JSONObject(response.get()).getInt("status");
                        if (status == 0) {
                            ImageUrlBean urlBean = gson.fromJson(response.get(), ImageUrlBean.class);
                            Glide.with(context).load("http://" + urlBean.info.img_url).diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivMap);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case SHOUCANG_ADDRESS:
                    try {
                        int status = new JSONObject(response.get()).getInt("status");
                        ToastUtil.showTextToast(context, new JSONObject(response.get()).getString("msg"));
                        if (status == 0) {
                            // The server's new address id replaces faid, so the next star tap
                            // cancels the record just created.
                            AddressBean addressBean = gson.fromJson(response.get(), AddressBean.class);
                            faid = addressBean.info.addressid;
                            ivFaStar.setImageResource(R.mipmap.star);
                            isFaShoucanhg = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case SUM_MONEY:
                    try {
                        if (new JSONObject(response.get()).getInt("status") == 0) {
                            // A successful quote turns ordering on again. A failed one turns it
                            // off and shows the server message, so no order can go out without a
                            // valid price.
                            moneyBean = gson.fromJson(response.get(), MoneyBean.class);
                            btnOrder.setClickable(true);
                            llNext.setClickable(true);
                            // The server decides whether pooling is offered: "1" shows the pooled
                            // price row, anything else hides it.
                            if ("1".equals(moneyBean.info.spell)) {
                                rlSpeel.setVisibility(View.VISIBLE);

                            } else {
                                rlSpeel.setVisibility(View.GONE);
                            }

                            errand_price = moneyBean.info.price;
                            errand_price_s = moneyBean.info.yh_price;
                            zk_id = moneyBean.info.zk_id;

                            // "0" means no coupon applies, so the discount row is hidden.
                            // Otherwise info.zk is shown as its text.
                            if ("0".equals(zk_id)) {
                                llYouhuiLay.setVisibility(View.GONE);
                            } else {
                                llYouhuiLay.setVisibility(View.VISIBLE);
                                tvYouhuiText.setText(moneyBean.info.zk);
                            }

                            tvOldMoney.setText("¥" + (moneyBean.info.price + baojiaMoney + (flagFee ? addFee : 0)));
                            if (isAct()) {
                                tvMoney.setText("¥" + (moneyBean.info.yh_price - moneyBean.info.yh_price + baojiaMoney));
                            } else {
                                tvMoney.setText("¥" + (moneyBean.info.yh_price + baojiaMoney + (flagFee ? addFee : 0)));
                            }

                            tvMainOldMoney.setText(tvOldMoney.getText());
                            tvMainMoney.setText(tvMoney.getText());

                            // The pooled price is 0.8 times (list price plus insurance), without
                            // the tip. With price 20 and insurance 5 it shows "¥20.0".
                            tvMainMoney2.setText("¥" + (moneyBean.info.price + baojiaMoney) * 0.8);
                            tvMainOldMoney2.setText(tvOldMoney.getText());


                            premium = moneyBean.info.premium + "";


                            //溢价信息
                            if (moneyBean.info.premium > 1) {
                                tvYijia.setText(moneyBean.info.premium_desc);
                                tvYijia.setVisibility(View.VISIBLE);
                            } else {
                                tvYijia.setVisibility(View.GONE);
                            }
                        } else {

                            btnOrder.setClickable(false);
                            llNext.setClickable(false);
                            ToastUtil.showTextToast(context, new JSONObject(response.get()).getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case SUBMIT_ORDER:
                    try {
                        if (new JSONObject(response.get()).getInt("status") == 0) {
                            // The pay dialog closes once the order exists. With tvPay no dialog
                            // may have been created, which is why null is checked.
                            if (null != paydialog) {
                                paydialog.dismiss();
                            }
                            OrderBean orderBean = gson.fromJson(response.get(), OrderBean.class);
                            orderid = orderBean.info.orderid;
                            // The new order id is also saved in SPUtils under "orderid", and
                            // payOrder reads orderid for every payment method.
                            SPUtils.saveData(context, "orderid", orderid);

                            payOrder();
                        } else {
                            ToastUtil.showTextToast(context, new JSONObject(response.get()).getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    break;
                case CANCLE_ADDRESS:
                    try {
                        // Both cancel cases show the server message whatever the status. The star
                        // and its flag change only on status 0.
                        int status = new JSONObject(response.get()).getInt("status");
                        ToastUtil.showTextToast(context, new JSONObject(response.get()).getString("msg"));
                        if (status == 0) {
                            ivFaStar.setImageResource(R.mipmap.star_nor);
                            isFaShoucanhg = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case CANCLE_ADDRESS_S:
                    try {
                        int status = new JSONObject(response.get()).getInt("status");
                        ToastUtil.showTextToast(context, new JSONObject(response.get()).getString("msg"));
                        if (status == 0) {
                            ivShouStar.setImageResource(R.mipmap.star_nor);
                            isSShoucanhg = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case SHOUCANG_ADDRESS_S:

                    try {
                        int status = new JSONObject(response.get()).getInt("status");
                        ToastUtil.showTextToast(context, new JSONObject(response.get()).getString("msg"));
                        if (status == 0) {
                            AddressBean addressBean1 = gson.fromJson(response.get(), AddressBean.class);
                            // The new receiver address id replaces shouid, so the next receiver
                            // star tap cancels this record.
                            shouid = addressBean1.info.addressid;
                            ivShouStar.setImageResource(R.mipmap.star);
                            isSShoucanhg = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case YU_E:
                    try {
                        int status = new JSONObject(response.get()).getInt("status");
                        ToastUtil.showTextToast(context, new JSONObject(response.get()).getString("msg"));
                        // A successful balance payment leaves the screen the same way as the
                        // Alipay success in mHandler.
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
                    try {
                        if (new JSONObject(response.get()).getInt("status") == 0) {
                            WechatBean wechatBean = gson.fromJson(response.get(), WechatBean.class);
                            // The unified-order fields in info go straight into the WeChat PayReq.
                            wechatPay(wechatBean.info);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case GET_ALIPAY:
                    try {
                        if (new JSONObject(response.get()).getInt("status") == 0) {
                            AliPayBean aliPayBean = gson.fromJson(response.get(), AliPayBean.class);
                            // info.param is the signed order string handed to PayTask.
                            aliPay(aliPayBean.info);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case PERSON_MONEY:
                    try {
                        if (new JSONObject(response.get()).getInt("status") == 0) {
                            PersonMoneyBean personMoneyBean = gson.fromJson(response.get(), PersonMoneyBean.class);
                            // userMoney is updated, and the label in the open pay dialog is
                            // refreshed.
                            userMoney = personMoneyBean.info.money;
                            tvMoneyTan.setText("账户余额：¥" + userMoney);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case IS_HAVE_ZHIDING:
                    try {

                        // Reads info.is_appoint without checking status. A value of 1 shows the
                        // appointed-courier row, any other value hides it.
                        if (new JSONObject(response.get()).getJSONObject("info").getInt("is_appoint") == 1) {
                            llAppointLay.setVisibility(View.VISIBLE);
                        } else {
                            llAppointLay.setVisibility(View.GONE);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case GET_SATRT:
                    try {
                        if (new JSONObject(response.get()).getInt("status") == 0) {
                            // The reply's start weight replaces weight, and the label uses the "≤"
                            // form for that floor.
                            startMoneyBean = gson.fromJson(response.get(), StartMoneyBean.class);
                            weight = startMoneyBean.info.start_weight;
                            tvWeight.setText("≤" + weight + "kg");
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
            // Hides the loading dialog after every request, whether it succeeded or failed.
            if (loding.isShowing()) {
                loding.dismiss();
            }
        }
    }

    /**
     * 支付宝支付
     *
     * @param beanInfo 支付宝事先订单信息bean
     */
    private void aliPay(final AliPayBean.BeanInfo beanInfo) {
        // payV2 blocks until the Alipay flow returns. It runs on a new thread, and the result map
        // is posted to mHandler as SDK_PAY_FLAG for handling on the main thread.
        final String orderInfo = beanInfo.param;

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
     * 调起微信 支付
     *
     * @param beanInfo 微信统一下单信息
     */
    private void wechatPay(WechatBean.BeanInfo beanInfo) {
        // The request fields come from the server's unified order, and packageValue is the fixed
        // "Sign=WXPay" the WeChat SDK expects. sendReq only hands off to WeChat, so no result
        // comes back to this method. "wherepay" is saved as 1 in SPUtils.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = beanInfo.mch_id;
        request.prepayId = beanInfo.prepay_id;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = beanInfo.nonce_str;
        request.timeStamp = beanInfo.timestamp;
        request.sign = beanInfo.sign;
        msgApi.sendReq(request);
        SPUtils.saveData(context, "wherepay", 1);
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    private void initFee() {
        // The four tip buttons share this listener. Their tags 2, 5, 10 and 20 are parsed into
        // addFee. All four are reset to the plain style, then the one matching addFee is
        // highlighted and totals are refreshed with setJiage.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvFee2.setTextColor(Color.parseColor("#8a000000"));
                tvFee5.setTextColor(Color.parseColor("#8a000000"));
                tvFee10.setTextColor(Color.parseColor("#8a000000"));
                tvFee20.setTextColor(Color.parseColor("#8a000000"));
                tvFee2.setBackgroundResource(R.drawable.shape_font);
                tvFee5.setBackgroundResource(R.drawable.shape_font);
                tvFee10.setBackgroundResource(R.drawable.shape_font);
                tvFee20.setBackgroundResource(R.drawable.shape_font);
                addFee = Integer.parseInt(v.getTag().toString());
                if (addFee == 2) {
                    tvFee2.setTextColor(Color.parseColor("#ee5000"));
                    tvFee2.setBackgroundResource(R.drawable.shape_font_sel);
                } else if (addFee == 5) {
                    tvFee5.setTextColor(Color.parseColor("#ee5000"));
                    tvFee5.setBackgroundResource(R.drawable.shape_font_sel);
                } else if (addFee == 10) {
                    tvFee10.setTextColor(Color.parseColor("#ee5000"));
                    tvFee10.setBackgroundResource(R.drawable.shape_font_sel);
                } else if (addFee == 20) {
                    tvFee20.setTextColor(Color.parseColor("#ee5000"));
                    tvFee20.setBackgroundResource(R.drawable.shape_font_sel);
                }

                setJiage();
            }
        };
        tvFee2.setTag(2);
        tvFee5.setTag(5);
        tvFee10.setTag(10);
        tvFee20.setTag(20);
        tvFee2.setOnClickListener(listener);
        tvFee5.setOnClickListener(listener);
        tvFee10.setOnClickListener(listener);
        tvFee20.setOnClickListener(listener);


        // tvFee and tvFee0 both flip flagFee, which shows or hides the tip row. addFee is kept, so
        // turning the tip back on restores the last amount.
        View.OnClickListener listener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flagFee = !flagFee;
                if (flagFee) {
                    llFee.setVisibility(View.VISIBLE);
                    tvFee.setTextColor(Color.parseColor("#ee5000"));
                    tvFee.setBackgroundResource(R.drawable.shape_font_sel);
                } else {
                    llFee.setVisibility(View.GONE);
                    tvFee.setTextColor(Color.parseColor("#8a000000"));
                    tvFee.setBackgroundResource(R.drawable.shape_font);
                }
                setJiage();

            }
        };
        tvFee.setOnClickListener(listener2);
        tvFee0.setOnClickListener(listener2);


        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showTextToast(context, "骑手接单后即可进行行程分享");
            }
        });

        // "Pay for me" skips the pay dialog: it sets flagDf and submits at once, so payOrder
        // shares the order instead of charging.
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                flagDf = true;
                submitOrder();
            }
        });
    }

    private void payOrder() {
        // A pay-for-me order, and the PAY_FOR_WECHAT_OTHER choice below, both share the same
        // WeChat web card through Umeng ShareAction. The link's state parameter carries orderid.
        // Only the share callbacks are logged; nothing here waits for the payment.
        if (flagDf) {
            String url = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_OFFICIAL_APP_ID&redirect_uri=https%3A%2F%2Fpay.example%2Fsharepay.html&response_type=code&scope=snsapi_base&state=" + orderid + "#wechat_redirect";
            UMWeb web = new UMWeb(url);
            web.setTitle("速达代付");
            web.setDescription("订单编号：" + orderid);
            new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            LogUtils.e("开始分享");
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            LogUtils.e("错误分享" + throwable.toString());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            LogUtils.e("取消分享");
                        }
                    }).share();
        } else {
            // The other methods first ask the server for payment data or a balance charge for
            // orderid. Their replies (GET_WECHAT_ORDER, YU_E, GET_ALIPAY) finish the flow in
            // MyResponseListener.
            switch (payType) {
                case PAY_FOR_WECHAT_OTHER:
                    String url = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_OFFICIAL_APP_ID&redirect_uri=https%3A%2F%2Fpay.example%2Fsharepay.html&response_type=code&scope=snsapi_base&state=" + orderid + "#wechat_redirect";
                    UMWeb web = new UMWeb(url);
                    web.setTitle("速达代付");
                    web.setDescription("订单编号：" + orderid);
                    new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {
                                    LogUtils.e("开始分享");
                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    LogUtils.e("错误分享" + throwable.toString());
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    LogUtils.e("取消分享");
                                }
                            }).share();
                    break;
                case PAY_FOR_WECHAT:
                    //微信支付
                    getWechatOrder();
                    break;
                case PAY_FOR_YUE:
                    //余额支付
                    yuPay();
                    break;
                case PAY_FOR_ALIPAY:
                    //支付宝支付
                    getAlipay();
                    break;
            }
        }
    }

    private void getAlipay() {
        // The reply under GET_ALIPAY carries the signed order string for aliPay.
        Request<String> request = NoHttp.createStringRequest(URLUtils.ORDER_ALIPAY + "?orderid=" + orderid);
        request(GET_ALIPAY, request, responseListener);
    }

    /**
     * 余额支付
     */
    private void yuPay() {
        // The server charges the account balance for orderid. The YU_E reply shows its message and
        // closes the screen on success.
        String url = URLUtils.PAY4YUE + "?orderid=" + orderid;
        LogUtils.e(url);
        Request<String> request = NoHttp.createStringRequest(url);
        request(YU_E, request, responseListener);
    }

    /**
     * 获取微信订单  然后拉起支付
     */
    private void getWechatOrder() {
        // The reply under GET_WECHAT_ORDER carries the prepay data for wechatPay.
        Request<String> request = NoHttp.createStringRequest(URLUtils.SUMBIT_WECHAT + "?orderid=" + orderid);
        request(GET_WECHAT_ORDER, request, responseListener);
    }

    private void setJiage() {
        // Totals are rebuilt locally from the last quote, insurance and tip, without a server
        // call. For example, price 20, yh_price 18, insurance 5 and tip 10 on give old "¥35.0",
        // new "¥33.0" and pooled "¥20.0".
        if (null == moneyBean) {
            return;
        }
        tvOldMoney.setText("¥" + (moneyBean.info.price + baojiaMoney + (flagFee ? addFee : 0)));

        tvMoney.setText("¥" + (moneyBean.info.yh_price + baojiaMoney + (flagFee ? addFee : 0)));

        tvMainOldMoney.setText(tvOldMoney.getText());
        tvMainMoney.setText(tvMoney.getText());

        tvMainMoney2.setText("¥" + (moneyBean.info.price + baojiaMoney) * 0.8);
        tvMainOldMoney2.setText(tvOldMoney.getText());
    }

    public void showAct() {
        // A bottom sheet shown in campaign cities in place of the pay dialog. Its button only
        // closes it, and it replaces the dialog stored in paydialog.
        paydialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_act, null);
        inflate.findViewById(R.id.btn_act_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paydialog.dismiss();
            }
        });
        paydialog.setContentView(inflate);
        Window window = paydialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        window.setAttributes(lp);
        paydialog.show();
    }

    public boolean isAct() {
        // True only when the stored city code equals one of these two strings. It switches ll_next
        // to showAct and changes how the quote handler fills tvMoney.
        return "010".equals(SPUtils.getData(context, "citycode", ""))
                || "0315".equals(SPUtils.getData(context, "citycode", ""));
    }

    public void showPay() {
        // Each opening starts from balance payment, since the new layout shows its own default
        // selection.
        payType = PAY_FOR_YUE;
        paydialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_pay, null);
        RelativeLayout rl_yu = (RelativeLayout) inflate.findViewById(R.id.rl_yu_e);
        RelativeLayout rl_wechat = (RelativeLayout) inflate.findViewById(R.id.rl_wechat);
        RelativeLayout rl_alipay = (RelativeLayout) inflate.findViewById(R.id.rl_alipay_lay);
        RelativeLayout rl_wechat_other = (RelativeLayout) inflate.findViewById(R.id.rl_wechat_other);
        final ImageView iv_yu = (ImageView) inflate.findViewById(R.id.iv_yu);
        final ImageView iv_wechat = (ImageView) inflate.findViewById(R.id.iv_wechat);
        final ImageView iv_alipay_check = (ImageView) inflate.findViewById(R.id.iv_alipay_check);
        final ImageView iv_wechat_other = (ImageView) inflate.findViewById(R.id.iv_wechat_other);
        Button btn_pay = (Button) inflate.findViewById(R.id.btn_pay);

        // The label is filled with the userMoney known now. The PERSON_MONEY reply started just
        // before refreshes it.
        tvMoneyTan = (TextView) inflate.findViewById(R.id.tv_yu);
        tvMoneyTan.setText("账户余额：¥" + userMoney);
        // The four rows work as one radio group: each sets payType and marks only its own circle.
        rl_yu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PAY_FOR_YUE;
                iv_yu.setImageResource(R.mipmap.yuan_check);
                iv_wechat.setImageResource(R.mipmap.yuan_no);
                iv_alipay_check.setImageResource(R.mipmap.yuan_no);
                iv_wechat_other.setImageResource(R.mipmap.yuan_no);
            }
        });
        rl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PAY_FOR_WECHAT;
                iv_yu.setImageResource(R.mipmap.yuan_no);
                iv_wechat.setImageResource(R.mipmap.yuan_check);
                iv_alipay_check.setImageResource(R.mipmap.yuan_no);
                iv_wechat_other.setImageResource(R.mipmap.yuan_no);
            }
        });
        rl_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PAY_FOR_ALIPAY;
                iv_yu.setImageResource(R.mipmap.yuan_no);
                iv_wechat.setImageResource(R.mipmap.yuan_no);
                iv_alipay_check.setImageResource(R.mipmap.yuan_check);
                iv_wechat_other.setImageResource(R.mipmap.yuan_no);
            }
        });
        rl_wechat_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = PAY_FOR_WECHAT_OTHER;
                iv_yu.setImageResource(R.mipmap.yuan_no);
                iv_wechat.setImageResource(R.mipmap.yuan_no);
                iv_alipay_check.setImageResource(R.mipmap.yuan_no);
                iv_wechat_other.setImageResource(R.mipmap.yuan_check);
            }
        });
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears flagDf in case tvPay set it earlier, so payOrder follows the chosen
                // payType.
                flagDf = false;
                submitOrder();
            }
        });
        paydialog.setContentView(inflate);
        // The dialog is placed at the bottom, full width, with height sized to its content.
        Window window = paydialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        window.setAttributes(lp);
        paydialog.show();
    }
}
