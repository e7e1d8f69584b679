/*
 * Connects a QueryOrderActivity to its layout. The constructor fills sixteen view fields and gives
 * six of them a debouncing click listener that forwards to onViewClicked. unbind nulls every field
 * and removes those listeners. Binding has to happen after setContentView, and unbind may be
 * called only once.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.telnorex.R;

public class QueryOrderActivity_ViewBinding implements Unbinder {
  private QueryOrderActivity target;

  /**
   * These six fields hold the clickable views so unbind can still reach them after the activity's
   * fields are cleared.
   */
  private View ivBackView;

  private View llStarTimeView;

  private View llEndTimeView;

  private View btnStaffOkView;

  private View llChooseShopView;

  private View btnAdminOkView;

  /**
   * Searches the whole window through its decor view; this is the path used when the activity
   * binds itself.
   */
  public QueryOrderActivity_ViewBinding(QueryOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of another type, fails at once with a
   * message naming the field. The layout must therefore hold all sixteen views.
   */
  public QueryOrderActivity_ViewBinding(final QueryOrderActivity target, View source) {
    this.target = target;

    View view;
    // Kept in ivBackView so unbind can detach the listener. Every click reaches the same
    // method, which tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvStarTime = Utils.findRequiredViewAsType(source, R.id.tv_star_time, "field 'tvStarTime'", TextView.class);
    // The date rows are the click targets, not the date labels inside them, so onViewClicked
    // receives ll_star_time and ll_end_time.
    view = Utils.findRequiredView(source, R.id.ll_star_time, "field 'llStarTime' and method 'onViewClicked'");
    target.llStarTime = Utils.castView(view, R.id.ll_star_time, "field 'llStarTime'", LinearLayout.class);
    llStarTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
    target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The staff and admin buttons both go to onViewClicked, which sets the query mode according to
    // which of the two was pressed.
    view = Utils.findRequiredView(source, R.id.btn_staff_ok, "field 'btnStaffOk' and method 'onViewClicked'");
    target.btnStaffOk = Utils.castView(view, R.id.btn_staff_ok, "field 'btnStaffOk'", Button.class);
    btnStaffOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_shop, "field 'llChooseShop' and method 'onViewClicked'");
    target.llChooseShop = Utils.castView(view, R.id.ll_choose_shop, "field 'llChooseShop'", LinearLayout.class);
    llChooseShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etStaffPhone = Utils.findRequiredViewAsType(source, R.id.et_staff_phone, "field 'etStaffPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_admin_ok, "field 'btnAdminOk' and method 'onViewClicked'");
    target.btnAdminOk = Utils.castView(view, R.id.btn_admin_ok, "field 'btnAdminOk'", Button.class);
    btnAdminOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", BGARefreshLayout.class);
    // llPhoneLay gets no listener; the activity only switches its visibility according to the user
    // type.
    target.llPhoneLay = Utils.findRequiredViewAsType(source, R.id.ll_phone_lay, "field 'llPhoneLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QueryOrderActivity target = this.target;
    // The target is read and cleared first, so a second call finds null and throws instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvOrderNum = null;
    target.tvOrderMoney = null;
    target.tvStarTime = null;
    target.llStarTime = null;
    target.tvEndTime = null;
    target.llEndTime = null;
    target.btnStaffOk = null;
    target.tvShopName = null;
    target.llChooseShop = null;
    target.etStaffPhone = null;
    target.btnAdminOk = null;
    target.lvList = null;
    target.rlRefresh = null;
    target.llPhoneLay = null;

    // Each listener captured the activity as target; setting the listeners to null removes that
    // reference from the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llStarTimeView.setOnClickListener(null);
    llStarTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    btnStaffOkView.setOnClickListener(null);
    btnStaffOkView = null;
    llChooseShopView.setOnClickListener(null);
    llChooseShopView = null;
    btnAdminOkView.setOnClickListener(null);
    btnAdminOkView = null;
  }
}
