/*
 * Connects ChangeAddressActivity's ivBack, tvTitle and lvShop fields to their views by id, and
 * routes clicks on iv_back to onViewClicked; unbind undoes both. The one-argument constructor
 * searches the activity's decor view, so it has to run after setContentView, or the required
 * lookups throw.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.R;

public class ChangeAddressActivity_ViewBinding implements Unbinder {
  private ChangeAddressActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View ivBackView;

  public ChangeAddressActivity_ViewBinding(ChangeAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeAddressActivity_ViewBinding(final ChangeAddressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvShop = Utils.findRequiredViewAsType(source, R.id.lv_shop, "field 'lvShop'", ListView.class);
  }

  @Override
  public void unbind() {
    ChangeAddressActivity target = this.target;
    // Nulling target right after this check makes a second unbind fail here rather than null out
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.lvShop = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
