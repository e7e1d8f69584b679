/*
 * Binds EvaluateActivity's header, courier fields, rating bar, tag layout and text input to its
 * fields, and sends taps on the back and submit views to its onViewClicked. The constructor
 * resolves each id in the given root and fails at once on a missing or mistyped view. unbind nulls
 * the same fields and detaches both listeners, and may run only once.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.telnorex.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  /**
   * Kept apart from the activity's fields so unbind can detach the listeners after those fields
   * are cleared.
   */
  private View ivBackView;

  private View llSumbitView;

  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Searches from the decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQishiName = Utils.findRequiredViewAsType(source, R.id.tv_qishi_name, "field 'tvQishiName'", TextView.class);
    target.tvQishiPhone = Utils.findRequiredViewAsType(source, R.id.tv_qishi_phone, "field 'tvQishiPhone'", TextView.class);
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", RatingBar.class);
    target.tflBiaoqian = Utils.findRequiredViewAsType(source, R.id.tfl_biaoqian, "field 'tflBiaoqian'", TagFlowLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_sumbit, "field 'llSumbit' and method 'onViewClicked'");
    target.llSumbit = Utils.castView(view, R.id.ll_sumbit, "field 'llSumbit'", LinearLayout.class);
    llSumbitView = view;
    // Debounced so taps on submit that arrive together produce a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluateActivity target = this.target;
    // A second unbind fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvQishiName = null;
    target.tvQishiPhone = null;
    target.rbStar = null;
    target.tflBiaoqian = null;
    target.etInput = null;
    target.llSumbit = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSumbitView.setOnClickListener(null);
    llSumbitView = null;
  }
}
