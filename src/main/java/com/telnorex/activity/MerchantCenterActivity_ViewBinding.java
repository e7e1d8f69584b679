/*
 * Looks up the merchant centre screen's views by id in a given root view and stores them in
 * MerchantCenterActivity's fields. Clicks on six of them (the back row, the recharge button and
 * the four rows llBatchLay, llQueryorderLay, llShopLay and llStaffLay) all go to the activity's
 * single onViewClicked handler. Each clickable view is also held here, so unbind can detach its
 * listener after clearing the activity's fields. Every lookup is required, so the layout must
 * already be set when this object is built, and unbind may run only once.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.R;

public class MerchantCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private MerchantCenterActivity target;

  /**
   * These clickable views are held only so unbind can remove their listeners; the activity's own
   * fields are cleared separately.
   */
  private View ivBackView;
  private View btnRechargeView;
  private View llBatchLayView;
  private View llQueryorderLayView;
  private View llShopLayView;
  private View llStaffLayView;

  public MerchantCenterActivity_ViewBinding(MerchantCenterActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public MerchantCenterActivity_ViewBinding(final MerchantCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description string is put into the exception message when the id is absent or the view
    // has another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap runs onViewClicked once. The handler tells the six sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one call and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'tvRegisterTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    btnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_batch_lay, "field 'llBatchLay' and method 'onViewClicked'");
    target.llBatchLay = Utils.castView(view, R.id.ll_batch_lay, "field 'llBatchLay'", LinearLayout.class);
    llBatchLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_queryorder_lay, "field 'llQueryorderLay' and method 'onViewClicked'");
    target.llQueryorderLay = Utils.castView(view, R.id.ll_queryorder_lay, "field 'llQueryorderLay'", LinearLayout.class);
    llQueryorderLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_lay, "field 'llShopLay' and method 'onViewClicked'");
    target.llShopLay = Utils.castView(view, R.id.ll_shop_lay, "field 'llShopLay'", LinearLayout.class);
    llShopLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_staff_lay, "field 'llStaffLay' and method 'onViewClicked'");
    target.llStaffLay = Utils.castView(view, R.id.ll_staff_lay, "field 'llStaffLay'", LinearLayout.class);
    llStaffLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MerchantCenterActivity target = this.target;
    // Refuses a second unbind. target is nulled before any field, so the object counts as unbound
    // from this point on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCompanyName = null;
    target.tvRegisterTime = null;
    target.tvMoney = null;
    target.btnRecharge = null;
    target.llBatchLay = null;
    target.llQueryorderLay = null;
    target.llShopLay = null;
    target.llStaffLay = null;

    // Listeners are removed as well as references, because each anonymous listener holds the
    // activity and would keep it reachable from its view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
    llBatchLayView.setOnClickListener(null);
    llBatchLayView = null;
    llQueryorderLayView.setOnClickListener(null);
    llQueryorderLayView = null;
    llShopLayView.setOnClickListener(null);
    llShopLayView = null;
    llStaffLayView.setOnClickListener(null);
    llStaffLayView = null;
  }
}
