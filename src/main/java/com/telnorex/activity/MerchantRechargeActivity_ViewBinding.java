/*
 * Connects the view fields of MerchantRechargeActivity to views found under a root view, routes
 * taps on twelve of them to the activity's single onViewClicked handler, and undoes all of it in
 * unbind. The constructor looks up each id, checks it against the declared widget type and stores
 * it into the activity field. For each clickable view it also keeps a private reference and
 * installs a debouncing listener. unbind is meant to run once after construction: it clears the
 * activity fields, then detaches the listeners from the kept views, and a second call throws.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.R;

public class MerchantRechargeActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, so a null value marks the bindings as already
     * cleared.
     */
    private MerchantRechargeActivity target;

    /**
     * References kept only for the clickable views, so that unbind can remove their listeners
     * after the activity fields have been nulled.
     */
    private View ivBackView;
    private View llOneView;
    private View llTwoView;
    private View llThreeView;
    private View llFourView;
    private View llFiveView;
    private View tvOtherView;
    private View rlWechatView;
    private View btnPayView;
    private View cbCheckView;
    private View tvXieyiView;
    private View rlAlipayLayView;

    public MerchantRechargeActivity_ViewBinding(MerchantRechargeActivity target) {
        // The decor view is used as the search root, so every id in the activity's layout can be
        // found; the content view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public MerchantRechargeActivity_ViewBinding(final MerchantRechargeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and the method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView throws if the found view is not a LinearLayout, so a layout change of widget
        // type fails here at bind time rather than later in the activity.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
        ivBackView = view;
        // The debouncing listener filters out rapid repeated clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same onViewClicked, so the activity must
                // tell the sources apart by v.getId().
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are found and type-checked in one call and get no kept
        // reference.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money_1, "field 'tvMoney1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onViewClicked'");
        target.llOne = Utils.castView(view, R.id.ll_one, "field 'llOne'", LinearLayout.class);
        llOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money_2, "field 'tvMoney2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'onViewClicked'");
        target.llTwo = Utils.castView(view, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
        llTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMoney3 = Utils.findRequiredViewAsType(source, R.id.tv_money_3, "field 'tvMoney3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_three, "field 'llThree' and method 'onViewClicked'");
        target.llThree = Utils.castView(view, R.id.ll_three, "field 'llThree'", LinearLayout.class);
        llThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMoney4 = Utils.findRequiredViewAsType(source, R.id.tv_money_4, "field 'tvMoney4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_four, "field 'llFour' and method 'onViewClicked'");
        target.llFour = Utils.castView(view, R.id.ll_four, "field 'llFour'", LinearLayout.class);
        llFourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMoney5 = Utils.findRequiredViewAsType(source, R.id.tv_money_5, "field 'tvMoney5'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_five, "field 'llFive' and method 'onViewClicked'");
        target.llFive = Utils.castView(view, R.id.ll_five, "field 'llFive'", LinearLayout.class);
        llFiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvOther is a TextView but is still made clickable and sent to the shared handler.
        view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onViewClicked'");
        target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
        tvOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // etInputMoney and the views after it, up to rlWechat, are bound as plain fields with no
        // listener.
        target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", EditText.class);
        target.llInputLay = Utils.findRequiredViewAsType(source, R.id.ll_input_lay, "field 'llInputLay'", LinearLayout.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.ivWechatCheck = Utils.findRequiredViewAsType(source, R.id.iv_wechat_check, "field 'ivWechatCheck'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
        target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
        rlWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.tv_recharge_money, "field 'tvRechargeMoney'", TextView.class);
        target.tvGetMoney = Utils.findRequiredViewAsType(source, R.id.tv_get_money, "field 'tvGetMoney'", TextView.class);
        target.llRemindLay = Utils.findRequiredViewAsType(source, R.id.ll_remind_lay, "field 'llRemindLay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        // The pay button shares onViewClicked with the amount options, so the activity decides
        // what a tap means from the view id.
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
        btnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_check, "field 'cbCheck' and method 'onViewClicked'");
        // The CheckBox is wired through a click listener, not a checked-change listener; a tap
        // toggles its state before the click listener runs, so onViewClicked sees the new state.
        target.cbCheck = Utils.castView(view, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
        cbCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
        target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
        tvXieyiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivAlipayCheck = Utils.findRequiredViewAsType(source, R.id.iv_alipay_check, "field 'ivAlipayCheck'", ImageView.class);
        // The last clickable view follows the same order of steps: look up, cast, keep, then
        // attach the listener.
        view = Utils.findRequiredView(source, R.id.rl_alipay_lay, "field 'rlAlipayLay' and method 'onViewClicked'");
        target.rlAlipayLay = Utils.castView(view, R.id.rl_alipay_lay, "field 'rlAlipayLay'", RelativeLayout.class);
        rlAlipayLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared first, so any later unbind call
        // reaches the throw below.
        MerchantRechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity fields releases the views; the activity must not use these fields
        // after unbind, because each one is null.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvMoney1 = null;
        target.llOne = null;
        target.tvMoney2 = null;
        target.llTwo = null;
        target.tvMoney3 = null;
        target.llThree = null;
        target.tvMoney4 = null;
        target.llFour = null;
        target.tvMoney5 = null;
        target.llFive = null;
        target.tvOther = null;
        target.etInputMoney = null;
        target.llInputLay = null;
        target.iv1 = null;
        target.tv1 = null;
        target.ivWechatCheck = null;
        target.rlWechat = null;
        target.iv2 = null;
        target.tvRechargeMoney = null;
        target.tvGetMoney = null;
        target.llRemindLay = null;
        target.btnPay = null;
        target.cbCheck = null;
        target.tvXieyi = null;
        target.ivAlipayCheck = null;
        target.rlAlipayLay = null;

        // Each anonymous listener holds the final target parameter, so removing the listeners also
        // drops those references to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llOneView.setOnClickListener(null);
        llOneView = null;
        llTwoView.setOnClickListener(null);
        llTwoView = null;
        llThreeView.setOnClickListener(null);
        llThreeView = null;
        llFourView.setOnClickListener(null);
        llFourView = null;
        llFiveView.setOnClickListener(null);
        llFiveView = null;
        tvOtherView.setOnClickListener(null);
        tvOtherView = null;
        rlWechatView.setOnClickListener(null);
        rlWechatView = null;
        btnPayView.setOnClickListener(null);
        btnPayView = null;
        cbCheckView.setOnClickListener(null);
        cbCheckView = null;
        tvXieyiView.setOnClickListener(null);
        tvXieyiView = null;
        rlAlipayLayView.setOnClickListener(null);
        rlAlipayLayView = null;
    }
}
