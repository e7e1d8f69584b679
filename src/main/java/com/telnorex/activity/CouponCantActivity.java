/*
 * Shows a paged, pull-to-refresh list of the user's coupons of type 2, which the URL's own note
 * marks as unusable. Refresh resets page to 1 and load-more advances it; both then call getData,
 * and the reply comes back to MyResponseListener. On success, the page number decides whether the
 * fetched coupons replace or extend couponList, and the refresh and load spinners are stopped. On
 * failure, page is stepped back.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.adapter.CouponAdapter;
import com.telnorex.bean.CouponBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.SystemUtils;
import com.telnorex.util.URLUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

public class CouponCantActivity extends BaseActivity {

    /**
     * Request code passed to request and checked in onSucceed before the reply is handled.
     */
    private static final int GET_DATA = 0;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_you)
    TextView tvYou;
    @BindView(R.id.rec_list)
    RecyclerView recList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_more)
    TextView tvMore;


    Activity context;
    private Gson gson;
    private MyResponseListener responseListener = new MyResponseListener();
    CouponAdapter couponAdapter;
    /**
     * The adapter is built over this same list, so the list must be changed in place and never
     * reassigned, or the adapter stops seeing new coupons.
     */
    private List<CouponBean.BeanInfo> couponList = new ArrayList<>();
    /**
     * Page number starting at 1 and sent with every request; page 1 means start the list over.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        context = this;
        initView();
        getData();
    }

    private void getData() {
        // The query carries the stored user id, type 2 and the current page; for example, page 3
        // ends the URL with &type=2&page=3.
        String url = URLUtils.COUPON_LIST + "?userid=" + SPUtils.getData(context, "userid", "") + "&type=2&page=" + page;  //2:表示不可用
        LogUtils.e("优惠券 = " + url);
        request(GET_DATA, NoHttp.createStringRequest(url), responseListener);
    }

    private void initView() {
        tvTitle.setText("优惠券");
        // tv_you is hidden here, so the RuleActivity branch of onViewClicked cannot be reached by
        // tapping while the view stays hidden.
        tvYou.setVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to the first page makes onSucceed clear the old coupons before adding
                // the new ones.
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent; onFailed undoes this step.
                page += 1;
                getData();
            }
        });
        couponAdapter = new CouponAdapter(R.layout.item_coupon,couponList);
        recList.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        recList.setAdapter(couponAdapter);
    }


    @OnClick({R.id.iv_back, R.id.tv_you})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_you:
                Intent intent = new Intent(context,RuleActivity.class);
                // The "where" extra set to 2 tells RuleActivity which screen opened it.
                intent.putExtra("where",2);
                startActivity(intent);
                break;
        }
    }

    private class MyResponseListener extends SimpleResponseListener<String> {

        @Override
        public void onStart(int what) {
            // loding comes from the base activity; the null check lets a request go ahead without
            // a dialog.
            if (loding != null) {
                loding.show();
            }
        }


        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e("优惠券 = " + response.get());
            if (gson == null) {
                gson = new Gson();
            }
            if (what == GET_DATA) {
                CouponBean couponBean;
                if (SystemUtils.getCode(response.get()) == 200) {
                    couponBean = gson.fromJson(response.get(), CouponBean.class);
                    // Page 1 replaces the list and any later page appends to it: after a refresh
                    // page is 1, so stale coupons are cleared, while after two load-mores page is
                    // 3 and the results go on the end.
                    if (page == 1) {
                        couponList.clear();
                    }
                    couponList.addAll(couponBean.info);
                    couponAdapter.notifyDataSetChanged();
                }
                //结束上拉
                if (refreshLayout.isEnableLoadMore()) {
                    refreshLayout.finishLoadMore();
                }
                //结束下拉
                if (refreshLayout.isEnableRefresh()) {
                    refreshLayout.finishRefresh();
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            super.onFailed(what, response);
            // A failed load more is asked for again by the next one.
            if (page > 1) {
                page--;
            }
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }

        @Override
        public void onFinish(int what) {
            // This runs after both success and failure and closes the dialog shown in onStart.
            if (loding.isShowing()) {
                loding.dismiss();
            }
        }
    }
}
