/*
 * Binds the four row views of a courier list row holder by resource id, and later clears them. The
 * constructor looks up each id under the given source view and casts it to the expected type,
 * failing if any is absent. unbind may run only once, because it nulls the stored target.
 */
package com.telnorex.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.telnorex.R;

public class ChooseCourierDialog$CollectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseCourierDialog.CollectAdapter.ViewHolder target;

  public ChooseCourierDialog$CollectAdapter$ViewHolder_ViewBinding(ChooseCourierDialog.CollectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCourierName = Utils.findRequiredViewAsType(source, R.id.tv_courier_name, "field 'tvCourierName'", TextView.class);
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", RatingBar.class);
    target.tvCourierId = Utils.findRequiredViewAsType(source, R.id.tv_courier_id, "field 'tvCourierId'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseCourierDialog.CollectAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourierName = null;
    target.rbStar = null;
    target.tvCourierId = null;
    target.ivCheck = null;
  }
}
