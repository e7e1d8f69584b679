/*
 * Shows the user's coupons in a paged list with pull-to-refresh and load-more, and links to a
 * second coupon screen and a rules page. The page field is the shared state: refresh resets it to
 * 1 and load-more increments it, both before getData builds the URL. onSucceed then uses page to
 * decide whether to replace the list or append to it. Replies and failures end the refresh and
 * load-more indicators, so the layout is released for the next gesture.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {

    private static final int GET_DATA = 0;

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_you)
    TextView tvYou;
    @BindView(R.id.rec_list)
    RecyclerView recList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    Activity context;
    private Gson gson;

    CouponAdapter couponAdapter;
    /**
     * 1-based page number sent to the server. Only the refresh and load-more handlers and onFailed
     * change it.
     */
    private int page = 1;
    private List<CouponBean.BeanInfo> couponList = new ArrayList<>();
    private MyResponseListener responseListener = new MyResponseListener();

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
        // type=1 is sent with every request. For example, after two load-mores page is 3, so the
        // URL ends with type=1&page=3.
        String url = URLUtils.COUPON_LIST + "?userid=" + SPUtils.getData(context, "userid", "") + "&type=1&page=" + page;
        LogUtils.e("优惠券 = " + url);
        Request<String> request = NoHttp.createStringRequest(url);
        // request is inherited; it receives GET_DATA and the shared listener.
        request(GET_DATA,request,responseListener);
    }

    private void initView() {
        tvTitle.setText("优惠券");
        tvYou.setText("添加");
        tvYou.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 before fetching makes onSucceed clear the list, so a refresh
                // replaces everything shown.
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments page before fetching; onFailed steps it back if this request fails.
                page ++;
                getData();
            }
        });
        // couponList is passed in here and later changed in place, with notifyDataSetChanged
        // called after each change.
        couponAdapter = new CouponAdapter(R.layout.item_coupon,couponList);
        recList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recList.setAdapter(couponAdapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_more, R.id.tv_you})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more:
                startActivity(new Intent(context,CouponCantActivity.class));
                break;
            case R.id.tv_you:
                Intent intent = new Intent(context,RuleActivity.class);
                intent.putExtra("where",2);
                startActivity(intent);
                break;
        }
    }

    private class MyResponseListener extends SimpleResponseListener<String> {
        @Override
        public void onStart(int what) {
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
            switch (what) {
                case GET_DATA:
                    // Only a code of 200 is parsed. Any other code leaves couponList as it is but
                    // still ends the indicators below.
                    if(SystemUtils.getCode(response.get()) == 200){
                        CouponBean bean = gson.fromJson(response.get(), CouponBean.class);
                        // Page 1 replaces the list and later pages append to it. With 10 coupons
                        // shown, a page-2 reply of 10 more gives 20, while a refresh reply of 10
                        // gives 10.
                        if(page == 1){
                            couponList.clear();
                        }
                        couponList.addAll(bean.info);
                        couponAdapter.notifyDataSetChanged();
                    }
                    // Both indicators are ended whichever gesture started the request, as long as
                    // that gesture is enabled.
                    if(refreshLayout.isEnableLoadMore()){
                        refreshLayout.finishLoadMore();
                    }
                    if(refreshLayout.isEnableRefresh()){
                        refreshLayout.finishRefresh();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            super.onFailed(what, response);
            // A failed load more is asked for again by the next one.
            if (page > 1) {
                page--;
            }
            // Both indicators are ended after a failure too, whichever gesture made the request.
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }

        @Override
        public void onFinish(int what) {
            // Hides the inherited loading dialog that onStart showed, once the request has ended
            // with either outcome.
            if (loding.isShowing()) {
                loding.dismiss();
            }
        }
    }

}
