/*
 * Connects the views of MainActivity's layout to the activity's fields and routes clicks on 23 of
 * them to the activity's single onViewClicked(View) method, using the ButterKnife runtime helpers.
 * The constructor looks up each view by resource id under a root view and checks its type. It
 * stores the view in the matching target field and, for clickable views, also keeps it in a
 * private reference so the listener can be removed later. unbind() reverses this by nulling every
 * target field, detaching each listener and dropping the references. unbind() may run only once,
 * because a second call finds the target already cleared and throws.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.R;

/**
 * Holds the one activity being bound plus a reference to each view that received a click listener;
 * views bound only as fields get no reference here because unbind() has nothing to detach from
 * them.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind(); a null value is how unbind()
   * detects a second call.
   */
  private MainActivity target;

  /**
   * Each of these 23 references pairs with one setOnClickListener call in the constructor and one
   * setOnClickListener(null) call in unbind(); a listener registered without a matching reference
   * cannot be removed by unbind(), so a new clickable view has to be added in all three places.
   */
  private View ivBackRef;
  private View tvYouRef;
  private View ivFaStarRef;
  private View llFaRef;
  private View ivShouStarRef;
  private View llShouRef;
  private View llPutongRef;
  private View llWenjianRef;
  private View llYisuiRef;
  private View llShumaRef;
  private View llMeishiRef;
  private View llXianhuaRef;
  private View llDangaoRef;
  private View llShengxianRef;
  private View llTimeRef;
  private View llBaojiaLayRef;
  private View llBaowenLayRef;
  private View llAppointLayRef;
  private View llNextRef;
  private View llNextLayRef;
  private View tvJianRef;
  private View tvAddRef;
  private View btnOrderRef;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the very first lookup, for iv_back, finds nothing and throws.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds every view in one pass, searching source and its descendants by id. If any required view
   * is missing or has the wrong type, an IllegalStateException stops the pass, leaving the fields
   * and listeners set before that point in place, and no instance exists to call unbind() on.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: it carries the looked-up view into castView, the Ref field
    // and the listener before the next lookup overwrites it.
    View view;
    // The description string only feeds the exception message when iv_back is absent, naming both
    // the field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and throws IllegalStateException naming
    // field ivBack if the layout declares an incompatible type at that id.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackRef = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled: it clears a flag shared by all such listeners and re-enables it with a runnable
    // posted to the view, so two taps in quick succession, even on different bound views, reach
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this class calls the same handler with the tapped view, so
        // onViewClicked has to tell them apart from the View it receives, for example by its id.
        target.onViewClicked(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and type check
    // in one call and keeps no reference here, since unbind() only has to null the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_you, "field 'tvYou' and method 'onViewClicked'");
    target.tvYou = Utils.castView(view, R.id.tv_you, "field 'tvYou'", TextView.class);
    tvYouRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", ImageView.class);
    target.tvFaAddress = Utils.findRequiredViewAsType(source, R.id.tv_fa_address, "field 'tvFaAddress'", TextView.class);
    target.tvFaAddressS = Utils.findRequiredViewAsType(source, R.id.tv_fa_address_s, "field 'tvFaAddressS'", TextView.class);
    target.tvFaPhone = Utils.findRequiredViewAsType(source, R.id.tv_fa_phone, "field 'tvFaPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fa_star, "field 'ivFaStar' and method 'onViewClicked'");
    target.ivFaStar = Utils.castView(view, R.id.iv_fa_star, "field 'ivFaStar'", ImageView.class);
    ivFaStarRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fa, "field 'llFa' and method 'onViewClicked'");
    target.llFa = Utils.castView(view, R.id.ll_fa, "field 'llFa'", LinearLayout.class);
    llFaRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvShouAddress through llShou repeat the pattern of tvFaAddress through llFa: three plain
    // text fields, a clickable star icon, then a clickable row.
    target.tvShouAddress = Utils.findRequiredViewAsType(source, R.id.tv_shou_address, "field 'tvShouAddress'", TextView.class);
    target.tvShouAddressS = Utils.findRequiredViewAsType(source, R.id.tv_shou_address_s, "field 'tvShouAddressS'", TextView.class);
    target.tvShouPhone = Utils.findRequiredViewAsType(source, R.id.tv_shou_phone, "field 'tvShouPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shou_star, "field 'ivShouStar' and method 'onViewClicked'");
    target.ivShouStar = Utils.castView(view, R.id.iv_shou_star, "field 'ivShouStar'", ImageView.class);
    ivShouStarRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shou, "field 'llShou' and method 'onViewClicked'");
    target.llShou = Utils.castView(view, R.id.ll_shou, "field 'llShou'", LinearLayout.class);
    llShouRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Of each icon-and-row pair from here to ll_shengxian, only the LinearLayout gets a listener;
    // the ImageView is bound as a plain field and is not registered for clicks by this class.
    target.ivPutong = Utils.findRequiredViewAsType(source, R.id.iv_putong, "field 'ivPutong'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_putong, "field 'llPutong' and method 'onViewClicked'");
    target.llPutong = Utils.castView(view, R.id.ll_putong, "field 'llPutong'", LinearLayout.class);
    llPutongRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWenjian = Utils.findRequiredViewAsType(source, R.id.iv_wenjian, "field 'ivWenjian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wenjian, "field 'llWenjian' and method 'onViewClicked'");
    target.llWenjian = Utils.castView(view, R.id.ll_wenjian, "field 'llWenjian'", LinearLayout.class);
    llWenjianRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivYisui = Utils.findRequiredViewAsType(source, R.id.iv_yisui, "field 'ivYisui'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_yisui, "field 'llYisui' and method 'onViewClicked'");
    target.llYisui = Utils.castView(view, R.id.ll_yisui, "field 'llYisui'", LinearLayout.class);
    llYisuiRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivShuma = Utils.findRequiredViewAsType(source, R.id.iv_shuma, "field 'ivShuma'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_shuma, "field 'llShuma' and method 'onViewClicked'");
    target.llShuma = Utils.castView(view, R.id.ll_shuma, "field 'llShuma'", LinearLayout.class);
    llShumaRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMeishi = Utils.findRequiredViewAsType(source, R.id.iv_meishi, "field 'ivMeishi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_meishi, "field 'llMeishi' and method 'onViewClicked'");
    target.llMeishi = Utils.castView(view, R.id.ll_meishi, "field 'llMeishi'", LinearLayout.class);
    llMeishiRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivXianhua = Utils.findRequiredViewAsType(source, R.id.iv_xianhua, "field 'ivXianhua'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_xianhua, "field 'llXianhua' and method 'onViewClicked'");
    target.llXianhua = Utils.castView(view, R.id.ll_xianhua, "field 'llXianhua'", LinearLayout.class);
    llXianhuaRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivDangao = Utils.findRequiredViewAsType(source, R.id.iv_dangao, "field 'ivDangao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_dangao, "field 'llDangao' and method 'onViewClicked'");
    target.llDangao = Utils.castView(view, R.id.ll_dangao, "field 'llDangao'", LinearLayout.class);
    llDangaoRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivShengxian = Utils.findRequiredViewAsType(source, R.id.iv_shengxian, "field 'ivShengxian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_shengxian, "field 'llShengxian' and method 'onViewClicked'");
    target.llShengxian = Utils.castView(view, R.id.ll_shengxian, "field 'llShengxian'", LinearLayout.class);
    llShengxianRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvTime is bound as a plain field next to its clickable row ll_time, the same
    // plain-fields-plus-clickable-row pattern used by the three rows that follow.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBaojia = Utils.findRequiredViewAsType(source, R.id.iv_baojia, "field 'ivBaojia'", ImageView.class);
    target.tvBaojia = Utils.findRequiredViewAsType(source, R.id.tv_baojia, "field 'tvBaojia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_baojia_lay, "field 'llBaojiaLay' and method 'onViewClicked'");
    target.llBaojiaLay = Utils.castView(view, R.id.ll_baojia_lay, "field 'llBaojiaLay'", LinearLayout.class);
    llBaojiaLayRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBaowenxiang = Utils.findRequiredViewAsType(source, R.id.iv_baowenxiang, "field 'ivBaowenxiang'", ImageView.class);
    target.tvBaowenxiang = Utils.findRequiredViewAsType(source, R.id.tv_baowenxiang, "field 'tvBaowenxiang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_baowen_lay, "field 'llBaowenLay' and method 'onViewClicked'");
    target.llBaowenLay = Utils.castView(view, R.id.ll_baowen_lay, "field 'llBaowenLay'", LinearLayout.class);
    llBaowenLayRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAppoint = Utils.findRequiredViewAsType(source, R.id.iv_appoint, "field 'ivAppoint'", ImageView.class);
    target.tvAppointName = Utils.findRequiredViewAsType(source, R.id.tv_appoint_name, "field 'tvAppointName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_appoint_lay, "field 'llAppointLay' and method 'onViewClicked'");
    target.llAppointLay = Utils.castView(view, R.id.ll_appoint_lay, "field 'llAppointLay'", LinearLayout.class);
    llAppointLayRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // etRemark through tvOldMoney are plain fields with no listener; they are required like the
    // rest, so removing any of them from the layout makes binding fail.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvYouhuiText = Utils.findRequiredViewAsType(source, R.id.tv_youhui_text, "field 'tvYouhuiText'", TextView.class);
    target.llYouhuiLay = Utils.findRequiredViewAsType(source, R.id.ll_youhui_lay, "field 'llYouhuiLay'", LinearLayout.class);
    target.tvYijia = Utils.findRequiredViewAsType(source, R.id.tv_yijia, "field 'tvYijia'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvOldMoney = Utils.findRequiredViewAsType(source, R.id.tv_old_money, "field 'tvOldMoney'", TextView.class);
    // ll_next and ll_next_lay are two separate views with separate listeners; both report to the
    // same handler, distinguishable only by the View passed in.
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'onViewClicked'");
    target.llNext = Utils.castView(view, R.id.ll_next, "field 'llNext'", LinearLayout.class);
    llNextRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next_lay, "field 'llNextLay' and method 'onViewClicked'");
    target.llNextLay = Utils.castView(view, R.id.ll_next_lay, "field 'llNextLay'", LinearLayout.class);
    llNextLayRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // tv_jian and tv_add surround tvWeight in binding order and share the handler with every other
    // clickable view; this class attaches no behaviour to them beyond forwarding the click.
    view = Utils.findRequiredView(source, R.id.tv_jian, "field 'tvJian' and method 'onViewClicked'");
    target.tvJian = Utils.castView(view, R.id.tv_jian, "field 'tvJian'", TextView.class);
    tvJianRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the resource ids do not match the field names (main_iv1 is bound to iv1,
    // main_money to tvMainMoney, main_rl2 to rlSpeel), so find a view by the R.id in these calls
    // rather than by field name.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.main_iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.main_iv2, "field 'iv2'", ImageView.class);
    target.tvMainMoney = Utils.findRequiredViewAsType(source, R.id.main_money, "field 'tvMainMoney'", TextView.class);
    target.tvMainOldMoney = Utils.findRequiredViewAsType(source, R.id.main_old_money, "field 'tvMainOldMoney'", TextView.class);
    target.tvMainMoney2 = Utils.findRequiredViewAsType(source, R.id.main_money2, "field 'tvMainMoney2'", TextView.class);
    target.tvMainOldMoney2 = Utils.findRequiredViewAsType(source, R.id.main_old_money2, "field 'tvMainOldMoney2'", TextView.class);
    // The id main_btn_next is stored in btnOrder as a Button; it is the last view given a click
    // listener, and its reference is the last one detached in unbind().
    view = Utils.findRequiredView(source, R.id.main_btn_next, "field 'btnOrder' and method 'onViewClicked'");
    target.btnOrder = Utils.castView(view, R.id.main_btn_next, "field 'btnOrder'", Button.class);
    btnOrderRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSpeel = Utils.findRequiredViewAsType(source, R.id.main_rl2, "field 'rlSpeel'", RelativeLayout.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.main_tv_fee, "field 'tvFee'", TextView.class);
    // tvShare, tvPay, llFee and the tvFee ids use camel-case resource names that match their
    // fields exactly, unlike the underscore ids above.
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.llFee = Utils.findRequiredViewAsType(source, R.id.llFee, "field 'llFee'", LinearLayout.class);
    target.tvFee0 = Utils.findRequiredViewAsType(source, R.id.tvFee0, "field 'tvFee0'", TextView.class);
    target.tvFee2 = Utils.findRequiredViewAsType(source, R.id.tvFee2, "field 'tvFee2'", TextView.class);
    target.tvFee5 = Utils.findRequiredViewAsType(source, R.id.tvFee5, "field 'tvFee5'", TextView.class);
    target.tvFee10 = Utils.findRequiredViewAsType(source, R.id.tvFee10, "field 'tvFee10'", TextView.class);
    target.tvFee20 = Utils.findRequiredViewAsType(source, R.id.tvFee20, "field 'tvFee20'", TextView.class);
  }

  /**
   * The owner calls this when its views go away, so the activity no longer points at them and the
   * views no longer point back at the activity through the anonymous listeners, each of which
   * captures target.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity after this.target becomes null.
    MainActivity target = this.target;
    // A second call finds null here and throws IllegalStateException instead of running the
    // detaches again, where the already-null Ref fields would otherwise fail with
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the remaining work means a call that fails partway still counts as
    // done, and a retry throws rather than repeating.
    this.target = null;

    // Nulls the same fields the constructor set, in the same order; a field assigned in the
    // constructor but left out here would keep its view reachable from the activity after
    // unbinding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvYou = null;
    target.ivMap = null;
    target.tvFaAddress = null;
    target.tvFaAddressS = null;
    target.tvFaPhone = null;
    target.ivFaStar = null;
    target.llFa = null;
    target.tvShouAddress = null;
    target.tvShouAddressS = null;
    target.tvShouPhone = null;
    target.ivShouStar = null;
    target.llShou = null;
    target.ivPutong = null;
    target.llPutong = null;
    target.ivWenjian = null;
    target.llWenjian = null;
    target.ivYisui = null;
    target.llYisui = null;
    target.ivShuma = null;
    target.llShuma = null;
    target.ivMeishi = null;
    target.llMeishi = null;
    target.ivXianhua = null;
    target.llXianhua = null;
    target.ivDangao = null;
    target.llDangao = null;
    target.ivShengxian = null;
    target.llShengxian = null;
    target.tvTime = null;
    target.llTime = null;
    target.ivBaojia = null;
    target.tvBaojia = null;
    target.llBaojiaLay = null;
    target.ivBaowenxiang = null;
    target.tvBaowenxiang = null;
    target.llBaowenLay = null;
    target.ivAppoint = null;
    target.tvAppointName = null;
    target.llAppointLay = null;
    target.etRemark = null;
    target.tvNum = null;
    target.tvYouhuiText = null;
    target.llYouhuiLay = null;
    target.tvYijia = null;
    target.tvMoney = null;
    target.tvOldMoney = null;
    target.llNext = null;
    target.llNextLay = null;
    target.tvDistance = null;
    target.tvJian = null;
    target.tvWeight = null;
    target.tvAdd = null;
    target.iv1 = null;
    target.iv2 = null;
    target.tvMainMoney = null;
    target.tvMainOldMoney = null;
    target.tvMainMoney2 = null;
    target.tvMainOldMoney2 = null;
    target.btnOrder = null;
    target.rlSpeel = null;
    target.tvFee = null;
    target.tvShare = null;
    target.tvPay = null;
    target.llFee = null;
    target.tvFee0 = null;
    target.tvFee2 = null;
    target.tvFee5 = null;
    target.tvFee10 = null;
    target.tvFee20 = null;

    // Listeners are removed only after the fields are nulled; each setOnClickListener(null) drops
    // the anonymous listener and with it the captured activity, and the Ref is then nulled so this
    // binding holds no views either.
    ivBackRef.setOnClickListener(null);
    ivBackRef = null;
    tvYouRef.setOnClickListener(null);
    tvYouRef = null;
    ivFaStarRef.setOnClickListener(null);
    ivFaStarRef = null;
    llFaRef.setOnClickListener(null);
    llFaRef = null;
    ivShouStarRef.setOnClickListener(null);
    ivShouStarRef = null;
    llShouRef.setOnClickListener(null);
    llShouRef = null;
    llPutongRef.setOnClickListener(null);
    llPutongRef = null;
    llWenjianRef.setOnClickListener(null);
    llWenjianRef = null;
    llYisuiRef.setOnClickListener(null);
    llYisuiRef = null;
    llShumaRef.setOnClickListener(null);
    llShumaRef = null;
    llMeishiRef.setOnClickListener(null);
    llMeishiRef = null;
    llXianhuaRef.setOnClickListener(null);
    llXianhuaRef = null;
    llDangaoRef.setOnClickListener(null);
    llDangaoRef = null;
    llShengxianRef.setOnClickListener(null);
    llShengxianRef = null;
    llTimeRef.setOnClickListener(null);
    llTimeRef = null;
    llBaojiaLayRef.setOnClickListener(null);
    llBaojiaLayRef = null;
    llBaowenLayRef.setOnClickListener(null);
    llBaowenLayRef = null;
    llAppointLayRef.setOnClickListener(null);
    llAppointLayRef = null;
    llNextRef.setOnClickListener(null);
    llNextRef = null;
    llNextLayRef.setOnClickListener(null);
    llNextLayRef = null;
    tvJianRef.setOnClickListener(null);
    tvJianRef = null;
    tvAddRef.setOnClickListener(null);
    tvAddRef = null;
    btnOrderRef.setOnClickListener(null);
    btnOrderRef = null;
  }
}
