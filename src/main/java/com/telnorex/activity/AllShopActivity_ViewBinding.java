/*
 * Binds the back button, the title and the shop list of an AllShopActivity, and makes the back
 * button call onViewClicked(). It keeps the back view so unbind can detach its listener after
 * clearing the activity's fields. A second unbind throws.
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

public class AllShopActivity_ViewBinding implements Unbinder {
  private AllShopActivity target;

  private View ivBackView;

  public AllShopActivity_ViewBinding(AllShopActivity target) {
    // With no explicit root, the window's decor view is used, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public AllShopActivity_ViewBinding(final AllShopActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onViewClicked, which just finishes the activity.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvShop = Utils.findRequiredViewAsType(source, R.id.lv_shop, "field 'lvShop'", ListView.class);
  }

  @Override
  public void unbind() {
    AllShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.lvShop = null;

    // Detaching the listener frees the activity from the back view's anonymous listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
