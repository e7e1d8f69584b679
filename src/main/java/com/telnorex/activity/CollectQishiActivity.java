/*
 * Shows the user's saved couriers and blocked couriers as two lists under two tabs, and lets a
 * row's delete button remove a courier from either list. Both lists are fetched over HTTP on
 * creation and again on every resume. All fetches go through one NoHttp queue and one shared
 * response listener, which tells the four request kinds apart by their what code. A successful
 * removal triggers a fresh fetch of the same list, and that reply replaces the list's contents and
 * refreshes its adapter. The adapters read collectList and blackList directly, and only onSucceed
 * changes those lists, each time followed by notifyDataSetChanged.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.telnorex.R;
import com.telnorex.bean.QiShiBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.URLUtils;
import com.telnorex.view.MyDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectQishiActivity extends BaseActivity {

    /**
     * These four what codes tag each queued request so onSucceed can route its reply, which means
     * each value must be distinct.
     */
    private static final int GET_COLLECT = 0;
    private static final int GET_BLACK = 1;

    private static final int COLLECT_COURIER = 2;
    private static final int LAHEI_COURIER = 3;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_collection)
    RadioButton rbCollection;
    @BindView(R.id.rb_black)
    RadioButton rbBlack;
    @BindView(R.id.lv_collection)
    ListView lvCollection;
    @BindView(R.id.lv_black)
    ListView lvBlack;

    private CollectAdapter collectAdapter;
    private BlackAdapter blackAdapter;
    /**
     * Backing lists read by the adapters on every getView. Row position N shows element N, in the
     * order the server returned.
     */
    private List<QiShiBean.BeanInfo> collectList = new ArrayList<>();
    private List<QiShiBean.BeanInfo> blackList = new ArrayList<>();

    Gson gson;
    MyDialog myDialog;
    Activity context;
    RequestQueue requestQueue;
    /**
     * One listener instance handles every request and also drives the single loading dialog.
     */
    private MyResponseListener responseListener = new MyResponseListener();
    /**
     * Underline drawable placed below the active tab's text.
     */
    private Drawable lantiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_qishi);
        ButterKnife.bind(this);
        setTranslucentStatus();
        context = this;
        myDialog = new MyDialog(this);
        // The queue must exist before the two fetches below, which both add to it.
        requestQueue = NoHttp.newRequestQueue();
        initView();
        // Both lists are requested together, so their replies can arrive in either order. That is
        // harmless because each what code updates only its own list.
        getCollectData();
        getBlackData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue this activity created in onCreate.
        requestQueue.stop();
    }

    //获取收藏
    private void getCollectData() {

        // type=0 selects the saved list, while getBlackData sends type=1 to the same endpoint.
        String url = URLUtils.COLLECT_QISHI + "?userid=" + SPUtils.getData(context, "userid", "") + "&type=0";
        Request<String> request = NoHttp.createStringRequest(url);
        requestQueue.add(GET_COLLECT, request, responseListener);
    }

    //获取黑名单
    private void getBlackData() {

        String url = URLUtils.COLLECT_QISHI + "?userid=" + SPUtils.getData(context,"userid", "") + "&type=1";
        Request<String> request = NoHttp.createStringRequest(url);
        requestQueue.add(GET_BLACK, request, responseListener);
    }

    private void initView() {

        tvTitle.setText("骑士收藏");
        // This must load before setCollect below, which attaches it to the collection tab.
        lantiao = getResources().getDrawable(R.mipmap.lantiao);

        collectAdapter = new CollectAdapter();
        lvCollection.setAdapter(collectAdapter);
        blackAdapter = new BlackAdapter();
        lvBlack.setAdapter(blackAdapter);
        // Makes the saved tab the one shown first.
        setCollect();
        lvCollection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, CourierInfoActivity.class);
                // position indexes collectList directly because the adapter's rows follow that
                // list one to one.
                intent.putExtra("courierid", collectList.get(position).courierid);
                startActivity(intent);
            }
        });
        lvBlack.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, CourierInfoActivity.class);
                intent.putExtra("courierid", blackList.get(position).courierid);
                startActivity(intent);
            }
        });
    }

    /**
     * The active tab gets the Wathet colour and the underline, and the other tab gets hometext and
     * no drawable. Only the matching list stays visible; the other is set to GONE, so it takes no
     * space.
     */
    private void setCollect() {
        rbCollection.setTextColor(getResources().getColor(R.color.Wathet));
        rbBlack.setTextColor(getResources().getColor(R.color.hometext));
        rbCollection.setCompoundDrawablesWithIntrinsicBounds(null, null, null, lantiao);
        rbBlack.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        lvCollection.setVisibility(View.VISIBLE);
        lvBlack.setVisibility(View.GONE);
    }

    /**
     * Mirror of setCollect, with the blocked tab active.
     */
    private void setBlack() {
        rbCollection.setTextColor(getResources().getColor(R.color.hometext));
        rbBlack.setTextColor(getResources().getColor(R.color.Wathet));
        rbCollection.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rbBlack.setCompoundDrawablesWithIntrinsicBounds(null, null, null, lantiao);
        lvCollection.setVisibility(View.GONE);
        lvBlack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume reloads both lists each time the activity returns to the
        // front, for example after CourierInfoActivity closes.
        getBlackData();
        getCollectData();
    }

    @OnClick({R.id.iv_back, R.id.rb_collection, R.id.rb_black})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_collection:
                setCollect();
                break;
            case R.id.rb_black:
                setBlack();
                break;
        }
    }

    /**
     * Feeds collectList to lvCollection. The click handlers index collectList themselves rather
     * than calling getItem.
     */
    public class CollectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return collectList.size();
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
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered. Its holder is stored in
            // the view's tag, so a recycled row skips the view lookups.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_qishi_collect, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvQishiName.setText(collectList.get(position).courier.realname);
            holder.rbStar.setStar(collectList.get(position).courier.star);
            holder.tvQishiId.setText(collectList.get(position).courier.unique_id);
            // The click listener is replaced on every bind. A recycled row therefore deletes the
            // courier at its current position, not the one it first showed.
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCollect(collectList.get(position).courierid);
                }
            });
            return convertView;
        }

        /**
         * Holds one row's views, bound in the constructor through the matching ViewBinding class.
         */
        class ViewHolder {
            @BindView(R.id.tv_qishi_name)
            TextView tvQishiName;
            @BindView(R.id.rb_star)
            RatingBar rbStar;
            @BindView(R.id.tv_qishi_id)
            TextView tvQishiId;
            @BindView(R.id.tv_delete)
            TextView tvDelete;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Works like CollectAdapter, but over blackList, and its delete button calls deleteLahei.
     */
    public class BlackAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return blackList.size();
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_qishi_collect, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvQishiName.setText(blackList.get(position).courier.realname);
            holder.rbStar.setStar(blackList.get(position).courier.star);
            holder.tvQishiId.setText(blackList.get(position).courier.unique_id);
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteLahei(blackList.get(position).courierid);
                }
            });
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.tv_qishi_name)
            TextView tvQishiName;
            @BindView(R.id.rb_star)
            RatingBar rbStar;
            @BindView(R.id.tv_qishi_id)
            TextView tvQishiId;
            @BindView(R.id.tv_delete)
            TextView tvDelete;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    //取消收藏
    private void deleteCollect(String courierid) {

        // One endpoint serves both lists: type=0 removes the courier from the saved list and
        // type=1 from the blocked list. On status 0, onSucceed refetches the saved list.
        String url = URLUtils.COLLECT_OR_BLACK + "?userid=" + SPUtils.getData(context,"userid", "") + "&courierid=" + courierid + "&type=0";
        Request<String> request = NoHttp.createStringRequest(url);
        requestQueue.add(COLLECT_COURIER, request, responseListener);
    }

    //取消拉黑
    private void deleteLahei(String courierid) {

        String url = URLUtils.COLLECT_OR_BLACK + "?userid=" + SPUtils.getData(context,"userid", "") + "&courierid=" + courierid + "&type=1";
        Request<String> request = NoHttp.createStringRequest(url);
        // Tagged LAHEI_COURIER, so a successful reply refetches the blocked list.
        requestQueue.add(LAHEI_COURIER, request, responseListener);
    }

    private class MyResponseListener extends SimpleResponseListener<String> {
        @Override
        public void onStart(int what) {
            // Shows the shared dialog whenever any request starts; onFinish hides it.
            if (myDialog != null) {
                myDialog.show();
            }
        }

        @Override
        public void onSucceed(final int what, Response<String> response) {
            LogUtils.e("骑士收藏==" + response.get());
            // Gson is created on the first reply and reused for later ones.
            if (gson == null) {
                gson = new Gson();
            }
            switch (what) {
                case GET_COLLECT:
                    try {
                        // The reply is parsed twice: first as JSON to read status, where 0 counts
                        // as success, then through Gson into QiShiBean. Any other status leaves
                        // the list unchanged.
                        JSONObject json = new JSONObject(response.get());
                        int status = json.getInt("status");
                        if (status == 0) {
                            QiShiBean bean = gson.fromJson(response.get(), QiShiBean.class);
                            // Clearing before addAll replaces the list instead of appending to it.
                            // A repeat fetch, such as the one in onResume, therefore does not
                            // duplicate rows: 3 saved couriers refetched stay 3.
                            collectList.clear();
                            collectList.addAll(bean.info);
                            collectAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case GET_BLACK:
                    try {
                        JSONObject json = new JSONObject(response.get());
                        int status = json.getInt("status");
                        if (status == 0) {
                            QiShiBean bean = gson.fromJson(response.get(), QiShiBean.class);
                            blackList.clear();
                            blackList.addAll(bean.info);
                            blackAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case COLLECT_COURIER:
                    try {
                        JSONObject json = new JSONObject(response.get());
                        int status = json.getInt("status");
                        if (status == 0) {
                            // A removal is confirmed by refetching the whole saved list rather
                            // than dropping the row locally.
                            getCollectData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case LAHEI_COURIER:
                    try {
                        JSONObject json = new JSONObject(response.get());
                        int status = json.getInt("status");
                        if (status == 0) {
                            getBlackData();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // A failure only runs the base behaviour, so both lists keep their last contents.
            super.onFailed(what, response);
        }

        @Override
        public void onFinish(int what) {
            // The isShowing check avoids dismissing a dialog that an earlier finishing request has
            // already closed.
            if (myDialog.isShowing()) {
                myDialog.dismiss();
            }
        }
    }
}
