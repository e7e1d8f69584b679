/*
 * Binds MonetRuleActivity to its layout. The back button is found, stored and given a debouncing
 * listener that calls onViewClicked, and the title and three rule text views are stored by typed
 * lookup. unbind clears all five fields once and removes the back listener.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.R;

public class MonetRuleActivity_ViewBinding implements Unbinder {
    private MonetRuleActivity target;

    private View viewIvBack;

    public MonetRuleActivity_ViewBinding(MonetRuleActivity target) {
        // Searches from the decor view, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MonetRuleActivity_ViewBinding(final MonetRuleActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because the activity's handler takes no argument.
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        target.tvMoneyRule = Utils.findRequiredViewAsType(source, R.id.tv_money_rule, "field 'tvMoneyRule'", TextView.class);
        target.tvNight = Utils.findRequiredViewAsType(source, R.id.tv_night, "field 'tvNight'", TextView.class);
    }

    @Override
    public void unbind() {
        MonetRuleActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvSize = null;
        target.tvMoneyRule = null;
        target.tvNight = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
