/*
 * Fills the two TextView fields of a saved-address row holder from the row view by id and nulls
 * them again on unbind.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnorex.R;

public class InputAddressActivity$MyCollectionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InputAddressActivity.MyCollectionListAdapter.ViewHolder target;

  public InputAddressActivity$MyCollectionListAdapter$ViewHolder_ViewBinding(
      InputAddressActivity.MyCollectionListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row view lacks that id, so both fields are set once the
    // constructor returns.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_poi, "field 'tvAddress'", TextView.class);
    target.tvAddressS = Utils.findRequiredViewAsType(source, R.id.tv_address_poi_s, "field 'tvAddressS'", TextView.class);
  }

  @Override
  public void unbind() {
    InputAddressActivity.MyCollectionListAdapter.ViewHolder target = this.target;
    // Target is cleared before the fields, so a second unbind call finds null and throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvAddressS = null;
  }
}
