/*
 * Connects a ProcessDeticalActivity to the views in its layout. The constructor looks up each view
 * by id and stores it in the activity field of the matching type. Four of those views get a click
 * listener that forwards to the activity's onViewClicked. unbind reverses this by nulling every
 * field and detaching those listeners, and it may run only once per binding. The four clickable
 * views are kept in fields of their own because unbind still needs them after the activity's
 * fields have been cleared.
 */
package com.telnorex.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.maps.MapView;
import com.hedgehog.ratingbar.RatingBar;
import com.telnorex.R;

public class ProcessDeticalActivity_ViewBinding implements Unbinder {
  private ProcessDeticalActivity target;

  /**
   * Each of these four fields holds a clickable view so unbind can remove its listener; they refer
   * to the same objects as the matching activity fields.
   */
  private View ivBackView;

  private View ivShowView;

  private View ivCallQishiView;

  private View ivRefreshView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * window; setContentView must already have run, or the required lookups fail.
   */
  public ProcessDeticalActivity_ViewBinding(ProcessDeticalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of another type, fails at once with a
   * message naming the field, such as 'lvProcess'. The layout must therefore hold all eleven
   * views.
   */
  public ProcessDeticalActivity_ViewBinding(final ProcessDeticalActivity target, View source) {
    this.target = target;

    View view;
    target.lvProcess = Utils.findRequiredViewAsType(source, R.id.lv_process, "field 'lvProcess'", ListView.class);
    target.rlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh, "field 'rlRefresh'", BGARefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    // All four listeners call the same onViewClicked, which has to tell the views apart by id; the
    // debouncing listener ignores a rapid repeat click on the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_show, "field 'ivShow' and method 'onViewClicked'");
    target.ivShow = Utils.castView(view, R.id.iv_show, "field 'ivShow'", ImageView.class);
    ivShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvQishiName = Utils.findRequiredViewAsType(source, R.id.tv_qishi_name, "field 'tvQishiName'", TextView.class);
    target.rtQishiStar = Utils.findRequiredViewAsType(source, R.id.rt_qishi_star, "field 'rtQishiStar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.iv_call_qishi, "field 'ivCallQishi' and method 'onViewClicked'");
    target.ivCallQishi = Utils.castView(view, R.id.iv_call_qishi, "field 'ivCallQishi'", ImageView.class);
    ivCallQishiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
  }

  @Override
  public void unbind() {
    ProcessDeticalActivity target = this.target;
    // The target is read and then cleared, so a second call finds null and throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvProcess = null;
    target.rlRefresh = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.mMapView = null;
    target.ivShow = null;
    target.tvQishiName = null;
    target.rtQishiStar = null;
    target.ivCallQishi = null;
    target.ivRefresh = null;
    target.cardview = null;

    // Each anonymous listener captured the activity as target; setting the listener to null
    // removes that reference from the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShowView.setOnClickListener(null);
    ivShowView = null;
    ivCallQishiView.setOnClickListener(null);
    ivCallQishiView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
  }
}
