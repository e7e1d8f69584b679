/*
 * Lists the user's orders fetched with status "3", one page at a time, in a pull-to-refresh list.
 * getData builds the order request from the stored user id, the status and the current page, and
 * queues it with the page as its what code. The shared MyResponseListener then replaces or extends
 * orderList and toggles the empty view. Showing the view, resuming and pull-down all reset page to
 * 1, while load-more raises it and a load-more page that does not arrive lowers it again. Tapping
 * a row opens its order detail, and each row's button opens MainActivity prefilled from that
 * order.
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
import com.telnorex.util.LogUtils;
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

public class PeiSongOrderFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate{
    BGARefreshLayout rlRefresh;
    ListView lvList;
    /**
     * Hosting activity, taken in onCreate and used for intents, row inflation, SPUtils lookups and
     * toasts.
     */
    Activity context;
    /**
     * Created on the first successful reply and reused afterwards.
     */
    Gson gson;
    LinearLayout ll_empty;
    /**
     * Order status sent with every request; nothing here changes it, so every row shown was
     * fetched with status 3.
     */
    private String status = "3";
    /**
     * Page number starting at 1. The response to a page-1 request replaces the list, and that to
     * any higher page appends to it.
     */
    private int page = 1;
    private static final int GET_DATA = 0;
    private MyAdapter adapter;
    RequestQueue requestQueue;
    /**
     * Rows behind the adapter; changed only in MyResponseListener.onSucceed and read by position
     * in getView and the click listeners.
     */
    private List<MineOrderBean.BeanInfo> orderList = new ArrayList<>();
    /**
     * One listener handles every request. It reads the page the request was built with from the
     * what code.
     */
    private MyResponseListener responseListener = new MyResponseListener();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context =  getActivity();
        // One queue per fragment, stopped in onDestroy; getData cancels on it and adds to it.
        requestQueue = NoHttp.newRequestQueue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_order, container, false);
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
        // First load; onResume also requests page 1, and that request's cancelAll drops this one
        // if it has not answered yet.
        getData();
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(context,OrderDetialActivity.class);
                // The position indexes orderList directly, the same list getView draws from.
                intent.putExtra("orderid",orderList.get(position).orderid);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads from page 1, which also discards replies still pending
        // for older pages.
        if(!hidden){
            page = 1;
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }

    private void initRefreshLayout() {
        rlRefresh.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(context, true);
        rlRefresh.setRefreshViewHolder(refreshViewHolder);
        // The load-more footer is enabled; each time it fires, onBGARefreshLayoutBeginLoadingMore
        // asks for the next page.
        rlRefresh.setIsShowLoadingMoreView(true);
        refreshViewHolder.setLoadingMoreText("加载更多");
        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.hometext);

    }
    /**
     * 初始化请求数据
     */
    private void getData() {
        // Example: with page 2 the URL ends in "&status=3&page=2"; the user id is read through
        // SPUtils.
        Request<String> request = NoHttp.createStringRequest(URLUtils.MY_ORDER +"?userid="+ SPUtils.getData(context,"userid","")+"&status="+ status +"&page=" + page);
        // The page is passed as the request's what code. A page-1 request drops the replies still
        // pending, so a late page from before the reload is not added.
        if(page == 1){
            requestQueue.cancelAll();
        }
        requestQueue.add(page,request,responseListener);
    }

    //刷新回调
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page = 1;
        getData();
        // Ends the header animation at once; the list is replaced later, when the reply for page 1
        // reaches onSucceed.
        rlRefresh.endRefreshing();

    }
