/*
 * Shows a paged list of the user's orders with status "2", each row labelled as being grabbed, and
 * lets each row be cancelled or repeated. Reloads set page to 1 and call getData, and load-more
 * increments page first. getData queues the request with the page as its what code.
 * MyResponseListener appends the reply's orders to orderList, clearing it for a page-1 reply, and
 * toggles the empty view. The cancel button opens CancleDialog, whose callback reloads page 1.
 * When the host intent asks for it, onViewCreated also opens the detail of the order id stored in
 * SPUtils.
 */
package com.telnorex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.activity.MainActivity;
import com.telnorex.activity.OrderDetialActivity;
import com.telnorex.bean.MineOrderBean;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.telnorex.view.CancleDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抢单订单列表
 */

public class GrabOrderFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Created in onCreate and stopped in onDestroy. All list requests of this screen share it,
     * each under its page as the what code.
     */
    RequestQueue requestQueue;

    /**
     * Taken from getActivity in onCreate. Used for intents, the host intent's extras, SPUtils,
     * inflation and toasts.
     */
    Activity context;
    /**
     * Created lazily by the first successful reply and reused afterwards.
     */
    Gson gson;
    private static final int GET_DATA = 0;
    BGARefreshLayout rlRefresh;
    ListView lvList;
    /**
     * Shown after a reply only when orderList is empty; otherwise hidden.
     */
    LinearLayout ll_empty;
    private String status = "2";//需要传递 给接口的订单状态值

    /**
     * 1-based page. Each reload sets it to 1 before getData, whose page-1 request drops the
     * replies still pending; the reply to a page-1 request clears the list.
     */
    private int page = 1;

    private MyAdapter adapter;
    /**
     * MyAdapter's data; one page is appended per successful reply. Only a successful page-1 reply
     * clears it.
     */
    private List<MineOrderBean.BeanInfo> orderList = new ArrayList<>();

    /**
     * The single listener for all requests. The what code, equal to the page, is the only way it
     * tells them apart.
     */
    private MyResponseListener responseListener = new MyResponseListener();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        //先初始化一个请求队列
        requestQueue = NoHttp.newRequestQueue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares fragment_all_order with the other order lists. It must contain rl_refresh,
        // ll_empty and lv_list.
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rlRefresh = (BGARefreshLayout) view.findViewById(R.id.rl_refresh);
        ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        lvList = (ListView) view.findViewById(R.id.lv_list);
        initRefreshLayout();

        adapter = new MyAdapter();
        lvList.setAdapter(adapter);
        // onResume follows on first display and sends page 1 again. Its cancelAll drops this
        // request if it is still pending.
        getData();

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, OrderDetialActivity.class);
                // Indexes orderList directly, because getItem returns null.
                intent.putExtra("orderid", orderList.get(position).orderid);
                startActivity(intent);
            }
        });
        // The host activity's intent can ask to open an order's detail at once. The order id is
        // taken from SPUtils, not from the intent. The extra is cleared once used, so a view
        // created again does not open the detail again.
        if (context.getIntent().getIntExtra("jump2orderdetial", 0) == 1) {
            Intent intent = new Intent(context, OrderDetialActivity.class);
            // The stored id defaults to an empty string, and the + "" turns the result into a
            // String extra.
            intent.putExtra("orderid",SPUtils.getData(context,"orderid","")+"");
            startActivity(intent);
            context.getIntent().removeExtra("jump2orderdetial");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads page 1 each time a show/hide transaction makes the fragment visible.
        if (!hidden) {
            page = 1;
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
            // Reloads page 1 on every resume, including on return from the detail, MainActivity or
            // the cancel flow.
            page = 1;
            getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the queue from onCreate. It is not recreated, so no getData call may follow.
        requestQueue.stop();
    }

    private void initRefreshLayout() {
        rlRefresh.setDelegate(this);
        // true turns on the loading-more footer configured below.
        BGARefreshViewHolder holder = new BGANormalRefreshViewHolder(context, true);
        rlRefresh.setRefreshViewHolder(holder);
        rlRefresh.setIsShowLoadingMoreView(true);
        holder.setLoadingMoreText("加载更多");
        holder.setLoadMoreBackgroundColorRes(R.color.hometext);
    }

    /**
     * 网络请求
     */

    private void getData() {
        // Unencoded query. For example, userid "7" and page 2 give ?userid=7&status=2&page=2. With
        // no stored userid, an empty value is sent.
        Request<String> request = NoHttp.createStringRequest(URLUtils.MY_ORDER + "?userid=" + SPUtils.getData(context, "userid", "") + "&status=" + status + "&page=" + page);
        // A page-1 request drops pending replies, so a late page from before a reload is not
        // appended to the fresh list.
        if (page == 1) {
            requestQueue.cancelAll();
        }
        requestQueue.add(page, request, responseListener);
    }

    /**
     * 取消订单
     */
    private void cancleOrder(String orderid) {
        // When the dialog's listener reports cancle, the list is reloaded from page 1 so the new
        // state of the orders is fetched.
        new CancleDialog(context, orderid, new CancleDialog.onCancleOrderListener() {
            @Override
            public void cancle() {
                page = 1;
                getData();
            }
        }).show();
    }

    /**
     * Caches a row's child views in its tag. This row type also holds the cancel button.
     */
    class ViewHolder {
        TextView tv_code;//订单编号
        TextView tv_order_id;//订单号
        TextView tv_fa_address;//发货地址
        TextView tv_shou_address;//收货人地址
        TextView tv_order_state;//订单状态
        TextView tv_time;//订单时间

        Button btn_pingjia;//去评价
        Button btn_again;//再来一单
        Button btn_cancel;//取消订单
    }


    public class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // Counts straight from orderList. The listener notifies the adapter after changing it.
            return orderList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // Inflates only when no recycled row is passed in.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.item_order, null);
                holder.tv_code = (TextView) view.findViewById(R.id.tv_code);
                holder.tv_fa_address = (TextView) view.findViewById(R.id.tv_fa_address);
                holder.tv_shou_address = (TextView) view.findViewById(R.id.tv_shou_address);
                holder.tv_order_id = (TextView) view.findViewById(R.id.tv_order_id);
                holder.tv_order_state = (TextView) view.findViewById(R.id.tv_order_state);
                holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                holder.btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
                holder.btn_again = (Button) view.findViewById(R.id.btn_again);
                holder.btn_pingjia = (Button) view.findViewById(R.id.btn_pingjia);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            // All fields are rebound on every call because recycled rows keep the previous order's
            // values.
            holder.tv_code.setText(orderList.get(position).order_num);
            holder.tv_order_id.setText(orderList.get(position).orderid);
            holder.tv_order_state.setText("抢单中");
            // Visibility is set on every bind, since item_order is shared with the other lists:
            // cancel shown, evaluate hidden.
            holder.btn_cancel.setVisibility(View.VISIBLE);
            holder.btn_pingjia.setVisibility(View.GONE);
            holder.tv_order_state.setTextColor(getResources().getColor(R.color.Wathet));
            holder.tv_fa_address.setText(orderList.get(position).s_address);
            holder.tv_shou_address.setText(orderList.get(position).g_address);
            holder.tv_time.setText(orderList.get(position).ctime);
            holder.btn_again.setText("再来一单");

            holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the order id at click time through the captured position, so after a
                    // reload the order then at that index is used.
                    String orderid = orderList.get(position).orderid;
                    cancleOrder(orderid);

                }
            });
            holder.btn_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the shipping-side (s_) and receiving-side (g_) addresses, short
                    // addresses, coordinates, names and phones as the extras MainActivity reads.
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("s_address", orderList.get(position).s_address);
                    intent.putExtra("s_address_s", orderList.get(position).s_address_s);
                    intent.putExtra("s_lat", orderList.get(position).s_lat);
                    intent.putExtra("s_lng", orderList.get(position).s_lng);
                    intent.putExtra("g_address", orderList.get(position).g_address);
                    intent.putExtra("g_address_s", orderList.get(position).g_address_s);
                    intent.putExtra("g_lat", orderList.get(position).g_lat);
                    intent.putExtra("g_lng", orderList.get(position).g_lng);
                    intent.putExtra("faName", orderList.get(position).s_name);
                    intent.putExtra("faPhone", orderList.get(position).s_tel);
                    intent.putExtra("shouName", orderList.get(position).g_name);
                    intent.putExtra("shouPhone", orderList.get(position).g_tel);
                    startActivity(intent);

                }
            });
            return view;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page = 1;
        getData();
        // Ends the refresh animation right after enqueuing, before the reply arrives.
        rlRefresh.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Advanced before the request so the next page is sent. A failed request rolls it back.
        page++;
        getData();
        // Closes the footer at once, without waiting for the reply.
        rlRefresh.endLoadingMore();
        return false;
    }

    /**
     * 联网回调监听
     */
    private class MyResponseListener extends SimpleResponseListener<String> {

        @Override
        public void onStart(int what) {
            super.onStart(what);
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            if (gson == null) {
                gson = new Gson();
            }
            try {
                // Parses the body twice, for status and msg. A missing key throws JSONException
                // and skips everything after it.
                int status = new JSONObject(response.get()).getInt("status");
                String msg = new JSONObject(response.get()).getString("msg");
                // msg is toasted for every parsed reply, success or not.
                ToastUtil.showTextToast(context, msg);
                if (status == 0) {
                    MineOrderBean bean = gson.fromJson(response.get(), MineOrderBean.class);
                    // A what code of 1 is a reload reply, so the list is replaced rather than
                    // appended to.
                    if (what == 1) {
                        orderList.clear();
                    }
                    orderList.addAll(bean.info);
                    adapter.notifyDataSetChanged();
                } else if (what == page && page > 1) {
                    // A page that did not come is asked for again by the next load-more.
                    page--;
                }
                // Checked after every parsed reply, so the empty view matches the list whatever
                // the status was.
                if (orderList.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                // On malformed JSON the list, the page and the empty view keep their previous
                // state.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Only a failure for the current page above 1 rolls back. For example, page 4 failing
            // sets page to 3, so the next load-more retries 4. Failures of older pages leave page
            // alone.
            if (what == page && page > 1) {
                page--;
            }


            // A failed reload over loaded rows keeps those rows and hides the empty view.
            if (orderList.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
            } else {
                ll_empty.setVisibility(View.GONE);
            }

        }

        @Override
        public void onFinish(int what) {
            super.onFinish(what);
        }
    }
}
