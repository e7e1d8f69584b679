/*
 * Shows a read-only summary of a delivery order built from Intent extras, plus a map image fetched
 * from a server. onCreate binds the views, creates a NoHttp request queue, then calls getData.
 * getData fills the text views and calls getMapPic, which queues one string request tagged MAP and
 * built from the four coordinate fields. MyResponseListener receives the reply, checks its JSON
 * status and hands the image URL to Glide for ivMap, and onDestroy stops the queue.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.ImageUrlBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.URLUtils;
import com.telnorex.view.CouponDisplayView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayDeticalActivity extends BaseActivity {
    /**
     * Kept for Glide.with in the response listener, because inside that inner class this refers to
     * the listener, not the activity.
     */
    Activity context;
    LinearLayout ivBack;
    TextView tvTitle;
    TextView tvPeisongMoney;
    TextView tvBaoMoney;
    TextView tvDistance;
    TextView tvXian;
    TextView tvCouponType;
    TextView tvYouhuiMoney;
    CouponDisplayView cdvYouhuiLay;
    TextView tvZongMoney;
    TextView tvYouMoney;
    TextView tvPayMoney;
    ImageView ivMap;
    TextView tvFaName;
    TextView tvFaPhone;
    TextView tvFaAddress;
    TextView tvShouName;
    TextView tvShouPhone;
    TextView tvShouAddress;
    TextView tvWeight;
    RequestQueue requestQueue;
    /**
     * Copied from the Intent in getData; getMapPic reads these fields, so they must be set before
     * it is called.
     */
    String s_lat;
    String s_lng;
    String g_lat;
    String g_lng;
    /**
     * Request id passed to requestQueue.add and compared in onSucceed to recognise the map
     * response.
     */
    private final static int MAP = 0;
    private MyResponseListener responseListener = new MyResponseListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_detical);
        // Binding has to follow setContentView, since it looks the views up in the inflated
        // layout; every view field is null until then.
        ButterKnife.bind(this);
        // The queue has to exist before getData runs, because getData calls getMapPic, which adds
        // a request to it.
        requestQueue = NoHttp.newRequestQueue();
        context = this;
        initView();
        getData(getIntent());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue created in onCreate so that request handling ends with the activity.
        requestQueue.stop();
    }

    /**
     * 获取数据
     */
    private void getData(Intent intent) {
        String faName = intent.getStringExtra("faName");
        String faPhone = intent.getStringExtra("faPhone");
        String faAddress = intent.getStringExtra("faAddress");

        String shouName = intent.getStringExtra("shouName");
        String shouPhone = intent.getStringExtra("shouPhone");
        String shouAddress = intent.getStringExtra("shouAddress");

        s_lat = intent.getStringExtra("s_lat");
        s_lng = intent.getStringExtra("s_lng");
        g_lat = intent.getStringExtra("g_lat");
        g_lng = intent.getStringExtra("g_lng");
        getMapPic();
        LogUtils.e("起点： " + s_lat + "," + s_lng);
        LogUtils.e("终点： " + g_lat + "," + g_lng);
        // Missing numeric extras fall back to 0, so absent amounts show as ¥0 or ¥0.0; missing
        // string extras stay null.
        float peisong = intent.getFloatExtra("peisong", 0);
        int baoMoney = intent.getIntExtra("baomoney", 0);

        String distance = intent.getStringExtra("distance");
        int weight = intent.getIntExtra("weight", 0);

        float zk = intent.getFloatExtra("zk", 0);
        float allMoney = intent.getFloatExtra("allmoney", 0);
        float youhui = intent.getFloatExtra("youhui", 0);
        float waitPay = intent.getFloatExtra("waitpay", 0);

        // Integer and float amounts print differently: a baomoney of 5 shows as ¥5, while a float
        // 12 shows as ¥12.0 and 12.5 as ¥12.5.
        tvBaoMoney.setText("¥" + baoMoney);
        tvDistance.setText(distance);
        tvFaName.setText(faName);
        tvFaPhone.setText(faPhone);
        tvFaAddress.setText(faAddress);

        tvShouName.setText(shouName);
        tvShouPhone.setText(shouPhone);
        tvShouAddress.setText(shouAddress);

        tvWeight.setText(weight + "kg");


        tvPayMoney.setText("待支付 ¥" + waitPay);
        tvPeisongMoney.setText("¥" + peisong);

        // The same youhui value feeds two views with different prefixes, e.g. 3 gives -¥3.0 here
        // and 优惠¥3.0 below.
        tvYouhuiMoney.setText("-¥" + youhui);
        tvZongMoney.setText("总计¥" + allMoney);
        tvYouMoney.setText("优惠¥" + youhui);
    }

    private void getMapPic() {
        Request<String> stringRequest = NoHttp.createStringRequest(URLUtils.GET_MAP + "?s_lng=" + s_lng + "&s_lat=" + s_lat + "&g_lng=" + g_lng + "&g_lat=" + g_lat);
        requestQueue.add(MAP, stringRequest, responseListener);
    }

    private void initView() {
        tvTitle.setText("订单详情");
    }

    /**
     * Runs when ivBack is clicked, through the listener set in the view binding, and closes the
     * screen without a result.
     */
    public void onViewClicked() {
        finish();
    }

    private class MyResponseListener extends SimpleResponseListener<String> {

        @Override
        public void onStart(int what) {
            super.onStart(what);
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e(response.get());

            // Only a response whose request id matches MAP is parsed as map data.
            if (what == MAP) {
                JSONObject object;
                try {
                    object = new JSONObject(response.get());
                    // The body is parsed twice: first as a JSONObject only to read status, then by
                    // Gson into ImageUrlBean; only status 0 loads the image, and any other status
                    // leaves ivMap unchanged.
                    if (object.getInt("status") == 0) {
                        ImageUrlBean imageUrlBean = new Gson().fromJson(response.get(), ImageUrlBean.class);
                        Glide.with(context).load("http://"+imageUrlBean.info.img_url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivMap);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON or has no status field ends up here, and the map
                    // image stays empty.
                    e.printStackTrace();
                }
            }
        }


        @Override
        public void onFailed(int what, Response<String> response) {
            super.onFailed(what, response);
        }

        @Override
        public void onFinish(int what) {
            super.onFinish(what);
        }
    }

}
