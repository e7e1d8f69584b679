/*
 * Shows an order's progress records in a list and the courier's position on a map. onCreate reads
 * the order id, courier phone, name and star rating from the intent and sets up the map, the list
 * and pull-to-refresh. It then sends two GET requests tagged PROCESS and COURIER through one
 * shared listener. onSucceed checks the response status and dispatches on the tag: PROCESS refills
 * the backing list and refreshes the adapter, and COURIER redraws the map markers. Pull-to-refresh
 * resends both requests, and the refresh icon resends only the courier one.
 */
package com.telnorex.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.telnorex.R;
import com.telnorex.bean.CourierLocationBean;
import com.telnorex.bean.ProcessBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单流程: the order's process records and the courier's position on the map. Started from the
 * order detail with the extras orderid, courier_tel, realname and star.
 */
public class ProcessDeticalActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    ListView lvProcess;
    BGARefreshLayout rlRefresh;
    LinearLayout ivBack;
    TextView tvTitle;
    MapView mMapView;
    ImageView ivShow;
    TextView tvQishiName;
    RatingBar rtQishiStar;
    ImageView ivCallQishi;
    ImageView ivRefresh;
    CardView cardview;

    /**
     * Request tags, passed to request() and handed back to each listener callback as what; this is
     * how one listener tells the two responses apart.
     */
    private static final int PROCESS = 0;//订单流程
    private static final int COURIER = 1;//骑士位置

    private Activity context;
    private AMap aMap;
    private String orderid;
    private String courier_tel;
    /**
     * Shared by both requests, so the loading dialog it shows and hides is shared too.
     */
    private MyResponseListener responseListener = new MyResponseListener();
    private Gson gson;
    private MyAdapter adapter;
    /**
     * Backing list read directly by the adapter; it is refilled in place so the adapter always
     * sees the current records.
     */
    private List<ProcessBean.BeanInfo> processList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_detical);
        ButterKnife.bind(this);
        context = this;
        // The map view receives the activity's onCreate, with the saved state, before its map is
        // taken; onResume, onPause, onSaveInstanceState and onDestroy below forward to it the same
        // way.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        // If the extra is absent this is null, and the string concatenation in the requests then
        // sends the text null as the id.
        orderid = getIntent().getStringExtra("orderid");
        courier_tel = getIntent().getStringExtra("courier_tel");
        initView();
        // The two requests are independent; their responses may arrive in either order, since each
        // is handled by its own tag.
        getProcess();
        getCourierLocation();
    }

    private void initView() {
        tvTitle.setText("订单流程");
        tvQishiName.setText(getIntent().getStringExtra("realname"));
        rtQishiStar.setmClickable(false);
        // Defaults to 0 stars when the extra is absent; the bar is made non-clickable above, so
        // the rating is display-only.
        rtQishiStar.setStar(getIntent().getIntExtra("star", 0));
        rlRefresh.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(context, true);
        rlRefresh.setRefreshViewHolder(refreshViewHolder);
        adapter = new MyAdapter();
        lvProcess.setAdapter(adapter);
    }

    private void getProcess() {
        // The order id is appended as it is, without URL encoding.
        Request<String> request = NoHttp.createStringRequest(URLUtils.ORDER_PROCESS + "?orderid=" + orderid);
        request(PROCESS, request, responseListener);
    }

    private void getCourierLocation() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.ORDER_COURIER + "?orderid=" + orderid);
        request(COURIER, request, responseListener);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_show://显示或收起订单流程
                // Toggles only the list's refresh container; the map stays visible either way.
                if (rlRefresh.getVisibility() == View.VISIBLE) {
                    rlRefresh.setVisibility(View.GONE);
                } else {
                    rlRefresh.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_call_qishi://联系骑士
                // The dialler opens only after the CALL_PHONE permission is granted; on denial a
                // toast asks the user to enable it in settings.
                AndPermission.with(context)
                        .permission(Manifest.permission.CALL_PHONE)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                call(courier_tel);
                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                ToastUtil.showTextToast(context, "拒绝权限后将无法正常使用，请在设置中手动开启！");
                            }
                        })
                        .start();
                break;
            case R.id.iv_refresh://刷新骑士位置
                getCourierLocation();
                break;
        }
    }

    /**
     * 拨打电话
     */
    private void call(String phone) {
        // ACTION_DIAL opens the dialler with the number filled in; the user still places the call.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        phoneIntent.setData(Uri.parse("tel:" + phone));
        startActivity(phoneIntent);
    }

    /**
     * Marks the sender, the receiver and the courier, and centres the map on the courier.
     */
    private void setMap(CourierLocationBean.BeanInfo info) {
        // Clearing first keeps a refresh from stacking a second set of markers on top of the old
        // ones.
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(new LatLng(info.s_lat, info.s_lng)).title("发"));
        aMap.addMarker(new MarkerOptions().position(new LatLng(info.g_lat, info.g_lng)).title("收"));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(info.lat, info.lng));
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.courier_knight)));
        aMap.addMarker(markerOptions);
        // Jumps without animation to the courier's position at zoom level 16.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(info.lat, info.lng), 16));
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getProcess();
        getCourierLocation();
        // Ends the pull animation at once, before either response arrives; the loading dialog
        // shown by the listener covers the wait.
        refreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines load-more, so pulling up loads nothing.
        return false;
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
            LogUtils.e(response.get());
            // Created on the first successful response and reused afterwards.
            if (gson == null) {
                gson = new Gson();
            }
            try {
                JSONObject jsonObject = new JSONObject(response.get());
                // A missing or non-numeric status throws JSONException, which is caught below; any
                // status other than 0 ends here, with no change to the list or the map.
                int status = jsonObject.getInt("status");
                if (status != 0) {
                    return;
                }
                switch (what) {
                    case PROCESS:
                        // The body is parsed twice: above only for the status, then in full by
                        // Gson into the bean for this tag.
                        ProcessBean processBean = gson.fromJson(response.get(), ProcessBean.class);
                        // Clearing before addAll replaces the records rather than appending them,
                        // so repeated refreshes do not duplicate rows.
                        processList.clear();
                        processList.addAll(processBean.info);
                        adapter.notifyDataSetChanged();
                        break;
                    case COURIER:
                        CourierLocationBean courierLocationBean = gson.fromJson(response.get(), CourierLocationBean.class);
                        setMap(courierLocationBean.info);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish(int what) {
            // onFinish follows success and failure alike, so the dialog is dismissed in both
            // cases.
            if (loding.isShowing()) {
                loding.dismiss();
            }
        }

        /**
         * A failed request shows nothing, and the list and map keep their last content.
         */
        @Override
        public void onFailed(int what, Response<String> response) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * The records, newest first: the first row is blue and has no upper line, the last has no lower
     * line.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return processList.size();
        }

        @Override
        public Object getItem(int position) {
            return processList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a row is inflated, with its holder stored as the tag, only when
            // no convertView is passed; otherwise the stored holder is reused.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_order_process, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvText.setText(processList.get(position).remark);
            holder.tvTime.setText(processList.get(position).c_time);
            // Both branches set every property, because a recycled row still carries the look of
            // the position it showed last.
            if (position == 0) {
                holder.ivDian.setImageResource(R.mipmap.dian_blue);
                holder.tvUp.setVisibility(View.INVISIBLE);
                holder.tvText.setTextColor(getResources().getColor(R.color.Wathet));
                holder.tvTime.setTextColor(getResources().getColor(R.color.Wathet));
            } else {
                holder.ivDian.setImageResource(R.mipmap.dian_gray);
                holder.tvUp.setVisibility(View.VISIBLE);
                holder.tvText.setTextColor(getResources().getColor(R.color.hometext));
                holder.tvTime.setTextColor(getResources().getColor(R.color.hometext));
            }
            // Hides the lower connector on the last row. With three records, position 2 gives 3 ==
            // 2 + 1, so only that row hides it; with one record, position 0 hides both the upper
            // and the lower connector.
            if (processList.size() == position + 1) {
                holder.tvDown.setVisibility(View.INVISIBLE);
            } else {
                holder.tvDown.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        class ViewHolder {
            TextView tvUp;
            ImageView ivDian;
            TextView tvDown;
            TextView tvText;
            TextView tvTime;

            /**
             * Looks up the row's five views once for each inflated row.
             */
            ViewHolder(View view) {
                tvUp = (TextView) view.findViewById(R.id.tv_up);
                ivDian = (ImageView) view.findViewById(R.id.iv_dian);
                tvDown = (TextView) view.findViewById(R.id.tv_down);
                tvText = (TextView) view.findViewById(R.id.tv_text);
                tvTime = (TextView) view.findViewById(R.id.tv_time);
            }
        }
    }
}
