/*
 * Connects MineOrderActivity to its layout: the constructor finds each required view under a root
 * view, stores it in the activity's fields and gives the back button and the five tab buttons a
 * debouncing click listener that passes the clicked view to onViewClicked. unbind undoes this
 * once, nulling the activity's fields and removing the listeners from the six clickable views,
 * which are kept in the view* fields for exactly that purpose.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.R;

public class MineOrderActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind is detected.
     */
    private MineOrderActivity target;

    private View viewIvBack;

    private View viewRbAll;

    private View viewRbWaitpay;

    private View viewRbGrab;

    private View viewRbPeisong;

    private View viewRbEvaluate;

    /**
     * Uses the window's decor view as the root, so every id is looked up across the whole activity
     * layout.
     */
    public MineOrderActivity_ViewBinding(MineOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineOrderActivity_ViewBinding(final MineOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout; the text names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
        viewIvBack = view;
        // All six listeners call the same onViewClicked, which tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title takes no clicks, so a typed lookup is enough and no listener is kept.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rb_all, "field 'rbAll' and method 'onViewClicked'");
        target.rbAll = Utils.castView(view, R.id.rb_all, "field 'rbAll'", RadioButton.class);
        viewRbAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_waitpay, "field 'rbWaitpay' and method 'onViewClicked'");
        target.rbWaitpay = Utils.castView(view, R.id.rb_waitpay, "field 'rbWaitpay'", RadioButton.class);
        viewRbWaitpay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_grab, "field 'rbGrab' and method 'onViewClicked'");
        target.rbGrab = Utils.castView(view, R.id.rb_grab, "field 'rbGrab'", RadioButton.class);
        viewRbGrab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_peisong, "field 'rbPeisong' and method 'onViewClicked'");
        target.rbPeisong = Utils.castView(view, R.id.rb_peisong, "field 'rbPeisong'", RadioButton.class);
        viewRbPeisong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_evaluate, "field 'rbEvaluate' and method 'onViewClicked'");
        target.rbEvaluate = Utils.castView(view, R.id.rb_evaluate, "field 'rbEvaluate'", RadioButton.class);
        viewRbEvaluate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineOrderActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rbAll = null;
        target.rbWaitpay = null;
        target.rbGrab = null;
        target.rbPeisong = null;
        target.rbEvaluate = null;

        // Removing the listeners drops the anonymous classes that still hold the activity through
        // the captured target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewRbAll.setOnClickListener(null);
        viewRbAll = null;
        viewRbWaitpay.setOnClickListener(null);
        viewRbWaitpay = null;
        viewRbGrab.setOnClickListener(null);
        viewRbGrab = null;
        viewRbPeisong.setOnClickListener(null);
        viewRbPeisong = null;
        viewRbEvaluate.setOnClickListener(null);
        viewRbEvaluate = null;
    }
}
