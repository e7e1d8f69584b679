/*
 * Fills the five view fields of a shop row holder from the inflated item_shop view, and
 * findRequiredViewAsType throws if any id is absent or has the wrong type. unbind nulls those
 * fields and refuses a second call. No click listeners are set here, because the adapter sets them
 * in getView.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnorex.R;

public class ShopMangerActivity$ShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopMangerActivity.ShopAdapter.ViewHolder target;

  public ShopMangerActivity$ShopAdapter$ViewHolder_ViewBinding(ShopMangerActivity.ShopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShenhe = Utils.findRequiredViewAsType(source, R.id.tv_shenhe, "field 'tvShenhe'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.llLay = Utils.findRequiredViewAsType(source, R.id.ll_lay, "field 'llLay'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopMangerActivity.ShopAdapter.ViewHolder target = this.target;
    // The target field also works as the live flag, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.tvShenhe = null;
    target.btnDelete = null;
    target.llLay = null;
    target.ivPic = null;
  }
}
