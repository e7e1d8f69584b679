/*
 * Shows one delivery order's details and lets the user act on it according to its state. The order
 * id comes from the launching intent, and the detail is fetched on create, on every resume and on
 * pull-to-refresh. Every request here shares MyResponseListener, which tells responses apart by
 * the int code passed with each request. A detail with status 0 is stored in orderNewDetialBean
 * and drawn by setUI, which picks a layout by its cate value (1 to 7) and may start follow-up
 * requests for the latest process step or the share info. The buttons set up there lead to
 * payment, reordering, cancelling, rating, calling the courier or sharing, and a finished share is
 * reported back to the server.
 */
package com.telnorex.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.telnorex.R;
import com.telnorex.bean.OrderNewDetialBean;
import com.telnorex.bean.ProcessBean;
import com.telnorex.bean.ShareOrderBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.telnorex.view.CancleDialog;
import com.telnorex.view.CouponDisplayView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the refresh layout's delegate, so a pull-down reloads the detail, while the load-more
 * callback declines.
 */
public class OrderDetialActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * The views below are bound by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time_type)
    TextView tvTimeType;
    @BindView(R.id.tv_canle_zhiding)
    TextView tvCanleZhiding;
    @BindView(R.id.ll_zhiding_lay)
    LinearLayout llZhidingLay;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_fa_name)
    TextView tvFaName;
    @BindView(R.id.tv_fa_phone)
    TextView tvFaPhone;
    @BindView(R.id.tv_fa_info)
    TextView tvFaInfo;
    @BindView(R.id.tv_shou_name)
    TextView tvShouName;
    @BindView(R.id.tv_shou_phone)
    TextView tvShouPhone;
    @BindView(R.id.tv_shou_info)
    TextView tvShouInfo;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_remake)
    TextView tvRemake;
    @BindView(R.id.rt_qishi_star)
    RatingBar rtQishiStar;
    @BindView(R.id.tv_qishi_name)
    TextView tvQishiName;
    @BindView(R.id.tv_process)
    TextView tvProcess;
    @BindView(R.id.tv_look_process)
    TextView tvLookProcess;
    @BindView(R.id.ll_call_lay)
    LinearLayout llCallLay;
    @BindView(R.id.tv_peisong_money)
    TextView tvPeisongMoney;
    @BindView(R.id.tv_jia_money)
    TextView tvJiaMoney;
    @BindView(R.id.tv_bao_money)
    TextView tvBaoMoney;
    @BindView(R.id.tv_zong_money)
    TextView tvZongMoney;
    @BindView(R.id.tv_canle_money)
    TextView tvCancleMoney;
    @BindView(R.id.tv_you_money)
    TextView tvYouMoney;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_order_canle_text)
    TextView tvOrderCanleText;
    @BindView(R.id.btn_share_order)
    Button btnShareOrder;
    @BindView(R.id.ll_waittime_lay)
    LinearLayout llWaittimeLay;
    @BindView(R.id.ll_jiajia_lay)
    LinearLayout llJiajiaLay;
    @BindView(R.id.ll_waitpay_lay)
    LinearLayout llWaitpayLay;
    @BindView(R.id.ll_order_process)
    LinearLayout llOrderProcess;
    @BindView(R.id.rt_orderok_star)
    RatingBar rtOrderokStar;
    @BindView(R.id.tv_orderok_qishi_name)
    TextView tvOrderokQishiName;
    @BindView(R.id.iv_orderok_call)
    ImageView ivOrderokCall;
    @BindView(R.id.ll_order_ok_lay)
    LinearLayout llOrderOkLay;
    @BindView(R.id.rl_refresh)
    BGARefreshLayout rlRefresh;
    /**
     * Carries the status message in the timed-out, cancelled and waiting-for-courier states, and
     * is hidden while payment is still open.
     */
    @BindView(R.id.tv_wait_qiangdan_change)
    TextView tvWaitQiangdanContent;
    @BindView(R.id.tv_qiangdan_process)
    TextView tvWaitPayProcess;

    @BindView(R.id.tv_you)
    TextView tvYou;
    @BindView(R.id.tv_xian)
    TextView tvXian;
    /**
     * The coupon block, hidden when the detail has no coupon.
     */
    @BindView(R.id.cdv_youhui_lay)
    CouponDisplayView cdvYouhuiLay;
    /**
     * Tapping this block opens the courier's info screen.
     */
    @BindView(R.id.cdv_qishi_lay)
    CouponDisplayView cdvQishiLay;
    @BindView(R.id.tv_order_pay_money)
    TextView tvOrderPayMoney;
    @BindView(R.id.tv_order_distane)
    TextView tvOrderDistane;
    @BindView(R.id.tv_order_haoshi)
    TextView tvOrderHaoshi;
    @BindView(R.id.ll_cancle_lay)
    LinearLayout llCancleLay;
    @BindView(R.id.btn_angle)
    Button btnAngle;

    @BindView(R.id.btn_to_pay)
    Button btnTopay;
    @BindView(R.id.tv_waitpay_time)
    TextView tvWaitpayTime;
    @BindView(R.id.ll_waitpay_time_lay)
    LinearLayout llWaitpayTimeLay;
    @BindView(R.id.tv_you_hui_money)
    TextView tvYouhuiMoney;
    @BindView(R.id.tv_coupon_type)
    TextView tvCouponType;
    @BindView(R.id.btn_angle_order)
    Button btnAngleOrder;
    @BindView(R.id.btn_evaluate)
    Button btnEvaluate;
    @BindView(R.id.iv_call_qishi)
    ImageView ivCallQishi;
    @BindView(R.id.tv_yuji_time)
    TextView tvYujiTime;
    /**
     * The activity itself, kept so the anonymous listeners can build intents, dialogs and toasts.
     */
    private Activity context;

    /**
     * The last detail parsed with status 0. It is null until the first such response and is
     * replaced on each later one. The click handlers read courier and address data from it.
     */
    OrderNewDetialBean orderNewDetialBean;
    private String orderid;
    /**
     * One listener serves every request on this screen, and the request code picks the branch in
     * onSucceed.
     */
    private MyResponseListener responseListener = new MyResponseListener();
    /**
     * Created on the first successful response and reused after that.
     */
    private Gson gson;

    /**
     * Request codes passed to request() and switched on in MyResponseListener.onSucceed, so they
     * must stay distinct.
     */
    private static final int ORDER_DETIAL = 0;//订单详情
    private static final int PROCESS = 1;  //订单流程
    private static final int GET_SHARE = 2;//获取分享订单的详情
    private static final int SHARE_OK = 3;
    private static final int CANCLE_COURIER = 4;
    private static final int CALL_QISHI = 100;
    /**
     * Steps from the last PROCESS response. The list is cleared and refilled on each success, and
     * only its first entry is shown.
     */
    private List<ProcessBean.BeanInfo> processList = new ArrayList<>();

    /**
     * Set to true when the cancel dialog reports a cancellation.
     */
    private boolean isCancle = false;
    /**
     * Set once the 15-minute payment window has run out; the pay button then orders again.
     */
    private boolean payTimeout = false;
    /**
     * The courier phone from the last detail that had a courier. It is not cleared when a later
     * detail has none, and call() dials whatever it holds.
     */
    String courier_tel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detial);
        // Binding has to happen before initView, which uses the bound views.
        ButterKnife.bind(this);
        context = this;
        // Every request on this screen carries this id. A missing extra leaves it null.
        orderid = getIntent().getStringExtra("orderid");
        initView();
        getOrderDetial();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so on first start the detail is requested twice. After
        // that, this reloads the order whenever the user comes back, for example from the pay,
        // markup or rating screens.
        getOrderDetial();

    }

    private void getOrderDetial() {
        // The id goes into the orderid query parameter. request() is inherited and queues the call
        // under ORDER_DETIAL, so the answer reaches the first branch of onSucceed.
        Request<String> request = NoHttp.createStringRequest(URLUtils.ORDER_DETIAL_NEW + "?orderid=" + orderid);
        request(ORDER_DETIAL, request, responseListener);
    }

    private void initView() {
        initRefreshLayout();
        tvTitle.setText("订单详情");
    }

    /**
     * Handles the ButterKnife-bound clicks. The pay, cancel and call buttons get their listeners
     * in setUI instead, because what they do depends on the order state.
     */
    @OnClick({R.id.iv_back, R.id.tv_canle_zhiding, R.id.btn_share_order, R.id.ll_jiajia_lay, R.id.tv_process, R.id.btn_angle_order, R.id.btn_evaluate, R.id.cdv_qishi_lay, R.id.ll_call_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回按钮
                finish();
                break;
            case R.id.tv_canle_zhiding://取消指定配送
                cancleAppoint();
                break;
            case R.id.btn_angle_order://再下一单
                orderAgain();
                break;
            case R.id.btn_share_order://分享订单
                // shareOrderBean is filled only by a GET_SHARE success, which setUI requests for
                // cate 4 and 5, so before that this button does nothing.
                if (shareOrderBean == null) {
                    return;
                }
                showShare();
                break;
            case R.id.ll_jiajia_lay://加价
                // Opens the markup screen for this order. The new price shows after the reload in
                // onResume.
                Intent intent = new Intent(context, JiaJiaActivity.class);
                intent.putExtra("orderid", orderid);
                startActivity(intent);
                break;
            case R.id.tv_look_process:
            case R.id.tv_process://订单流程
                // This needs a loaded detail with a courier, because the process screen receives
                // the courier's phone, name and star rating.
                if (orderNewDetialBean == null || orderNewDetialBean.info.courier == null) {
                    return;
                }
                Intent intent12 = new Intent(context, ProcessDeticalActivity.class);
                intent12.putExtra("orderid", orderid);
                intent12.putExtra("courier_tel", orderNewDetialBean.info.courier.courier_tel);
                intent12.putExtra("realname", orderNewDetialBean.info.courier.realname);
                intent12.putExtra("star", orderNewDetialBean.info.courier.star);
                startActivity(intent12);
                break;
            case R.id.btn_evaluate://评价
                pingJia();
                break;
            case R.id.cdv_qishi_lay://骑士信息
                // The courier id comes from the last loaded detail. Without a courier nothing
                // opens.
                if (orderNewDetialBean == null || orderNewDetialBean.info.courier == null) {
                    return;
                }
                Intent intent3 = new Intent(context, CourierInfoActivity.class);
                intent3.putExtra("courierid", orderNewDetialBean.info.courier.id);
                startActivity(intent3);
                break;
            case R.id.ll_call_lay:
                // The call bar opens the same courier-info screen as the courier block above, not
                // the dialer.
                if (orderNewDetialBean == null || orderNewDetialBean.info.courier == null) {
                    return;
                }
                Intent intent4 = new Intent(context, CourierInfoActivity.class);
                intent4.putExtra("courierid", orderNewDetialBean.info.courier.id);
                startActivity(intent4);
                break;
        }
    }

    /**
     * Asks the server to drop the designated courier. On status 0 the CANCLE_COURIER branch hides
     * the designated-delivery bar without reloading the detail.
     */
    private void cancleAppoint() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.CANCLE_COURIER + "?orderid=" + orderid);
        request(CANCLE_COURIER, request, responseListener);
    }

    /**
     * Starts the main screen with this order's sender and receiver prefilled: both addresses with
     * their detail lines, their coordinates, names and phones. It expects orderNewDetialBean to be
     * loaded.
     */
    private void orderAgain() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("s_address", orderNewDetialBean.info.s_address);
        intent.putExtra("s_address_s", orderNewDetialBean.info.s_address_s);
        intent.putExtra("s_lat", orderNewDetialBean.info.s_lat);
        intent.putExtra("s_lng", orderNewDetialBean.info.s_lng);
        intent.putExtra("g_address", orderNewDetialBean.info.g_address);
        intent.putExtra("g_address_s", orderNewDetialBean.info.g_address_s);
        intent.putExtra("g_lat", orderNewDetialBean.info.g_lat);
        intent.putExtra("g_lng", orderNewDetialBean.info.g_lng);
        intent.putExtra("faName", orderNewDetialBean.info.s_name);
        intent.putExtra("faPhone", orderNewDetialBean.info.s_tel);
        intent.putExtra("shouName", orderNewDetialBean.info.g_name);
        intent.putExtra("shouPhone", orderNewDetialBean.info.g_tel);
        startActivity(intent);
    }

    /**
     * The load-more footer is enabled and styled, but onBGARefreshLayoutBeginLoadingMore returns
     * false, so loading more is refused.
     */
    private void initRefreshLayout() {
        rlRefresh.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(context, true);
        rlRefresh.setRefreshViewHolder(refreshViewHolder);
        rlRefresh.setIsShowLoadingMoreView(true);
        refreshViewHolder.setLoadingMoreText("加载更多");
        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.hometext);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getOrderDetial();
        // endRefreshing runs as soon as the request is queued, not when the answer arrives. The
        // pull header closes at once, and the loading dialog shown in onStart covers the wait.
        refreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that there is nothing more to load.
        return false;
    }


    /**
     * onStart and onFinish show and hide the inherited loading dialog around each request, and
     * onSucceed dispatches on the request code.
     */
    private class MyResponseListener extends SimpleResponseListener<String> {
        @Override
        public void onStart(int what) {
            if (loding != null) {
                loding.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // The raw body is logged before parsing.
            LogUtils.e(response.get());
            if (gson == null) {
                gson = new Gson();
            }
            switch (what) {
                case ORDER_DETIAL:
                    // The body is parsed twice: first as a JSONObject to read status, then by Gson
                    // into the bean. A non-zero status leaves the earlier bean and screen in
                    // place, and a malformed body is only printed.
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            orderNewDetialBean = gson.fromJson(response.get(), OrderNewDetialBean.class);
                            setUI(orderNewDetialBean.info);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case PROCESS:
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            ProcessBean processBean = gson.fromJson(response.get(), ProcessBean.class);
                            // Clearing first stops steps from an earlier response from piling up.
                            processList.clear();
                            processList.addAll(processBean.info);
                            setProcessText();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case GET_SHARE:
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            // Kept for showShare. A non-zero status leaves any earlier bean in
                            // place.
                            shareOrderBean = gson.fromJson(response.get(), ShareOrderBean.class);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case SHARE_OK:
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        // The server's msg is toasted whatever the status is.
                        ToastUtil.showTextToast(context, jsonObject.getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case CANCLE_COURIER:
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            // Only the bar is hidden here; the rest of the screen waits for the
                            // next reload.
                            llZhidingLay.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFinish(int what) {
            // NoHttp calls onFinish after both success and failure, so the dialog closes either
            // way.
            if (loding.isShowing()) {
                loding.dismiss();
            }
        }

        /**
         * Failed requests show nothing, and the screen keeps what it last drew.
         */
        @Override
        public void onFailed(int what, Response<String> response) {

        }
    }


    /**
     * Shows the remark of the first step. An empty list leaves tvProcess with its earlier text.
     */
    private void setProcessText() {
        if (processList.isEmpty()) {
            return;
        }
        ProcessBean.BeanInfo beanInfo = processList.get(0);
        tvProcess.setText(beanInfo.remark);
    }


    private void getOrderProcess() {
        //获取订单流程
        Request<String> request = NoHttp.createStringRequest(URLUtils.ORDER_PROCESS + "?orderid=" + orderid);
        // Requested from setUI for cate 3, and the answer lands in the PROCESS branch.
        request(PROCESS, request, responseListener);
    }

    /**
     * Redraws the screen from one detail. Views are not reset first, so each cate branch sets the
     * visibility of the blocks it uses, and anything a branch leaves alone keeps its value from an
     * earlier call or from the layout. Unknown ordertype, paytype or coupon type values leave
     * those labels as they were.
     */
    private void setUI(OrderNewDetialBean.BeanInfo beanInfo) {
        // With no courier in this detail, courier_tel keeps the value from an earlier one.
        if (beanInfo.courier != null) {
            courier_tel = beanInfo.courier.courier_tel;
        }
        //时间类型
        if (beanInfo.ordertype == 1) {//1标识实时订单
            tvTimeType.setText("立即配送");
        } else if (beanInfo.ordertype == 2) {//2标识预约订单
            tvTimeType.setText(beanInfo.s_time);
        }
        //订单是否指定配送
        if (beanInfo.appoint == 1) {//0标识为非指定配送，1标识指定配送
            llZhidingLay.setVisibility(View.VISIBLE);
        } else {
            llZhidingLay.setVisibility(View.GONE);
        }

        tvWeight.setText(beanInfo.weight + "kg");
        //发件人信息
        tvFaName.setText(beanInfo.s_name);
        tvFaPhone.setText(beanInfo.s_tel);
        // The address and its detail line are joined with no separator, and the receiver line
        // below does the same.
        tvFaInfo.setText(beanInfo.s_address + beanInfo.s_address_s);
        //收件人信息
        tvShouName.setText(beanInfo.g_name);
        tvShouPhone.setText(beanInfo.g_tel);
        tvShouInfo.setText(beanInfo.g_address + beanInfo.g_address_s);
        //订单信息
        tvOrderId.setText(beanInfo.orderid);
        //下单时间
        tvOrderTime.setText(beanInfo.ctime);
        tvRemake.setText(beanInfo.remark);
        //金额信息
        tvPeisongMoney.setText(beanInfo.price + "元");
        tvJiaMoney.setText(beanInfo.markup_price + "元");
        tvBaoMoney.setText(beanInfo.insured + "元");
        tvZongMoney.setText("总计¥" + beanInfo.errand_price);
        tvYouMoney.setText("优惠¥" + beanInfo.errand_price_s);
        tvPayMoney.setText("支付金额  ¥" + beanInfo.orderprice);
        tvOrderPayMoney.setText(beanInfo.orderprice + "");
        // The value is divided by 1000 and kept to one decimal, and it is shown as km. For
        // example, 12345 becomes 123.45, rounds to 123, and is shown as 12.3.
        double distance = ((double) Math.round(beanInfo.distance / 100.0)) / 10;//移位小数点
        tvOrderDistane.setText("" + distance);
        tvDistance.setText(distance + "km");
        //支付信息
        if (beanInfo.paytype == 1) {//1标识微信支付，2标识余额支付，3标识支付宝支付
            tvPayType.setText("微信支付");
        } else if (beanInfo.paytype == 2) {
            tvPayType.setText("余额支付");
        } else if (beanInfo.paytype == 3) {
            tvPayType.setText("支付宝");
        }

        // Without a coupon both the divider and the coupon block are hidden. With one, type 1
        // shows discount as a rate and type 2 as an amount in yuan.
        if (beanInfo.coupon == null) {
            //无优惠劵
            tvXian.setVisibility(View.GONE);
            cdvYouhuiLay.setVisibility(View.GONE);
        } else {
            tvXian.setVisibility(View.VISIBLE);
            cdvYouhuiLay.setVisibility(View.VISIBLE);
            if (beanInfo.coupon.type == 1) {
                tvCouponType.setText("秒送折扣优惠券");
                tvYouhuiMoney.setText(beanInfo.coupon.discount + "折");
            } else if (beanInfo.coupon.type == 2) {
                tvCouponType.setText("秒送现金优惠券");
                tvYouhuiMoney.setText(beanInfo.coupon.discount + "元");
            }
        }

        // Waiting for payment needs both cate 1 and orderstatus 1. A cate 1 order with another
        // orderstatus matches no branch, so only the common fields above change.
        if (beanInfo.cate == 1 && beanInfo.orderstatus == 1) {//待支付
            tvWaitPayProcess.setText("待支付");
            llWaitpayLay.setVisibility(View.VISIBLE);
            llOrderProcess.setVisibility(View.GONE);
            llOrderOkLay.setVisibility(View.GONE);
            llCancleLay.setVisibility(View.GONE);
            llWaitpayLay.setVisibility(View.VISIBLE);
            //设置隐藏显示的内容
            tvOrderCanleText.setVisibility(View.GONE);
            btnTopay.setText("立即支付");
            btnTopay.setBackgroundResource(R.drawable.shape_shadow_red);
            tvWaitQiangdanContent.setVisibility(View.GONE);
            llWaitpayTimeLay.setVisibility(View.VISIBLE);
            // This may switch the labels to the expired state, and then the listener set below
            // orders again as the cancelled states do.
            changePaytime(beanInfo.ctime);
            // Each reload sets a new listener in place of the old one. payTimeout is read at click
            // time, so a countdown that runs out later also turns this button into reorder.
            btnTopay.setOnClickListener(new View.OnClickListener() {//继续支付
                @Override
                public void onClick(View v) {
                    if (payTimeout) {
                        orderAgain();
                    } else {
                        toPayOrder();
                    }
                }
            });
        } else if (beanInfo.cate == 2) {//待配送（等待骑士接单）
            // cate 2 waits for a courier to take the order: the process block shows the submitted
            // text and the button cancels.
            tvProcess.setText("订单已提交");
            llOrderOkLay.setVisibility(View.GONE);
            llCancleLay.setVisibility(View.GONE);
            btnAngle.setText("取消订单");
            btnAngle.setTextColor(getResources().getColor(R.color.hometext));
            btnAngle.setBackgroundResource(R.color.xiancc);
            llWaitpayLay.setVisibility(View.GONE);
            llOrderProcess.setVisibility(View.VISIBLE);
            llCallLay.setVisibility(View.GONE);
            tvOrderCanleText.setText("等待骑士抢单");
            tvOrderCanleText.setVisibility(View.VISIBLE);
            llWaitpayTimeLay.setVisibility(View.GONE);
            tvWaitQiangdanContent.setVisibility(View.VISIBLE);
            // Cancelling goes through the dialog in cancleOrder, which reloads the detail when it
            // succeeds.
            btnAngle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancleOrder();
                }
            });
        } else if (beanInfo.cate == 3) {//配送中
            // cate 3 shows the courier's rating and name when the detail has a courier, and
            // fetches the latest process step.
            llOrderProcess.setVisibility(View.VISIBLE);
            llWaitpayLay.setVisibility(View.GONE);
            llOrderOkLay.setVisibility(View.GONE);
            llCallLay.setVisibility(View.VISIBLE);
            if (beanInfo.courier != null) {
                // The rating is shown only and cannot be changed by tapping.
                rtQishiStar.setmClickable(false);
                rtQishiStar.setStar(beanInfo.courier.star);
                tvQishiName.setText(beanInfo.courier.realname);
            }
            getOrderProcess();
            // Dialing first asks for CALL_PHONE through AndPermission. If granted, call() opens
            // the dialer with courier_tel; if denied, a toast tells the user to enable the
            // permission in settings.
            ivCallQishi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AndPermission.with(context)
                            .permission(Manifest.permission.CALL_PHONE)
                            .onGranted(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    call(courier_tel);
                                }
                            })
                            .onDenied(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    ToastUtil.showTextToast(context, "拒绝权限后将无法正常使用，请在设置中手动开启！");
                                }
                            })
                            .start();
                }
            });
            // Without r_order, or when orderstatus is not 2, the rest is skipped, and the hint and
            // button keep their earlier state.
            if (beanInfo.r_order == null || beanInfo.orderstatus != 2) {
                return;
            }
            // Below 4 the courier has not yet picked up, so the button cancels. From 4 up, the
            // estimated time is shown and the button reorders.
            if (beanInfo.r_order.receive_status < 4) {
                tvOrderCanleText.setText("等待骑士上门取货");
                tvOrderCanleText.setVisibility(View.VISIBLE);
                llWaittimeLay.setVisibility(View.GONE);
                btnAngle.setText("取消订单");
                btnAngle.setTextColor(getResources().getColor(R.color.hometext));
                btnAngle.setBackgroundResource(R.color.xiancc);
                btnAngle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancleOrder();
                    }
                });
            } else {
                tvOrderCanleText.setVisibility(View.GONE);
                llWaittimeLay.setVisibility(View.VISIBLE);
                btnAngle.setText("再来一单");
                btnAngle.setTextColor(getResources().getColor(R.color.white));
                btnAngle.setBackgroundResource(R.drawable.shape_shadow_wahte);
                // Integer division turns order_time into whole minutes. For example, 1830 shows as
                // 30.
                int yTime = beanInfo.order_time / 60;
                tvYujiTime.setText(yTime + "分钟");
                btnAngle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderAgain();
                    }
                });
            }
        } else if (beanInfo.cate == 4) {//已完成
            // Pickup-to-delivery time in whole minutes: receive_date 10:00:00 and end_date
            // 10:42:30 give 2550000 ms, which shows as 42. Both dates are parsed in the device's
            // default time zone, and a parse failure leaves the text as it was.
            Calendar calendar = Calendar.getInstance();
            // Without r_order there are no dates, and tvOrderHaoshi keeps its previous text.
            if (beanInfo.r_order != null) try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(beanInfo.r_order.end_date));
                long endMillis = calendar.getTimeInMillis();
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(beanInfo.r_order.receive_date));
                long receiveMillis = calendar.getTimeInMillis();
                long takenMillis = endMillis - receiveMillis;
                tvOrderHaoshi.setText(takenMillis / 1000 / 60 + "");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Fetches the share info so the share button has something to send.
            getShareDetial();
            llOrderOkLay.setVisibility(View.VISIBLE);
            llOrderProcess.setVisibility(View.GONE);
            llWaitpayLay.setVisibility(View.GONE);
            llCancleLay.setVisibility(View.GONE);
            if (beanInfo.courier != null) {
                rtOrderokStar.setStar(beanInfo.courier.star);
            }
            rtOrderokStar.setmClickable(false);
            // Rating is allowed here, and the button sends the user to the rating screen through
            // pingJia.
            btnEvaluate.setClickable(true);
            btnEvaluate.setText("评价");
            btnEvaluate.setTextColor(getResources().getColor(R.color.white));
            btnEvaluate.setBackgroundResource(R.drawable.shape_shadow_wahte);
            if (beanInfo.courier != null) {
                tvOrderokQishiName.setText(beanInfo.courier.realname);
            }
            // The same permission-then-dial flow as in the delivering state.
            ivOrderokCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AndPermission.with(context)
                            .permission(Manifest.permission.CALL_PHONE)
                            .onGranted(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    call(courier_tel);
                                }
                            })
                            .onDenied(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    ToastUtil.showTextToast(context, "拒绝权限后将无法正常使用，请在设置中手动开启！");
                                }
                            })
                            .start();
                }
            });

        } else if (beanInfo.cate == 5) {//已评价
            // cate 5 draws the same finished-order block as cate 4, but the rating button is
            // disabled and grey.
            llOrderOkLay.setVisibility(View.VISIBLE);
            llOrderProcess.setVisibility(View.GONE);
            llWaitpayLay.setVisibility(View.GONE);
            llCancleLay.setVisibility(View.GONE);
            if (beanInfo.courier != null) {
                rtOrderokStar.setStar(beanInfo.courier.star);
            }
            rtOrderokStar.setmClickable(false);
            btnEvaluate.setClickable(false);
            btnEvaluate.setText("已评价");
            btnEvaluate.setTextColor(getResources().getColor(R.color.gray));
            Calendar calendar = Calendar.getInstance();
            if (beanInfo.r_order != null) try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(beanInfo.r_order.end_date));
                long endMillis = calendar.getTimeInMillis();
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(beanInfo.r_order.receive_date));
                long receiveMillis = calendar.getTimeInMillis();
                long takenMillis = endMillis - receiveMillis;
                tvOrderHaoshi.setText(takenMillis / 1000 / 60 + "");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            getShareDetial();
            btnEvaluate.setBackgroundResource(R.drawable.shape_gray);

            if (beanInfo.courier != null) {
                tvOrderokQishiName.setText(beanInfo.courier.realname);
            }
            ivOrderokCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AndPermission.with(context)
                            .permission(Manifest.permission.CALL_PHONE)
                            .onGranted(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    call(courier_tel);
                                }
                            })
                            .onDenied(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    ToastUtil.showTextToast(context, "拒绝权限后将无法正常使用，请在设置中手动开启！");
                                }
                            })
                            .start();
                }
            });
        } else if (beanInfo.cate == 6) {//待支付已取消
            // cate 6, cancelled before payment, reuses the waiting-for-payment block with a
            // cancelled message and a reorder button.
            llWaitpayLay.setVisibility(View.VISIBLE);//显示等待支付布局
            llOrderProcess.setVisibility(View.GONE);//隐藏骑士接单布局
            llOrderOkLay.setVisibility(View.GONE);//隐藏订单已完成布局
            llCancleLay.setVisibility(View.GONE);//隐藏订单超时布局
            tvWaitPayProcess.setText("订单已取消");
            tvWaitQiangdanContent.setText("订单已被取消");
            tvWaitQiangdanContent.setVisibility(View.VISIBLE);
            btnTopay.setText("再来一单");
            btnTopay.setTextColor(getResources().getColor(R.color.white));
            btnTopay.setBackgroundResource(R.drawable.shape_shadow_wahte);
            btnTopay.setOnClickListener(new View.OnClickListener() {//再来一单
                @Override
                public void onClick(View v) {
                    orderAgain();
                }
            });
        } else if (beanInfo.cate == 7) {//超时订单取消
            // cate 7 is the same as cate 6, but it also shows the timeout block.
            llWaitpayLay.setVisibility(View.VISIBLE);//显示等待支付布局
            llOrderProcess.setVisibility(View.GONE);//隐藏骑士接单布局
            llOrderOkLay.setVisibility(View.GONE);//隐藏订单已完成布局
            llCancleLay.setVisibility(View.VISIBLE);//显示订单超时布局
            tvWaitPayProcess.setText("订单已取消");
            tvWaitQiangdanContent.setText("订单已被取消");
            tvWaitQiangdanContent.setVisibility(View.VISIBLE);
            btnTopay.setText("再来一单");
            btnTopay.setTextColor(getResources().getColor(R.color.white));
            btnTopay.setBackgroundResource(R.drawable.shape_shadow_wahte);
            btnTopay.setOnClickListener(new View.OnClickListener() {//再来一单
                @Override
                public void onClick(View v) {
                    orderAgain();
                }
            });
        }
    }

    /**
     * Payment is open for 15 minutes (900 * 1000 ms) from ctime. ctime is parsed in the device's
     * default time zone and compared with the device clock. For example, an order created at
     * 12:00:00 and opened at 12:10:30 has 270000 ms left.
     */
    private void changePaytime(String ctime) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(ctime));
            long createMillis = calendar.getTimeInMillis();
            LogUtils.e("支付时间=" + createMillis);
            long nowMillis = System.currentTimeMillis();//获得系统当前时间
            LogUtils.e("现在时间=" + nowMillis);
            long leftMillis = 900 * 1000 - (nowMillis - createMillis);//剩余支付时间
            LogUtils.e("剩余时间=" + leftMillis);
            // An order already past the window gets the expired labels right away, and no timer is
            // started.
            if (leftMillis < 0) {//剩余时间小于0,订单支付已超时
                payTimeout = true;
                tvWaitPayProcess.setText("已取消");
                llWaitpayTimeLay.setVisibility(View.GONE);
                tvWaitQiangdanContent.setText("订单支付已超时");
                tvWaitQiangdanContent.setVisibility(View.VISIBLE);
                btnTopay.setText("再来一单");
                btnTopay.setBackgroundResource(R.drawable.shape_shadow_wahte);
                btnTopay.setTextColor(getResources().getColor(R.color.white));
            } else {
                btnTopay.setText("立即支付");
                llWaitpayTimeLay.setVisibility(View.VISIBLE);
                tvWaitQiangdanContent.setVisibility(View.GONE);
                btnTopay.setBackgroundResource(R.drawable.shape_shadow_red);
                btnTopay.setTextColor(getResources().getColor(R.color.white));
                // Ticks every 500 ms and shows the remaining minutes and seconds. For example,
                // 270000 ms left gives 270 s, shown as 4:30.
                CountDownTimer countDownTimer = new CountDownTimer(leftMillis, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long tempTime = millisUntilFinished / 1000;
                        long fen = tempTime / 60;
                        long miao = tempTime % 60;
                        tvWaitpayTime.setText(fen + ":" + miao);
                    }

                    @Override
                    public void onFinish() {
                        // Running out marks payTimeout, so the pay button now reorders, and the
                        // labels switch to the expired state.
                        payTimeout = true;
                        tvWaitPayProcess.setText("已取消");
                        llWaitpayTimeLay.setVisibility(View.GONE);
                        tvWaitQiangdanContent.setVisibility(View.VISIBLE);
                        tvWaitQiangdanContent.setText("订单支付已超时");
                        btnTopay.setText("再来一单");
                        btnTopay.setBackgroundResource(R.drawable.shape_shadow_wahte);
                        btnTopay.setTextColor(getResources().getColor(R.color.white));
                    }
                };
                countDownTimer.start();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the payment screen for this order, with topay set to 0.
     */
    private void toPayOrder() {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderid", orderid);
        intent.putExtra("topay", 0);
        startActivity(intent);
    }


    /**
     * 拨打电话
     */
    private void call(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still has to
        // place the call.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        phoneIntent.setData(Uri.parse("tel:" + phone));
        startActivity(phoneIntent);
    }

    /**
     * 取消订单
     */
    private void cancleOrder() {
        // The dialog is given the order id. When it reports a cancel, the flag is set and the
        // detail is reloaded so that setUI draws the new state.
        CancleDialog cancleDialog = new CancleDialog(context, orderid, new CancleDialog.onCancleOrderListener() {
            @Override
            public void cancle() {
                isCancle = true;
                getOrderDetial();
            }
        });
        cancleDialog.show();
    }


    private void getShareDetial() {
        // The answer lands in the GET_SHARE branch, which stores shareOrderBean.
        Request<String> request = NoHttp.createStringRequest(URLUtils.ORDER_SHARE + "?orderid=" + orderid);
        request(GET_SHARE, request, responseListener);
    }

    private void pingJia() {
        // The courier id comes from the last loaded detail. An order without a courier has none
        // to rate.
        if (orderNewDetialBean.info.courier == null) {
            return;
        }
        // The rating screen receives both the order id and the courier id.
        Intent intent = new Intent(context, EvaluateActivity.class);
        intent.putExtra("orderid", orderid);
        intent.putExtra("courierid", orderNewDetialBean.info.courier.id);
        startActivity(intent);
    }

    ShareOrderBean shareOrderBean;
    /**
     * The platforms offered on the share board, in display order.
     */
    final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

    /**
     * Opens the share board. Picking a platform is handled by shareBoardlistener.
     */
    private void showShare() {
        new ShareAction(context).setDisplayList(displaylist)
                .setShareboardclickCallback(shareBoardlistener)
                .open();
    }

    /**
     * 分享面板点击后分享订单链接
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // Builds a web link from the share info: its url, title, logo as thumbnail, and
            // content as description. It then shares it to the chosen platform and reports back to
            // umShareListener.
            UMWeb web = new UMWeb(shareOrderBean.info.url);
            web.setTitle(shareOrderBean.info.title);//标题
            web.setThumb(new UMImage(context, shareOrderBean.info.logo));  //缩略图
            web.setDescription(shareOrderBean.info.content);//描述
            new ShareAction(context).setPlatform(share_media)
                    .setCallback(umShareListener)
                    .withMedia(web)
                    .share();
        }
    };
    /**
     * Only a successful share reaches the server, through shareOk. Errors and cancels are only
     * logged.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils.e("开始分享");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils.e("成功分享");
            shareOk();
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

    private void shareOk() {
        // This endpoint takes the id as order_id, while the other requests here use orderid.
        Request<String> request = NoHttp.createStringRequest(URLUtils.ORDER_SHARE_OK + "?order_id=" + orderid);
        request(SHARE_OK, request, responseListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI, so the share library can finish a share that comes back
        // from another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
