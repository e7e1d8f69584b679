/*
 * Binds NoticeActivity's back button, title and WebView into its fields. Only the back button gets
 * a listener, which calls the activity's no-argument onViewClicked and so closes the screen.
 * unbind clears the fields, detaches that listener and nulls the target, and it throws if called a
 * second time.
 */
package com.telnorex.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  /**
   * The only clickable view, kept so unbind can remove its listener.
   */
  private View ivBackView;

  /**
   * The root is the decor view, so the activity must call setContentView first.
   */
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument overload, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Plain lookups: a missing id or a view of the wrong type throws here.
    target.wvShuom = Utils.findRequiredViewAsType(source, R.id.wv_shuom, "field 'wvShuom'", WebView.class);
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.wvShuom = null;

    // The listener captures the activity, so it is detached together with the private view
    // reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
