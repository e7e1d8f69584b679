/*
 * Connects SetUpActivity's view fields to views found by id and sends taps on six of them to
 * onViewClicked. The constructor finds each required view under the given root, casts it to the
 * field's type and assigns it to the target, and it keeps the clickable views in private fields so
 * unbind can detach their listeners. ButterKnife.bind(this) in the activity creates this binding;
 * unbind reverses it by nulling the fields and removing the listeners, and a second call throws
 * IllegalStateException.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telnorex.R;

public class SetUpActivity_ViewBinding implements Unbinder {
  private SetUpActivity target;

  /**
   * These are kept only so unbind can remove click listeners; the target's own fields are cleared
   * separately.
   */
  private View ivBackView;
  private View llChangeTouxView;
  private View llChangePwdView;
  private View llAboutView;
  private View btnOutView;
  private View llChangeNameView;

  /**
   * Searches from the window's decor view, so every id must be inside the activity's content.
   */
  public SetUpActivity_ViewBinding(SetUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not run onViewClicked twice, for example opening two ChangeNameActivity screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_title, rv_touxiang and tv_my_name are bound as fields only and get no click listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_toux, "field 'llChangeToux' and method 'onViewClicked'");
    target.llChangeToux = Utils.castView(view, R.id.ll_change_toux, "field 'llChangeToux'", LinearLayout.class);
    llChangeTouxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_pwd, "field 'llChangePwd' and method 'onViewClicked'");
    target.llChangePwd = Utils.castView(view, R.id.ll_change_pwd, "field 'llChangePwd'", LinearLayout.class);
    llChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_out, "field 'btnOut' and method 'onViewClicked'");
    target.btnOut = Utils.castView(view, R.id.btn_out, "field 'btnOut'", Button.class);
    btnOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTouxiang = Utils.findRequiredViewAsType(source, R.id.rv_touxiang, "field 'rvTouxiang'", RoundedImageView.class);
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_name, "field 'llChangeName' and method 'onViewClicked'");
    target.llChangeName = Utils.castView(view, R.id.ll_change_name, "field 'llChangeName'", LinearLayout.class);
    llChangeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetUpActivity target = this.target;
    // The non-null target marks the binding as live; clearing it first makes a repeat call fail
    // here before it touches views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llChangeToux = null;
    target.llChangePwd = null;
    target.llAbout = null;
    target.btnOut = null;
    target.rvTouxiang = null;
    target.tvMyName = null;
    target.llChangeName = null;

    // Removing each listener drops the anonymous callback that still refers to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llChangeTouxView.setOnClickListener(null);
    llChangeTouxView = null;
    llChangePwdView.setOnClickListener(null);
    llChangePwdView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    btnOutView.setOnClickListener(null);
    btnOutView = null;
    llChangeNameView.setOnClickListener(null);
    llChangeNameView = null;
  }
}
