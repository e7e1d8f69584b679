/*
 * Looks up MsgInputActivity's five views in a given root and stores them in its fields, including
 * the code input cvCode and the label tvPhoneMsg. The back row and tvAgain are also held here as
 * viewIvBack and viewTvAgain. unbind, which may run once, nulls the activity's fields first and
 * then removes those two listeners.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.telnorex.R;

/**
 * Binds MsgInputActivity's views by id. Clicks on the back row and on the resend label go to
 * onViewClicked.
 */
public class MsgInputActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; calling unbind again throws.
   */
  private MsgInputActivity target;

  private View viewIvBack;
  private View viewTvAgain;

  public MsgInputActivity_ViewBinding(MsgInputActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MsgInputActivity_ViewBinding(final MsgInputActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    viewIvBack = view;
    // Debounced: a click that comes right after another is dropped before it reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // cvCode must be a VerificationCodeInput, or the cast fails while binding.
    target.cvCode = Utils.findRequiredViewAsType(source, R.id.cv_code, "field 'cvCode'", VerificationCodeInput.class);
    target.tvPhoneMsg = Utils.findRequiredViewAsType(source, R.id.tv_phone_msg, "field 'tvPhoneMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onViewClicked'");
    target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", TextView.class);
    viewTvAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgInputActivity target = this.target;
    // Stops a repeated unbind before it touches nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.cvCode = null;
    target.tvPhoneMsg = null;
    target.tvAgain = null;

    // Removing the listeners keeps the views from holding the activity after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvAgain.setOnClickListener(null);
    viewTvAgain = null;
  }
}
