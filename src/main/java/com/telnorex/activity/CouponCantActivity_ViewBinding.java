/*
 * Binds the CouponCantActivity layout's views to its fields and wires iv_back and tv_you to
 * onViewClicked, the two ids that method handles. tv_more is bound as a field only, with no
 * listener, so only two views are kept here for later clearing. unbind clears the fields and those
 * two listeners, and it throws if called a second time.
 */
package com.telnorex.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponCantActivity_ViewBinding implements Unbinder {
  private CouponCantActivity target;

  private View ivBackView;

  private View tvYouView;

  /**
   * The search starts from the window's decor view, so setContentView must already have run;
   * onCreate calls bind right after it.
   */
  public CouponCantActivity_ViewBinding(CouponCantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponCantActivity_ViewBinding(final CouponCantActivity target, View source) {
    this.target = target;

    View view;
    // If iv_back is not in the layout, this throws with a description naming both the field and
    // the click method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_you, "field 'tvYou' and method 'onViewClicked'");
    target.tvYou = Utils.castView(view, R.id.tv_you, "field 'tvYou'", TextView.class);
    tvYouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recList = Utils.findRequiredViewAsType(source, R.id.rec_list, "field 'recList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // tv_more gets a typed lookup only and no click handler, which matches the activity hiding
    // that view.
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponCantActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvYou = null;
    target.recList = null;
    target.refreshLayout = null;
    target.tvMore = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvYouView.setOnClickListener(null);
    tvYouView = null;
  }
}
