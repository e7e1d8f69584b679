/*
 * Shows a paged list of the user's orders with status "4", each row labelled as awaiting
 * evaluation. onViewCreated, onResume, onHiddenChanged and pull-to-refresh each set page to 1 and
 * call getData. Load-more increments page before calling getData. getData puts the request on the
 * shared queue with the page number as its what code. MyResponseListener parses the reply, appends
 * bean.info to orderList (clearing it first for a page-1 reply), notifies MyAdapter and toggles
 * the empty view. Row taps and buttons read orderList at click time and start OrderDetialActivity,
 * EvaluateActivity or MainActivity.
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
import com.telnorex.activity.EvaluateActivity;
import com.telnorex.activity.MainActivity;
import com.telnorex.activity.OrderDetialActivity;
import com.telnorex.bean.MineOrderBean;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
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
 * 待评价订单列表
 */

public class EvaluateOrderFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Created in onCreate and stopped in onDestroy. Every list request of this screen goes through
     * this one queue, under its page as the what code.
     */
    RequestQueue requestQueue;

    /**
     * Taken from getActivity in onCreate. Used for intents, SPUtils lookups, row inflation and
     * toasts.
     */
    Activity context;
    /**
     * Created lazily by the first successful reply and reused for every later parse.
     */
    Gson gson;
    private static final int GET_DATA = 0;
    BGARefreshLayout rlRefresh;
    ListView lvList;
    /**
     * Made visible after a reply only when orderList holds no orders; otherwise hidden.
     */
    LinearLayout ll_empty;
    private String status = "4";//需要传递 给接口的订单状态值

    /**
     * 1-based page number. Every reload sets it to 1 before calling getData, and the reply to a
     * page-1 request clears the list.
     */
    private int page = 1;

    private MyAdapter adapter;
    /**
     * Backing list for MyAdapter; it grows one page at a time. Only a successful reply to a page-1
     * request clears it, so a failed reload keeps the old rows.
     */
    private List<MineOrderBean.BeanInfo> orderList = new ArrayList<>();

    /**
     * One listener serves all requests and tells them apart only by the what code, which is the
     * page number.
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
        // The layout must contain rl_refresh, ll_empty and lv_list, which onViewCreated looks up.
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
        // On first display onResume follows and sends page 1 again. Its cancelAll drops this
        // request if it is still pending.
        getData();
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, OrderDetialActivity.class);
                // The position indexes orderList directly, because getItem returns null.
                intent.putExtra("orderid", orderList.get(position).orderid);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 1 whenever a show/hide transaction makes the fragment visible again.
        if (!hidden) {
            page = 1;
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page 1 is reloaded on every resume, including on return from the activities the rows
        // start.
        page = 1;
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the queue created in onCreate. getData must not run after this, because the queue
        // is never recreated.
        requestQueue.stop();
    }

    private void initRefreshLayout() {
        rlRefresh.setDelegate(this);
        // The second argument turns on the loading-more footer, whose text and background are set
        // below.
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
        // The values go in unencoded. For example, with stored userid "12" and page 3 the query is
        // ?userid=12&status=4&page=3. With no stored userid, the parameter is sent empty.
        Request<String> request = NoHttp.createStringRequest(URLUtils.MY_ORDER + "?userid=" + SPUtils.getData(context, "userid", "") + "&status=" + status + "&page=" + page);
        // All requests share one listener, so each carries its page as the what code. A page-1
        // request drops the replies still pending, so a late page from before the reload is not
        // added.
        if (page == 1) {
            requestQueue.cancelAll();
        }
        requestQueue.add(page, request, responseListener);
    }

    /**
     * Caches a row's child views in the row's tag, so a recycled row skips findViewById.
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
    }


    public class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // Counts straight from orderList. The listener calls notifyDataSetChanged after each
            // change to it.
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
            // A new row is inflated only when the ListView has no recycled view to pass in.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.item_order, null);
                holder.tv_code = (TextView) view.findViewById(R.id.tv_code);
                holder.tv_fa_address = (TextView) view.findViewById(R.id.tv_fa_address);
                holder.tv_shou_address = (TextView) view.findViewById(R.id.tv_shou_address);
                holder.tv_order_id = (TextView) view.findViewById(R.id.tv_order_id);
                holder.tv_order_state = (TextView) view.findViewById(R.id.tv_order_state);
                holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                holder.btn_again = (Button) view.findViewById(R.id.btn_again);
                holder.btn_pingjia = (Button) view.findViewById(R.id.btn_pingjia);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            // Every field is set on every call because a recycled row still shows the previous
            // order's values.
            holder.tv_code.setText(orderList.get(position).order_num);
            holder.tv_order_id.setText(orderList.get(position).orderid);
            // The state text is fixed, since this list only requests status "4".
            holder.tv_order_state.setText("待评价");
            holder.tv_order_state.setTextColor(getResources().getColor(R.color.Wathet));
            holder.tv_fa_address.setText(orderList.get(position).s_address);
            holder.tv_shou_address.setText(orderList.get(position).g_address);
            holder.tv_time.setText(orderList.get(position).ctime);
            holder.btn_pingjia.setVisibility(View.VISIBLE);
            holder.btn_again.setText("再来一单");
            // The listener captures position and reads orderList only when clicked. After a
            // reload, it acts on whatever order then sits at that index.
            holder.btn_pingjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EvaluateActivity.class);
                    intent.putExtra("orderid", orderList.get(position).orderid);
                    intent.putExtra("courierid", orderList.get(position).courierid);
                    startActivity(intent);
                }
            });
            holder.btn_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the shipping-side (s_) and receiving-side (g_) addresses, short
                    // addresses, coordinates, names and phones into the extras MainActivity reads.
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
        // Called right after enqueuing, so the refresh indicator closes before the reply arrives.
        rlRefresh.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page is advanced before the request so getData sends the next one. A failed request
        // rolls it back.
        page++;
        getData();
        // The footer is closed at once, without waiting for the reply.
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
                // The body is parsed twice, once for status and once for msg. A missing key throws
                // JSONException and skips the rest of this method.
                int status = new JSONObject(response.get()).getInt("status");
                String msg = new JSONObject(response.get()).getString("msg");
                // The server's msg is toasted on every parsed reply, whether or not status is 0.
                ToastUtil.showTextToast(context, msg);
                if (status == 0) {
                    MineOrderBean bean = gson.fromJson(response.get(), MineOrderBean.class);
                    // A what code of 1 marks a reload reply. Clearing before addAll makes it
                    // replace the list instead of appending.
                    if (what == 1) {
                        orderList.clear();
                    }
                    orderList.addAll(bean.info);
                    adapter.notifyDataSetChanged();
                } else if (what == page && page > 1) {
                    // A page that did not come is asked for again by the next load-more.
                    page--;
                }
                // Runs after both success and error status, so the empty view tracks the list
                // after every parsed reply.
                if (orderList.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                // The list, the page and the empty view stay as they were when the body is not
                // valid JSON.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Rolls back only when the failed request is for the current page. For example, if
            // page 3 fails, page goes back to 2 and the next load-more asks for 3 again. A failure
            // for an older page, or for page 1, leaves page unchanged.
            if (what == page && page > 1) {
                page--;
            }
            // A failed reload over a non-empty list keeps the old rows and hides the empty view.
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
