/*
 * Connects JiaJiaActivity's views to its fields under the ButterKnife Unbinder contract. The
 * constructor looks up each id under a root view and stores the cast view in the activity's
 * package-private field. On the nine clickable views it also installs a listener that forwards the
 * click to target.onViewClicked. It keeps its own references to those nine views so that unbind
 * can remove their listeners after clearing the activity's fields, and a second unbind call is
 * rejected.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.R;

public class JiaJiaActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also serves as the flag that rejects a second call.
     */
    private JiaJiaActivity target;

    /**
     * Held apart from the target's fields because unbind nulls those fields first and still needs
     * these views to remove their listeners.
     */
    private View ivBackView;
    private View btnOneView;
    private View btnTwoView;
    private View btnThreeView;
    private View btnFourView;
    private View rlYuEView;
    private View rlWechatView;
    private View btnPayView;
    private View rlAlipayLayView;

    /**
     * Uses the window's decor view as the lookup root, so it must run after setContentView, as
     * ButterKnife.bind does in onCreate.
     */
    public JiaJiaActivity_ViewBinding(JiaJiaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JiaJiaActivity_ViewBinding(final JiaJiaActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is missing from the
        // layout, so each id here must exist in activity_jia_jia.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
        ivBackView = view;
        // The debouncing listener suppresses repeated clicks that arrive in quick succession, then
        // hands the view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvTitle only displays text, so it is found and cast in one call and gets no listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_one, "field 'btnOne' and method 'onViewClicked'");
        target.btnOne = Utils.castView(view, R.id.btn_one, "field 'btnOne'", Button.class);
        btnOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_two, "field 'btnTwo' and method 'onViewClicked'");
        target.btnTwo = Utils.castView(view, R.id.btn_two, "field 'btnTwo'", Button.class);
        btnTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_three, "field 'btnThree' and method 'onViewClicked'");
        target.btnThree = Utils.castView(view, R.id.btn_three, "field 'btnThree'", Button.class);
        btnThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_four, "field 'btnFour' and method 'onViewClicked'");
        target.btnFour = Utils.castView(view, R.id.btn_four, "field 'btnFour'", Button.class);
        btnFourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_yu_e, "field 'rlYuE' and method 'onViewClicked'");
        target.rlYuE = Utils.castView(view, R.id.rl_yu_e, "field 'rlYuE'", RelativeLayout.class);
        rlYuEView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onViewClicked'");
        target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
        rlWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
        btnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These four views only show state (check icons and the balance text), so they are bound
        // without listeners.
        target.ivYu = Utils.findRequiredViewAsType(source, R.id.iv_yu, "field 'ivYu'", ImageView.class);
        target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
        target.tvYu = Utils.findRequiredViewAsType(source, R.id.tv_yu, "field 'tvYu'", TextView.class);
        target.ivAlipayCheck = Utils.findRequiredViewAsType(source, R.id.iv_alipay_check, "field 'ivAlipayCheck'", ImageView.class);
        // The Alipay row is the last clickable view and follows the same find, cast and listen
        // steps as the rows above.
        view = Utils.findRequiredView(source, R.id.rl_alipay_lay, "field 'rlAlipayLay' and method 'onViewClicked'");
        target.rlAlipayLay = Utils.castView(view, R.id.rl_alipay_lay, "field 'rlAlipayLay'", RelativeLayout.class);
        rlAlipayLayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        JiaJiaActivity target = this.target;
        // Calling unbind twice throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from referencing views after unbinding.
        target.ivBack = null;
        target.tvTitle = null;
        target.btnOne = null;
        target.btnTwo = null;
        target.btnThree = null;
        target.btnFour = null;
        target.rlYuE = null;
        target.rlWechat = null;
        target.btnPay = null;
        target.ivYu = null;
        target.ivWechat = null;
        target.tvYu = null;
        target.ivAlipayCheck = null;
        target.rlAlipayLay = null;

        // Each anonymous listener captures target, so removing it stops the views from keeping the
        // activity reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnOneView.setOnClickListener(null);
        btnOneView = null;
        btnTwoView.setOnClickListener(null);
        btnTwoView = null;
        btnThreeView.setOnClickListener(null);
        btnThreeView = null;
        btnFourView.setOnClickListener(null);
        btnFourView = null;
        rlYuEView.setOnClickListener(null);
        rlYuEView = null;
        rlWechatView.setOnClickListener(null);
        rlWechatView = null;
        btnPayView.setOnClickListener(null);
        btnPayView = null;
        rlAlipayLayView.setOnClickListener(null);
        rlAlipayLayView = null;
    }
}
