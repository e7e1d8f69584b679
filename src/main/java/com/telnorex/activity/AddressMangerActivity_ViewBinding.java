/*
 * Binds an AddressMangerActivity's views to its fields and routes clicks on four of them to
 * onViewClicked(View), then undoes all of it in unbind. The constructor looks up each id under a
 * root view and casts it to the field's type. It keeps the four clickable views in its own fields
 * so that unbind can detach their listeners after the activity's fields are cleared. The shared
 * target reference is nulled first in unbind, so calling unbind a second time throws. Each
 * listener passes the clicked view on, so the activity can tell the back button, the tvYou text
 * and the two address rows apart.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.telnorex.R;

public class AddressMangerActivity_ViewBinding implements Unbinder {
  private AddressMangerActivity target;

  private View ivBackView;

  private View tvYouView;

  private View llMyHomeView;

  private View llMyGongsiView;

  public AddressMangerActivity_ViewBinding(AddressMangerActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddressMangerActivity_ViewBinding(final AddressMangerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted description goes into that
    // error so the failing binding can be named.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // The view is found once and cast here because the same instance also has to get the click
    // listener below.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_you, "field 'tvYou' and method 'onViewClicked'");
    target.tvYou = Utils.castView(view, R.id.tv_you, "field 'tvYou'", TextView.class);
    tvYouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHomeAddress = Utils.findRequiredViewAsType(source, R.id.tv_home_address, "field 'tvHomeAddress'", TextView.class);
    target.tvHomeInfo = Utils.findRequiredViewAsType(source, R.id.tv_home_info, "field 'tvHomeInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_home, "field 'llMyHome' and method 'onViewClicked'");
    target.llMyHome = Utils.castView(view, R.id.ll_my_home, "field 'llMyHome'", LinearLayout.class);
    llMyHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGsAddress = Utils.findRequiredViewAsType(source, R.id.tv_gs_address, "field 'tvGsAddress'", TextView.class);
    target.tvGsInfo = Utils.findRequiredViewAsType(source, R.id.tv_gs_info, "field 'tvGsInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_gongsi, "field 'llMyGongsi' and method 'onViewClicked'");
    target.llMyGongsi = Utils.castView(view, R.id.ll_my_gongsi, "field 'llMyGongsi'", LinearLayout.class);
    llMyGongsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", BGARefreshLayout.class);
  }

  @Override
  public void unbind() {
    AddressMangerActivity target = this.target;
    // Guards against a second unbind, because the target reference is gone after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvYou = null;
    target.tvHomeAddress = null;
    target.tvHomeInfo = null;
    target.llMyHome = null;
    target.tvGsAddress = null;
    target.tvGsInfo = null;
    target.llMyGongsi = null;
    target.lvList = null;
    target.rlRefresh = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvYouView.setOnClickListener(null);
    tvYouView = null;
    llMyHomeView.setOnClickListener(null);
    llMyHomeView = null;
    llMyGongsiView.setOnClickListener(null);
    llMyGongsiView = null;
  }
}
