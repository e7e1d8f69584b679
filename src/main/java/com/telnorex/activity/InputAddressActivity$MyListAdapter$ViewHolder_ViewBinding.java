/*
 * Binds the name and address TextViews of an input-tip row holder, looked up by id in the row
 * view, and releases them on unbind.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnorex.R;

public class InputAddressActivity$MyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InputAddressActivity.MyListAdapter.ViewHolder target;

  public InputAddressActivity$MyListAdapter$ViewHolder_ViewBinding(
      InputAddressActivity.MyListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup fails with an exception if the row lacks either id.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressS = Utils.findRequiredViewAsType(source, R.id.tv_address_s, "field 'tvAddressS'", TextView.class);
  }

  @Override
  public void unbind() {
    InputAddressActivity.MyListAdapter.ViewHolder target = this.target;
    // A second call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvAddressS = null;
  }
}
