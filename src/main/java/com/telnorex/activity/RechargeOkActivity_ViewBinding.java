/*
 * Wires RechargeOkActivity's annotated fields and its click handler to views found under a given
 * root. The constructor looks up each required id, casts the view into the target's field and
 * attaches debounced listeners to the two clickable views. unbind reverses all of this. The
 * one-argument constructor uses the window's decor view as the root.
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

import com.telnorex.R;

public class RechargeOkActivity_ViewBinding implements Unbinder {
  private RechargeOkActivity target;

  /**
   * Kept only so unbind can detach the click listeners after the target's fields are cleared.
   */
  private View ivBackViewRef;
  private View btnOkViewRef;

  public RechargeOkActivity_ViewBinding(RechargeOkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeOkActivity_ViewBinding(final RechargeOkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the description string, if the id is absent from the source
    // view, so the activity's content view must already be set when binding runs.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTupian = Utils.findRequiredViewAsType(source, R.id.iv_tupian, "field 'ivTupian'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeOkActivity target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivTupian = null;
    target.tvMsg = null;
    target.btnOk = null;

    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
    btnOkViewRef.setOnClickListener(null);
    btnOkViewRef = null;
  }
}
