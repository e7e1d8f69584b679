/*
 * Connects MineCenterActivity's view fields and click handling to the inflated layout, and undoes
 * that on unbind. The constructor looks up each view by id, casts it to the field's type and
 * assigns it to the target. Each clickable view also gets a debouncing listener that forwards to
 * target.onViewClicked and is kept in a private field. unbind clears the target's fields, then
 * removes each stored listener and drops the stored views; it may run only once per binding.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.telnorex.R;

public class MineCenterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value here marks the binding as already cleared.
   */
  private MineCenterActivity target;

  /**
   * Each of these fields keeps a clickable view so that unbind can remove its listener after the
   * target's own fields have been nulled.
   */
  private View ivBackView;

  private View rlWaitPayView;

  private View rlWaitJiedanView;

  private View rlPeisongView;

  private View rlWaitPingjiaView;

  private View llMinePackageView;

  private View llMineQuanView;

  private View llAddressManageView;

  private View llMoneyTableView;

  private View llKefuPhoneView;

  private View llSetupView;

  private View llYaoqingView;

  private View btnRegisterBusinessView;

  private View llMerchantLayView;

  private View llMineOrderView;

  private View llMineQishiView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public MineCenterActivity_ViewBinding(MineCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are bound one after another. A failure on any id stops the constructor partway through,
   * with the earlier fields already assigned.
   */
  public MineCenterActivity_ViewBinding(final MineCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source. The
    // description string names the field and method for that message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and throws IllegalStateException with
    // the same description if the view is another type.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the rest to the shared
    // handler, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one call and get no listener, so no view field
    // is kept for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTouxiang = Utils.findRequiredViewAsType(source, R.id.rv_touxiang, "field 'rvTouxiang'", RoundedImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The field llWaitPay holds a RelativeLayout bound to rl_wait_pay. onViewClicked matches on
    // the id, not on the field name.
    view = Utils.findRequiredView(source, R.id.rl_wait_pay, "field 'llWaitPay' and method 'onViewClicked'");
    target.llWaitPay = Utils.castView(view, R.id.rl_wait_pay, "field 'llWaitPay'", RelativeLayout.class);
    rlWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wait_jiedan, "field 'llWaitJiedan' and method 'onViewClicked'");
    target.llWaitJiedan = Utils.castView(view, R.id.rl_wait_jiedan, "field 'llWaitJiedan'", RelativeLayout.class);
    rlWaitJiedanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_peisong, "field 'rlPeisong' and method 'onViewClicked'");
    target.rlPeisong = Utils.castView(view, R.id.rl_peisong, "field 'rlPeisong'", RelativeLayout.class);
    rlPeisongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wait_pingjia, "field 'llWaitPingjia' and method 'onViewClicked'");
    target.llWaitPingjia = Utils.castView(view, R.id.rl_wait_pingjia, "field 'llWaitPingjia'", RelativeLayout.class);
    rlWaitPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_package, "field 'llMinePackage' and method 'onViewClicked'");
    target.llMinePackage = Utils.castView(view, R.id.ll_mine_package, "field 'llMinePackage'", LinearLayout.class);
    llMinePackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_quan, "field 'llMineQuan' and method 'onViewClicked'");
    target.llMineQuan = Utils.castView(view, R.id.ll_mine_quan, "field 'llMineQuan'", LinearLayout.class);
    llMineQuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_manage, "field 'llAddressManage' and method 'onViewClicked'");
    target.llAddressManage = Utils.castView(view, R.id.ll_address_manage, "field 'llAddressManage'", LinearLayout.class);
    llAddressManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money_table, "field 'llMoneyTable' and method 'onViewClicked'");
    target.llMoneyTable = Utils.castView(view, R.id.ll_money_table, "field 'llMoneyTable'", LinearLayout.class);
    llMoneyTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu_phone, "field 'llKefuPhone' and method 'onViewClicked'");
    target.llKefuPhone = Utils.castView(view, R.id.ll_kefu_phone, "field 'llKefuPhone'", LinearLayout.class);
    llKefuPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setup, "field 'llSetup' and method 'onViewClicked'");
    target.llSetup = Utils.castView(view, R.id.ll_setup, "field 'llSetup'", LinearLayout.class);
    llSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yaoqing, "field 'llYaoqing' and method 'onViewClicked'");
    target.llYaoqing = Utils.castView(view, R.id.ll_yaoqing, "field 'llYaoqing'", LinearLayout.class);
    llYaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four badge texts are display-only. The activity sets their text and visibility from each
    // reply.
    target.tvWaitPayQuan = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_quan, "field 'tvWaitPayQuan'", TextView.class);
    target.tvWaitQiangQuan = Utils.findRequiredViewAsType(source, R.id.tv_wait_qiang_quan, "field 'tvWaitQiangQuan'", TextView.class);
    target.tvPeisongQuan = Utils.findRequiredViewAsType(source, R.id.tv_peisong_quan, "field 'tvPeisongQuan'", TextView.class);
    target.tvWaitPingQuan = Utils.findRequiredViewAsType(source, R.id.tv_wait_ping_quan, "field 'tvWaitPingQuan'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tvUserType'", TextView.class);
    // The register button is wired like the rows. The activity decides later, from u_type, whether
    // it is visible.
    view = Utils.findRequiredView(source, R.id.btn_register_business, "field 'btnRegisterBusiness' and method 'onViewClicked'");
    target.btnRegisterBusiness = Utils.castView(view, R.id.btn_register_business, "field 'btnRegisterBusiness'", Button.class);
    btnRegisterBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arrow image is display-only; the activity shows or hides it.
    target.ivYouJiantou = Utils.findRequiredViewAsType(source, R.id.iv_you_jiantou, "field 'ivYouJiantou'", ImageView.class);
    // Setting a click listener makes the merchant layout clickable. The activity may later call
    // setClickable(false), which stops clicks from reaching this listener without removing it.
    view = Utils.findRequiredView(source, R.id.ll_merchant_lay, "field 'llMerchantLay' and method 'onViewClicked'");
    target.llMerchantLay = Utils.castView(view, R.id.ll_merchant_lay, "field 'llMerchantLay'", LinearLayout.class);
    llMerchantLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_order, "field 'llMineOrder' and method 'onViewClicked'");
    target.llMineOrder = Utils.castView(view, R.id.ll_mine_order, "field 'llMineOrder'", LinearLayout.class);
    llMineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last clickable view. The 16 stored view fields match the 16 setOnClickListener
    // calls, and the other 9 target fields are display-only.
    view = Utils.findRequiredView(source, R.id.ll_mine_qishi, "field 'llMineQishi' and method 'onViewClicked'");
    target.llMineQishi = Utils.castView(view, R.id.ll_mine_qishi, "field 'llMineQishi'", LinearLayout.class);
    llMineQishiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once per binding. Afterwards every view field of the activity is null.
   */
  @Override
  public void unbind() {
    // Copied to a local so the target field can be cleared before the target's view fields are
    // reset.
    MineCenterActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the 25 fields assigned in the constructor is reset here. A new bound field needs a
    // matching line in both places.
    target.ivBack = null;
    target.tvTitle = null;
    target.rvTouxiang = null;
    target.tvPhone = null;
    target.llWaitPay = null;
    target.llWaitJiedan = null;
    target.rlPeisong = null;
    target.llWaitPingjia = null;
    target.llMinePackage = null;
    target.llMineQuan = null;
    target.llAddressManage = null;
    target.llMoneyTable = null;
    target.llKefuPhone = null;
    target.llSetup = null;
    target.llYaoqing = null;
    target.tvWaitPayQuan = null;
    target.tvWaitQiangQuan = null;
    target.tvPeisongQuan = null;
    target.tvWaitPingQuan = null;
    target.tvUserType = null;
    target.btnRegisterBusiness = null;
    target.ivYouJiantou = null;
    target.llMerchantLay = null;
    target.llMineOrder = null;
    target.llMineQishi = null;

    // Listeners are removed through the stored views, because the target's fields were nulled
    // above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlWaitPayView.setOnClickListener(null);
    rlWaitPayView = null;
    rlWaitJiedanView.setOnClickListener(null);
    rlWaitJiedanView = null;
    rlPeisongView.setOnClickListener(null);
    rlPeisongView = null;
    rlWaitPingjiaView.setOnClickListener(null);
    rlWaitPingjiaView = null;
    llMinePackageView.setOnClickListener(null);
    llMinePackageView = null;
    llMineQuanView.setOnClickListener(null);
    llMineQuanView = null;
    llAddressManageView.setOnClickListener(null);
    llAddressManageView = null;
    llMoneyTableView.setOnClickListener(null);
    llMoneyTableView = null;
    llKefuPhoneView.setOnClickListener(null);
    llKefuPhoneView = null;
    llSetupView.setOnClickListener(null);
    llSetupView = null;
    llYaoqingView.setOnClickListener(null);
    llYaoqingView = null;
    btnRegisterBusinessView.setOnClickListener(null);
    btnRegisterBusinessView = null;
    llMerchantLayView.setOnClickListener(null);
    llMerchantLayView = null;
    llMineOrderView.setOnClickListener(null);
    llMineOrderView = null;
    llMineQishiView.setOnClickListener(null);
    llMineQishiView = null;
  }
}
