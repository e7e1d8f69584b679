/*
 * Connects PayActivity's view fields to views found under a root view, and sends clicks from six
 * views to the activity's single onViewClicked: the back control, the three payment rows, the
 * rl_peo row and the pay button. The constructor does every lookup and listener wiring in one
 * pass. unbind undoes it by nulling the activity's fields and removing each listener. Between the
 * two calls the binding holds the target and six view references, and unbind may run only once per
 * instance.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null state is how a repeated unbind is
   * detected.
   */
  private PayActivity target;

  /**
   * Kept apart from the activity's fields for two reasons: unbind can still reach each clickable
   * view after those fields are nulled, and rl_peo has no field at all.
   */
  private View ivBackViewRef;
  private View rlYuEViewRef;
  private View rlWechatViewRef;
  private View rlAlipayViewRef;
  private View rlPeoViewRef;
  private View btnPayViewRef;

  public PayActivity_ViewBinding(PayActivity target) {
    // Searches the whole window from its decor view, so it must run after setContentView; before
    // that the required views are absent and the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source; the quoted description goes into that
    // error so the missing field or method is named.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the view is not a LinearLayout, so a changed layout fails here rather
    // than at some later use in the activity.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackViewRef = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same handler; the activity tells them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvFaAddress = Utils.findRequiredViewAsType(source, R.id.tv_fa_address, "field 'tvFaAddress'", TextView.class);
    target.tvFaPhone = Utils.findRequiredViewAsType(source, R.id.tv_fa_phone, "field 'tvFaPhone'", TextView.class);
    target.tvShouAddress = Utils.findRequiredViewAsType(source, R.id.tv_shou_address, "field 'tvShouAddress'", TextView.class);
    target.tvShouPhone = Utils.findRequiredViewAsType(source, R.id.tv_shou_phone, "field 'tvShouPhone'", TextView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.tvWaitPay = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
    target.tvYu = Utils.findRequiredViewAsType(source, R.id.tv_yu, "field 'tvYu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_yu_e, "field 'rlYuE' and method 'onViewClicked'");
    target.rlYuE = Utils.castView(view, R.id.rl_yu_e, "field 'rlYuE'", RelativeLayout.class);
    rlYuEViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivYu = Utils.findRequiredViewAsType(source, R.id.iv_yu, "field 'ivYu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
    target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    rlWechatViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
    target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    rlAlipayViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    // rl_peo gets a click listener but no field, so rlPeoViewRef is its only reference here.
    view = Utils.findRequiredView(source, R.id.rl_peo, "method 'onViewClicked'");
    rlPeoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind fails with this exception instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above rejects any later call.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvFaAddress = null;
    target.tvFaPhone = null;
    target.tvShouAddress = null;
    target.tvShouPhone = null;
    target.tvBeizhu = null;
    target.tvOrderMoney = null;
    target.tvYouhui = null;
    target.tvWaitPay = null;
    target.tvYu = null;
    target.rlYuE = null;
    target.ivYu = null;
    target.rlWechat = null;
    target.ivWechat = null;
    target.rlAlipay = null;
    target.ivAlipay = null;
    target.ivWx = null;
    target.btnPay = null;

    // The saved references still point at the views although the activity's fields are now null;
    // removing the listeners releases the anonymous classes that captured the activity.
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
    rlYuEViewRef.setOnClickListener(null);
    rlYuEViewRef = null;
    rlWechatViewRef.setOnClickListener(null);
    rlWechatViewRef = null;
    rlAlipayViewRef.setOnClickListener(null);
    rlAlipayViewRef = null;
    rlPeoViewRef.setOnClickListener(null);
    rlPeoViewRef = null;
    btnPayViewRef.setOnClickListener(null);
    btnPayViewRef = null;
  }
}
