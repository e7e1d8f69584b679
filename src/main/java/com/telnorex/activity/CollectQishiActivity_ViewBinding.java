/*
 * Connects the activity's six view fields to the views in its layout, and routes clicks on the
 * back button and the two tabs to onViewClicked. The three click views are kept so that unbind can
 * detach their listeners after clearing the fields. unbind may run only once.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.R;

public class CollectQishiActivity_ViewBinding implements Unbinder {
  private CollectQishiActivity target;

  private View ivBackClickView;
  private View rbCollectionClickView;
  private View rbBlackClickView;

  public CollectQishiActivity_ViewBinding(CollectQishiActivity target) {
    // Uses the window's decor view as the root, so ids are searched across all the content the
    // activity set.
    this(target, target.getWindow().getDecorView());
  }

  public CollectQishiActivity_ViewBinding(final CollectQishiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    // Kept only so unbind can remove the listener later.
    ivBackClickView = view;
    // The debouncing listener drops clicks that arrive before the main thread has handled the
    // first one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets no listener, so it is looked up and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_collection, "field 'rbCollection' and method 'onViewClicked'");
    target.rbCollection = Utils.castView(view, R.id.rb_collection, "field 'rbCollection'", RadioButton.class);
    rbCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_black, "field 'rbBlack' and method 'onViewClicked'");
    target.rbBlack = Utils.castView(view, R.id.rb_black, "field 'rbBlack'", RadioButton.class);
    rbBlackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvCollection = Utils.findRequiredViewAsType(source, R.id.lv_collection, "field 'lvCollection'", ListView.class);
    target.lvBlack = Utils.findRequiredViewAsType(source, R.id.lv_black, "field 'lvBlack'", ListView.class);
  }

  @Override
  public void unbind() {
    CollectQishiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw above instead of clearing the fields
    // again.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rbCollection = null;
    target.rbBlack = null;
    target.lvCollection = null;
    target.lvBlack = null;

    // The anonymous listeners capture the activity, so clearing them stops these views from
    // keeping it reachable.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    rbCollectionClickView.setOnClickListener(null);
    rbCollectionClickView = null;
    rbBlackClickView.setOnClickListener(null);
    rbBlackClickView = null;
  }
}
