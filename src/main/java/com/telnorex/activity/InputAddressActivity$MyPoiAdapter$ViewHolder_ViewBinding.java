/*
 * Fills the two TextViews of a MyPoiAdapter row holder from the row's view, and unbind releases
 * them again.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnorex.R;

/**
 * Binds the nearby POI holder's two TextViews by id. findRequiredViewAsType fails during binding
 * if either is missing.
 */
public class InputAddressActivity$MyPoiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InputAddressActivity.MyPoiAdapter.ViewHolder target;

  public InputAddressActivity$MyPoiAdapter$ViewHolder_ViewBinding(
      InputAddressActivity.MyPoiAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvAddressPoi = Utils.findRequiredViewAsType(source, R.id.tv_address_poi, "field 'tvAddressPoi'", TextView.class);
    target.tvAddressPoiS = Utils.findRequiredViewAsType(source, R.id.tv_address_poi_s, "field 'tvAddressPoiS'", TextView.class);
  }

  @Override
  public void unbind() {
    InputAddressActivity.MyPoiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes any later unbind throw at the check above; after that,
    // both holder fields are set back to null.
    this.target = null;

    target.tvAddressPoi = null;
    target.tvAddressPoiS = null;
  }
}
