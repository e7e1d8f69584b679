/*
 * Binds nineteen views of the first merchant registration screen into
 * MerchantRegisterOneActivity's fields. Clicks on six of them go to the activity's onViewClicked:
 * the back row, btnNext, the category, city and address rows, and rlUpPicLay. The other views,
 * including sections such as llInfoLay, llZhizhaoLay, llWaitLay and llFailLay, are only looked up
 * and cast. Each clickable view is also kept in this object, so that unbind, which may run once,
 * can null the activity's fields and then detach the six listeners.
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

public class MerchantRegisterOneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind throw.
   */
  private MerchantRegisterOneActivity target;

  /**
   * One reference per clickable view, kept only so unbind can reach it.
   */
  private View ivBackView;
  private View btnNextView;
  private View llCategoryLayView;
  private View llCityLayView;
  private View llAddressLayView;
  private View rlUpPicLayView;

  public MerchantRegisterOneActivity_ViewBinding(MerchantRegisterOneActivity target) {
    // Searches the whole decor view, so every id has to be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public MerchantRegisterOneActivity_ViewBinding(final MerchantRegisterOneActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, then used both for the typed field and for the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Views without a click handler are looked up and cast in one call, which throws if the id is
    // missing or the view has another type.
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.llInfoLay = Utils.findRequiredViewAsType(source, R.id.ll_info_lay, "field 'llInfoLay'", LinearLayout.class);
    target.llZhizhaoLay = Utils.findRequiredViewAsType(source, R.id.ll_zhizhao_lay, "field 'llZhizhaoLay'", LinearLayout.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
    target.llWaitLay = Utils.findRequiredViewAsType(source, R.id.ll_wait_lay, "field 'llWaitLay'", LinearLayout.class);
    target.llFailLay = Utils.findRequiredViewAsType(source, R.id.ll_fail_lay, "field 'llFailLay'", LinearLayout.class);
    // btnNext is cast to Button, so binding fails here if the layout uses another widget type for
    // that id.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_category_lay, "field 'llCategoryLay' and method 'onViewClicked'");
    target.llCategoryLay = Utils.castView(view, R.id.ll_category_lay, "field 'llCategoryLay'", LinearLayout.class);
    llCategoryLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city_lay, "field 'llCityLay' and method 'onViewClicked'");
    target.llCityLay = Utils.castView(view, R.id.ll_city_lay, "field 'llCityLay'", LinearLayout.class);
    llCityLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_lay, "field 'llAddressLay' and method 'onViewClicked'");
    target.llAddressLay = Utils.castView(view, R.id.ll_address_lay, "field 'llAddressLay'", LinearLayout.class);
    llAddressLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    // rlUpPicLay is cast to RelativeLayout, unlike the LinearLayout rows, so its cast names that
    // class.
    view = Utils.findRequiredView(source, R.id.rl_up_pic_lay, "field 'rlUpPicLay' and method 'onViewClicked'");
    target.rlUpPicLay = Utils.castView(view, R.id.rl_up_pic_lay, "field 'rlUpPicLay'", RelativeLayout.class);
    rlUpPicLayView = view;
    // Like the other five listeners, this one ignores a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFailText = Utils.findRequiredViewAsType(source, R.id.tv_fail_text, "field 'tvFailText'", TextView.class);
  }

  @Override
  public void unbind() {
    MerchantRegisterOneActivity target = this.target;
    // unbind works only once; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.llInfoLay = null;
    target.llZhizhaoLay = null;
    target.tvCategory = null;
    target.tvCity = null;
    target.etInputName = null;
    target.llWaitLay = null;
    target.llFailLay = null;
    target.btnNext = null;
    target.llCategoryLay = null;
    target.llCityLay = null;
    target.llAddressLay = null;
    target.tvAddress = null;
    target.ivPic = null;
    target.rlUpPicLay = null;
    target.tvFailText = null;

    // The activity's fields are already null here, so the listeners are reached through the
    // references kept in this object.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    llCategoryLayView.setOnClickListener(null);
    llCategoryLayView = null;
    llCityLayView.setOnClickListener(null);
    llCityLayView = null;
    llAddressLayView.setOnClickListener(null);
    llAddressLayView = null;
    rlUpPicLayView.setOnClickListener(null);
    rlUpPicLayView = null;
  }
}
