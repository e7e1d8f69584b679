/*
 * Fills the seven view fields of one order row's holder from the row's inflated view and clears
 * them again in unbind, which throws if called a second time. Unlike the activity bindings it sets
 * no click listeners, so it keeps nothing but the holder.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnorex.R;

public class QueryOrderActivity$OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QueryOrderActivity.OrderAdapter.ViewHolder target;

  public QueryOrderActivity$OrderAdapter$ViewHolder_ViewBinding(
      QueryOrderActivity.OrderAdapter.ViewHolder target, View source) {
    // Every id is looked up inside the row view passed in, not the window, so each recycled row
    // keeps its own views; a missing id or a wrong type fails with a message naming the field.
    this.target = target;

    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvFaAddress = Utils.findRequiredViewAsType(source, R.id.tv_fa_address, "field 'tvFaAddress'", TextView.class);
    target.tvShouAddress = Utils.findRequiredViewAsType(source, R.id.tv_shou_address, "field 'tvShouAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.btnPingjia = Utils.findRequiredViewAsType(source, R.id.btn_pingjia, "field 'btnPingjia'", Button.class);
    target.btnAgain = Utils.findRequiredViewAsType(source, R.id.btn_again, "field 'btnAgain'", Button.class);
  }

  @Override
  public void unbind() {
    QueryOrderActivity.OrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvOrderState = null;
    target.tvFaAddress = null;
    target.tvShouAddress = null;
    target.tvTime = null;
    target.btnPingjia = null;
    target.btnAgain = null;
  }
}
