/*
 * Connects the shop list row holder to its view. The constructor looks up the required
 * tv_shop_name TextView in the row and stores it in tvShopName, and unbind() clears that field.
 */
package com.telnorex.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnorex.R;

public class AddStaffDialog$ShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddStaffDialog.ShopAdapter.ViewHolder target;

  public AddStaffDialog$ShopAdapter$ViewHolder_ViewBinding(AddStaffDialog.ShopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
  }

  @Override
  public void unbind() {
    AddStaffDialog.ShopAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
  }
}
