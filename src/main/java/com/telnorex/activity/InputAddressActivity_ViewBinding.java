/*
 * Binds the views of the address-entry screen onto the fields of an InputAddressActivity and sends
 * clicks on nine of them, from back and radio buttons to the counter texts and the confirm button,
 * to its one onViewClicked(View) method. Views are resolved by resource id under a root view and
 * cast to the declared field types during construction, so a layout mismatch fails immediately.
 * The clickable views are remembered in this object so unbind() can remove their listeners after
 * clearing the activity's fields. Binding is created once and cleared once; a second unbind()
 * throws.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.telnorex.R;

public class InputAddressActivity_ViewBinding implements Unbinder {
  private InputAddressActivity target;

  /**
   * Private copies of the nine views that get click listeners; unbind() uses them to detach
   * listeners, since the target's fields are nulled before that step.
   */
  private View ivBackView;
  private View rbNearbyView;
  private View rbHistoryView;
  private View rbCollectionView;
  private View tvYouView;
  private View tvJianView;
  private View tvAddView;
  private View ivPhoneView;
  private View btnSureView;

  /**
   * Searches from the window's decor view, which only contains the screen's widgets once the
   * activity has set its content view.
   */
  public InputAddressActivity_ViewBinding(InputAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws on a missing id or wrong widget type, so construction either binds every
   * field or stops at the first failure.
   */
  public InputAddressActivity_ViewBinding(final InputAddressActivity target, View source) {
    this.target = target;

    View view;
    // The view with id iv_back is cast to LinearLayout, so the layout must declare that id on a
    // LinearLayout or castView throws.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etChooseAddress = Utils.findRequiredViewAsType(source, R.id.et_choose_address, "field 'etChooseAddress'", EditText.class);
    target.llChooseAddress = Utils.findRequiredViewAsType(source, R.id.ll_choose_address, "field 'llChooseAddress'", LinearLayout.class);
    target.etInputDetial = Utils.findRequiredViewAsType(source, R.id.et_input_detial, "field 'etInputDetial'", EditText.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    // The three radio buttons each get their own click listener, while rgGroup further down is
    // only bound as a field with no listener attached here.
    view = Utils.findRequiredView(source, R.id.rb_nearby, "field 'rbNearby' and method 'onViewClicked'");
    target.rbNearby = Utils.castView(view, R.id.rb_nearby, "field 'rbNearby'", RadioButton.class);
    rbNearbyView = view;
    // Clicks are debounced and then delegated, so onViewClicked receives the clicked view and must
    // branch on it for all nine sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_history, "field 'rbHistory' and method 'onViewClicked'");
    target.rbHistory = Utils.castView(view, R.id.rb_history, "field 'rbHistory'", RadioButton.class);
    rbHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_collection, "field 'rbCollection' and method 'onViewClicked'");
    target.rbCollection = Utils.castView(view, R.id.rb_collection, "field 'rbCollection'", RadioButton.class);
    rbCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field and id names differ here: lvAddress is bound to lv_poi_address, and the failure
    // message quotes the field name, not the id.
    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_poi_address, "field 'lvAddress'", ListView.class);
    target.lvUseAddress = Utils.findRequiredViewAsType(source, R.id.lv_use_address, "field 'lvUseAddress'", ListView.class);
    target.lvCollectionAddress = Utils.findRequiredViewAsType(source, R.id.lv_collection_address, "field 'lvCollectionAddress'", ListView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etRemake = Utils.findRequiredViewAsType(source, R.id.et_remake, "field 'etRemake'", EditText.class);
    target.llReamkeLay = Utils.findRequiredViewAsType(source, R.id.ll_reamke_lay, "field 'llReamkeLay'", LinearLayout.class);
    // tvYou, tvJian and tvAdd are TextViews made clickable through the listener alone, so they
    // forward clicks even if the layout never marks them clickable.
    view = Utils.findRequiredView(source, R.id.tv_you, "field 'tvYou' and method 'onViewClicked'");
    target.tvYou = Utils.castView(view, R.id.tv_you, "field 'tvYou'", TextView.class);
    tvYouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_jian, "field 'tvJian' and method 'onViewClicked'");
    target.tvJian = Utils.castView(view, R.id.tv_jian, "field 'tvJian'", TextView.class);
    tvJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvWeight sits between tvJian and tvAdd in binding order but gets no listener, so only the
    // texts around it react to clicks.
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llWeightLay = Utils.findRequiredViewAsType(source, R.id.ll_weight_lay, "field 'llWeightLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnSure is bound last, so every other lookup must have succeeded before the confirm button
    // receives its listener.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InputAddressActivity target = this.target;
    // Guards against a repeated unbind(), which would otherwise fail on the listener views that
    // were nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etChooseAddress = null;
    target.llChooseAddress = null;
    target.etInputDetial = null;
    target.mMapView = null;
    target.rbNearby = null;
    target.rbHistory = null;
    target.rbCollection = null;
    target.lvAddress = null;
    target.lvUseAddress = null;
    target.lvCollectionAddress = null;
    target.etName = null;
    target.etPhone = null;
    target.etRemake = null;
    target.llReamkeLay = null;
    target.tvYou = null;
    target.rgGroup = null;
    target.tvJian = null;
    target.tvWeight = null;
    target.tvAdd = null;
    target.llWeightLay = null;
    target.ivPhone = null;
    target.btnSure = null;

    // Each listener is set to null before its view field is cleared, so the view stops holding the
    // anonymous listener and, through it, the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rbNearbyView.setOnClickListener(null);
    rbNearbyView = null;
    rbHistoryView.setOnClickListener(null);
    rbHistoryView = null;
    rbCollectionView.setOnClickListener(null);
    rbCollectionView = null;
    tvYouView.setOnClickListener(null);
    tvYouView = null;
    tvJianView.setOnClickListener(null);
    tvJianView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
