/*
 * Connects RechargeActivity's annotated fields to views under a root view and routes clicks from
 * twelve views to onViewClicked: the back control, five amount tiles, the other-amount text, two
 * payment rows, the agreement checkbox, the agreement text and the recharge button. Each tile is
 * bound together with its tvMoneyN and tvSongN texts, and tvOther is followed by the input
 * container and the amount field. The constructor performs every lookup and wiring step; unbind
 * nulls the fields and detaches the twelve listeners, and it is allowed once.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which makes a second unbind throw.
   */
  private RechargeActivity target;

  /**
   * One reference per clickable view, kept so each listener can be removed after the activity's
   * fields are nulled.
   */
  private View ivBackViewRef;
  private View llOneViewRef;
  private View llTwoViewRef;
  private View llThreeViewRef;
  private View llFourViewRef;
  private View llFiveViewRef;
  private View tvOtherViewRef;
  private View rlWechatViewRef;
  private View rlAlipayLayViewRef;
  private View cbCheckViewRef;
  private View tvXieyiViewRef;
  private View btnRechargeViewRef;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Searches from the window's decor view; call it after setContentView, or the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Both the lookup and the typed cast throw on a missing id or a wrong class, so a layout
    // change breaks binding at once rather than at first use.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackViewRef = view;
    // Butter Knife's debouncing listeners share one enabled flag, which a post to the main thread
    // turns back on. After a tap on any of these twelve views, a tap on another one before that
    // post runs is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onViewClicked'");
    target.llOne = Utils.castView(view, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    llOneViewRef = view;
    // All five tiles go to the same handler, so the activity has to tell them apart by view id,
    // for example ll_three from ll_one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
    target.tvSong1 = Utils.findRequiredViewAsType(source, R.id.tv_song1, "field 'tvSong1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'onViewClicked'");
    target.llTwo = Utils.castView(view, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    llTwoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    target.tvSong2 = Utils.findRequiredViewAsType(source, R.id.tv_song2, "field 'tvSong2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_three, "field 'llThree' and method 'onViewClicked'");
    target.llThree = Utils.castView(view, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    llThreeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney3 = Utils.findRequiredViewAsType(source, R.id.tv_money3, "field 'tvMoney3'", TextView.class);
    target.tvSong3 = Utils.findRequiredViewAsType(source, R.id.tv_song3, "field 'tvSong3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_four, "field 'llFour' and method 'onViewClicked'");
    target.llFour = Utils.castView(view, R.id.ll_four, "field 'llFour'", LinearLayout.class);
    llFourViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney4 = Utils.findRequiredViewAsType(source, R.id.tv_money4, "field 'tvMoney4'", TextView.class);
    target.tvSong4 = Utils.findRequiredViewAsType(source, R.id.tv_song4, "field 'tvSong4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_five, "field 'llFive' and method 'onViewClicked'");
    target.llFive = Utils.castView(view, R.id.ll_five, "field 'llFive'", LinearLayout.class);
    llFiveViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney5 = Utils.findRequiredViewAsType(source, R.id.tv_money5, "field 'tvMoney5'", TextView.class);
    target.tvSong5 = Utils.findRequiredViewAsType(source, R.id.tv_song5, "field 'tvSong5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onViewClicked'");
    target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
    tvOtherViewRef = view;
    // tv_other is both a field and a click target, unlike the input container and the amount field
    // bound just after it, which get no listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks the view up and casts it in one step, throwing on either a
    // missing id or a wrong class.
    target.llInputLay = Utils.findRequiredViewAsType(source, R.id.ll_input_lay, "field 'llInputLay'", LinearLayout.class);
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
    target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    rlWechatViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWechatCheck = Utils.findRequiredViewAsType(source, R.id.iv_wechat_check, "field 'ivWechatCheck'", ImageView.class);
    // The id here is rl_alipay_lay, not the rl_alipay of the pay screen; each id and description
    // must match this activity's layout exactly.
    view = Utils.findRequiredView(source, R.id.rl_alipay_lay, "field 'rlAlipayLay' and method 'onViewClicked'");
    target.rlAlipayLay = Utils.castView(view, R.id.rl_alipay_lay, "field 'rlAlipayLay'", RelativeLayout.class);
    rlAlipayLayViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAlipayCheck = Utils.findRequiredViewAsType(source, R.id.iv_alipay_check, "field 'ivAlipayCheck'", ImageView.class);
    // A CheckBox toggles its checked state inside its own click handling before the listener runs,
    // so onViewClicked already sees the new state.
    view = Utils.findRequiredView(source, R.id.cb_check, "field 'cbCheck' and method 'onViewClicked'");
    target.cbCheck = Utils.castView(view, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    cbCheckViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
    target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
    tvXieyiViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    // The recharge button is bound last; if any earlier lookup fails, the constructor throws
    // before this listener is set.
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    btnRechargeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // Rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound.
    target.ivBack = null;
    target.tvTitle = null;
    target.llOne = null;
    target.tvMoney1 = null;
    target.tvSong1 = null;
    target.llTwo = null;
    target.tvMoney2 = null;
    target.tvSong2 = null;
    target.llThree = null;
    target.tvMoney3 = null;
    target.tvSong3 = null;
    target.llFour = null;
    target.tvMoney4 = null;
    target.tvSong4 = null;
    target.llFive = null;
    target.tvMoney5 = null;
    target.tvSong5 = null;
    target.tvOther = null;
    target.llInputLay = null;
    target.etInputMoney = null;
    target.rlWechat = null;
    target.ivWechatCheck = null;
    target.rlAlipayLay = null;
    target.ivAlipayCheck = null;
    target.cbCheck = null;
    target.tvXieyi = null;
    target.btnRecharge = null;

    // Removing each listener drops the anonymous class that captured the activity as target, so
    // the views no longer reach it.
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
    llOneViewRef.setOnClickListener(null);
    llOneViewRef = null;
    llTwoViewRef.setOnClickListener(null);
    llTwoViewRef = null;
    llThreeViewRef.setOnClickListener(null);
    llThreeViewRef = null;
    llFourViewRef.setOnClickListener(null);
    llFourViewRef = null;
    llFiveViewRef.setOnClickListener(null);
    llFiveViewRef = null;
    tvOtherViewRef.setOnClickListener(null);
    tvOtherViewRef = null;
    rlWechatViewRef.setOnClickListener(null);
    rlWechatViewRef = null;
    rlAlipayLayViewRef.setOnClickListener(null);
    rlAlipayLayViewRef = null;
    cbCheckViewRef.setOnClickListener(null);
    cbCheckViewRef = null;
    tvXieyiViewRef.setOnClickListener(null);
    tvXieyiViewRef = null;
    btnRechargeViewRef.setOnClickListener(null);
    btnRechargeViewRef = null;
  }
}
