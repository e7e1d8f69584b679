/*
 * Fills the tvContent field of one shop-row ViewHolder from its row view, and clears it again in
 * unbind, which throws if called twice.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnorex.R;

public class AllShopActivity$ShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllShopActivity.ShopAdapter.ViewHolder target;

  public AllShopActivity$ShopAdapter$ViewHolder_ViewBinding(AllShopActivity.ShopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup starts at the row view rather than a window, so each recycled row gets its own
    // TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    AllShopActivity.ShopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
