/*
 * Connects AddShopDialog's annotated view fields to views found under a root view, and routes
 * clicks on the shop-address row and the submit button to onViewClicked. unbind undoes this by
 * nulling the fields and removing both click listeners.
 */
package com.telnorex.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.R;

public class AddShopDialog_ViewBinding implements Unbinder {
  private AddShopDialog target;

  private View llShopLayView;
  private View btnSubmitView;

  public AddShopDialog_ViewBinding(AddShopDialog target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AddShopDialog_ViewBinding(final AddShopDialog target, View source) {
    this.target = target;

    View view;
    target.etInputShopname = Utils.findRequiredViewAsType(source, R.id.et_input_shopname, "field 'etInputShopname'", EditText.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    // Lookup throws if the id is absent; the description string is used in that error message.
    view = Utils.findRequiredView(source, R.id.ll_shop_lay, "field 'llShopLay' and method 'onViewClicked'");
    target.llShopLay = Utils.castView(view, R.id.ll_shop_lay, "field 'llShopLay'", LinearLayout.class);
    // Kept so unbind can detach the listener later.
    llShopLayView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etShopAddressS = Utils.findRequiredViewAsType(source, R.id.et_shop_address_s, "field 'etShopAddressS'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvShowType = Utils.findRequiredViewAsType(source, R.id.tv_show_type, "field 'tvShowType'", TextView.class);
  }

  @Override
  public void unbind() {
    AddShopDialog target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputShopname = null;
    target.tvShopAddress = null;
    target.llShopLay = null;
    target.etShopAddressS = null;
    target.btnSubmit = null;
    target.tvShowType = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    llShopLayView.setOnClickListener(null);
    llShopLayView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
