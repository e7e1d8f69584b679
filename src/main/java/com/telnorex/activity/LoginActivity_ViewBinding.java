/*
 * Connects LoginActivity's fields to views in its layout and routes their clicks to onViewClicked,
 * under the ButterKnife Unbinder contract. The constructor finds each id under a source view and
 * casts it to the field's type. For each clickable view it also keeps the view and installs a
 * debouncing listener that forwards to the target. unbind reverses this: it nulls every field on
 * the target and clears and drops each kept view's listener. unbind can succeed only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the already-cleared marker.
   */
  private LoginActivity target;

  /**
   * These views are kept only so unbind can detach their listeners; views bound without a click
   * handler need no such field.
   */
  private View ivBackBoundView;
  private View tvYouBoundView;
  private View tvLoginBoundView;
  private View tvRegisterBoundView;
  private View tvForgetBoundView;
  private View tvXieyiBoundView;
  private View tvGetYzmBoundView;
  private View tvCodeLoginBoundView;
  private View tvPwdLoginBoundView;
  private View btnGetCodeBoundView;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set;
   * LoginActivity calls bind after setContentView.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable id: found as a plain View, cast for the field, then stored and
    // given a listener.
    View view;
    // findRequiredView throws when the id is missing rather than returning null; the string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackBoundView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the current one has
    // been handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and get no stored reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_you, "field 'tvYou' and method 'onViewClicked'");
    target.tvYou = Utils.castView(view, R.id.tv_you, "field 'tvYou'", TextView.class);
    tvYouBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    tvForgetBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPwdLay = Utils.findRequiredViewAsType(source, R.id.ll_pwd_lay, "field 'llPwdLay'", LinearLayout.class);
    // No listener here; its text is read by several cases in onViewClicked.
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    tvXieyiBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tvGetYzm' and method 'onViewClicked'");
    target.tvGetYzm = Utils.castView(view, R.id.tv_get_yzm, "field 'tvGetYzm'", TextView.class);
    tvGetYzmBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin' and method 'onViewClicked'");
    target.tvCodeLogin = Utils.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
    tvCodeLoginBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd_login, "field 'tvPwdLogin' and method 'onViewClicked'");
    target.tvPwdLogin = Utils.castView(view, R.id.tv_pwd_login, "field 'tvPwdLogin'", TextView.class);
    tvPwdLoginBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCodeLay = Utils.findRequiredViewAsType(source, R.id.ll_code_lay, "field 'llCodeLay'", LinearLayout.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", EditText.class);
    // setOnClickListener makes this button clickable; LoginActivity later toggles that state
    // around its timer.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws instead of failing later on the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by LoginActivity meets null rather than a view from a
    // destroyed layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvYou = null;
    target.etPhone = null;
    target.etPwd = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.tvForget = null;
    target.llPwdLay = null;
    target.etInputPhone = null;
    target.tvXieyi = null;
    target.tvGetYzm = null;
    target.tvCodeLogin = null;
    target.tvPwdLogin = null;
    target.llCodeLay = null;
    target.etInputCode = null;
    target.btnGetCode = null;

    // Clearing each listener removes the view's reference back to the target through its anonymous
    // listener.
    ivBackBoundView.setOnClickListener(null);
    ivBackBoundView = null;
    tvYouBoundView.setOnClickListener(null);
    tvYouBoundView = null;
    tvLoginBoundView.setOnClickListener(null);
    tvLoginBoundView = null;
    tvRegisterBoundView.setOnClickListener(null);
    tvRegisterBoundView = null;
    tvForgetBoundView.setOnClickListener(null);
    tvForgetBoundView = null;
    tvXieyiBoundView.setOnClickListener(null);
    tvXieyiBoundView = null;
    tvGetYzmBoundView.setOnClickListener(null);
    tvGetYzmBoundView = null;
    tvCodeLoginBoundView.setOnClickListener(null);
    tvCodeLoginBoundView = null;
    tvPwdLoginBoundView.setOnClickListener(null);
    tvPwdLoginBoundView = null;
    btnGetCodeBoundView.setOnClickListener(null);
    btnGetCodeBoundView = null;
  }
}
