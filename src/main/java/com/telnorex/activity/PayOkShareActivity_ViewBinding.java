/*
 * Connects PayOkShareActivity's six annotated fields to views under a root view, and routes clicks
 * on the back control and the share button to onViewClicked. unbind nulls the fields and detaches
 * both listeners, and it is allowed once.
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

public class PayOkShareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state marks the binding as released.
   */
  private PayOkShareActivity target;

  private View ivBackViewRef;
  private View btnShareViewRef;

  public PayOkShareActivity_ViewBinding(PayOkShareActivity target) {
    // Uses the window's decor view as the search root, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public PayOkShareActivity_ViewBinding(final PayOkShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // Fails at bind time if the view is missing or is not a LinearLayout.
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
    target.tvXiadan = Utils.findRequiredViewAsType(source, R.id.tv_xiadan, "field 'tvXiadan'", TextView.class);
    target.tvChengMsg = Utils.findRequiredViewAsType(source, R.id.tv_cheng_msg, "field 'tvChengMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    btnShareViewRef = view;
    // Same debounced handler as the back control; the activity switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayOkShareActivity target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivTupian = null;
    target.tvXiadan = null;
    target.tvChengMsg = null;
    target.btnShare = null;

    // These saved references let the listeners, which capture the activity, be removed after the
    // activity's fields are nulled.
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
    btnShareViewRef.setOnClickListener(null);
    btnShareViewRef = null;
  }
}
