/*
 * Wires InputDetialActivity's fields to the views in its layout. Clicks on seven of those views
 * (iv_back, tv_add1 to tv_add5, and ll_next) all go to the same onViewClicked(View), which has to
 * tell them apart by the clicked view's id. Each clickable view is kept in its own ViewRef field
 * so unbind can remove exactly the listeners set here. Every lookup is required and throws if its
 * id is absent, so binding must happen after the layout is set.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.R;

public class InputDetialActivity_ViewBinding implements Unbinder {
  private InputDetialActivity target;

  /**
   * One reference per clickable view; these fields are read only in unbind.
   */
  private View ivBackViewRef;
  private View tvAdd1ViewRef;
  private View tvAdd2ViewRef;
  private View tvAdd3ViewRef;
  private View tvAdd4ViewRef;
  private View tvAdd5ViewRef;
  private View llNextViewRef;

  public InputDetialActivity_ViewBinding(InputDetialActivity target) {
    // The decor view is the root in which every id below is searched.
    this(target, target.getWindow().getDecorView());
  }

  public InputDetialActivity_ViewBinding(final InputDetialActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackViewRef = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed through so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // Views that only show or take text are looked up, cast and assigned in one call, with no
    // listener attached.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etFaName = Utils.findRequiredViewAsType(source, R.id.et_fa_name, "field 'etFaName'", EditText.class);
    target.etFaPhone = Utils.findRequiredViewAsType(source, R.id.et_fa_phone, "field 'etFaPhone'", EditText.class);
    target.etShouName = Utils.findRequiredViewAsType(source, R.id.et_shou_name, "field 'etShouName'", EditText.class);
    target.etShouPhone = Utils.findRequiredViewAsType(source, R.id.et_shou_phone, "field 'etShouPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add1, "field 'tvAdd1' and method 'onViewClicked'");
    target.tvAdd1 = Utils.castView(view, R.id.tv_add1, "field 'tvAdd1'", TextView.class);
    tvAdd1ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add2, "field 'tvAdd2' and method 'onViewClicked'");
    target.tvAdd2 = Utils.castView(view, R.id.tv_add2, "field 'tvAdd2'", TextView.class);
    tvAdd2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add3, "field 'tvAdd3' and method 'onViewClicked'");
    target.tvAdd3 = Utils.castView(view, R.id.tv_add3, "field 'tvAdd3'", TextView.class);
    tvAdd3ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add4, "field 'tvAdd4' and method 'onViewClicked'");
    target.tvAdd4 = Utils.castView(view, R.id.tv_add4, "field 'tvAdd4'", TextView.class);
    tvAdd4ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add5, "field 'tvAdd5' and method 'onViewClicked'");
    target.tvAdd5 = Utils.castView(view, R.id.tv_add5, "field 'tvAdd5'", TextView.class);
    tvAdd5ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvOldMoney is filled from the view with id tv_ori_money; the field name and the id differ,
    // so search by the id when editing the layout.
    target.tvOldMoney = Utils.findRequiredViewAsType(source, R.id.tv_ori_money, "field 'tvOldMoney'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
    // ll_next is the last clickable view bound; like the others, it passes itself to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'onViewClicked'");
    target.llNext = Utils.castView(view, R.id.ll_next, "field 'llNext'", LinearLayout.class);
    llNextViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputDetialActivity target = this.target;
    // A second call fails here, before it can reach the ViewRef fields already set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen bound fields are nulled, so the activity keeps no view references after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.etFaName = null;
    target.etFaPhone = null;
    target.etShouName = null;
    target.etShouPhone = null;
    target.tvAdd1 = null;
    target.tvAdd2 = null;
    target.tvAdd3 = null;
    target.tvAdd4 = null;
    target.tvAdd5 = null;
    target.tvOldMoney = null;
    target.tvMoney = null;
    target.tvYouhui = null;
    target.llNext = null;

    // Removing each listener also drops that view's hold on the anonymous listener, which captures
    // target.
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
    tvAdd1ViewRef.setOnClickListener(null);
    tvAdd1ViewRef = null;
    tvAdd2ViewRef.setOnClickListener(null);
    tvAdd2ViewRef = null;
    tvAdd3ViewRef.setOnClickListener(null);
    tvAdd3ViewRef = null;
    tvAdd4ViewRef.setOnClickListener(null);
    tvAdd4ViewRef = null;
    tvAdd5ViewRef.setOnClickListener(null);
    tvAdd5ViewRef = null;
    llNextViewRef.setOnClickListener(null);
    llNextViewRef = null;
  }
}
