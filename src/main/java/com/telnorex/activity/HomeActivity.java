/*
 * Runs a map-based screen for ordering a pickup. It centres on the user's location, keeps sender
 * and receiver address details, and passes both to MainActivity once both are filled. Location
 * starts with the permission grant: initMap makes the map call activate, which asks AMap for a
 * single fix. onLocationChanged then stores city data in SPUtils, fills the sender fields, moves
 * the camera and loads nearby couriers; each later camera stop refreshes the couriers and the
 * sender address through a POI search. Every network call shares one MyResponseListener, which
 * picks its branch by the what code. The sender (s_/fa) and receiver (g_/shou) fields are shared
 * by address results, map callbacks, changeAddr and jumpToSubmitOrder.
 */
package com.telnorex.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telnorex.R;
import com.telnorex.bean.LoginOutEvent;
import com.telnorex.bean.MyCenterBean;
import com.telnorex.bean.NearCourierBean;
import com.telnorex.bean.NoticeBean;
import com.telnorex.service.GeTuiPushService;
import com.telnorex.service.GeTuiService;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.SystemUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.telnorex.util.Utility;
import com.telnorex.view.DialogNotice;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 */
public class HomeActivity extends BaseActivity implements AMap.OnCameraChangeListener, LocationSource,
        AMapLocationListener, View.OnClickListener, PoiSearch.OnPoiSearchListener {

    /**
     * Stays null until initMap runs after the location permission is granted; doSearchQuery,
     * activate, onLocationChanged and addMarkers all assume initMap has already run.
     */
    private AMap aMap;
    /**
     * The map view only works if the activity's onCreate, onResume, onPause, onSaveInstanceState
     * and onDestroy are each forwarded to it, and this class does that.
     */
    TextureMapView mMapView;
    SlidingMenu menu;
    /**
     * Created lazily in activate, then stopped, destroyed and nulled in deactivate, so each
     * activation after a deactivate builds a new client.
     */
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;
    /**
     * Callback the map gave to activate; deactivate clears it, and onLocationChanged ignores fixes
     * while it is null.
     */
    LocationSource.OnLocationChangedListener mListener;
    /**
     * Static, so it is shared by every instance; exitBy2Click keeps it true for 2000 ms after the
     * first back press.
     */
    private static Boolean isExit = false;
    /**
     * City name from the last successful fix; it restricts the POI query and is null until the
     * first fix arrives.
     */
    String city;
    /**
     * Holds the most recent query, so onPoiSearched can drop results from older searches by
     * comparing against it.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * Last camera target from onCameraChangeFinish; doSearchQuery centres its search bound here.
     */
    private LatLng latlng;
    TextView tvNum;//附近骑手数量
    ImageView ivRed;//我的红包
    RoundedImageView rvHead;//头像
    TextView tvName;//姓名
    TextView tvPhone;//电话
    LinearLayout llOrderLay;//订单列表
    TextView tvRedCont;
    TextView indexTop1;
    TextView indexTop2;
    TextView tvNumRed;
    View vv1;
    View vv2;
    /**
     * Tab that is currently highlighted, 1 or 2. It starts at 1, so a first changeAddr(1) returns
     * without swapping.
     */
    private int curIndex = 1;
    //发件地址
    String s_address_extra = "", s_address = "", s_address_s = "", s_lat = "", s_lng = "";
    //收件地址
    String g_address_extra = "", g_address = "", g_address_s = "", g_lat = "", g_lng = "";
    //发件人、收件人姓名和电话
    String faName = "", faPhone = "", shouName = "", shouPhone = "";
    //adcode
    String s_adcode = "", g_adcode = "";
    /**
     * Address-book ids returned by InputAddressActivity for the sender and the receiver;
     * changeAddr swaps them and jumpToSubmitOrder forwards them.
     */
    private String faid = "", shouid = "";

    ImageView ivLocation;
    /**
     * Flag for the sender (isCollection) and for the receiver (isCollection1). Both come from the
     * "isCollection" result extra with a default of 0, and changeAddr swaps them.
     */
    int isCollection = 0, isCollection1 = 0;
    /**
     * Radius passed to the POI search bound around the camera target.
     */
    private int poiDistance = 1000;
    ImageView ivDing;
    LinearLayout llLay;
    LinearLayout llFaLay;//发件人布局
    LinearLayout llShouLay;//收件人布局
    LinearLayout llMessage;
    TextView tvFaName;
    TextView tvFaAddress;
    TextView tvShouName;
    TextView tvShouAddress;
    Activity context;
    /**
     * One listener serves every request; the what code given to request decides which branch of
     * onSucceed handles the reply.
     */
    private MyResponseListener responseListener = new MyResponseListener();
    /**
     * Created lazily on the first successful response, then reused.
     */
    private Gson gson;
    MyCenterBean myCenterBean;
    /**
     * Filled in place by each successful GET_NEAR reply and read by addMarkers.
     */
    private List<NearCourierBean.BeanInfo> couriers = new ArrayList<>();
    private MyReceiver receiver;
    /**
     * What codes for request; each value picks one case in onSucceed, so every code must stay
     * distinct, HOME_IMG included.
     */
    private static final int GET_NEAR = 1;
    private static final int GET_DATA = 2;
    private static final int NOTICE = 4;
    private static final int UPCITYCODE = 3;
    private static final int IS_HAVE_RED = 5;
    /**
     * Rejection remark, set only when setMenu sees c_type 3 and never cleared; the business-center
     * click passes it to registration.
     */
    private String reason;
    ImageView ivMine;
    RelativeLayout llMineCenter;
    LinearLayout llWalletLay, llAddressLay, llPrizeLay, llKefuLay, llBusinessLay, llHhr;
    TextView tvMoney;
    TextView tvBusiness;
    private static final int HOME_IMG = 666;
    private BGABanner mContentBanner;
    RelativeLayout rlBanner;


    /**
     * Drops everything up to and including the first comma, so a prefix such as
     * "data:image/png;base64," leaves only the payload. It then decodes with the URL-safe
     * alphabet, where '-' and '_' replace '+' and '/'. BitmapFactory returns null when the bytes
     * are not an image.
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        //去掉逗号前的前缀
        String data = base64Data.contains(",") ? base64Data.substring(base64Data.indexOf(",") + 1) : base64Data;
        byte[] bytes = Base64.decode(data.trim(), Base64.URL_SAFE);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Unlike base64ToBitmap, this uses the DEFAULT alphabet and does not strip any prefix. The
     * bitmap inside the drawable is null when the bytes do not form an image.
     */
    public synchronized Drawable byteToDrawable(String imageString) {

        byte[] bytes = Base64.decode(imageString.getBytes(), Base64.DEFAULT);

        if (bytes!=null) {

            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.length);

            return new BitmapDrawable(bitmap);

        }

        return null;

    }

    /**
     * Builds "year-week-day" in GMT+8 without zero padding. The middle part is the week of the
     * year, not the month, and it follows the Calendar's locale rules for week numbering.
     */
    public String getDate() {
        Calendar calendar = Calendar.getInstance();
        // GMT+08:00, 北京时区
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int year = calendar.get(Calendar.YEAR);   //获取年
        int week = calendar.get(Calendar.WEEK_OF_YEAR);   //获取当前日期属于本年的第几周
        int day = calendar.get(Calendar.DAY_OF_MONTH);     //获取当前日

        return (year + "-" + week + "-" + day);
    }

    /**
     * Does nothing for a null or empty list. Otherwise it records getDate() under "time", shows
     * the banner layer and fills it, with tip holding one entry per image. The second setAdapter
     * replaces the first, so images load with the splash image as placeholder and error image.
     * Autoplay is off, and the enter or skip button hides the whole layer.
     */
    protected void initBanner(List<String> data,List tip) {
        if (data!=null && data.size()>0){
            SPUtils.saveData(context, "time", getDate());
            rlBanner.setVisibility(View.VISIBLE);
            mContentBanner = findViewById(R.id.banner_guide_content);
            mContentBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                    Glide.with(context).load(model).centerCrop().dontAnimate().into(itemView);
                }
            });
            mContentBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                    Glide.with(context)
                            .load(model)
                            .placeholder(R.mipmap.splash)
                            .error(R.mipmap.splash)
                            .centerCrop()
                            .dontAnimate()
                            .into(itemView);
                }
            });
            mContentBanner.setData(data,tip);
            mContentBanner.setAutoPlayAble(false);
            mContentBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
                @Override
                public void onClickEnterOrSkip() {
                    rlBanner.setVisibility(View.GONE);
                }
            });
        }
    }


    /**
     * Returns early when the tab is already selected. Otherwise it recolours the two tabs and
     * swaps every sender field with its receiver counterpart, including ids, flags, adcodes and
     * coordinates. The receiver values go into locals first because the receiver fields are
     * overwritten from the sender fields before the sender fields take the saved values. Calling
     * it for the other tab swaps everything back.
     */
    private void changeAddr(int index) {
        if (curIndex == index) {
            return;
        }
        curIndex = index;
        if (curIndex == 1) {
            indexTop1.setTextColor(getColor(R.color.Wathet));
            indexTop2.setTextColor(getColor(R.color.def));
            vv1.setBackgroundColor(getColor(R.color.Wathet));
            vv2.setBackgroundColor(getColor(R.color.line));
        } else {
            indexTop1.setTextColor(getColor(R.color.def));
            indexTop2.setTextColor(getColor(R.color.Wathet));
            vv1.setBackgroundColor(getColor(R.color.line));
            vv2.setBackgroundColor(getColor(R.color.Wathet));
        }
        //交换发件和收件信息
        int receiverIsCollection = isCollection1;
        String receiverId = shouid;
        String receiverAddress = g_address;
        String receiverAddressS = g_address_s;
        String receiverAdcode = g_adcode;
        String receiverLat = g_lat;
        String receiverLng = g_lng;
        String receiverName = shouName;
        String receiverPhone = shouPhone;
        String receiverAddressExtra = g_address_extra;

        // The sender views get the old receiver values before any field changes.
        tvFaAddress.setText(receiverAddress + receiverAddressS);
        tvFaName.setText(receiverName + receiverPhone);

        isCollection1 = isCollection;
        shouid = faid;
        g_address = s_address;
        g_address_s = s_address_s;
        g_lat = s_lat;
        g_lng = s_lng;
        g_adcode = s_adcode;
        shouName = faName;
        shouPhone = faPhone;
        g_address_extra = s_address_extra;

        // The receiver views read the sender fields here, before they are overwritten below; the
        // receiver address view is made visible even when the sender address was empty.
        tvShouAddress.setText(s_address + s_address_s);
        tvShouAddress.setVisibility(View.VISIBLE);
        tvShouName.setText(faName + faPhone);
        isCollection = receiverIsCollection;
        faid = receiverId;
        s_address = receiverAddress;
        s_address_s = receiverAddressS;
        s_address_extra = receiverAddressExtra;
        s_lat = receiverLat;
        s_lng = receiverLng;
        s_adcode = receiverAdcode;
        faName = receiverName;
        faPhone = receiverPhone;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        // Assigned before any helper or request below uses it.
        context = this;
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        // Matches the unregister in onDestroy; payResult needs this registration to receive
        // LoginOutEvent.
        EventBus.getDefault().register(this);
        initSlideMenu();
        initView();
        // The sender name line shows the stored phone until an address result or a location fix
        // replaces it.
        tvFaName.setText((String) SPUtils.getData("userphone", ""));
        getNotice();
        getIShaveRed();
        requestLocationPermission();
        SobotApi.setNotificationFlag(this, true, R.mipmap.icon, R.mipmap.icon);
        registerListener();

        //个推
        PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiService.class);//个推服务
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GeTuiPushService.class);//个推服务
        PushManager.getInstance().turnOnPush(context);

        // The agreement panel stays visible until the user accepts; accepting stores "xy" = "1",
        // which hides it on later launches.
        if (!"1".equals(SPUtils.getData("xy", "0"))){
            findViewById(R.id.xy_ll).setVisibility(View.VISIBLE);
        }
        // Hides the panel without storing acceptance, so it appears again the next time the
        // activity is created.
        findViewById(R.id.xy_tv1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.xy_ll).setVisibility(View.VISIBLE);
                findViewById(R.id.xy_ll).setVisibility(View.GONE);
            }
        });
        findViewById(R.id.xy_tv2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance is stored before the panel is hidden, so later creations of the
                // activity skip it.
                SPUtils.saveData("xy", "1");
                findViewById(R.id.xy_ll).setVisibility(View.GONE);
            }
        });
        // xy_tv and ll_xy both open the agreement page with CLEAR_TOP.
        findViewById(R.id.xy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, XyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        findViewById(R.id.ll_xy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, XyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        ((TextView) findViewById(R.id.xy_tv)).setText(Html.fromHtml("请认真阅读<font color='blue'>《服务协议和隐私政策》</font>了解详细信息，"));
        // The two tabs differ only in the index they pass to changeAddr.
        findViewById(R.id.index_top_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAddr(1);
            }
        });
        findViewById(R.id.index_top_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAddr(2);
            }
        });
        // Shared by index_banner1 and index_banner2; it opens a WeChat mini program at its default
        // page, because the path is empty.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID_1";
                req.path = "";
                req.miniprogramType = 0;
                api.sendReq(req);
            }
        };
        // Opens a second mini program directly at a fixed order page.
        findViewById(R.id.index_top_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID_2";
                req.path = "/pages/corder/corder";
                req.miniprogramType = 0;
                api.sendReq(req);
            }
        });
        findViewById(R.id.index_banner1).setOnClickListener(click);
        // Banners 2 and 3 are hidden, but they keep their click handlers: banner 2 shares the
        // mini-program listener and banner 3 only shows a toast.
        findViewById(R.id.index_banner2).setVisibility(View.GONE);
        findViewById(R.id.index_banner3).setVisibility(View.GONE);
        findViewById(R.id.index_banner2).setOnClickListener(click);
        findViewById(R.id.index_banner3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showTextToast("近期上线，敬请期待...");
            }
        });
    }

    private void registerListener() {
        // Listens for "sobot_unreadCountBrocast" so MyReceiver can update the unread badges. It
        // must run once per creation because onDestroy unregisters the receiver.
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("sobot_unreadCountBrocast");
        registerReceiver(receiver, filter);
    }

    private void getIShaveRed() {
        // MyResponseListener's IS_HAVE_RED branch decides from the reply whether the red-packet
        // icon is shown.
        Request<String> request = NoHttp.createStringRequest(URLUtils.IS_HAVE_RED);
        request(IS_HAVE_RED, request, responseListener);
    }

    private void initView() {
        // Runs from both onCreate and onResume, so the account icon and badge follow login changes
        // made on other screens.
        if (!SystemUtils.isLogin()) {
            ivMine.setImageResource(R.mipmap.mine_center_gray);
            tvRedCont.setVisibility(View.GONE);
        } else {
            ivMine.setImageResource(R.mipmap.mine_center_blue);
        }
    }

    /**
     * 侧滑菜单配置
     */
    private void initSlideMenu() {
        // Builds a left slide menu that opens from the edge and wraps the activity's content.
        // setMenu inflates home_menu before initMenuView looks up its views, so that order must
        // stay.
        menu = new SlidingMenu(this);
        menu.setMode(SlidingMenu.LEFT);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);//边缘触摸划出
        menu.setShadowWidthRes(R.dimen.shadow_width);//阴影宽度
        menu.setShadowDrawable(R.color.line);//阴影来源
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);//菜单占宽
        menu.setFadeDegree(0.35f);//渐变程度
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);//依附的Activity及其View的处理
        menu.setMenu(R.layout.home_menu);
        initMenuView();
    }

    /**
     * 初始化侧滑菜单View
     */
    private void initMenuView() {
        // Looks up the menu views by hand, sends their clicks to onClick, and starts with both
        // unread badges hidden.
        rvHead = (RoundedImageView) findViewById(R.id.rv_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvNumRed = (TextView) findViewById(R.id.tv_num_red);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        llOrderLay = (LinearLayout) findViewById(R.id.ll_order_lay);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        llWalletLay = (LinearLayout) findViewById(R.id.ll_wallet_lay);
        llAddressLay = (LinearLayout) findViewById(R.id.ll_address_lay);
        llPrizeLay = (LinearLayout) findViewById(R.id.ll_prize_lay);
        llKefuLay = (LinearLayout) findViewById(R.id.ll_kefu_lay);
        llHhr = (LinearLayout) findViewById(R.id.ll_hhr);
        tvBusiness = (TextView) findViewById(R.id.tv_business);
        llBusinessLay = (LinearLayout) findViewById(R.id.ll_business_lay);
        //订单列表
        llOrderLay.setOnClickListener(this);
        //钱包
        llWalletLay.setOnClickListener(this);
        //领取奖励
        llPrizeLay.setOnClickListener(this);
        //地址簿
        llAddressLay.setOnClickListener(this);
        //客服
        llKefuLay.setOnClickListener(this);
        //商家中心
        llBusinessLay.setOnClickListener(this);
        llHhr.setOnClickListener(this);
        rvHead.setOnClickListener(this);
        tvRedCont.setVisibility(View.GONE);
        tvNumRed.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_head://头像
                if (myCenterBean == null) {
                    return;
                }
                Intent intent = new Intent(context, MyCenterActivity.class);
                intent.putExtra("logo", myCenterBean.info.head_pic);
                intent.putExtra("name", myCenterBean.info.user_name);
                startActivity(intent);
                break;
            case R.id.ll_order_lay://订单
                startActivity(new Intent(context, MineOrderActivity.class));
                break;
            case R.id.ll_wallet_lay://钱包
                startActivity(new Intent(context, MyWalletActivity.class));
                break;
            case R.id.ll_address_lay://地址簿
                startActivity(new Intent(context, AddressMangerActivity.class));
                break;
            case R.id.ll_prize_lay://领取奖励
                startActivity(new Intent(context, InvitationActivity.class));
                break;
            case R.id.ll_hhr:
                startActivity(new Intent(context, HhrActivity.class));
                break;
            case R.id.ll_kefu_lay://客服
                // Both badges are cleared before the chat opens, because opening the chat counts
                // as reading the messages.
                tvRedCont.setVisibility(View.GONE);
                tvNumRed.setVisibility(View.GONE);
                callKeFu();
                break;
            case R.id.ll_business_lay://商家中心
                // u_type 1 opens registration and passes c_type under the extra name "u_type",
                // together with any rejection reason from setMenu. Like the avatar, it waits for
                // the GET_DATA response.
                if (myCenterBean == null) {
                    return;
                }
                if (myCenterBean.info.u_type == 1) {//未注册商家
                    Intent intent1 = new Intent(context, MerchantRegisterOneActivity.class);
                    intent1.putExtra("u_type", myCenterBean.info.c_type);
                    intent1.putExtra("reason", reason);
                    startActivity(intent1);
                } else {//已注册商家
                    startActivity(new Intent(context, MerchantCenterActivity.class));
                }
                break;
        }
    }

    private void callKeFu() {
        // User identity is attached only after the profile has loaded; before that, the chat
        // starts with just the appkey and display options.
        Information info = new Information();
        info.setAppkey("YOUR_SOBOT_APPKEY");//客服的appkey
        if (myCenterBean != null) {
            info.setUid("" + SPUtils.getData("userid", ""));
            info.setRealname(myCenterBean.info.user_name);
            info.setTel(myCenterBean.info.user_tel);
            info.setFace(myCenterBean.info.head_pic);
            info.setRemark("用户");
        }
        info.setUseVoice(false);
        info.setShowSatisfaction(true);
        SobotApi.startSobotChat(context, info);
    }

    @Override
    protected void onResume() {
        // Every resume refreshes the login state, reports the stored location, and reloads the
        // profile when logged in; when logged out, both badges are hidden instead.
        super.onResume();
        mMapView.onResume();
        initView();
        // Sends the values onLocationChanged last stored, so a resume before the first fix sends
        // the empty defaults.
        upLoacationInfo();
        if (SystemUtils.isLogin()) {
            getUserData();
        } else {
            tvRedCont.setVisibility(View.GONE);
            tvNumRed.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus and receiver registrations made in onCreate; unregisterReceiver
        // throws IllegalArgumentException if the receiver was never registered.
        super.onDestroy();
        mMapView.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(receiver);
    }
    private void getHomeImg() {
        // Run after each successful fix, once onLocationChanged has saved these SPUtils keys.
        // Province, city and area are URL-encoded with the single-argument URLEncoder.encode,
        // which uses the platform default charset; citycode is added as it is.
        Request<String> request = NoHttp.createStringRequest(URLUtils.HOME_IMG + "?citycode=" + SPUtils.getData(context, "citycode", "") + "&province=" + URLEncoder.encode((String) SPUtils.getData(context, "PROVINCE", "")) + "&city=" + URLEncoder.encode((String) SPUtils.getData(context, "city_name", "")) + "&area=" + URLEncoder.encode((String) SPUtils.getData(context, "area", "")));
        request(HOME_IMG, request, responseListener);
    }

    /**
     * 获取用户数据
     */
    private void getUserData() {
        // The GET_DATA reply fills myCenterBean, the menu and the unread badge.
        Request<String> request = NoHttp.createStringRequest(URLUtils.MY_CENTER + "?userid=" + SPUtils.getData("userid", ""));
        request(GET_DATA, request, responseListener);
    }

    /**
     * 获取通知
     */
    private void getNotice() {
        // The NOTICE branch shows a dialog only when the reply's status is 0.
        Request<String> request = NoHttp.createStringRequest(URLUtils.NOTICE + "?userid=" + SPUtils.getData(context, "userid", ""));
        request(NOTICE, request, responseListener);
    }

    /**
     * 更新定位信息
     */
    private void upLoacationInfo() {
        // Shows the stored city name right away, then reports the user id and the stored location
        // using the same query layout as getHomeImg.
        TextView textView = findViewById(R.id.home_city);
        textView.setText((SPUtils.getData(context, "city_name", "")).toString());
        Request<String> request = NoHttp.createStringRequest(URLUtils.UP_CITYCODE + "?userid=" + SPUtils.getData(context, "userid", "") + "&citycode=" + SPUtils.getData(context, "citycode", "") + "&province=" + URLEncoder.encode((String) SPUtils.getData(context, "PROVINCE", "")) + "&city=" + URLEncoder.encode((String) SPUtils.getData(context, "city_name", "")) + "&area=" + URLEncoder.encode((String) SPUtils.getData(context, "area", "")));
        request(UPCITYCODE, request, responseListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 动态申请定位权限
     */
    private void requestLocationPermission() {
        // Only a grant calls initMap; after a denial aMap stays null, so the map, couriers and POI
        // lookups stay off until the activity is created again.
        AndPermission.with(context).permission(Manifest.permission.ACCESS_FINE_LOCATION).onGranted(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                initMap();
            }
        }).onDenied(new com.yanzhenjie.permission.Action() {
            @Override
            public void onAction(List<String> permissions) {
                ToastUtil.showTextToast(context, "拒绝权限后将无法正常使用，请在设置中手动开启！");
            }
        }).start();
    }

    /*
        点击事件
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_red://红包
                if ("".equals(SPUtils.getData(context, "userid", ""))) {
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(context, MyRedActivity.class));
                break;
            case R.id.ll_mine_center://我的账户
                if (!SystemUtils.isLogin()) {
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                menu.toggle();
                break;
            case R.id.iv_location: //定位当前地址
                //强制刷新定位
                // aMap stays null while the location permission is refused.
                if (aMap != null) {
                    aMap.setMyLocationEnabled(true);
                }
                break;
            case R.id.ll_fa_lay://寄件人选择
                if ("".equals(SPUtils.getData(context, "userid", ""))) {
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                // Request code 100 marks a sender result in onActivityResult. When no sender phone
                // is set yet, the stored user phone is passed.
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
            case R.id.ll_shou_lay://收件人选择
                if ("".equals(SPUtils.getData(context, "userid", ""))) {
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                // Request code 101 marks a receiver result; the receiver phone has no fallback.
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
            case R.id.ll_message:
                startActivity(new Intent(context, MessageActivity.class));
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*
            当收寄件信息均填写时，跳转MainActivity，传递收寄件信息
         */
        if (!"".equals(s_address) && !"".equals(g_address)) {
            jumpToSubmitOrder();
        }
        if (data == null) {
            return;
        }
        // A sender result replaces every sender field, then jumps if a receiver is already set.
        if (requestCode == 100) {//发件人地址 回调
            isCollection = data.getIntExtra("isCollection", 0);
            faid = data.getStringExtra("addressid");
            s_address = data.getStringExtra("address");
            s_address_s = data.getStringExtra("address_s");
            s_adcode = data.getStringExtra("adcode");
            s_lat = data.getStringExtra("lat");
            s_lng = data.getStringExtra("lng");
            faName = data.getStringExtra("name");
            faPhone = data.getStringExtra("phone");
            LogUtils.e("faPhone = " + faPhone);
            LogUtils.e("faName = " + faName);
            s_address_extra = data.getStringExtra("address_extra");
            tvFaAddress.setText(s_address + s_address_s);
            tvFaName.setText(faName + faPhone);
            if (!"".equals(g_address)) {
                jumpToSubmitOrder();
            }
        } else if (requestCode == 101) {//收件人地址 回调
            // A receiver result replaces every receiver field, shows the receiver address view,
            // then jumps if a sender address is set.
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
            tvShouAddress.setText(g_address + g_address_s);
            tvShouAddress.setVisibility(View.VISIBLE);
            tvShouName.setText(shouName + shouPhone);
            if (!"".equals(s_address)) {
                jumpToSubmitOrder();
            }
        }
    }

    /*
        跳转至MainActivity，并传收寄件信息
     */
    private void jumpToSubmitOrder() {
        // All four coordinates must be non-empty; otherwise it shows a toast and nothing is sent
        // or cleared.
        if ("".equals(s_lat) || "".equals(s_lng) || "".equals(g_lat) || "".equals(g_lng)) {
            ToastUtil.showTextToast("提取位置信息失败，请重新选择位置后下单");
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        //起点位置详细信息
        intent.putExtra("s_address", s_address);
        intent.putExtra("s_address_s", s_address_s);
        intent.putExtra("s_address_extra", s_address_extra);
        intent.putExtra("faid", faid);
        intent.putExtra("isCollection", isCollection);
        intent.putExtra("s_adcode", s_adcode);

        //起点经纬度
        intent.putExtra("s_lat", s_lat);
        intent.putExtra("s_lng", s_lng);

        //发件人信息
        intent.putExtra("faName", faName);
        // Uses the same phone fallback as the sender picker.
        intent.putExtra("faPhone", "".equals(faPhone) ? (String) SPUtils.getData(context, "userphone", "") : faPhone);

        //终点信息
        intent.putExtra("isCollection1", isCollection1);
        intent.putExtra("shouid", shouid);
        intent.putExtra("g_address", g_address);
        intent.putExtra("g_address_s", g_address_s);
        intent.putExtra("g_lat", g_lat);
        intent.putExtra("g_lng", g_lng);
        intent.putExtra("g_adcode", g_adcode);
        intent.putExtra("shouName", shouName);
        intent.putExtra("shouPhone", shouPhone);
        intent.putExtra("g_address_extra", g_address_extra);
        startActivity(intent);
        // After starting MainActivity, only the receiver address, coordinates, phone and views are
        // reset, so the next order keeps the sender. shouName, shouid, g_adcode and isCollection1
        // keep their values.
        tvShouName.setText("");
        tvShouAddress.setText("");
        g_address = "";
        tvShouAddress.setVisibility(View.GONE);
        g_address_s = "";
        g_address_extra = "";
        g_lat = "";
        g_lng = "";
        shouPhone = "";
    }

    private void initMap() {
        // Gets the map once, even if this runs again.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setOnCameraChangeListener(this);
        }
        // The transparent stroke and fill hide the accuracy circle around the touming icon.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.touming));
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
        aMap.setMyLocationStyle(myLocationStyle);

        // Making this activity the location source makes the map call activate;
        // setMyLocationEnabled(true) then starts that, and the iv_location tap calls it again.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        latlng = cameraPosition.target;
        s_lat = "" + cameraPosition.target.latitude;
        s_lng = "" + cameraPosition.target.longitude;
        getNearByCourier(cameraPosition.target.longitude, cameraPosition.target.latitude);
        doSearchQuery();
    }

    /*
        开始获取当前地址的位置信息
     */
    protected void doSearchQuery() {
        // Removes any map click listener, then searches with an empty keyword and type in the
        // current city, 100 results on the first page. The last SearchBound argument asks for
        // results ordered by distance, so the first POI taken in onPoiSearched is the nearest to
        // latlng. latlng must already be set.
        aMap.setOnMapClickListener(null);
        query = new PoiSearch.Query("", "", city);
        query.setPageSize(100);// 设置每页多少条数据
        query.setPageNum(0);// 设置查第一页
        LatLonPoint lp = new LatLonPoint(latlng.latitude, latlng.longitude);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(lp, poiDistance, true));
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (i == 1000) {// 搜索成功
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    if (poiResult.getPois().size() == 0) {
                        tvFaAddress.setText("获取位置失败，请拖动地图重新获取");
                    } else {
                        // 取得第一条数据
                        tvFaAddress.setText(poiResult.getPois().get(0).toString());
                        s_address = poiResult.getPois().get(0).toString();
                    }
                }
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = new AMapLocationClient(getApplicationContext());
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
        }
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只是为了获取当前位置，所以设置为单次定位
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
        aMap.setOnCameraChangeListener(this);
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null && aMapLocation != null) {
            System.out.println(aMapLocation.getErrorCode());
            if (aMapLocation.getErrorCode() == 0) {
                city = aMapLocation.getCity();
                ((TextView) findViewById(R.id.home_city)).setText(city);
                SPUtils.saveData(context, "citycode", aMapLocation.getCityCode());
                SPUtils.saveData(context, "locaitoncity", aMapLocation.getCityCode());
                SPUtils.saveData(context, "PROVINCE", aMapLocation.getProvince());
                SPUtils.saveData(context, "city_name", aMapLocation.getCity());
                SPUtils.saveData(context, "area", aMapLocation.getDistrict());
                //获取首页轮播图
                getHomeImg();
                s_adcode = aMapLocation.getAdCode();
                s_lng = "" + aMapLocation.getLongitude();
                s_lat = "" + aMapLocation.getLatitude();
                s_address = aMapLocation.getAddress();
                tvFaAddress.setText(aMapLocation.getPoiName());
                // Passes the fix back to the map so it draws the position marker.
                mListener.onLocationChanged(aMapLocation);
                aMap.moveCamera(CameraUpdateFactory
                        .newCameraPosition(new CameraPosition(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 17, 0, 0)));
                getNearByCourier(aMapLocation.getLongitude(), aMapLocation.getLatitude());
            }
        }
    }

    private void getNearByCourier(double lng, double lat) {
        // The longitude goes first in the query, matching the parameter order of this method.
        String url = URLUtils.NEARBY_COURIER + "?lng=" + lng + "&lat=" + lat;
        LogUtils.e("url = " + url);
        Request<String> request = NoHttp.createStringRequest(url);
        request(GET_NEAR, request, responseListener);
    }

    /**
     * Shared by every request. The loding dialog and the field views it touches are updated
     * directly, which assumes the callbacks run on the main thread.
     */
    private class MyResponseListener extends SimpleResponseListener<String> {
        @Override
        public void onStart(int what) {
            // Each request start shows the shared loading dialog when one exists; a courier
            // request also shows progress text in tvNum.
            if (loding != null) {
                loding.show();
            }
            if (what == GET_NEAR) {
                tvNum.setText("正在获取附近骑士...");
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e("首页 = " + response.get());
            if (gson == null) {
                gson = new Gson();
            }
            switch (what) {
                case GET_NEAR:
                    // SystemUtils.getCode reads the status from the body; only 200 replaces the
                    // courier list, updates the count text and redraws the markers.
                    if (SystemUtils.getCode(response.get()) == 200) {
                        NearCourierBean courierBean = gson.fromJson(response.get(), NearCourierBean.class);
                        couriers.clear();
                        couriers.addAll(courierBean.info);
                        tvNum.setText("附近有" + couriers.size() + "位骑士");
                        addMarkers();
                    }
                    break;
                case GET_DATA://获取用户信息
                    // The profile reply fills myCenterBean and the menu. Sobot's stored unread
                    // count shows the badges only when it is above 0, and this branch never hides
                    // them.
                    if (SystemUtils.getCode(response.get()) == 200) {
                        myCenterBean = gson.fromJson(response.get(), MyCenterBean.class);
                        setMenu(myCenterBean.info);
                        int count = SobotApi.getUnreadMsg(context, (String) SPUtils.getData("userid", ""));
                        if (count > 0) {
                            tvNumRed.setText("" + count);
                            tvNumRed.setVisibility(View.VISIBLE);
                            tvRedCont.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // This reply uses "status" == 0 for success instead of getCode 200. After the
                // dialog it stores the day of the month under "today".
                case NOTICE://获取通知
                    try {
                        JSONObject object = new JSONObject(response.get());
                        int status = object.getInt("status");
                        if (status == 0) {
                            NoticeBean noticeBean = gson.fromJson(response.get(), NoticeBean.class);
                            showNoticeDialog(noticeBean.info);
                            Calendar ca = Calendar.getInstance();
                            int day = ca.get(Calendar.DATE);
                            SPUtils.saveData(context, "today", day);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Reads info.is_red without a getCode check: 1 shows the icon and rotates it, any
                // other value hides it. A JSONException leaves the icon as it was.
                case IS_HAVE_RED:
                    try {
                        JSONObject object = new JSONObject(response.get());
                        JSONObject info = object.getJSONObject("info");
                        int is_red = info.getInt("is_red");
                        if (is_red == 1) {//有红包可领
                            ivRed.setVisibility(View.VISIBLE);
                            // 通过AnimationUtils.loadAnimation在内存中创建一个Animation对象
                            Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);
                            // 启动旋转动画
                            ivRed.startAnimation(rotateAnimation);
                        } else {
                            ivRed.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case HOME_IMG://轮播
                    // Non-empty images are collected in order, with a blank tip added for each so
                    // both lists stay the same length. For example, if only imagedata1 and
                    // imagedata3 are set, data holds two URLs and tip holds two "". An empty list
                    // makes initBanner do nothing.
                    if (SystemUtils.getCode(response.get()) == 200) {
                        try {
                            JSONObject object = new JSONObject(response.get());
                            JSONObject info = object.getJSONObject("info");
                            String imagedata1 = info.getString("imagedata1");
                            String imagedata2 = info.getString("imagedata2");
                            String imagedata3 = info.getString("imagedata3");
                            List<String> data = new ArrayList<>();
                            List tip = new ArrayList<>();
                            if (!Utility.isEmpty(imagedata1)) {
                                data.add(imagedata1);
                                tip.add("");
                            }
                            if (!Utility.isEmpty(imagedata2)) {
                                data.add(imagedata2);
                                tip.add("");
                            }
                            if (!Utility.isEmpty(imagedata3)) {
                                data.add(imagedata3);
                                tip.add("");
                            }
                            initBanner(data, tip);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        System.out.println("abc");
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
            if (loding.isShowing()) {
                loding.dismiss();
            }
        }
    }

    /**
     * 显示通知弹窗
     *
     * @param info
     */
    private void showNoticeDialog(NoticeBean.BeanInfo info) {
        // The dialog gets the notice id, logo and title from the NOTICE reply.
        DialogNotice dialog = new DialogNotice(context, info.id, info.logo, info.title);
        dialog.show();
    }

    /**
     * 设置侧滑菜单信息
     *
     * @param info
     */
    private void setMenu(MyCenterBean.BeanInfo info) {
        // The avatar falls back to the touxiang image when it cannot load. For a user who is not
        // yet a merchant (u_type 1), c_type 1, 2 and 3 pick the registration, pending and rejected
        // labels. Any other c_type keeps the previous label, and only c_type 3 stores the
        // rejection reason.
        Glide.with(context).load(info.head_pic).fitCenter().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.touxiang).into(rvHead);
        tvName.setText(info.user_name);
        tvPhone.setText(info.user_tel);
        tvMoney.setText("¥" + info.user_money);
        if (info.u_type == 1) {//未注册商家
            if (info.c_type == 1) {
                tvBusiness.setText("商户注册");
            } else if (info.c_type == 2) {
                tvBusiness.setText("审核中");
            } else if (info.c_type == 3) {
                reason = info.remark;
                tvBusiness.setText("未通过");
            }
        } else {//已注册商家
            tvBusiness.setText("商户中心");
        }
    }

    /**
     * 显示骑手标记
     */
    private void addMarkers() {
        // Removes what was drawn before, then adds one marker per courier, titled with its list
        // index. The 1000 offset moves the info window sideways, and false tells addMarkers not to
        // move the camera to fit them.
        aMap.clear();
        ArrayList<MarkerOptions> markerOptionsList = new ArrayList<>();
        markerOptionsList.clear();
        for (int i = 0; i < couriers.size(); i++) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(couriers.get(i).lat, couriers.get(i).lng));
            //使用骑士图标
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.courier_knight)));
            markerOptions.setFlat(false);
            markerOptions.title(String.valueOf(i));
            markerOptions.setInfoWindowOffset(1000, 0);
            markerOptionsList.add(markerOptions);
        }
        aMap.addMarkers(markerOptionsList, false);
    }

    /**
     * 双击退出程序,并关闭侧滑菜单
     */
    private void exitBy2Click() {
        // The first back press closes an open slide menu. Otherwise a second back press within
        // 2000 ms finishes the activity and ends the process; the Timer resets the flag on its own
        // thread.
        if (menu.isMenuShowing()) {
            menu.toggle();
            return;
        }
        if (!isExit) {
            isExit = true;
            ToastUtil.showTextToast("再按一次退出程序");
            new Timer().schedule(new TimerTask() {

                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitBy2Click();
                break;

        }
        return false;
    }

    /**
     * Runs on the main thread for each LoginOutEvent; toggle flips the menu, closing it if open or
     * opening it if closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(LoginOutEvent event) {
        menu.toggle();
    }

    /**
     * Copies noReadCount, default 0, into the badge and shows both badges even when the count is
     * 0; the "content" extra is read and discarded.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            int count = intent.getIntExtra("noReadCount", 0);
            intent.getStringExtra("content");
            tvNumRed.setText("" + count);
            tvNumRed.setVisibility(View.VISIBLE);
            tvRedCont.setVisibility(View.VISIBLE);
        }
    }

}
