/*
 * Binds MyWalletActivity's layout views into its fields and sends taps on seven of them to
 * onViewClicked(View). Each view is found by id under the root, type-checked and assigned.
 * Clickable views also get a debouncing listener and are remembered in private fields. unbind
 * clears the activity's fields, removes those listeners and nulls the target, so any later unbind
 * throws.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked there, so it doubles as the bound/unbound flag.
   */
  private MyWalletActivity target;

  /**
   * Kept apart from the activity's fields so their listeners can be detached during unbind.
   */
  private View ivBackView;

  private View tvYuShuomingView;

  private View btnRechargeView;

  private View llYouhuiquanLayView;

  private View llZhanghuLayView;

  private View llJiageLayView;

  private View llRedLayView;

  /**
   * Searches the whole window's decor view, so the activity's content must already be set.
   */
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes this lookup throw, naming both the field and the click method in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    // The debouncing base class ignores a second click that comes before the first one is
    // released, guarding against double navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain assignments with no listener. tvMoney and tvNum get their text later from the wallet
    // response.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // This view is clickable, but the activity's switch has no case for its id, so a tap reaches
    // onViewClicked and does nothing.
    view = Utils.findRequiredView(source, R.id.tv_yu_shuoming, "field 'tvYuShuoming' and method 'onViewClicked'");
    target.tvYuShuoming = Utils.castView(view, R.id.tv_yu_shuoming, "field 'tvYuShuoming'", TextView.class);
    tvYuShuomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    btnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_youhuiquan_lay, "field 'llYouhuiquanLay' and method 'onViewClicked'");
    target.llYouhuiquanLay = Utils.castView(view, R.id.ll_youhuiquan_lay, "field 'llYouhuiquanLay'", LinearLayout.class);
    llYouhuiquanLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhanghu_lay, "field 'llZhanghuLay' and method 'onViewClicked'");
    target.llZhanghuLay = Utils.castView(view, R.id.ll_zhanghu_lay, "field 'llZhanghuLay'", LinearLayout.class);
    llZhanghuLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jiage_lay, "field 'llJiageLay' and method 'onViewClicked'");
    target.llJiageLay = Utils.castView(view, R.id.ll_jiage_lay, "field 'llJiageLay'", LinearLayout.class);
    llJiageLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llRedLay starts in whatever visibility the layout gives it; the activity changes it once the
    // red-packet flag arrives.
    view = Utils.findRequiredView(source, R.id.ll_red_lay, "field 'llRedLay' and method 'onViewClicked'");
    target.llRedLay = Utils.castView(view, R.id.ll_red_lay, "field 'llRedLay'", LinearLayout.class);
    llRedLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * May run only once; clearing the target first makes a second call fail instead of touching
   * fields twice.
   */
  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removes the activity's references to views that belong to the discarded layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvYuShuoming = null;
    target.btnRecharge = null;
    target.tvNum = null;
    target.llYouhuiquanLay = null;
    target.llZhanghuLay = null;
    target.llJiageLay = null;
    target.llRedLay = null;

    // Each listener captures the activity, so removing it breaks the view-to-activity reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvYuShuomingView.setOnClickListener(null);
    tvYuShuomingView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
    llYouhuiquanLayView.setOnClickListener(null);
    llYouhuiquanLayView = null;
    llZhanghuLayView.setOnClickListener(null);
    llZhanghuLayView = null;
    llJiageLayView.setOnClickListener(null);
    llJiageLayView = null;
    llRedLayView.setOnClickListener(null);
    llRedLayView = null;
  }
}
