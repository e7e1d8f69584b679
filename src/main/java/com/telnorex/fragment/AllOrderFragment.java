/*
 * Shows the orders for the userid stored in SPUtils as a paged list with pull-to-refresh and
 * load-more, and sends taps on a row or its buttons to other screens. Every reload (view creation,
 * resume, becoming visible, pull-down, the cancel callback) sets page to 1 and calls getData,
 * while load-more increments page first. getData queues a string request whose what code is the
 * page. MyResponseListener toasts the server msg, then on status 0 parses MineOrderBean and either
 * replaces or extends orderList before notifying MyAdapter. MyAdapter draws each row from
 * orderList, and the row's cate value decides its state text, colours and visible buttons.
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
import com.telnorex.activity.PayActivity;
import com.telnorex.bean.MineOrderBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.telnorex.view.CancleDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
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
 * 全部订单
 */
public class AllOrderFragment extends Fragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Not handed to the queue: each request goes under its page as the what code, which the
     * shared listener reads.
     */
    private static final int GET_DATA = 0;
    /**
     * Set in onViewCreated; its delegate is this fragment, which therefore receives both the
     * pull-down and the load-more callbacks.
     */
    BGARefreshLayout rlRefresh;
    ListView lvList;
    /**
     * Taken from getActivity() in onCreate and used for inflating rows, building intents, reading
     * SPUtils and showing toasts.
     */
    Activity context;
    /**
     * Page numbers start at 1. The response to a page-1 request replaces orderList, and any higher
     * page is appended to it.
     */
    private int page = 1;
    /**
     * The single backing list for MyAdapter and for every click handler. The listener clears it
     * only for a what code of 1 and otherwise appends, so after load-more it holds pages in the
     * order their replies arrived.
     */
    private List<MineOrderBean.BeanInfo> orderList = new ArrayList<>();
    private MyAdapter adapter;
    /**
     * One listener instance serves every request, so the what code is its only way to tell which
     * page a reply belongs to.
     */
    private MyResponseListener responseListener = new MyResponseListener();
    /**
     * Created in onCreate and stopped in onDestroy; getData depends on it, so it can only be
     * called between those two points.
     */
    RequestQueue requestQueue;
    /**
     * Created lazily on the first successful reply and reused for every later one.
     */
    Gson gson;
    /**
     * Shown whenever orderList is empty after a reply or a failure, and hidden otherwise.
     */
    LinearLayout ll_empty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
        // The queue must exist before onViewCreated calls getData. onCreate runs earlier in the
        // fragment lifecycle, so it does.
        requestQueue = NoHttp.newRequestQueue();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_order, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rlRefresh = (BGARefreshLayout) view.findViewById(R.id.rl_refresh);
        lvList = (ListView) view.findViewById(R.id.lv_list);
        ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);


        //刷新
        initRefreshLayout();
        //适配器
        adapter = new MyAdapter();
        // The adapter is attached before the first getData, so the reply's notifyDataSetChanged
        // always finds it set.
        lvList.setAdapter(adapter);
        //获取网络数据
        getData();

        //点击跳转到订单详情界面
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes orderList directly because getItem returns null, so the
                // list and the rows must stay in step.
                Intent intent = new Intent(context, OrderDetialActivity.class);
                intent.putExtra("orderid", orderList.get(position).orderid);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when a transaction shows or hides the fragment; only the show case reloads,
        // starting again from page 1.
        if (!hidden) {
            page = 1;
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display this follows the getData call in onViewCreated. Both ask for page 1, so
        // this call's cancelAll drops the earlier request if it is still pending.
        page = 1;
        getData();
    }

    //下拉刷新
    private void initRefreshLayout() {
        // 为BGARefreshLayout 设置代理
        rlRefresh.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(context, true);
        rlRefresh.setRefreshViewHolder(refreshViewHolder);
        rlRefresh.setIsShowLoadingMoreView(true);
        //加载更多的文字与背景颜色
        refreshViewHolder.setLoadingMoreText("加载更多");
        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.hometext);
    }

    //获取网络数据
    private void getData() {
        // page is read at call time, so callers set or bump it before calling. Example: a stored
        // userid of 42 with page 3 builds MY_ORDER?userid=42&page=3.
        String url = URLUtils.MY_ORDER + "?userid=" + SPUtils.getData(context, "userid", "") + "&page=" + page;
        Request request = NoHttp.createStringRequest(url);
        // This runs asynchronously and returns at once. The result arrives in responseListener,
        // with the page as the what code. A page-1 request drops the replies still pending.
        if (page == 1) {
            requestQueue.cancelAll();
        }
        requestQueue.add(page, request, responseListener);
        LogUtils.e(url);
    }

    //获取网络数据回调
    private class MyResponseListener extends SimpleResponseListener<String> {

        @Override
        public void onStart(int what) {
            super.onStart(what);
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e(response.get());
            if (gson == null) {
                gson = new Gson();
            }
            try {
                // status and msg are read from two separate parses of the same body. If either key
                // is missing or the body is not JSON, a JSONException goes to the catch, and
                // orderList and the empty view stay as they were.
                int status = new JSONObject(response.get()).getInt("status");
                String msg = new JSONObject(response.get()).getString("msg");
                // The msg is toasted on every parsed reply, success included, so each page load
                // shows a toast.
                ToastUtil.showTextToast(context,msg);
                if (status == 0) {
                    // Only a status of 0 counts as success; the whole body is then mapped onto
                    // MineOrderBean and its info list supplies the rows.
                    MineOrderBean orderBean = gson.fromJson(response.get(), MineOrderBean.class);
                    // A page-1 reply replaces the list and any other what code appends. Resetting
                    // page to 1 never clears the list by itself, so old rows stay visible until
                    // fresh data arrives.
                    if (what == 1) {
                        orderList.clear();
                    }
                    // Pages are appended in arrival order, so two overlapping load-more requests
                    // can land out of order. A status-0 reply with an empty info adds nothing but
                    // leaves page advanced, and the next load-more then asks for the page after
                    // it.
                    orderList.addAll(orderBean.info);
                    adapter.notifyDataSetChanged();
                } else if (what == page && page > 1) {
                    // A page that did not come is asked for again by the next load-more.
                    page--;
                }
                // Checked after every parsed reply, so a first load that returns a non-zero status
                // with no earlier rows also brings up the empty view.
                if (orderList.size() == 0) {
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    ll_empty.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // This is the same step-back as for a non-zero status. Example: after two load-mores
            // page is 3; a failure with what 3 sets it to 2, and the next load-more asks for 3
            // again. A failure with what 2 arriving at that point changes nothing, and page > 1
            // keeps it from reaching 0.
            if (what == page && page > 1) {
                page--;
            }
            super.onFailed(what, response);
            // A failure leaves orderList untouched, so rows already shown stay, and the empty view
            // appears only if nothing had loaded before.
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

    //取消订单
    private void cancleOrder(String orderid) {
        // Called from the cancel button, which getView makes visible only for cate 2. The dialog
        // takes the orderid, and when its cancle callback fires, the list is fetched again from
        // the first page.
        CancleDialog cancleDialog = new CancleDialog(context, orderid,
                new CancleDialog.onCancleOrderListener() {
                    @Override
                    public void cancle() {
                        page = 1;
                        getData();
                    }
                });
        cancleDialog.show();
    }

    //下拉刷新与加载更多
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page = 1;
        getData();
        // getData returns at once, so the refresh indicator closes right after the request is
        // queued, before the new rows arrive.
        rlRefresh.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page advances before it is requested. A failed result steps it back, and a reload
        // resets it to 1.
        page++;
        getData();
        // Like endRefreshing above, this closes the load-more view before the reply for the new
        // page has come back.
        rlRefresh.endLoadingMore();
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the queue created in onCreate, so each fragment instance owns and shuts down
        // exactly one queue.
        requestQueue.stop();
    }

    /**
     * Caches one row's views so that a recycled convertView skips the findViewById lookups; it is
     * stored as the row view's tag.
     */
    class ViewHolder {
        TextView tv_order_state;
        TextView tv_code;
        TextView tv_order_id;
        TextView tv_fa_address;
        TextView tv_shou_address;
        TextView tv_time;
        Button btn_cancel;
        Button btn_again;
        Button btn_pingjia;
        Button btn_share;
    }

    //展示
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return orderList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns null and getItemId returns 0; every caller indexes orderList by
            // position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            // A given convertView is reused, otherwise item_order is inflated. The text fields are
            // rebound on every call, but state text, colours, button visibility and the share and
            // evaluate listeners are set only inside the cate branches below.
            ViewHolder holder = null;
            View v = null;
            if (convertView == null) {
                holder = new ViewHolder();
                v = View.inflate(context, R.layout.item_order, null);
                holder.tv_order_state = (TextView) v.findViewById(R.id.tv_order_state);
                holder.tv_code = (TextView) v.findViewById(R.id.tv_code);
                holder.tv_order_id = (TextView) v.findViewById(R.id.tv_order_id);
                holder.tv_fa_address = (TextView) v.findViewById(R.id.tv_fa_address);
                holder.tv_shou_address = (TextView) v.findViewById(R.id.tv_shou_address);
                holder.tv_time = (TextView) v.findViewById(R.id.tv_time);
                holder.btn_again = (Button) v.findViewById(R.id.btn_again);
                holder.btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
                holder.btn_pingjia = (Button) v.findViewById(R.id.btn_pingjia);
                holder.btn_share = (Button) v.findViewById(R.id.btn_share);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                v = convertView;
            }
            holder.tv_code.setText(orderList.get(position).order_num);
            holder.tv_order_id.setText(orderList.get(position).orderid);
            holder.tv_fa_address.setText(orderList.get(position).s_address);
            holder.tv_shou_address.setText(orderList.get(position).g_address);
            holder.tv_time.setText(orderList.get(position).ctime);
            // cate selects the row's state label, colour and buttons: 1 shows the pay button, 2
            // shows cancel, 3 shows share, 4 shows the evaluate button, and 5 to 7 hide cancel,
            // share and evaluate. A cate outside 1 to 7 matches no branch, so a recycled row keeps
            // the label, colours and visibility of the order it showed last.
            if (orderList.get(position).cate == 1) {
                //待支付
                holder.tv_order_state.setText("待支付");
                holder.tv_order_state.setTextColor(getResources().getColor(R.color.red));
                holder.btn_again.setText("立即支付");
                holder.btn_share.setVisibility(View.GONE);
                holder.btn_cancel.setVisibility(View.GONE);
                holder.btn_again.setTextColor(getResources().getColor(R.color.red));
                holder.btn_again.setBackgroundResource(R.drawable.shape_red);
                holder.btn_pingjia.setVisibility(View.GONE);
            } else if (orderList.get(position).cate == 2) {
                //待抢单
                holder.tv_order_state.setText("待抢单");
                holder.tv_order_state.setTextColor(getResources().getColor(R.color.Wathet));
                holder.btn_again.setText("再来一单");
                holder.btn_share.setVisibility(View.GONE);
                holder.btn_cancel.setVisibility(View.VISIBLE);
                holder.btn_again.setTextColor(getResources().getColor(R.color.Wathet));
                holder.btn_again.setBackgroundResource(R.drawable.shape_whate);
                holder.btn_pingjia.setVisibility(View.GONE);
            } else if (orderList.get(position).cate == 3) {
                //配送中
                holder.tv_order_state.setText("配送中");
                holder.tv_order_state.setTextColor(getResources().getColor(R.color.Wathet));
                holder.btn_share.setVisibility(View.VISIBLE);
                // The share listener is installed only for cate 3. Branches 1, 2 and 4 to 7 hide
                // this button, so a listener left on a recycled row cannot be tapped there.
                holder.btn_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shares a web link built from this order's orderid to WEIXIN; the
                        // callbacks below only log how the share ended.
                        UMWeb web = new UMWeb("http://share.example/shareorder.html?orderid=" +orderList.get(position).orderid);
                        web.setTitle("分享骑手位置");//标题
                        web.setDescription("订单编号：" + orderList.get(position).orderid);//描述
                        new ShareAction(context)
                                .setPlatform(SHARE_MEDIA.WEIXIN)//微信
                                .withMedia(web)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                        LogUtils.e("开始分享");
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        LogUtils.e("成功分享");
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        LogUtils.e("错误分享" + throwable.toString());
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                        LogUtils.e("取消分享");
                                    }
                                }).share();
                    }
                });
                holder.btn_cancel.setVisibility(View.GONE);
                holder.btn_again.setText("再来一单");
                holder.btn_again.setTextColor(getResources().getColor(R.color.Wathet));
                holder.btn_again.setBackgroundResource(R.drawable.shape_whate);
                holder.btn_pingjia.setVisibility(View.GONE);
            } else if (orderList.get(position).cate == 4) {
                //待评价
                holder.btn_cancel.setVisibility(View.GONE);
                holder.btn_again.setText("再来一单");
                holder.btn_share.setVisibility(View.GONE);
                holder.btn_again.setTextColor(getResources().getColor(R.color.Wathet));
                holder.btn_again.setBackgroundResource(R.drawable.shape_whate);
                holder.tv_order_state.setText("待评价");
                holder.tv_order_state.setTextColor(getResources().getColor(R.color.Wathet));
                holder.btn_pingjia.setVisibility(View.VISIBLE);
                // The evaluate screen receives both orderid and courierid. Like the share
                // listener, this one is set only in its own branch, and cates 1 to 3 and 5 to 7
                // hide the button.
                holder.btn_pingjia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, EvaluateActivity.class);
                        intent.putExtra("orderid", orderList.get(position).orderid);
                        intent.putExtra("courierid", orderList.get(position).courierid);
                        startActivity(intent);
                    }
                });
            } else if (orderList.get(position).cate == 5) {
                //已完成
                holder.btn_cancel.setVisibility(View.GONE);
                holder.btn_share.setVisibility(View.GONE);
                holder.tv_order_state.setText("已完成");
                holder.tv_order_state.setTextColor(getResources().getColor(R.color.Wathet));
                holder.btn_again.setText("再来一单");
                holder.btn_again.setTextColor(getResources().getColor(R.color.Wathet));
                holder.btn_again.setBackgroundResource(R.drawable.shape_whate);
                holder.btn_pingjia.setVisibility(View.GONE);
            } else if (orderList.get(position).cate == 6) {
                //已取消
                holder.btn_cancel.setVisibility(View.GONE);
                holder.btn_share.setVisibility(View.GONE);
                holder.tv_order_state.setText("已取消");
                holder.tv_order_state.setTextColor(getResources().getColor(R.color.red));
                holder.btn_again.setText("再来一单");
                holder.btn_again.setTextColor(getResources().getColor(R.color.Wathet));
                holder.btn_again.setBackgroundResource(R.drawable.shape_whate);
                holder.btn_pingjia.setVisibility(View.GONE);
            } else if (orderList.get(position).cate == 7) {
                //已超时
                holder.btn_cancel.setVisibility(View.GONE);
                holder.btn_share.setVisibility(View.GONE);
                holder.tv_order_state.setText("已超时");
                holder.tv_order_state.setTextColor(getResources().getColor(R.color.red));
                holder.btn_again.setText("再来一单");
                holder.btn_again.setTextColor(getResources().getColor(R.color.Wathet));
                holder.btn_again.setBackgroundResource(R.drawable.shape_whate);
                holder.btn_pingjia.setVisibility(View.GONE);
            }

            // Bound on every row, but every branch except cate 2 hides the button, so in practice
            // cate-2 rows are the ones that reach cancleOrder.
            holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order is looked up by position at click time, so it reflects orderList
                    // as it is then, not as it was when the row was bound.
                    String orderid = orderList.get(position).orderid;
                    cancleOrder(orderid);
                }
            });

            holder.btn_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target follows cate, as the button label does: an unpaid order opens
                    // payment. Otherwise MainActivity opens prefilled with the order's sender and
                    // receiver addresses, coordinates, names and phones.
                    if (orderList.get(position).cate == 1) {
                        Intent intent = new Intent(context, PayActivity.class);
                        intent.putExtra("orderid", orderList.get(position).orderid);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("s_address", orderList.get(position).s_address);
                        intent.putExtra("s_address_s", orderList.get(position).s_address_s);
                        intent.putExtra("s_lat", orderList.get(position).s_lat);
                        intent.putExtra("s_lng", orderList.get(position).s_lng);
                        intent.putExtra("g_address", orderList.get(position).g_address);
                        intent.putExtra("g_address_s", orderList.get(position).g_address_s);
                        intent.putExtra("g_lat", orderList.get(position).g_lat);
                        intent.putExtra("g_lng", orderList.get(position).g_lng);
                        intent.putExtra("faName",orderList.get(position).s_name);
                        intent.putExtra("faPhone",orderList.get(position).s_tel);
                        intent.putExtra("shouName",orderList.get(position).g_name);
                        intent.putExtra("shouPhone",orderList.get(position).g_tel);
                        startActivity(intent);
                    }
                }
            });
            return v;
        }
    }
}
