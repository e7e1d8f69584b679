/*
 * Connects OrderPayDeticalActivity's view fields to the views in its layout and wires the back
 * button's click to onViewClicked. The constructor looks up each view by id under a root view and
 * writes it straight into the activity's package-visible fields. It fails at once if a required
 * view is missing or has the wrong type. unbind reverses this: it nulls the fields and removes the
 * click listener, and it may be called only once.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.R;
import com.telnorex.view.CouponDisplayView;

public class OrderPayDeticalActivity_ViewBinding implements Unbinder {
  private OrderPayDeticalActivity target;

  /**
   * A separate reference to the back view, because unbind nulls target.ivBack but still has to
   * remove the listener from the view afterwards.
   */
  private View ivBackView;

  public OrderPayDeticalActivity_ViewBinding(OrderPayDeticalActivity target) {
    // For an activity, the search root is the window's decor view, which contains the layout set
    // by setContentView, so binding must come after that call.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPayDeticalActivity_ViewBinding(final OrderPayDeticalActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, naming the field and method in
    // the message; castView likewise throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not call finish repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the captured final constructor parameter, so this listener keeps the activity
        // reachable until unbind removes it.
        target.onViewClicked();
      }
    });
    // Each remaining field is found and type-checked in one call, and the lookups do not depend on
    // each other's order.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPeisongMoney = Utils.findRequiredViewAsType(source, R.id.tv_peisong_money, "field 'tvPeisongMoney'", TextView.class);
    target.tvBaoMoney = Utils.findRequiredViewAsType(source, R.id.tv_bao_money, "field 'tvBaoMoney'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvXian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tvXian'", TextView.class);
    target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    target.tvYouhuiMoney = Utils.findRequiredViewAsType(source, R.id.tv_youhui_money, "field 'tvYouhuiMoney'", TextView.class);
    target.cdvYouhuiLay = Utils.findRequiredViewAsType(source, R.id.cdv_youhui_lay, "field 'cdvYouhuiLay'", CouponDisplayView.class);
    target.tvZongMoney = Utils.findRequiredViewAsType(source, R.id.tv_zong_money, "field 'tvZongMoney'", TextView.class);
    target.tvYouMoney = Utils.findRequiredViewAsType(source, R.id.tv_you_money, "field 'tvYouMoney'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", ImageView.class);
    target.tvFaName = Utils.findRequiredViewAsType(source, R.id.tv_fa_name, "field 'tvFaName'", TextView.class);
    target.tvFaPhone = Utils.findRequiredViewAsType(source, R.id.tv_fa_phone, "field 'tvFaPhone'", TextView.class);
    target.tvFaAddress = Utils.findRequiredViewAsType(source, R.id.tv_fa_address, "field 'tvFaAddress'", TextView.class);
    target.tvShouName = Utils.findRequiredViewAsType(source, R.id.tv_shou_name, "field 'tvShouName'", TextView.class);
    target.tvShouPhone = Utils.findRequiredViewAsType(source, R.id.tv_shou_phone, "field 'tvShouPhone'", TextView.class);
    target.tvShouAddress = Utils.findRequiredViewAsType(source, R.id.tv_shou_address, "field 'tvShouAddress'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderPayDeticalActivity target = this.target;
    // A second call to unbind fails here instead of running against a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer holds the activity.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvPeisongMoney = null;
    target.tvBaoMoney = null;
    target.tvDistance = null;
    target.tvXian = null;
    target.tvCouponType = null;
    target.tvYouhuiMoney = null;
    target.cdvYouhuiLay = null;
    target.tvZongMoney = null;
    target.tvYouMoney = null;
    target.tvPayMoney = null;
    target.ivMap = null;
    target.tvFaName = null;
    target.tvFaPhone = null;
    target.tvFaAddress = null;
    target.tvShouName = null;
    target.tvShouPhone = null;
    target.tvShouAddress = null;
    target.tvWeight = null;

    // Removing the listener drops the view's hold on the captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
