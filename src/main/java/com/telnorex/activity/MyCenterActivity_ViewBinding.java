/*
 * Connects a MyCenterActivity to the views in its layout and later releases them, as a butterknife
 * Unbinder. The constructor looks up each view by resource id, casts it to the type of the
 * matching activity field and stores it there. Eighteen of these views also get a click listener
 * that forwards every click to target.onViewClicked, and each of them is kept in a private field
 * here. unbind() reverses the work: it nulls the activity fields, removes those listeners and
 * refuses a second call.
 */
package com.telnorex.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telnorex.R;

public class MyCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null as proof that the bindings
   * were already cleared.
   */
  private MyCenterActivity target;

  /**
   * Each of the eighteen View fields below holds one view that got a click listener, so that
   * unbind() can reach it again to remove that listener.
   */
  private View rvTouxiangBigView;

  private View ivSmallColseView;

  private View rvTouxiangSmallView;

  private View ivCloseSmallView;

  private View llMyOrderLayView;

  private View llMyWatileLayView;

  private View llInputYhView;

  private View llMyCourierView;

  private View llAddressManageView;

  private View llYoujiangLayView;

  private View llKefuLayView;

  private View btnRegisterBusinessView;

  private View ivRegisterQuestionView;

  private View btnRechargeView;

  private View llShopLayView;

  private View llStaffLayView;

  private View llQueryorderLayView;

  private View llBatchLayView;

  /**
   * Binds against the activity's window decor view, so every id below must be found somewhere in
   * the activity's whole view tree.
   */
  public MyCenterActivity_ViewBinding(MyCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding happens in a fixed order; if a lookup or cast throws partway, the fields assigned
   * before it stay set and no Unbinder is returned.
   */
  public MyCenterActivity_ViewBinding(final MyCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.rv_touxiang_big, "field 'rvTouxiangBig' and method 'onViewClicked'");
    // castView checks the view against the field's declared class, so changing a widget's type in
    // the layout without changing the field fails here at bind time.
    target.rvTouxiangBig = Utils.castView(view, R.id.rv_touxiang_big, "field 'rvTouxiangBig'", RoundedImageView.class);
    // Keeping the raw view here is what lets unbind() clear its listener after the activity field
    // has been nulled.
    rvTouxiangBigView = view;
    // The anonymous listener captures the final target, so the view keeps a reference to the
    // activity until unbind() removes the listener; the debouncing base class drops a repeat click
    // that arrives before clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eighteen clickable views share this one entry point, so the activity must tell them
        // apart by v.getId().
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call and needs no private field here.
    target.tvNameBig = Utils.findRequiredViewAsType(source, R.id.tv_name_big, "field 'tvNameBig'", TextView.class);
    target.tvPhoneBig = Utils.findRequiredViewAsType(source, R.id.tv_phone_big, "field 'tvPhoneBig'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_small_colse, "field 'ivSmallColse' and method 'onViewClicked'");
    target.ivSmallColse = Utils.castView(view, R.id.iv_small_colse, "field 'ivSmallColse'", ImageView.class);
    ivSmallColseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_touxiang_small, "field 'rvTouxiangSmall' and method 'onViewClicked'");
    target.rvTouxiangSmall = Utils.castView(view, R.id.rv_touxiang_small, "field 'rvTouxiangSmall'", RoundedImageView.class);
    rvTouxiangSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNameSmall = Utils.findRequiredViewAsType(source, R.id.tv_name_small, "field 'tvNameSmall'", TextView.class);
    target.tvPhoneSmall = Utils.findRequiredViewAsType(source, R.id.tv_phone_small, "field 'tvPhoneSmall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_small, "field 'ivCloseSmall' and method 'onViewClicked'");
    target.ivCloseSmall = Utils.castView(view, R.id.iv_close_small, "field 'ivCloseSmall'", ImageView.class);
    ivCloseSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order_lay, "field 'llMyOrderLay' and method 'onViewClicked'");
    target.llMyOrderLay = Utils.castView(view, R.id.ll_my_order_lay, "field 'llMyOrderLay'", LinearLayout.class);
    llMyOrderLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvMyMoney only receives text, so, unlike the layout around it, it is bound without a
    // listener.
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_watile_lay, "field 'llMyWatileLay' and method 'onViewClicked'");
    target.llMyWatileLay = Utils.castView(view, R.id.ll_my_watile_lay, "field 'llMyWatileLay'", LinearLayout.class);
    llMyWatileLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_input_yh, "field 'llInputYh' and method 'onViewClicked'");
    target.llInputYh = Utils.castView(view, R.id.ll_input_yh, "field 'llInputYh'", LinearLayout.class);
    llInputYhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_courier, "field 'llMyCourier' and method 'onViewClicked'");
    target.llMyCourier = Utils.castView(view, R.id.ll_my_courier, "field 'llMyCourier'", LinearLayout.class);
    llMyCourierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_manage, "field 'llAddressManage' and method 'onViewClicked'");
    target.llAddressManage = Utils.castView(view, R.id.ll_address_manage, "field 'llAddressManage'", LinearLayout.class);
    llAddressManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_youjiang_lay, "field 'llYoujiangLay' and method 'onViewClicked'");
    target.llYoujiangLay = Utils.castView(view, R.id.ll_youjiang_lay, "field 'llYoujiangLay'", LinearLayout.class);
    llYoujiangLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu_lay, "field 'llKefuLay' and method 'onViewClicked'");
    target.llKefuLay = Utils.castView(view, R.id.ll_kefu_lay, "field 'llKefuLay'", LinearLayout.class);
    llKefuLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_business, "field 'btnRegisterBusiness' and method 'onViewClicked'");
    target.btnRegisterBusiness = Utils.castView(view, R.id.btn_register_business, "field 'btnRegisterBusiness'", Button.class);
    btnRegisterBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_register_question, "field 'ivRegisterQuestion' and method 'onViewClicked'");
    target.ivRegisterQuestion = Utils.castView(view, R.id.iv_register_question, "field 'ivRegisterQuestion'", ImageView.class);
    ivRegisterQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The next four fields are display-only views and are bound without listeners.
    target.llShenqingLay = Utils.findRequiredViewAsType(source, R.id.ll_shenqing_lay, "field 'llShenqingLay'", LinearLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'tvRegisterTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    btnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_lay, "field 'llShopLay' and method 'onViewClicked'");
    // From here on the clickable containers are cast to CardView rather than LinearLayout, so the
    // layout must declare these four ids as CardView or a subclass.
    target.llShopLay = Utils.castView(view, R.id.ll_shop_lay, "field 'llShopLay'", CardView.class);
    llShopLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_staff_lay, "field 'llStaffLay' and method 'onViewClicked'");
    target.llStaffLay = Utils.castView(view, R.id.ll_staff_lay, "field 'llStaffLay'", CardView.class);
    llStaffLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_queryorder_lay, "field 'llQueryorderLay' and method 'onViewClicked'");
    target.llQueryorderLay = Utils.castView(view, R.id.ll_queryorder_lay, "field 'llQueryorderLay'", CardView.class);
    llQueryorderLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_batch_lay, "field 'llBatchLay' and method 'onViewClicked'");
    target.llBatchLay = Utils.castView(view, R.id.ll_batch_lay, "field 'llBatchLay'", CardView.class);
    llBatchLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llMerchantLay is the last lookup; it is display-only, so it has no matching private View
    // field.
    target.llMerchantLay = Utils.findRequiredViewAsType(source, R.id.ll_merchant_lay, "field 'llMerchantLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local before nulling the field keeps the nulling steps below working
    // on the activity while a second call will see null.
    MyCenterActivity target = this.target;
    // A second unbind() fails fast here instead of reaching the listener fields below, which are
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-eight fields that the constructor assigned are nulled, so the activity no longer
    // holds views from the released layout.
    target.rvTouxiangBig = null;
    target.tvNameBig = null;
    target.tvPhoneBig = null;
    target.ivSmallColse = null;
    target.rvTouxiangSmall = null;
    target.tvNameSmall = null;
    target.tvPhoneSmall = null;
    target.ivCloseSmall = null;
    target.llMyOrderLay = null;
    target.tvMyMoney = null;
    target.llMyWatileLay = null;
    target.llInputYh = null;
    target.llMyCourier = null;
    target.llAddressManage = null;
    target.llYoujiangLay = null;
    target.llKefuLay = null;
    target.btnRegisterBusiness = null;
    target.ivRegisterQuestion = null;
    target.llShenqingLay = null;
    target.tvCompanyName = null;
    target.tvRegisterTime = null;
    target.tvMoney = null;
    target.btnRecharge = null;
    target.llShopLay = null;
    target.llStaffLay = null;
    target.llQueryorderLay = null;
    target.llBatchLay = null;
    target.llMerchantLay = null;

    // Setting each listener to null drops the view's reference to the anonymous listener and the
    // activity it captured, and stops late clicks from reaching onViewClicked.
    rvTouxiangBigView.setOnClickListener(null);
    rvTouxiangBigView = null;
    ivSmallColseView.setOnClickListener(null);
    ivSmallColseView = null;
    rvTouxiangSmallView.setOnClickListener(null);
    rvTouxiangSmallView = null;
    ivCloseSmallView.setOnClickListener(null);
    ivCloseSmallView = null;
    llMyOrderLayView.setOnClickListener(null);
    llMyOrderLayView = null;
    llMyWatileLayView.setOnClickListener(null);
    llMyWatileLayView = null;
    llInputYhView.setOnClickListener(null);
    llInputYhView = null;
    llMyCourierView.setOnClickListener(null);
    llMyCourierView = null;
    llAddressManageView.setOnClickListener(null);
    llAddressManageView = null;
    llYoujiangLayView.setOnClickListener(null);
    llYoujiangLayView = null;
    llKefuLayView.setOnClickListener(null);
    llKefuLayView = null;
    btnRegisterBusinessView.setOnClickListener(null);
    btnRegisterBusinessView = null;
    ivRegisterQuestionView.setOnClickListener(null);
    ivRegisterQuestionView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
    llShopLayView.setOnClickListener(null);
    llShopLayView = null;
    llStaffLayView.setOnClickListener(null);
    llStaffLayView = null;
    llQueryorderLayView.setOnClickListener(null);
    llQueryorderLayView = null;
    llBatchLayView.setOnClickListener(null);
    llBatchLayView = null;
  }
}
