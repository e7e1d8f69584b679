/*
 * Binds the two TextViews of a recent-address row holder by id from the row view and clears them
 * on unbind; it uses the same ids as the saved-address binding.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnorex.R;

public class InputAddressActivity$MyUseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InputAddressActivity.MyUseListAdapter.ViewHolder target;

  public InputAddressActivity$MyUseListAdapter$ViewHolder_ViewBinding(
      InputAddressActivity.MyUseListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_poi, "field 'tvAddress'", TextView.class);
    target.tvAddressS = Utils.findRequiredViewAsType(source, R.id.tv_address_poi_s, "field 'tvAddressS'", TextView.class);
  }

  @Override
  public void unbind() {
    InputAddressActivity.MyUseListAdapter.ViewHolder target = this.target;
    // Clearing target first makes any repeated unbind throw rather than touch the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvAddressS = null;
  }
}
