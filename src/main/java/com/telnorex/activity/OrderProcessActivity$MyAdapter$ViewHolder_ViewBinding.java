/*
 * Wires the five views of one order-process list row into its ViewHolder: the constructor looks up
 * each id inside the row view and casts it to its type, and unbind clears those fields and the
 * stored target.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnorex.R;

public class OrderProcessActivity$MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderProcessActivity.MyAdapter.ViewHolder target;

  public OrderProcessActivity$MyAdapter$ViewHolder_ViewBinding(OrderProcessActivity.MyAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the row layout lacks the id; the quoted field
    // name is used in that error.
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", TextView.class);
    target.ivDian = Utils.findRequiredViewAsType(source, R.id.iv_dian, "field 'ivDian'", ImageView.class);
    target.tvDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderProcessActivity.MyAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUp = null;
    target.ivDian = null;
    target.tvDown = null;
    target.tvText = null;
    target.tvTime = null;
  }
}
