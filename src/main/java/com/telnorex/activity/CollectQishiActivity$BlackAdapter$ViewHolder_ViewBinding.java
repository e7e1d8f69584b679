/*
 * Binds the four views of a blacklist row holder to the views of an inflated row, and later
 * releases them. The constructor must run before the holder's fields are read. unbind may run only
 * once: it clears the stored holder, so a second call finds null and throws.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.telnorex.R;

public class CollectQishiActivity$BlackAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectQishiActivity.BlackAdapter.ViewHolder target;

  public CollectQishiActivity$BlackAdapter$ViewHolder_ViewBinding(
      CollectQishiActivity.BlackAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row has no view with this id or the view is of
    // another type.
    target.tvQishiName = Utils.findRequiredViewAsType(source, R.id.tv_qishi_name, "field 'tvQishiName'", TextView.class);
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rbStar'", RatingBar.class);
    target.tvQishiId = Utils.findRequiredViewAsType(source, R.id.tv_qishi_id, "field 'tvQishiId'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectQishiActivity.BlackAdapter.ViewHolder target = this.target;
    // The target is read and nulled before the fields are cleared, so a repeated unbind fails here
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQishiName = null;
    target.rbStar = null;
    target.tvQishiId = null;
    target.tvDelete = null;
  }
}
