/*
 * Lets a user query orders between two dates and page through the results in a list. The user type
 * passed in the intent picks which controls show. Each confirm button sets the query mode and
 * resets to page 1, and queryOrder builds a GET URL from the on-screen dates, the stored user id
 * and the page. Responses come back through MyResponseListener, which fills orderList on success
 * and steps the page back on failure; scrolling to the list's end asks for the next page.
 * OrderAdapter draws orderList, and tapping a row opens that order's details.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.QueryOrderBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.URLUtils;
import com.telnorex.view.CalendarDialog;
import com.telnorex.view.MyDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryOrderActivity extends BaseActivity implements
        BGARefreshLayout.BGARefreshLayoutDelegate {

    private Activity context;
    private static final int QUERY_ORDER = 0;
    /**
     * The page the next request asks for; either confirm button resets it to 1, and each load-more
     * raises it by one.
     */
    private int page = 1;
    /**
     * 0 adds the shop and phone filters to the URL and 1 leaves them out. It keeps the value set
     * by the last button, so a load-more repeats the mode that was last confirmed.
     */
    private int who =1;//管理员or员工
    private String shopid = "";
    private static final int CHOOSE_SHOP = 100;
    private String starTime;
    private String endTime;
    private OrderAdapter adapter;
    /**
     * Holds every row loaded so far for the current query; page 1 replaces its contents and later
     * pages append to it.
     */
    private List<QueryOrderBean.BeanInfo.BeanList> orderList = new ArrayList<>();
    private MyResponseListener responseListener = new MyResponseListener();
    private Gson gson;
    MyDialog dialog;
    LinearLayout ivBack;
    TextView tvTitle;
    TextView tvOrderNum;
    TextView tvOrderMoney;
    TextView tvStarTime;
    LinearLayout llStarTime;
    TextView tvEndTime;
    LinearLayout llEndTime;
    Button btnStaffOk;
    TextView tvShopName;
    LinearLayout llChooseShop;
    EditText etStaffPhone;
    Button btnAdminOk;
    ListView lvList;
    BGARefreshLayout rlRefresh;
    LinearLayout llPhoneLay;
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_order);
        ButterKnife.bind(this);
        context = this;
        dialog = new MyDialog(this);
        requestQueue = NoHttp.newRequestQueue();
        // With no extra the type defaults to 3, which, like any value other than 2, gives the
        // staff layout.
        int u_type = getIntent().getIntExtra("u_type", 3);
        initView(u_type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue created in onCreate so its work ends together with the activity.
        requestQueue.stop();
    }

    private void initView(int u_type) {
        tvTitle.setText("订单查询");
        initRefreshLayout();
        // Type 2 hides the staff button and shows the shop chooser and the phone field used by the
        // admin query.
        if(u_type==2){
            btnStaffOk.setVisibility(View.GONE);
            llChooseShop.setVisibility(View.VISIBLE);
            llPhoneLay.setVisibility(View.VISIBLE);
        }else {
            btnStaffOk.setVisibility(View.VISIBLE);
            llChooseShop.setVisibility(View.GONE);
            llPhoneLay.setVisibility(View.GONE);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Both ends start at today's date in year-month-day form, so a first query covers a single
        // day.
        starTime = endTime =  sdf.format(Calendar.getInstance().getTime());
        tvStarTime.setText(starTime);
        tvEndTime.setText(endTime);
        //显示适配器
        adapter = new OrderAdapter();
        lvList.setAdapter(adapter);
        //条目点击事件
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes orderList directly; this works because the adapter draws its
                // rows in the same order.
                Intent intent = new Intent(context,OrderDetialActivity.class);
                intent.putExtra("orderid",orderList.get(i).orderid);
                startActivity(intent);

            }
        });
    }
    //刷新控件
    private void initRefreshLayout() {
        rlRefresh.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(context, true);
        rlRefresh.setRefreshViewHolder(refreshViewHolder);
        rlRefresh.setIsShowLoadingMoreView(true);
        // Only load-more is enabled; pull-down refresh is off, which is why
        // onBGARefreshLayoutBeginRefreshing does nothing.
        rlRefresh.setPullDownRefreshEnable(false); //设置是否可以下拉刷新
        refreshViewHolder.setLoadingMoreText("加载更多");
        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.hometext);
    }
    /**
     * Handles clicks from every view the binding wires up, telling them apart by id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_star_time:
                // The picked date goes both to the label and to the field, but queryOrder reads
                // only the label.
                CalendarDialog calendarDialog = new CalendarDialog(context, new CalendarDialog.onCheckDateListener() {
                    @Override
                    public void refreshTimeUI(String time) {
                        tvStarTime.setText(time);
                        starTime = time;
                    }
                });
                calendarDialog.show();
                break;
            case R.id.ll_end_time:
                 calendarDialog = new CalendarDialog(context, new CalendarDialog.onCheckDateListener() {
                    @Override
                    public void refreshTimeUI(String time) {
                        tvEndTime.setText(time);
                        endTime = time;
                    }
                });
                calendarDialog.show();
                break;
            // Staff query: who becomes 1 and page becomes 1, so the response replaces both the
            // list and the totals.
            case R.id.btn_staff_ok:
                who = 1;
                page = 1;
                queryOrder();
                break;

            case R.id.ll_choose_shop:
                // The picked shop comes back in onActivityResult under the CHOOSE_SHOP request
                // code.
                startActivityForResult(new Intent(context,AllShopActivity.class),CHOOSE_SHOP);
                break;
            case R.id.btn_admin_ok:
                who = 0;
                page = 1;
                queryOrder();
                break;
        }
    }

    /**
     * Builds the URL from the current date labels rather than from starTime and endTime, plus the
     * user id read through SPUtils. For example, page 2 in admin mode ends with "&page=2&s_id=",
     * the shop id, "&tel=" and the trimmed phone text.
     */
    private void queryOrder() {
        String url = URLUtils.QUERY_ORDER+"?userid="+ SPUtils.getData(context,"userid","")+"&start_time="
                +tvStarTime.getText().toString().trim()+"&end_time="+tvEndTime.getText().toString().trim()
                +"&page="+page;
        if(who==0){
            url = url+"&s_id="+shopid+"&tel="+etStaffPhone.getText().toString().trim();
        }
        LogUtils.e("url = "+url);
        Request<String> stringRequest = NoHttp.createStringRequest(url);
        // QUERY_ORDER is passed as the request's what value, and the listener switches on it to
        // route the response.
        requestQueue.add(QUERY_ORDER,stringRequest,responseListener);
    }
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // The page is raised before the request so the URL asks for the next one; the listener
        // lowers it again if the load fails.
        ++page;
        queryOrder();
        // Loading-more is ended straight away, before the response arrives, and returning false
        // tells the layout not to keep its loading-more view showing.
        rlRefresh.endLoadingMore();
        return false;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null intent, as when the shop screen is left without setting a result, leaves the
        // chosen shop unchanged.
        if(data==null){
            return;
        }
        if(requestCode==CHOOSE_SHOP){
            tvShopName.setText(data.getStringExtra("name"));
            shopid = data.getStringExtra("id");
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

    }
    /**
     * Runs for each queued request: onStart shows the progress dialog and onFinish hides it, with
     * onSucceed or onFailed in between.
     */
    private class MyResponseListener extends SimpleResponseListener<String> {
        @Override
        public void onStart(int what) {
            if (dialog != null) {
                dialog.show();
            }
        }
        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e(response.get());
            // Gson is created on the first success and reused for later responses.
            if (gson == null) {
                gson = new Gson();
            }
            try {
                switch (what) {
                    case QUERY_ORDER:
                        JSONObject object = new JSONObject(response.get());
                        // The body is parsed twice: once as a JSONObject to read the status, then
                        // by Gson into QueryOrderBean when the status is 0.
                        if (object.getInt("status") == 0) {
                            QueryOrderBean queryOrderBean = gson.fromJson(response.get(), QueryOrderBean.class);
                            // Totals are set and the list is cleared only on page 1, so later
                            // pages append under the same totals. For example, page 1 brings 10
                            // rows, page 2 brings 10 more, and the list then holds 20.
                            if (page==1) {
                                tvOrderMoney.setText(queryOrderBean.info.order_sum);
                                tvOrderNum.setText(queryOrderBean.info.order_count);
                            }
                            if (page==1) {
                                orderList.clear();
                            }
                            orderList.addAll(queryOrderBean.info.order_list);
                            adapter.notifyDataSetChanged();
                            break;
                        } else {
                            // A load-more that failed is asked for again next time.
                            if (page > 1) {
                                page--;
                            }
                            break;
                        }
                }
            } catch (JSONException e) {
                // A body that is not valid JSON or has no status is only printed; the list and the
                // page stay as they were.
                e.printStackTrace();
            }
        }
        @Override

        public void onFailed(int what, Response<String> response) {
            super.onFailed(what, response);
            // Same rule as a non-zero status: if page 3 fails, the page drops back to 2 and the
            // next load-more asks for 3 again. Page 1 is never lowered.
            if (page > 1) {
                page--;
            }
        }
        @Override

        public void onFinish(int what) {
            // dialog is set in onCreate before any request can run, so it is not null here.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }


    /**
     * Draws orderList directly, and each change to that list must be followed by
     * notifyDataSetChanged. getItem and getItemId return fixed values, so row data is always read
     * from orderList by position.
     */
    public class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return orderList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View v, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row inflates item_order and stores its holder in the tag; a recycled row
            // reuses that holder, so the views are looked up once per row view.
            if (v == null) {
                v = View.inflate(context, R.layout.item_order, null);
                holder = new ViewHolder(v);
               v.setTag(holder);
            } else {
                holder =(ViewHolder) v.getTag();
            }

            holder.tvFaAddress.setText(orderList.get(position).s_address);
            holder.tvOrderId.setText(orderList.get(position).order_num);
            holder.tvShouAddress.setText(orderList.get(position).g_address);
            holder.tvTime.setText(orderList.get(position).ctime);
            holder.tvOrderState.setText(orderList.get(position).desc);
            // Both buttons are hidden on every row, so a recycled view cannot carry visible
            // buttons over from an earlier row.
            holder.btnAgain.setVisibility(View.GONE);
            holder.btnPingjia.setVisibility(View.GONE);
            return v;
        }

        class ViewHolder {
            TextView tvOrderId;
            TextView tvOrderState;
            TextView tvFaAddress;
            TextView tvShouAddress;
            TextView tvTime;
            Button btnPingjia;
            Button btnAgain;

            ViewHolder(View view) {
                // Binds the seven row views through the holder's binding class, searching only
                // inside this row.
                ButterKnife.bind(this, view);
            }
        }
    }
}
