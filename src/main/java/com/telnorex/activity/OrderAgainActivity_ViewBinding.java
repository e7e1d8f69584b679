/*
 * Looks up the views of an OrderAgainActivity layout, stores them in the activity's fields, and
 * sends clicks on five of them to the activity's single onViewClicked method. The two-argument
 * constructor does all the lookups under a given root view. The one-argument constructor uses the
 * window's decor view as that root. Each clickable view is also kept in a private field of this
 * object, so that unbind can clear the activity's fields and then detach every listener. unbind is
 * meant to run once; a second call throws.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.R;

public class OrderAgainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null; that null is how unbind
     * detects that the bindings were already cleared.
     */
    private OrderAgainActivity target;

    /**
     * Raw references to the clickable views, kept here so unbind can remove their listeners after
     * the activity's own fields have been nulled.
     */
    private View ivBackView;
    private View llTimeView;
    private View llBaojiaLayView;
    private View llBaowenLayView;
    private View llNextView;

    public OrderAgainActivity_ViewBinding(OrderAgainActivity target) {
        // The decor view only contains the layout after the activity has set its content view, so
        // this constructor must run after that point or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public OrderAgainActivity_ViewBinding(final OrderAgainActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookups throw when the id is absent under source; the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView fails unless the view found for iv_back really is a LinearLayout, whatever the
        // field name suggests.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
        ivBackView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous
        // debounced click has been re-enabled on the next frame, so a quick double tap calls the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All five clickable views call this one method with the clicked view, so the
                // activity has to branch on that view to tell them apart.
                target.onViewClicked(clicked);
            }
        });
        // Views bound without a listener go only into the activity's fields; this class keeps no
        // reference to them.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvFaInfo = Utils.findRequiredViewAsType(source, R.id.tv_fa_info, "field 'tvFaInfo'", TextView.class);
        target.tvShouInfo = Utils.findRequiredViewAsType(source, R.id.tv_shou_info, "field 'tvShouInfo'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
        target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        llTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.ivBaojia = Utils.findRequiredViewAsType(source, R.id.iv_baojia, "field 'ivBaojia'", ImageView.class);
        target.tvBaojia = Utils.findRequiredViewAsType(source, R.id.tv_baojia, "field 'tvBaojia'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_baojia_lay, "field 'llBaojiaLay' and method 'onViewClicked'");
        target.llBaojiaLay = Utils.castView(view, R.id.ll_baojia_lay, "field 'llBaojiaLay'", LinearLayout.class);
        llBaojiaLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivBaowenxiang = Utils.findRequiredViewAsType(source, R.id.iv_baowenxiang, "field 'ivBaowenxiang'", ImageView.class);
        target.tvBaowenxiang = Utils.findRequiredViewAsType(source, R.id.tv_baowenxiang, "field 'tvBaowenxiang'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_baowen_lay, "field 'llBaowenLay' and method 'onViewClicked'");
        target.llBaowenLay = Utils.castView(view, R.id.ll_baowen_lay, "field 'llBaowenLay'", LinearLayout.class);
        llBaowenLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvYijia = Utils.findRequiredViewAsType(source, R.id.tv_yijia, "field 'tvYijia'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvOldMoney = Utils.findRequiredViewAsType(source, R.id.tv_old_money, "field 'tvOldMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'onViewClicked'");
        target.llNext = Utils.castView(view, R.id.ll_next, "field 'llNext'", LinearLayout.class);
        llNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llNextLay = Utils.findRequiredViewAsType(source, R.id.ll_next_lay, "field 'llNextLay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderAgainActivity target = this.target;
        // A second unbind, or an unbind after a failed clear, stops here instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so even if a later step throws, another call still hits
        // the guard above.
        this.target = null;

        // Nulling the activity's fields lets the views be collected after the activity is
        // destroyed, and any late use shows up as a NullPointerException.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvFaInfo = null;
        target.tvShouInfo = null;
        target.tvTime = null;
        target.llTime = null;
        target.etRemark = null;
        target.tvNum = null;
        target.ivBaojia = null;
        target.tvBaojia = null;
        target.llBaojiaLay = null;
        target.ivBaowenxiang = null;
        target.tvBaowenxiang = null;
        target.llBaowenLay = null;
        target.tvYijia = null;
        target.tvMoney = null;
        target.tvOldMoney = null;
        target.llNext = null;
        target.llNextLay = null;

        // Each anonymous listener captures target, so leaving it on the view would keep the
        // activity reachable through that view.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llTimeView.setOnClickListener(null);
        llTimeView = null;
        llBaojiaLayView.setOnClickListener(null);
        llBaojiaLayView = null;
        llBaowenLayView.setOnClickListener(null);
        llBaowenLayView = null;
        llNextView.setOnClickListener(null);
        llNextView = null;
    }
}