//加载更多回调
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Raised before the request so getData sends the new number; e.g. 1 becomes 2 and page 2
        // is queued with what code 2.
        page = page + 1;
        getData();
        rlRefresh.endLoadingMore();
        return false;
    }
    /**
     * Handles every queued request and uses the what code to tell a first page (clear, then add)
     * from a later one (add only), and to decide whether a page that did not arrive should be
     * stepped back.
     */
    private class MyResponseListener extends SimpleResponseListener<String>{
        @Override
        public void onStart(int what) {
            super.onStart(what);
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e(response.get());
            if(gson == null){
                gson = new Gson();
            }
            try {
                int status = new JSONObject(response.get()).getInt("status");
                String msg = new JSONObject(response.get()).getString("msg");
                // The server's msg is toasted for each reply whose status and msg parse, whether
                // the status is 0 or not.
                ToastUtil.showTextToast(context,msg);
                if(status == 0){
                    MineOrderBean bean = gson.fromJson(response.get(), MineOrderBean.class);

                    // Tested on what rather than on page, so a page-1 reply empties the list even
                    // if page has moved on since it was sent.
                    if(what == 1){
                        orderList.clear();
                    }
                    orderList.addAll(bean.info);
                    adapter.notifyDataSetChanged();
                }else if(what == page && page > 1){
                    // A page that did not come is asked for again by the next load-more.
                    page--;
                }
                // Checked after each parsed reply, so the empty view follows the list after both
                // good and bad statuses.
                if(orderList.size() == 0){
                    ll_empty.setVisibility(View.VISIBLE);
                }else {
                    ll_empty.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // When a request fails, the rows stay and a load-more's page is stepped back. The empty
            // view is updated to match the current size.
            if(what == page && page > 1){
                // Example: load-more sets page 2 and that request fails, so page returns to 1 and
                // the next load-more asks for 2 again. If a refresh reset page to 1 before the
                // failure, what is 2 and page is 1, so nothing changes.
                page--;
            }
            if(orderList.size() == 0){
                ll_empty.setVisibility(View.VISIBLE);
            }else {
                ll_empty.setVisibility(View.GONE);
            }

        }

        @Override
        public void onFinish(int what) {
            super.onFinish(what);

        }
    }
    /**
     * Child views of one row, kept as the row's tag so a recycled row skips the findViewById
     * lookups.
     */
    class ViewHolder{
        TextView tv_code,
                tv_fa_address,
                tv_shou_address,
                tv_order_id,
                tv_order_state,
                tv_time;
        Button btn_again,btn_pingjia;
    }
    public class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The row count follows orderList directly, which is why onSucceed calls
            // notifyDataSetChanged after each change.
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
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // No view to recycle: inflate the row and store its child views in a new holder.
            if(view == null){
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.item_order,null);
                holder.tv_code = (TextView) view.findViewById(R.id.tv_code);
                holder.tv_fa_address = (TextView) view.findViewById(R.id.tv_fa_address);
                holder.tv_shou_address = (TextView) view.findViewById(R.id.tv_shou_address);
                holder.tv_order_id = (TextView) view.findViewById(R.id.tv_order_id);
                holder.tv_order_state = (TextView) view.findViewById(R.id.tv_order_state);
                holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                holder.btn_again = (Button) view.findViewById(R.id.btn_again);
                holder.btn_pingjia = (Button) view.findViewById(R.id.btn_pingjia);
                view.setTag(holder);
            }else {
                holder = (ViewHolder) view.getTag();

            }
            holder.tv_code.setText(orderList.get(position).order_num);
            holder.tv_order_id.setText(orderList.get(position).orderid);
            // Fixed state label and colour, since every row was fetched with status 3.
            holder.tv_order_state.setText("配送中");
            holder.tv_order_state.setTextColor(getResources().getColor(R.color.Wathet));
            holder.tv_fa_address.setText(orderList.get(position).s_address);
            holder.tv_shou_address.setText(orderList.get(position).g_address);
            // The second button is hidden on each bind; this list uses only btn_again.
            holder.btn_pingjia.setVisibility(View.GONE);
            holder.tv_time.setText(orderList.get(position).ctime);
            holder.btn_again.setText("再来一单");
            // A new listener is set on each bind so a recycled row acts on the order it now shows,
            // not the one it showed before.
            holder.btn_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Copies the order's s_ and g_ addresses, coordinates, names and phones into
                    // extras for MainActivity; the keys differ from the field names for names and
                    // phones, e.g. s_name is sent as faName.
                    Intent intent = new Intent(context,MainActivity.class);
                    intent.putExtra("s_address",orderList.get(position).s_address);
                    intent.putExtra("s_address_s",orderList.get(position).s_address_s);
                    intent.putExtra("s_lat",orderList.get(position).s_lat);
                    intent.putExtra("s_lng",orderList.get(position).s_lng);
                    intent.putExtra("g_address",orderList.get(position).g_address);
                    intent.putExtra("g_address_s",orderList.get(position).g_address_s);
                    intent.putExtra("g_lat",orderList.get(position).g_lat);
                    intent.putExtra("g_lng",orderList.get(position).g_lng);
                    intent.putExtra("faName",orderList.get(position).s_name);
                    intent.putExtra("faPhone",orderList.get(position).s_tel);
                    intent.putExtra("shouName",orderList.get(position).g_name);
                    intent.putExtra("shouPhone",orderList.get(position).g_tel);
                    startActivity(intent);
                }
            });
            return view;
        }
    }
}
