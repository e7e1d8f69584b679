/*
 * Binds the views of the home screen's window onto the fields of a HomeActivity and routes clicks
 * on six of them to its single onViewClicked(View) handler. Each view is looked up by resource id
 * under a root view and cast to the field's type, so a layout without that id or with a different
 * widget type fails at bind time rather than later. The six clickable views are also kept here,
 * because unbind() needs them to detach their listeners after it has nulled the activity's fields.
 * unbind() may run once per instance.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.telnorex.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(), so a null here means the bindings were already
   * cleared.
   */
  private HomeActivity target;

  /**
   * These hold the raw clickable views separately from the target's fields, which unbind() nulls
   * first, so the listeners can still be removed afterwards.
   */
  private View llMineCenterView;
  private View llMessageView;
  private View llFaLayView;
  private View llShouLayView;
  private View ivRedView;
  private View ivLocationView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are resolved under source in this fixed sequence, and the first missing id or mismatched
   * type aborts the binding with an exception whose message uses the quoted field description.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    View view;
    // The untyped view is fetched first so one reference serves the typed field, the listener and
    // the field kept for unbind(), and the description names both the field and the method for
    // error messages.
    view = Utils.findRequiredView(source, R.id.ll_mine_center, "field 'llMineCenter' and method 'onViewClicked'");
    target.llMineCenter = Utils.castView(view, R.id.ll_mine_center, "field 'llMineCenter'", RelativeLayout.class);
    llMineCenterView = view;
    // The debouncing listener drops rapid repeat clicks and forwards the rest, with the clicked
    // view, to onViewClicked, which has to tell the six sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is a TextureMapView from the AMap SDK, and the cast fails if the layout declares a
    // different map view class.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
    target.tvFaAddress = Utils.findRequiredViewAsType(source, R.id.tv_fa_address, "field 'tvFaAddress'", TextView.class);
    target.tvFaName = Utils.findRequiredViewAsType(source, R.id.tv_fa_name, "field 'tvFaName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fa_lay, "field 'llFaLay' and method 'onViewClicked'");
    target.llFaLay = Utils.castView(view, R.id.ll_fa_lay, "field 'llFaLay'", LinearLayout.class);
    llFaLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShouAddress = Utils.findRequiredViewAsType(source, R.id.tv_shou_address, "field 'tvShouAddress'", TextView.class);
    target.tvShouName = Utils.findRequiredViewAsType(source, R.id.tv_shou_name, "field 'tvShouName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shou_lay, "field 'llShouLay' and method 'onViewClicked'");
    target.llShouLay = Utils.castView(view, R.id.ll_shou_lay, "field 'llShouLay'", LinearLayout.class);
    llShouLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivDing = Utils.findRequiredViewAsType(source, R.id.iv_ding, "field 'ivDing'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_red, "field 'ivRed' and method 'onViewClicked'");
    target.ivRed = Utils.castView(view, R.id.iv_red, "field 'ivRed'", ImageView.class);
    ivRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLay = Utils.findRequiredViewAsType(source, R.id.ll_lay, "field 'llLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRedCont = Utils.findRequiredViewAsType(source, R.id.tv_red_cont, "field 'tvRedCont'", TextView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    // Bound as plain View with no cast, so any widget type is accepted for these two ids.
    target.vv1 = Utils.findRequiredView(source, R.id.index_vv_1, "field 'vv1'");
    target.vv2 = Utils.findRequiredView(source, R.id.index_vv_2, "field 'vv2'");
    target.indexTop1 = Utils.findRequiredViewAsType(source, R.id.index_top_1, "field 'indexTop1'", TextView.class);
    target.indexTop2 = Utils.findRequiredViewAsType(source, R.id.index_top_2, "field 'indexTop2'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind() on the same instance throws here instead of hitting null pointers on the
    // already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMine = null;
    target.llMineCenter = null;
    target.llMessage = null;
    target.mMapView = null;
    target.tvFaAddress = null;
    target.tvFaName = null;
    target.llFaLay = null;
    target.tvShouAddress = null;
    target.tvShouName = null;
    target.llShouLay = null;
    target.tvNum = null;
    target.ivDing = null;
    target.ivRed = null;
    target.llLay = null;
    target.ivLocation = null;
    target.tvRedCont = null;
    target.rlBanner = null;
    target.vv1 = null;
    target.vv2 = null;
    target.indexTop1 = null;
    target.indexTop2 = null;

    // Removing each listener drops the anonymous class's reference to the activity held through
    // the view, and each view field is nulled right after.
    llMineCenterView.setOnClickListener(null);
    llMineCenterView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    llFaLayView.setOnClickListener(null);
    llFaLayView = null;
    llShouLayView.setOnClickListener(null);
    llShouLayView = null;
    ivRedView.setOnClickListener(null);
    ivRedView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
  }
}
