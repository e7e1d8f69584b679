/*
 * Binds the views of CourierInfoActivity's layout into that activity's fields and routes taps on
 * three of them to its onViewClicked method. The constructor looks up each view by id in the given
 * root, casts it to the field's type and stores it. unbind later reverses this by nulling every
 * field and detaching the three click listeners. Construction must come first, and unbind may run
 * only once per instance.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CourierInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the same activity's fields. It is set to null on unbind, which is how
   * a second call is detected.
   */
  private CourierInfoActivity target;

  /**
   * The three clickable views are kept here as plain Views, apart from the activity's fields, so
   * unbind can still remove their listeners after it has nulled those fields.
   */
  private View ivBackView;

  private View llLaheiView;

  private View llShoucangView;

  public CourierInfoActivity_ViewBinding(CourierInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  public CourierInfoActivity_ViewBinding(final CourierInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout lacks this
    // id. A renamed id therefore fails at bind time rather than showing up later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    // Debounced so taps arriving together reach onViewClicked as one call. The activity tells the
    // three clickable views apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQishiName = Utils.findRequiredViewAsType(source, R.id.tv_qishi_name, "field 'tvQishiName'", TextView.class);
    target.tvQishiPhone = Utils.findRequiredViewAsType(source, R.id.tv_qishi_phone, "field 'tvQishiPhone'", TextView.class);
    target.tvZhunshi = Utils.findRequiredViewAsType(source, R.id.tv_zhunshi, "field 'tvZhunshi'", TextView.class);
    target.tvHaoping = Utils.findRequiredViewAsType(source, R.id.tv_haoping, "field 'tvHaoping'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvLahei = Utils.findRequiredViewAsType(source, R.id.tv_lahei, "field 'tvLahei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_lahei, "field 'llLahei' and method 'onViewClicked'");
    target.llLahei = Utils.castView(view, R.id.ll_lahei, "field 'llLahei'", LinearLayout.class);
    llLaheiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "field 'llShoucang' and method 'onViewClicked'");
    target.llShoucang = Utils.castView(view, R.id.ll_shoucang, "field 'llShoucang'", LinearLayout.class);
    llShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tflBiaoqian = Utils.findRequiredViewAsType(source, R.id.tfl_biaoqian, "field 'tflBiaoqian'", TagFlowLayout.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.ivLahei = Utils.findRequiredViewAsType(source, R.id.iv_lahei, "field 'ivLahei'", ImageView.class);
  }

  @Override
  public void unbind() {
    CourierInfoActivity target = this.target;
    // A second unbind throws here instead of touching listeners that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvQishiName = null;
    target.tvQishiPhone = null;
    target.tvZhunshi = null;
    target.tvHaoping = null;
    target.tvOrderNum = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvLahei = null;
    target.llLahei = null;
    target.tvShoucang = null;
    target.llShoucang = null;
    target.tflBiaoqian = null;
    target.ivStar = null;
    target.ivLahei = null;

    // Listeners are removed so the views no longer hold anonymous classes that capture the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llLaheiView.setOnClickListener(null);
    llLaheiView = null;
    llShoucangView.setOnClickListener(null);
    llShoucangView = null;
  }
}
