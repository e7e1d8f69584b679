/*
 * Connects BatchOrderActivity's view fields to the layout's ids and sends clicks on five of those
 * views to its onViewClicked. The constructor looks up and casts each view, keeping the clickable
 * ones so unbind can remove their listeners. unbind clears every field and listener, and it may
 * run only once per binding.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.R;

public class BatchOrderActivity_ViewBinding implements Unbinder {
  private BatchOrderActivity target;

  /**
   * Kept only so unbind can remove the click listeners it set.
   */
  private View ivBackView;
  private View tvYouView;
  private View btnChangeAddressView;
  private View btnAddOrderView;
  private View btnReleaseView;

  public BatchOrderActivity_ViewBinding(BatchOrderActivity target) {
    // Without an explicit root, the views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BatchOrderActivity_ViewBinding(final BatchOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type; the description
    // string is used in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the first one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onViewClicked, which must tell the views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_you, "field 'tvYou' and method 'onViewClicked'");
    target.tvYou = Utils.castView(view, R.id.tv_you, "field 'tvYou'", TextView.class);
    tvYouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lvOrder'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_address, "field 'btnChangeAddress' and method 'onViewClicked'");
    target.btnChangeAddress = Utils.castView(view, R.id.btn_change_address, "field 'btnChangeAddress'", Button.class);
    btnChangeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_order, "field 'btnAddOrder' and method 'onViewClicked'");
    target.btnAddOrder = Utils.castView(view, R.id.btn_add_order, "field 'btnAddOrder'", Button.class);
    btnAddOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'onViewClicked'");
    target.btnRelease = Utils.castView(view, R.id.btn_release, "field 'btnRelease'", Button.class);
    btnReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BatchOrderActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.tvYou = null;
    target.tvCompanyName = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvShopAddress = null;
    target.lvOrder = null;
    target.btnChangeAddress = null;
    target.btnAddOrder = null;
    target.btnRelease = null;

    // Each listener is removed before the reference is dropped, so the view no longer holds a path
    // back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvYouView.setOnClickListener(null);
    tvYouView = null;
    btnChangeAddressView.setOnClickListener(null);
    btnChangeAddressView = null;
    btnAddOrderView.setOnClickListener(null);
    btnAddOrderView = null;
    btnReleaseView.setOnClickListener(null);
    btnReleaseView = null;
  }
}
