/*
 * Fills OrderProcessActivity's view fields from a root view and sends clicks on seven of those
 * views to target.onViewClicked(View); unbind() undoes both. Each lookup is a required one: if an
 * id is missing from the layout, or the view is not of the expected class, binding throws an
 * exception whose message includes the description string, so a mismatched layout fails when the
 * binding is built rather than later. The seven clickable views are also kept in private fields,
 * because unbind() needs them to detach their listeners after the target's fields have been set to
 * null.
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

import com.telnorex.R;
import com.telnorex.view.MyListView;

public class OrderProcessActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays set until unbind() runs, and null afterwards marks the
   * binding as already released.
   */
  private OrderProcessActivity target;

  /**
   * This field and the six like it hold the views that received click listeners. They exist only
   * so that unbind() can reach those views once target's fields are null.
   */
  private View ivBackView;

  private View tvOrderProcessView;

  private View tvOrderDetialView;

  private View btnEvaluateView;

  private View ivCloseView;

  private View ivShareView;

  private View llCallQishiView;

  public OrderProcessActivity_ViewBinding(OrderProcessActivity target) {
    // Uses the window's decor view as the search root. The activity's content view must therefore
    // already be set, or none of the ids below are found and the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public OrderProcessActivity_ViewBinding(final OrderProcessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when R.id.iv_back is absent. The
    // description string names both the field and the click method so that error messages say what
    // the view was needed for.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the view against LinearLayout. A view of any other class causes a failure
    // with "field 'ivBack'" in the message.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    // All seven click listeners call the same target.onViewClicked, which must tell the views
    // apart by v.getId(). DebouncingOnClickListener ignores a click that arrives before the main
    // thread has re-enabled it after an earlier click, so double taps do not call onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for every view
    // that has no click handler and so needs no local reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_process, "field 'tvOrderProcess' and method 'onViewClicked'");
    target.tvOrderProcess = Utils.castView(view, R.id.tv_order_process, "field 'tvOrderProcess'", TextView.class);
    tvOrderProcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detial, "field 'tvOrderDetial' and method 'onViewClicked'");
    target.tvOrderDetial = Utils.castView(view, R.id.tv_order_detial, "field 'tvOrderDetial'", TextView.class);
    tvOrderDetialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // lvProcess is bound as the project's MyListView class. A plain ListView in the layout under
    // this id would fail the cast.
    target.lvProcess = Utils.findRequiredViewAsType(source, R.id.lv_process, "field 'lvProcess'", MyListView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvWupinType = Utils.findRequiredViewAsType(source, R.id.tv_wupin_type, "field 'tvWupinType'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvFaName = Utils.findRequiredViewAsType(source, R.id.tv_fa_name, "field 'tvFaName'", TextView.class);
    target.tvFaPhone = Utils.findRequiredViewAsType(source, R.id.tv_fa_phone, "field 'tvFaPhone'", TextView.class);
    target.tvFaAddress = Utils.findRequiredViewAsType(source, R.id.tv_fa_address, "field 'tvFaAddress'", TextView.class);
    target.tvShouName = Utils.findRequiredViewAsType(source, R.id.tv_shou_name, "field 'tvShouName'", TextView.class);
    target.tvShouPhone = Utils.findRequiredViewAsType(source, R.id.tv_shou_phone, "field 'tvShouPhone'", TextView.class);
    target.tvShouAddress = Utils.findRequiredViewAsType(source, R.id.tv_shou_address, "field 'tvShouAddress'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.llOrderDetial = Utils.findRequiredViewAsType(source, R.id.ll_order_detial, "field 'llOrderDetial'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_evaluate, "field 'btnEvaluate' and method 'onViewClicked'");
    target.btnEvaluate = Utils.castView(view, R.id.btn_evaluate, "field 'btnEvaluate'", Button.class);
    btnEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llShareRed = Utils.findRequiredViewAsType(source, R.id.ll_share_red, "field 'llShareRed'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_call_qishi, "field 'llCallQishi' and method 'onViewClicked'");
    target.llCallQishi = Utils.castView(view, R.id.ll_call_qishi, "field 'llCallQishi'", LinearLayout.class);
    llCallQishiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh container is bound last, but the order of these lookups only affects which
    // missing id is reported first.
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderProcessActivity target = this.target;
    // The binding can be released only once. target is read and cleared before any field is
    // touched, so a second call throws at once instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound field on the activity is null. Code that runs after unbind()
    // and touches one of them gets a NullPointerException rather than a stale view.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvOrderProcess = null;
    target.tvOrderDetial = null;
    target.lvProcess = null;
    target.tvOrderType = null;
    target.tvWupinType = null;
    target.tvRemark = null;
    target.tvFaName = null;
    target.tvFaPhone = null;
    target.tvFaAddress = null;
    target.tvShouName = null;
    target.tvShouPhone = null;
    target.tvShouAddress = null;
    target.tvOrderId = null;
    target.tvOrderTime = null;
    target.tvEndTime = null;
    target.tvAllMoney = null;
    target.tvYouhui = null;
    target.tvPayMoney = null;
    target.llOrderDetial = null;
    target.btnEvaluate = null;
    target.ivClose = null;
    target.ivShare = null;
    target.llShareRed = null;
    target.tvName = null;
    target.tvPhone = null;
    target.llCallQishi = null;
    target.rlRefresh = null;

    // Removing each listener drops the anonymous class that holds the activity, so a view that
    // outlives the screen no longer keeps it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOrderProcessView.setOnClickListener(null);
    tvOrderProcessView = null;
    tvOrderDetialView.setOnClickListener(null);
    tvOrderDetialView = null;
    btnEvaluateView.setOnClickListener(null);
    btnEvaluateView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    llCallQishiView.setOnClickListener(null);
    llCallQishiView = null;
  }
}
