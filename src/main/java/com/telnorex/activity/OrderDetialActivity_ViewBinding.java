/*
 * Looks up the views of an OrderDetialActivity layout, assigns them to the activity's fields, and
 * hooks eleven of them to the activity's onViewClicked method through debounced click listeners.
 * Besides standard widgets, it binds the third-party RatingBar and BGARefreshLayout and the app's
 * CouponDisplayView. The lookups run in one fixed order inside the constructor, and the first
 * missing or mistyped id throws from there. unbind reverses the work: it nulls every activity
 * field and then removes and forgets the eleven listeners, and it may be called only once.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.hedgehog.ratingbar.RatingBar;
import com.telnorex.R;
import com.telnorex.view.CouponDisplayView;

public class OrderDetialActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null here makes unbind throw, which is how a
     * repeated unbind is caught.
     */
    private OrderDetialActivity target;

    /**
     * These eleven fields match the eleven views that get a click listener; unbind uses them, not
     * the activity's fields, to detach the listeners.
     */
    private View ivBackView;
    private View tvLookProcessView;
    private View btnAngleOrderView;
    private View btnEvaluateView;
    private View btnShareOrderView;
    private View tvWaitPayProcessView;
    private View tvProcessView;
    private View llJiajiaLayView;
    private View llCallLayView;
    private View cdvQishiLayView;
    private View tvCanleZhidingView;

    public OrderDetialActivity_ViewBinding(OrderDetialActivity target) {
        // The activity's window decor view is the search root, so this form only works once the
        // activity's content layout is in place.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * If any lookup below throws, the earlier fields and listeners stay assigned while target is
     * already set, so a caller that catches the error holds a partly bound activity.
     */
    public OrderDetialActivity_ViewBinding(final OrderDetialActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up once and used three ways: cast into the activity's field, kept in
        // ivBackView for unbind, and given the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
        ivBackView = view;
        // Debouncing drops a second tap that comes before the first one's re-enable is posted, so
        // double taps on any of these buttons reach the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Same three-step pattern as above; a view with id tv_look_process that is not a TextView
        // makes castView fail.
        view = Utils.findRequiredView(source, R.id.tv_look_process, "field 'tvLookProcess' and method 'onViewClicked'");
        target.tvLookProcess = Utils.castView(view, R.id.tv_look_process, "field 'tvLookProcess'", TextView.class);
        tvLookProcessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Plain lookups like this one assign the activity's field only; nothing here keeps them,
        // and unbind just nulls the field.
        target.tvOrderDistane = Utils.findRequiredViewAsType(source, R.id.tv_order_distane, "field 'tvOrderDistane'", TextView.class);
        target.tvOrderHaoshi = Utils.findRequiredViewAsType(source, R.id.tv_order_haoshi, "field 'tvOrderHaoshi'", TextView.class);
        target.tvOrderPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_money, "field 'tvOrderPayMoney'", TextView.class);
        // Each clickable view repeats the same steps, so adding one means a new private field, a
        // block like this, and two lines in unbind to detach and clear it.
        view = Utils.findRequiredView(source, R.id.btn_angle_order, "field 'btnAngleOrder' and method 'onViewClicked'");
        target.btnAngleOrder = Utils.castView(view, R.id.btn_angle_order, "field 'btnAngleOrder'", Button.class);
        btnAngleOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Like the other clickable views, this button routes to the shared onViewClicked handler,
        // which receives the clicked view.
        view = Utils.findRequiredView(source, R.id.btn_evaluate, "field 'btnEvaluate' and method 'onViewClicked'");
        target.btnEvaluate = Utils.castView(view, R.id.btn_evaluate, "field 'btnEvaluate'", Button.class);
        btnEvaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Third of three consecutive buttons wired to the same handler; the activity must branch
        // on the view it is passed.
        view = Utils.findRequiredView(source, R.id.btn_share_order, "field 'btnShareOrder' and method 'onViewClicked'");
        target.btnShareOrder = Utils.castView(view, R.id.btn_share_order, "field 'btnShareOrder'", Button.class);
        btnShareOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The lookup order has no effect on behaviour except on failure, because the first missing
        // id is the one reported.
        target.tvOrderokQishiName = Utils.findRequiredViewAsType(source, R.id.tv_orderok_qishi_name, "field 'tvOrderokQishiName'", TextView.class);
        // RatingBar here is the imported third-party type, so the layout must use that class or
        // castView rejects it.
        target.rtOrderokStar = Utils.findRequiredViewAsType(source, R.id.rt_orderok_star, "field 'rtOrderokStar'", RatingBar.class);
        target.ivOrderokCall = Utils.findRequiredViewAsType(source, R.id.iv_orderok_call, "field 'ivOrderokCall'", ImageView.class);
        target.llOrderOkLay = Utils.findRequiredViewAsType(source, R.id.ll_order_ok_lay, "field 'llOrderOkLay'", LinearLayout.class);
        // Each clickable binding keeps its view in a private field before setting the listener,
        // which lets unbind reach it later.
        view = Utils.findRequiredView(source, R.id.tv_wait_pay_process, "field 'tvWaitPayProcess' and method 'onViewClicked'");
        target.tvWaitPayProcess = Utils.castView(view, R.id.tv_wait_pay_process, "field 'tvWaitPayProcess'", TextView.class);
        tvWaitPayProcessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The activity's fields are overwritten here, so this constructor must not run twice on
        // the same activity without an unbind first.
        target.tvWaitpayTime = Utils.findRequiredViewAsType(source, R.id.tv_waitpay_time, "field 'tvWaitpayTime'", TextView.class);
        // btnTopay is assigned without a click listener, so this class routes none of its clicks
        // to onViewClicked.
        target.btnTopay = Utils.findRequiredViewAsType(source, R.id.btn_topay, "field 'btnTopay'", Button.class);
        target.llWaitpayLay = Utils.findRequiredViewAsType(source, R.id.ll_waitpay_lay, "field 'llWaitpayLay'", LinearLayout.class);
        // Shares the single onViewClicked entry point with the other ten clickable views.
        view = Utils.findRequiredView(source, R.id.tv_process, "field 'tvProcess' and method 'onViewClicked'");
        target.tvProcess = Utils.castView(view, R.id.tv_process, "field 'tvProcess'", TextView.class);
        tvProcessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvYujiTime = Utils.findRequiredViewAsType(source, R.id.tv_yuji_time, "field 'tvYujiTime'", TextView.class);
        target.llWaittimeLay = Utils.findRequiredViewAsType(source, R.id.ll_waittime_lay, "field 'llWaittimeLay'", LinearLayout.class);
        // Bound as a field only, with no listener from this class, unlike btnAngleOrder above.
        target.btnAngle = Utils.findRequiredViewAsType(source, R.id.btn_angle, "field 'btnAngle'", Button.class);
        target.tvQishiName = Utils.findRequiredViewAsType(source, R.id.tv_qishi_name, "field 'tvQishiName'", TextView.class);
        target.rtQishiStar = Utils.findRequiredViewAsType(source, R.id.rt_qishi_star, "field 'rtQishiStar'", RatingBar.class);
        target.ivCallQishi = Utils.findRequiredViewAsType(source, R.id.iv_call_qishi, "field 'ivCallQishi'", ImageView.class);
        target.llOrderProcess = Utils.findRequiredViewAsType(source, R.id.ll_order_process, "field 'llOrderProcess'", LinearLayout.class);
        target.tvTimeType = Utils.findRequiredViewAsType(source, R.id.tv_time_type, "field 'tvTimeType'", TextView.class);
        target.tvFaInfo = Utils.findRequiredViewAsType(source, R.id.tv_fa_info, "field 'tvFaInfo'", TextView.class);
        target.tvShouInfo = Utils.findRequiredViewAsType(source, R.id.tv_shou_info, "field 'tvShouInfo'", TextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvPeisongMoney = Utils.findRequiredViewAsType(source, R.id.tv_peisong_money, "field 'tvPeisongMoney'", TextView.class);
        target.tvJiaMoney = Utils.findRequiredViewAsType(source, R.id.tv_jia_money, "field 'tvJiaMoney'", TextView.class);
        target.tvBaoMoney = Utils.findRequiredViewAsType(source, R.id.tv_bao_money, "field 'tvBaoMoney'", TextView.class);
        target.tvYouhuiMoney = Utils.findRequiredViewAsType(source, R.id.tv_youhui_money, "field 'tvYouhuiMoney'", TextView.class);
        target.tvZongMoney = Utils.findRequiredViewAsType(source, R.id.tv_zong_money, "field 'tvZongMoney'", TextView.class);
        target.tvYouMoney = Utils.findRequiredViewAsType(source, R.id.tv_you_money, "field 'tvYouMoney'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        target.tvCancleMoney = Utils.findRequiredViewAsType(source, R.id.tv_cancle_money, "field 'tvCancleMoney'", TextView.class);
        target.llCancleLay = Utils.findRequiredViewAsType(source, R.id.ll_cancle_lay, "field 'llCancleLay'", LinearLayout.class);
        // The refresh layout must be the imported BGARefreshLayout type for the cast to succeed.
        target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", BGARefreshLayout.class);
        // Clicks on this layout reach the same handler as the buttons; the activity receives the
        // layout view itself.
        view = Utils.findRequiredView(source, R.id.ll_jiajia_lay, "field 'llJiajiaLay' and method 'onViewClicked'");
        target.llJiajiaLay = Utils.castView(view, R.id.ll_jiajia_lay, "field 'llJiajiaLay'", LinearLayout.class);
        llJiajiaLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Another clickable layout; its listener is removed in unbind through llCallLayView.
        view = Utils.findRequiredView(source, R.id.ll_call_lay, "field 'llCallLay' and method 'onViewClicked'");
        target.llCallLay = Utils.castView(view, R.id.ll_call_lay, "field 'llCallLay'", LinearLayout.class);
        llCallLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The run of plain field lookups below adds no state to this object.
        target.tvOrderCanleText = Utils.findRequiredViewAsType(source, R.id.tv_order_canle_text, "field 'tvOrderCanleText'", TextView.class);
        target.llWaitpayTimeLay = Utils.findRequiredViewAsType(source, R.id.ll_waitpay_time_lay, "field 'llWaitpayTimeLay'", LinearLayout.class);
        target.tvWaitQiangdanContent = Utils.findRequiredViewAsType(source, R.id.tv_wait_qiangdan_content, "field 'tvWaitQiangdanContent'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
        target.tvXian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tvXian'", TextView.class);
        // CouponDisplayView is the app's own view class; this one is bound without a listener,
        // while cdvQishiLay below gets one.
        target.cdvYouhuiLay = Utils.findRequiredViewAsType(source, R.id.cdv_youhui_lay, "field 'cdvYouhuiLay'", CouponDisplayView.class);
        target.tvRemake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tvRemake'", TextView.class);
        // A CouponDisplayView that is also clickable, so it gets both the typed field and a
        // listener kept for unbind.
        view = Utils.findRequiredView(source, R.id.cdv_qishi_lay, "field 'cdvQishiLay' and method 'onViewClicked'");
        target.cdvQishiLay = Utils.castView(view, R.id.cdv_qishi_lay, "field 'cdvQishiLay'", CouponDisplayView.class);
        cdvQishiLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Last of the eleven clickable views; its reference goes to tvCanleZhidingView.
        view = Utils.findRequiredView(source, R.id.tv_canle_zhiding, "field 'tvCanleZhiding' and method 'onViewClicked'");
        target.tvCanleZhiding = Utils.castView(view, R.id.tv_canle_zhiding, "field 'tvCanleZhiding'", TextView.class);
        tvCanleZhidingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Remaining lookups are plain field assignments; the last one completes the binding.
        target.llZhidingLay = Utils.findRequiredViewAsType(source, R.id.ll_zhiding_lay, "field 'llZhidingLay'", LinearLayout.class);
        target.tvYou = Utils.findRequiredViewAsType(source, R.id.tv_you, "field 'tvYou'", TextView.class);
        target.tvFaName = Utils.findRequiredViewAsType(source, R.id.tv_fa_name, "field 'tvFaName'", TextView.class);
        target.tvFaPhone = Utils.findRequiredViewAsType(source, R.id.tv_fa_phone, "field 'tvFaPhone'", TextView.class);
        target.tvShouName = Utils.findRequiredViewAsType(source, R.id.tv_shou_name, "field 'tvShouName'", TextView.class);
        target.tvShouPhone = Utils.findRequiredViewAsType(source, R.id.tv_shou_phone, "field 'tvShouPhone'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    }

    /**
     * Clears everything the constructor set up, in two phases: first the activity's fields, then
     * the stored clickable views and their listeners.
     */
    @Override
    public void unbind() {
        OrderDetialActivity target = this.target;
        // Throws on a second call, so callers must unbind exactly once per binding object.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so the guard above still works if something below throws.
        this.target = null;

        // Every field the constructor assigned is reset here, so the activity holds no views after
        // unbind; a field added to the constructor needs a matching line in this list.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvLookProcess = null;
        target.tvOrderDistane = null;
        target.tvOrderHaoshi = null;
        target.tvOrderPayMoney = null;
        target.btnAngleOrder = null;
        target.btnEvaluate = null;
        target.btnShareOrder = null;
        target.tvOrderokQishiName = null;
        target.rtOrderokStar = null;
        target.ivOrderokCall = null;
        target.llOrderOkLay = null;
        target.tvWaitPayProcess = null;
        target.tvWaitpayTime = null;
        target.btnTopay = null;
        target.llWaitpayLay = null;
        target.tvProcess = null;
        target.tvYujiTime = null;
        target.llWaittimeLay = null;
        target.btnAngle = null;
        target.tvQishiName = null;
        target.rtQishiStar = null;
        target.ivCallQishi = null;
        target.llOrderProcess = null;
        target.tvTimeType = null;
        target.tvFaInfo = null;
        target.tvShouInfo = null;
        target.tvOrderId = null;
        target.tvOrderTime = null;
        target.tvPeisongMoney = null;
        target.tvJiaMoney = null;
        target.tvBaoMoney = null;
        target.tvYouhuiMoney = null;
        target.tvZongMoney = null;
        target.tvYouMoney = null;
        target.tvPayMoney = null;
        target.tvCancleMoney = null;
        target.llCancleLay = null;
        // Nulling the refresh layout field drops the activity's reference to it, like every other
        // field in this list.
        target.rlRefresh = null;
        target.llJiajiaLay = null;
        target.llCallLay = null;
        target.tvOrderCanleText = null;
        target.llWaitpayTimeLay = null;
        target.tvWaitQiangdanContent = null;
        target.tvPayType = null;
        target.tvCouponType = null;
        target.tvXian = null;
        target.cdvYouhuiLay = null;
        target.tvRemake = null;
        target.cdvQishiLay = null;
        target.tvCanleZhiding = null;
        target.llZhidingLay = null;
        target.tvYou = null;
        target.tvFaName = null;
        target.tvFaPhone = null;
        target.tvShouName = null;
        target.tvShouPhone = null;
        target.tvDistance = null;
        target.tvWeight = null;

        // Each listener's anonymous class captures target, so detaching it prevents the view from
        // keeping the destroyed activity reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvLookProcessView.setOnClickListener(null);
        tvLookProcessView = null;
        btnAngleOrderView.setOnClickListener(null);
        btnAngleOrderView = null;
        btnEvaluateView.setOnClickListener(null);
        btnEvaluateView = null;
        btnShareOrderView.setOnClickListener(null);
        btnShareOrderView = null;
        tvWaitPayProcessView.setOnClickListener(null);
        tvWaitPayProcessView = null;
        tvProcessView.setOnClickListener(null);
        tvProcessView = null;
        llJiajiaLayView.setOnClickListener(null);
        llJiajiaLayView = null;
        llCallLayView.setOnClickListener(null);
        llCallLayView = null;
        cdvQishiLayView.setOnClickListener(null);
        cdvQishiLayView = null;
        // Last of the eleven detach-and-forget pairs, after which this object holds no views and
        // no activity.
        tvCanleZhidingView.setOnClickListener(null);
        tvCanleZhidingView = null;
    }
}
