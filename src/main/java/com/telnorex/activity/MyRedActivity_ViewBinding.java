/*
 * Connects a MyRedActivity to the views in its layout and routes taps to its onViewClicked method.
 * The constructor finds each view by id under a root view, checks its type and assigns it to the
 * activity's field. Seven of the views also get a click listener, and the binding keeps its own
 * reference to each of these. unbind undoes all of it and may run only once per binding, because
 * the cleared target field is what later calls check.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.R;

public class MyRedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private MyRedActivity target;

  /**
   * Private copies of the clickable views, kept so unbind can still reach them to remove their
   * listeners after the activity's own fields are nulled.
   */
  private View ivBackView;

  private View tvYouView;

  private View btn2yueView;

  private View btnTixianView;

  private View tvQuessionView;

  private View llRedSmallLayView;

  private View llRedBigLayView;

  /**
   * Uses the window's decor view as the search root, so the activity must already have called
   * setContentView or no required view will be found.
   */
  public MyRedActivity_ViewBinding(MyRedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyRedActivity_ViewBinding(final MyRedActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the id is absent; the description string names
    // the field and method so the message points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView also checks the view is a LinearLayout before assigning it.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    // A debouncing listener drops a repeat click that arrives before the previous one has been
    // released, so one fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here forwards the clicked view itself, so the activity has to tell the
        // sources apart by switching on the view's id.
        target.onViewClicked(v);
      }
    });
    // Display-only view: it is assigned but gets no listener, so no private copy is kept.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_you, "field 'tvYou' and method 'onViewClicked'");
    target.tvYou = Utils.castView(view, R.id.tv_you, "field 'tvYou'", TextView.class);
    tvYouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three text views are display-only as well.
    target.tvRedMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_money, "field 'tvRedMoney'", TextView.class);
    target.tvBigNum = Utils.findRequiredViewAsType(source, R.id.tv_big_num, "field 'tvBigNum'", TextView.class);
    target.tvSmallNum = Utils.findRequiredViewAsType(source, R.id.tv_small_num, "field 'tvSmallNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_2yue, "field 'btn2yue' and method 'onViewClicked'");
    target.btn2yue = Utils.castView(view, R.id.btn_2yue, "field 'btn2yue'", Button.class);
    btn2yueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tixian, "field 'btnTixian' and method 'onViewClicked'");
    target.btnTixian = Utils.castView(view, R.id.btn_tixian, "field 'btnTixian'", Button.class);
    btnTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quession, "field 'tvQuession' and method 'onViewClicked'");
    target.tvQuession = Utils.castView(view, R.id.tv_quession, "field 'tvQuession'", TextView.class);
    tvQuessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_red_small_lay, "field 'llRedSmallLay' and method 'onViewClicked'");
    target.llRedSmallLay = Utils.castView(view, R.id.ll_red_small_lay, "field 'llRedSmallLay'", LinearLayout.class);
    llRedSmallLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_red_big_lay, "field 'llRedBigLay' and method 'onViewClicked'");
    target.llRedBigLay = Utils.castView(view, R.id.ll_red_big_lay, "field 'llRedBigLay'", LinearLayout.class);
    llRedBigLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once, after the constructor; the target is cleared before any field so
   * a repeated call fails fast.
   */
  @Override
  public void unbind() {
    MyRedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it stops holding views that belong to a torn-down
    // layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvYou = null;
    target.tvRedMoney = null;
    target.tvBigNum = null;
    target.tvSmallNum = null;
    target.btn2yue = null;
    target.btnTixian = null;
    target.tvQuession = null;
    target.llRedSmallLay = null;
    target.llRedBigLay = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from keeping
    // the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvYouView.setOnClickListener(null);
    tvYouView = null;
    btn2yueView.setOnClickListener(null);
    btn2yueView = null;
    btnTixianView.setOnClickListener(null);
    btnTixianView = null;
    tvQuessionView.setOnClickListener(null);
    tvQuessionView = null;
    llRedSmallLayView.setOnClickListener(null);
    llRedSmallLayView = null;
    llRedBigLayView.setOnClickListener(null);
    llRedBigLayView = null;
  }
}
