/*
 * Collects several delivery orders for one shop and hands the shop on to payment. On start it
 * fetches the shop and the user's pending orders, and every server reply arrives in one listener
 * that branches on the request code. Adding or editing an order is a chain of asynchronous steps.
 * The address screen returns recipient data into shared fields, a walking route from the shop
 * point to that address gives the distance, the fare request prices it, the add-order request
 * saves it, and a new shop-info fetch redraws the list. The start point must be set, from the shop
 * data or a shop change, before a route can be measured, and isAppendOrder keeps later refreshes
 * from overwriting the chosen shop.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.MoneyBean;
import com.telnorex.bean.ShopInfoBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.telnorex.view.RemindDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BatchOrderActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {


    /**
     * Assigned in onCreate to the instance being created; nothing in this class reads or clears
     * it.
     */
    public static BatchOrderActivity instance;
    /**
     * These codes tag each NoHttp request and select the branch in MyResponseListener.onSucceed;
     * ADD_ORDER is instead the request code for the address screen, and 1001 plays that role for
     * the shop-change screen.
     */
    private static final int SHOP_INFO = 0;
    private static final int SUM_MONEY = 1;
    private static final int ADD_ORDER = 100;
    private static final int APPEND_ORDER = 2;//追加订单
    private static final int DELETE_ORDER = 3;//删除订单
    private static final int CHANGE_SHOP = 5;//切换门店
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_you)
    TextView tvYou;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.lv_order)
    ListView lvOrder;
    @BindView(R.id.btn_change_address)
    Button btnChangeAddress;
    @BindView(R.id.btn_add_order)
    Button btnAddOrder;
    @BindView(R.id.btn_release)
    Button btnRelease;
    /**
     * Shop the orders belong to; set from the fetched store id or from the shop-change result, and
     * sent with each new order and to the pay screen.
     */
    String shopid;
    /**
     * Meters of the last measured walking route, kept as text for addOrder.
     */
    String distance;

    private Activity context;

    /**
     * Turned true after a successful add or delete; from then on SHOP_INFO replies no longer reset
     * shopid, the header or the start point.
     */
    private boolean isAppendOrder = false;//是否为追加订单
    /**
     * Parcel weight for the next fare and order request; it is 1 when the address screen returns
     * none.
     */
    private int weight = 1;
    String orderid = "";

    //添加订单参数。

    String g_address_extra = "";
    /**
     * These recipient fields, with remake and adcode, hold the last address-screen result and stay
     * until the next result overwrites them.
     */
    String g_address = "";
    String g_address_s = "";
    String remake = "";
    String g_lat = "";
    String g_lng = "";
    String g_tel = "";
    String g_name = "";
    String adcode = "";
    //地图测量距离
    LatLonPoint mStartPoint;
    /**
     * Start is the shop's coordinates, end the recipient's; both must be set before
     * measureDistance runs.
     */
    LatLonPoint mEndPoint;
    /**
     * Pattern 0.00 shows row distances as kilometers with two decimals, e.g. 1234 m / 1000 = 1.234
     * gives "1.23".
     */
    DecimalFormat df;
    //数据
    private OrderAdapter adapter;
    /**
     * Pending orders shown by OrderAdapter; replaced in full on each SHOP_INFO reply, and row
     * positions index straight into it.
     */
    private List<ShopInfoBean.BeanInfo.BeanOrder> orderList = new ArrayList<>();
    /**
     * Other stores the user may switch to, filled only when the reply's u_type is 2.
     */
    private List<ShopInfoBean.BeanInfo.BeanStoreItem> shopList = new ArrayList<>();
    /**
     * Created on the first successful reply.
     */
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_order);
        // Views must be bound before initView touches them, and context must be set before
        // getShopinfo reads stored preferences through it.
        ButterKnife.bind(this);
        context = this;
        instance = this;
        initView();
        getShopinfo();
    }

    /**
     * 获取门店信息、以及订单列表
     */
    private void getShopinfo() {
        // The user id comes from stored preferences; the reply is handled under SHOP_INFO.
        String url = URLUtils.BATCH_ORDER + "?userid=" + SPUtils.getData(context, "userid", "");
        Request<String> request = NoHttp.createStringRequest(url);
        request(SHOP_INFO, request, responseListener);
    }

    private void initView() {
        tvTitle.setText("批量下单");
        tvYou.setText("删除全部");
        adapter = new OrderAdapter();
        lvOrder.setAdapter(adapter);
        df = new DecimalFormat("0.00");
        // Tapping a row edits that order: orderid takes its id and the address screen opens
        // prefilled, returning through the same ADD_ORDER path used for new orders.
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                orderid = orderList.get(position).orderid;
                LogUtils.e("订单编号 == " + orderid);
                Intent intent = new Intent(context, InputAddressActivity.class);
                intent.putExtra("where", 2);
                intent.putExtra("address", orderList.get(position).g_address);
                intent.putExtra("address_s", orderList.get(position).g_address_s);
                intent.putExtra("phone", orderList.get(position).g_tel);
                intent.putExtra("name", orderList.get(position).g_name);
                intent.putExtra("lat",orderList.get(position).g_lat);
                intent.putExtra("lng",orderList.get(position).g_lng);
                startActivityForResult(intent, ADD_ORDER);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_you, R.id.btn_change_address, R.id.btn_add_order, R.id.btn_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_you:
                // 删除全部
                String order = "";
                // Joins every id with a leading comma, e.g. ids 7 and 9 give ",7,9".
                for (int i = 0; i < orderList.size(); i++) {
                    order += "," + orderList.get(i).orderid;
                }
                // Copied into an effectively final local so the dialog callback can capture it;
                // the delete is sent only after the user confirms.
                String finalOrder = order;
                new RemindDialog(context, "是否删除全部订单", new RemindDialog.onOkListener() {
                    @Override
                    public void refreshUI() {

                        deleteOrder(finalOrder);
                    }
                }).show();
                break;
            case R.id.btn_change_address:
                Intent intent = new Intent(context, ChangeAddressActivity.class);
                // shopList is an ArrayList, so the cast to Serializable holds; the pick comes back
                // under request code 1001.
                intent.putExtra("shopList", (Serializable) shopList);
                startActivityForResult(intent, 1001);
                break;
            case R.id.btn_add_order://添加新地址
                orderid = "";
                Intent intent2 = new Intent(context, InputAddressActivity.class);
                intent2.putExtra("where", 2);
                startActivityForResult(intent2, ADD_ORDER);
                break;
            case R.id.btn_release:
                // Hands the header texts and shopid to the payment screen; the order list itself
                // is not put in this intent.
                Intent intent1 = new Intent(context, BatchOrderPayActivity.class);
                intent1.putExtra("companyname", tvCompanyName.getText().toString());
                intent1.putExtra("address", tvShopAddress.getText().toString());
                intent1.putExtra("name", tvName.getText().toString());
                intent1.putExtra("tel", tvTel.getText().toString());
                intent1.putExtra("s_id",shopid);
                startActivity(intent1);
                break;
        }
    }

    /**
     * 删除订单
     */
    private void deleteOrder(String finalOrder) {
        LogUtils.e("待删除 == " + finalOrder);
        // Used both for a single row's id and for the joined list from delete-all; the reply is
        // handled under DELETE_ORDER.
        Request<String> request = NoHttp.createStringRequest(URLUtils.DELETE_ORDER, RequestMethod.POST);
        request.add("userid",SPUtils.getData(context,"userid","")+"");
        request.add("orderids", finalOrder);
        request(DELETE_ORDER, request, responseListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored whatever the result code.
        if (data==null)
            return;
        switch (requestCode) {
            case ADD_ORDER:
                g_address = data.getStringExtra("address");
                g_address_s = data.getStringExtra("address_s");
                g_address_extra = data.getStringExtra("address_extra");
                g_lat = data.getStringExtra("lat");
                g_lng = data.getStringExtra("lng");
                g_name = data.getStringExtra("name");
                g_tel = data.getStringExtra("phone");
                remake = data.getStringExtra("remake");
                adcode = data.getStringExtra("adcode");
                weight = data.getIntExtra("weight", 1);
                //地图测量距离
                mEndPoint = new LatLonPoint(Double.valueOf(g_lat), Double.valueOf(g_lng));
                measureDistance();
                break;
            case 1001:
                String address = data.getStringExtra("address");
                String address_s = data.getStringExtra("address_s");
                String shopname = data.getStringExtra("shopname");
                String lat = data.getStringExtra("lat");
                String lng = data.getStringExtra("lng");
                shopid = data.getStringExtra("shopid");
                tvCompanyName.setText(shopname);
                tvShopAddress.setText(address+address_s);
                // The picked shop becomes the route start for later orders, and changeShop then
                // reports the switch to the server.
                mStartPoint = new LatLonPoint(Double.valueOf(lat), Double.valueOf(lng));
                changeShop(shopid);
                break;
        }
    }

    private void changeShop(String shopid) {
        // This reply has no branch in onSucceed, so it only drives the loading dialog.
        Request<String> request = NoHttp.createStringRequest(URLUtils.CHANGE_SHOP, RequestMethod.POST);
        request.add("userid", (String) SPUtils.getData("userid", ""));
        request.add("s_id",shopid);
        request(CHANGE_SHOP, request, responseListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }



    /**
     * 测量路程
     */
    private void measureDistance() {
        // The search runs asynchronously and reports to this activity's onWalkRouteSearched;
        // mStartPoint must already hold the shop position.
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
        routeSearch.calculateWalkRouteAsyn(query);
    }

    /**
     * Only walk queries are issued, so this and the next two callbacks stay empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * Runs after every walk-route query, so it is the step that turns a picked address into a
     * saved order. Only the first path is read. Its distance is kept in distance for addOrder and
     * also sent to sumMoney. A float concatenated to "" gives text such as "1234.0". A failed
     * search (a code other than 1000, or no path) saves nothing and tells the user.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
        if (errorCode != 1000 || walkRouteResult == null || walkRouteResult.getPaths().isEmpty()) {
            ToastUtil.showTextToast(context, "测量路程失败，请重新选择地址");
            return;
        }
        // Hides the shop switch once an order is being priced, as the SHOP_INFO branch also does
        // whenever orders exist.
        btnChangeAddress.setVisibility(View.GONE);
        distance = "" + walkRouteResult.getPaths().get(0).getDistance();
        sumMoney("" + walkRouteResult.getPaths().get(0).getDistance());
    }


    /**
     * 算费
     */
    private void sumMoney(String distance) {
        // The fare request carries the route distance, the weight, region values saved in
        // preferences and the current device time as yyyy-MM-dd HH:mm:ss; a status 0 reply leads
        // straight to addOrder, any other status saves nothing and shows no message.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        Request<String> request = NoHttp.createStringRequest(URLUtils.SUM_MONEY, RequestMethod.POST);
        request.add("distance", distance);
        request.add("type", 1);
        request.add("citycode", (String) SPUtils.getData(context, "citycode", ""));
        request.add("province", (String) SPUtils.getData(context, "PROVINCE", ""));
        request.add("city", (String) SPUtils.getData(context, "city_name", ""));
        request.add("area", (String) SPUtils.getData(context, "area", ""));
        request.add("userid", (String) SPUtils.getData(context, "userid", ""));
        request.add("s_time", simpleDateFormat.format(date));
        request.add("weight", weight);
        request(SUM_MONEY, request, responseListener);
    }

    /**
     * 下单
     */
    private void addOrder(MoneyBean.BeanInfo info) {
        Request<String> request = NoHttp.createStringRequest(URLUtils.ADD_ORDER, RequestMethod.POST);
        // Empty orderid means a new order. A row tap sets it to that row's id before reopening the
        // address screen. The add button and a successful save clear it again.
        request.add("orderid", orderid);//追加订单标识
        // 发货人id
        request.add("userid", SPUtils.getData(context, "userid", "") + "");
        // 地址信息
        // 详细地址
        request.add("g_address_extra", g_address_extra);
        // 地址
        request.add("g_address", g_address);
        // 详细地址
        request.add("g_address_s", g_address_s);
        // 联系方式
        request.add("g_tel", g_tel);
        // 收货人姓名
        request.add("g_name", g_name);

        // 经度
        request.add("g_lng", g_lng);
        // 纬度
        request.add("g_lat", g_lat);

        // adcode arrives from the address screen together with the other recipient fields.
        request.add("g_adcode", adcode);
        //价格
        request.add("errand_price", info.price);
        // The price fields come straight from the fare reply, so each saved order carries the
        // amounts computed for its own distance and weight.
        request.add("orderprice", info.yh_price);//实际支付金额
        request.add("remark", remake);// 备注
        request.add("m_discount", info.m_discount);//折扣
        request.add("distance", distance);//距离
        request.add("premium", info.premium);
        // shopid is whichever shop was current when pricing ran: the fetched store or the last one
        // picked.
        request.add("s_id", shopid);//商家id
        request.add("weight", weight);
        // 城市 省 市 区
        request.add("province", (String) SPUtils.getData(context, "PROVINCE", ""));
        request.add("city", (String) SPUtils.getData(context, "city_name", ""));
        request.add("area", (String) SPUtils.getData(context, "area", ""));
        // The reply, handled under APPEND_ORDER, triggers the list refresh.
        request(APPEND_ORDER, request, responseListener);

        LogUtils.e("adcode == " + adcode);
    }

    /**
     * Same timestamp pattern as the s_time sent by sumMoney.
     */
    private String getTimeNow() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 请求监听
     */
    private class MyResponseListener extends SimpleResponseListener<String> {
        /**
         * One instance, responseListener, serves every request; onStart shows the loading dialog
         * when one exists and onFinish hides it.
         */
        @Override
        public void onStart(int what) {
            if (loding != null) {
                loding.show();
            }

        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Each branch first reads status with JSONObject and parses with Gson only on status
            // 0; a JSONException from malformed text is caught below, printed, and leaves the
            // screen as it was.
            String result = response.get();
            LogUtils.e("批量下单 = " + result);
            if (gson == null) gson = new Gson();
            try {
                switch (what) {
                    case SHOP_INFO:
                        JSONObject jsonObject = new JSONObject(response.get());
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            ShopInfoBean shopInfoBean = gson.fromJson(response.get(), ShopInfoBean.class);
                            // After an add or delete the shop chosen on this screen is kept, so a
                            // refresh cannot switch back to the reply's store.
                            if (!isAppendOrder)
                            shopid = shopInfoBean.info.store.id;
                            // u_type 2 offers a list of stores to switch between; any other type
                            // gets an empty list and a hidden switch.
                            if (shopInfoBean.info.u_type == 2) {
                                shopList.clear();
                                shopList.addAll(shopInfoBean.info.m_store_item);
                            } else {
                                shopList.clear();
                                btnChangeAddress.setVisibility(View.GONE);
                            }
                            orderList.clear();
                            if (shopInfoBean.info.order_temp_item != null) {
                                orderList.addAll(shopInfoBean.info.order_temp_item);
                            }
                            LogUtils.e("orderList.size()   ====   " + orderList.size());
                            // With orders pending, delete-all and release show and the shop switch
                            // hides; with none the reverse, e.g. after deleting the last order the
                            // switch returns.
                            if (orderList.size() > 0) {
                                btnChangeAddress.setVisibility(View.GONE);
                                tvYou.setVisibility(View.VISIBLE);
                                btnRelease.setVisibility(View.VISIBLE);
                            } else {
                                btnChangeAddress.setVisibility(View.VISIBLE);
                                tvYou.setVisibility(View.GONE);
                                btnRelease.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                            // Returning here skips setShopInfoUI, so the header and mStartPoint
                            // keep the shop picked on this screen.
                            if (isAppendOrder) {                           //处于追加订单状态时

                                return;
                            }
                            setShopInfoUI(shopInfoBean.info);
                        }
                        break;
                    case SUM_MONEY:
                        JSONObject jsonMoney = new JSONObject(response.get());
                        if (jsonMoney.getInt("status")==0){
                            MoneyBean moneyBean = gson.fromJson(response.get(), MoneyBean.class);
                            addOrder(moneyBean.info);
                        }
                        break;
                    case APPEND_ORDER://追加订单后回调

                        JSONObject jsonAppend = new JSONObject(response.get());
                        int appendStatus = jsonAppend.getInt("status");
                        // The server message is shown whether or not the save succeeded.
                        ToastUtil.showTextToast(context, new JSONObject(response.get()).getString("msg"));
                        if (appendStatus == 0) {
                            //刷新界面
                            isAppendOrder = true;
                            orderid = "";
                            getShopinfo();
                        }

                        break;
                    case DELETE_ORDER:
                        // 删除订单
                        JSONObject jsonDelete = new JSONObject(response.get());
                        int deleteStatus = jsonDelete.getInt("status");
                        // A successful delete also enters the append state before reloading; a
                        // failure shows the server's message instead.
                        if (deleteStatus==0){
                            //刷新界面
                            isAppendOrder = true;
                            ToastUtil.showTextToast(context,"已删除");
                            getShopinfo();
                        }else {
                            ToastUtil.showTextToast(context, new JSONObject(response.get()).getString("msg"));
                        }
                        break;

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            super.onFailed(what, response);
        }

        @Override
        public void onFinish(int what) {
            if (loding.isShowing()) {
                loding.dismiss();
            }

        }
    }

    /**
     * Created with the activity object, before onCreate runs, so getShopinfo can use it on first
     * load.
     */
    private MyResponseListener responseListener = new MyResponseListener();

    /**
     * 填充门店信息
     */
    private void setShopInfoUI(ShopInfoBean.BeanInfo info) {
        tvCompanyName.setText(info.store.name);
        tvShopAddress.setText(info.store.address+info.store.address_s);
        tvName.setText(info.u_name);
        tvTel.setText(info.u_tel);
        // Store coordinates arrive as text and must parse as numbers; they become the start of
        // later routes.
        mStartPoint = new LatLonPoint(Double.valueOf(info.store.lat), Double.valueOf(info.store.lng));
    }

    /**
     * 订单适配器
     */
    public class OrderAdapter extends BaseAdapter {

        /**
         * Row count follows orderList; getItem returns null and getItemId 0, so callers read
         * orderList by position instead.
         */
        @Override
        public int getCount() {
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
            ViewHolder holder = null;
            // Rows are recycled: a new view gets a holder stored in its tag, and a reused view
            // hands back its holder.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_batch_order, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvAddress.setText(orderList.get(position).g_address + "\n" + orderList.get(position).g_address_s);
            holder.tvOrderNum.setText(orderList.get(position).order_num);
            holder.tvWeight.setText(orderList.get(position).weight + "kg");
            holder.tvAddressInfo.setText(orderList.get(position).g_name + orderList.get(position).g_tel);
            // Distance is stored in meters and shown in kilometers through df.
            holder.tvDistance.setText(df.format(orderList.get(position).distance/1000f));
            holder.tvRemark.setText(orderList.get(position).remark);
            holder.tvMoney.setText(orderList.get(position).orderprice);
            holder.tvOldMoney.setText("原价" + orderList.get(position).errand_price + "元");
            // Strikes through the original price so it reads as replaced by the amount shown in
            // tvMoney.
            holder.tvOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The listener is replaced on every bind, so a recycled row deletes the order now at
            // its position.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteOrder(orderList.get(position).orderid);
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView tvOrderNum;
            TextView tvWeight;
            TextView tvOldMoney;
            TextView tvAddress;
            TextView tvAddressInfo;
            TextView tvRemark;
            TextView tvDistance;
            TextView tvMoney;
            ImageView ivDelete;


            ViewHolder(View view) {
                // Fills the fields through the generated ViewHolder binding, which looks up each
                // view in the row; the returned Unbinder is not kept.
                ButterKnife.bind(this, view);


            }
        }
    }
}
