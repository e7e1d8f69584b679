/*
 * Shows the user's orders as five tabs, each a fragment inside R.id.fl_container, with a row of
 * radio buttons as the tab bar. onCreate binds the views, builds all five fragments once, then
 * shows the fragment chosen by the "where" extra and underlines its button. Each click goes
 * through onViewClicked, which calls one set* method to move the underline and then changeFragment
 * to hide the previous fragment and show the new one. The fragments list, the where value and the
 * changeFragment argument all share one 0 to 4 order.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnorex.R;
import com.telnorex.fragment.AllOrderFragment;
import com.telnorex.fragment.EvaluateOrderFragment;
import com.telnorex.fragment.GrabOrderFragment;
import com.telnorex.fragment.PeiSongOrderFragment;
import com.telnorex.fragment.WaitPayOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class MineOrderActivity extends BaseActivity {

    private static final int GET_DATA = 0;
    LinearLayout ivBack;
    TextView tvTitle;
    RadioButton rbAll;
    RadioButton rbWaitpay;
    RadioButton rbGrab;
    RadioButton rbPeisong;
    RadioButton rbEvaluate;
    /**
     * The five tab fragments in tab order: 0 all, 1 wait-pay, 2 grab, 3 peisong, 4 evaluate.
     * Filled once by initFragments.
     */
    private List<Fragment> fragments;
    /**
     * The fragment on screen now, so the next changeFragment can hide it; null until the first
     * switch.
     */
    private Fragment lastFragment;
    /**
     * Underline drawable for the selected tab, loaded once in initView and shared by every set*
     * method.
     */
    private Drawable lantiao;
    /**
     * Starting tab from the "where" extra, 0 when the extra is absent; it indexes fragments, so it
     * must be 0 to 4.
     */
    private int status;
    Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments are made anew below, so none is restored from a saved state beside
        // them.
        super.onCreate(null);
        setContentView(R.layout.activity_mine_order);
        ButterKnife.bind(this);
        status = getIntent().getIntExtra("where",0);
        context = this;
        // Order matters: initView needs the views bound above, and changeFragment needs the list
        // that initFragments builds.
        initView();
        initFragments();
        changeFragment(status);
        // Status 0 needs no call here because initView already underlined the all tab; for example
        // where=3 shows the peisong fragment and moves the underline to rbPeisong.
        if (status == 1){
            setWaitPay();
        }else if (status ==2){
            setGrab();
        }else if (status ==3){
            setPeisong();
        }else if (status ==4){
            setEvaluate();
        }
    }

    /**
     * Fragment.instantiate creates each fragment by class name with no arguments; none is attached
     * to the container until changeFragment first shows it.
     */
    private void initFragments() {
        fragments = new ArrayList<>();

        Fragment allOrderFragment = AllOrderFragment.instantiate(this, AllOrderFragment.class.getName());
        fragments.add(allOrderFragment);
        Fragment waitPayOrderFragment = WaitPayOrderFragment.instantiate(this, WaitPayOrderFragment.class.getName());
        fragments.add(waitPayOrderFragment);
        Fragment grabOrderFragment = GrabOrderFragment.instantiate(this, GrabOrderFragment.class.getName());
        fragments.add(grabOrderFragment);
        Fragment peiSongOrderFragment = PeiSongOrderFragment.instantiate(this, PeiSongOrderFragment.class.getName());
        fragments.add(peiSongOrderFragment);
        Fragment evaluateOrderFragment = EvaluateOrderFragment.instantiate(this, EvaluateOrderFragment.class.getName());
        fragments.add(evaluateOrderFragment);
    }

    /**
     * Keeps every shown fragment attached and only toggles visibility, so each tab keeps its state
     * instead of being rebuilt. Example: starting on tab 2 adds the grab fragment; tapping tab 0
     * hides grab and adds all; tapping tab 2 again hides all and just shows grab, since it was
     * already added.
     */
    private void changeFragment(int f){
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 1.Begin Transaction
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 2.Hide last fragment
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        }
        // 3.Get current fragment
        Fragment currentFragment = fragments.get(f);
        // 4.Check if fragment added before
        //若没有添加，则add
        if (!currentFragment.isAdded()) {
            // Only a fragment's first display attaches it; later displays take the show branch.
            transaction.add(R.id.fl_container, currentFragment);
        } else {
            //若添加过了，则show(需要此Fragment先前被hide过)
            transaction.show(currentFragment);
        }
        // 5.Commit transaction
        transaction.commit();
        // 6.Update last fragment
        lastFragment = currentFragment;
    }

    /**
     * Must run after ButterKnife.bind because it writes to tvTitle and the radio buttons;
     * setAllOrder comes after lantiao is loaded so the first underline is a real drawable.
     */
    private void initView() {
        tvTitle.setText("我的订单");
        lantiao = getResources().getDrawable(R.mipmap.lantiao);
        setAllOrder();
    }

    /**
     * Handles the back button and the five tabs; each tab case moves the underline first, then
     * switches to the fragment at the matching index.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_all:
                setAllOrder();
                changeFragment(0);
                break;
            case R.id.rb_waitpay:
                setWaitPay();
                changeFragment(1);
                break;
            case R.id.rb_grab:
                setGrab();
                changeFragment(2);
                break;
            case R.id.rb_peisong:
                setPeisong();
                changeFragment(3);
                break;
            case R.id.rb_evaluate:
                setEvaluate();
                changeFragment(4);
                break;
        }
    }

    /**
     * Each set* method puts lantiao as the bottom drawable of one button and clears it from the
     * other four, so exactly one tab is underlined after the call.
     */
    private void setEvaluate() {
        rbAll.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rbWaitpay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rbGrab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rbPeisong.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rbEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, lantiao);

    }

    private void setPeisong() {
        rbAll.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rbWaitpay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rbGrab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rbPeisong.setCompoundDrawablesWithIntrinsicBounds(null, null, null, lantiao);
        rbEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    private void setGrab() {
        rbAll.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rbWaitpay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rbGrab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, lantiao);
        rbPeisong.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rbEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    private void setWaitPay() {
        rbAll.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rbWaitpay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, lantiao);
        rbGrab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rbPeisong.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rbEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    private void setAllOrder() {
        rbAll.setCompoundDrawablesWithIntrinsicBounds(null, null, null, lantiao);
        rbWaitpay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rbGrab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rbPeisong.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rbEvaluate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

    }


}
