/*
 * Connects Tixian2AliPayActivity to its layout. The constructor finds each required view by id,
 * casts it into the activity's fields, and gives the back and OK views click listeners that call
 * onViewClicked. unbind undoes this and may run only once; a second call throws
 * IllegalStateException.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.R;

public class Tixian2AliPayActivity_ViewBinding implements Unbinder {
  private Tixian2AliPayActivity target;

  private View ivBackView;
  private View btnOkView;

  public Tixian2AliPayActivity_ViewBinding(Tixian2AliPayActivity target) {
    // Searches the window's decor view, so setContentView must already have run or the
    // required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public Tixian2AliPayActivity_ViewBinding(final Tixian2AliPayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    // Kept apart from the field because unbind nulls target.ivBack before it clears this listener.
    ivBackView = view;
    // Both listeners call one method, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", EditText.class);
    target.etAlipayName = Utils.findRequiredViewAsType(source, R.id.et_alipay_name, "field 'etAlipayName'", EditText.class);
    target.etAlipayId = Utils.findRequiredViewAsType(source, R.id.et_alipay_id, "field 'etAlipayId'", EditText.class);
    // findRequiredView throws when the id is absent; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Tixian2AliPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that target doubles as the bound flag checked above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.etInputMoney = null;
    target.etAlipayName = null;
    target.etAlipayId = null;
    target.btnOk = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
