/*
 * Fills a list row's holder with its nine child views and clears them again. The constructor looks
 * up each view by id inside the row view and casts it to the field's type.
 * Utils.findRequiredViewAsType throws when an id is missing or the view has another type. unbind()
 * drops the holder reference before nulling the fields, so a second call throws
 * IllegalStateException.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnorex.R;

public class BatchOrderActivity$OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that null is how a repeated unbind is detected.
   */
  private BatchOrderActivity.OrderAdapter.ViewHolder target;

  public BatchOrderActivity$OrderAdapter$ViewHolder_ViewBinding(BatchOrderActivity.OrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted string only names the field in the exception text when the lookup fails.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOldMoney = Utils.findRequiredViewAsType(source, R.id.tv_old_money, "field 'tvOldMoney'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tvAddressInfo'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    BatchOrderActivity.OrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.tvOldMoney = null;
    target.tvAddress = null;
    target.tvAddressInfo = null;
    target.tvRemark = null;
    target.tvDistance = null;
    target.tvMoney = null;
    target.tvWeight = null;
    target.ivDelete = null;
  }
}
