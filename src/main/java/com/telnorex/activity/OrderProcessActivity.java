/*
 * Shows one delivery order, named by the "orderid" intent extra, as two tabs: a timeline of
 * process steps and a detail panel with courier, sender, receiver and price data. onCreate queues
 * three GET requests (timeline, detail, share data) on one NoHttp queue. One shared listener shows
 * a progress dialog and routes each reply by its request code into processList, the detail views
 * or shareOrderBean. The detail reply also caches the cancel flag, stage and courier phone, which
 * the tab switch and dial action read later. A single bottom button switches between evaluate, pay
 * and cancel through pingOrPay, and a successful share sends a confirmation request.
 */
package com.telnorex.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.MyOrderDetialBean;
import com.telnorex.bean.ProcessBean;
import com.telnorex.bean.ShareOrderBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.telnorex.view.CancleDialog;
import com.telnorex.view.EvaluateDialog;
import com.telnorex.view.MyDialog;
import com.telnorex.view.MyListView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单流程
 */
public class OrderProcessActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate{
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_order_process)
    TextView tvOrderProcess;
    @BindView(R.id.tv_order_detial)
    TextView tvOrderDetial;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_process)
    MyListView lvProcess;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.ll_call_qishi)
    LinearLayout llCallQishi;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_wupin_type)
    TextView tvWupinType;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_fa_name)
    TextView tvFaName;
    @BindView(R.id.tv_fa_phone)
    TextView tvFaPhone;
    @BindView(R.id.tv_fa_address)
    TextView tvFaAddress;
    @BindView(R.id.tv_shou_name)
    TextView tvShouName;
    @BindView(R.id.tv_shou_phone)
    TextView tvShouPhone;
    @BindView(R.id.tv_shou_address)
    TextView tvShouAddress;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.ll_order_detial)
    LinearLayout llOrderDetial;
    @BindView(R.id.btn_evaluate)
    Button btnEvaluate;
    @BindView(R.id.rl_refresh)
    BGARefreshLayout rlRefresh;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_share_red)
    LinearLayout llShareRed;


    /**
     * Request codes passed as what to requestQueue.add; onSucceed switches on them to tell the
     * four replies apart, since they all share one listener.
     */
    private static final int ORDER_DETIAL = 0;
    private static final int PROCESS = 1;
    private static final int GET_SHARE = 2;
    private static final int SHARE_OK = 3;

    private static final int REQUEST_CALL_PHONE = 100;

    RequestQueue requestQueue;
    String orderid;
    Activity context;

    private MyAdapter adapter;
    private List<ProcessBean.BeanInfo> processList = new ArrayList<>();

    private Gson gson;
    private MyDialog dialog;
    /**
     * Cached is_cancel and cate from the detail reply, read when the process tab is selected
     * again; both stay 0 until that reply arrives.
     */
    private int iscanle = 0;
    private int iscate = 0;
    private MyResponseListener responseListener = new MyResponseListener();
    /**
     * Chooses what btnEvaluate does: 1 opens the evaluation dialog, 2 opens payment, 3 opens the
     * cancel dialog; setDetialUI sets it, and it starts at 1.
     */
    private int pingOrPay = 1;
    /**
     * Courier phone taken from the detail reply and dialled by call(); it is null until that reply
     * arrives.
     */
    private String phone;
    /**
     * Filled by the share reply; the share icon does nothing while it is null, so
     * shareBoardlistener never reads it unset.
     */
    ShareOrderBean shareOrderBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_process);
        setTranslucentStatus();
        // Views must be bound before initView touches them, and context must be set before
        // initRefreshLayout uses it.
        ButterKnife.bind(this);
        context = this;
        orderid = getIntent().getStringExtra("orderid");
        requestQueue = NoHttp.newRequestQueue();
        dialog = new MyDialog(this);
        initView();
        // All three requests go out together on the same queue, and each reply is handled on its
        // own by its request code in MyResponseListener.
        getProcess();
        getData();
        getShareDetial();
    }

    /**
     * Fetches the share card data; the reply is stored in shareOrderBean by the GET_SHARE case.
     */
    private void getShareDetial() {
        Request<String> stringRequest = NoHttp.createStringRequest(URLUtils.ORDER_SHARE  + "?orderid=" + orderid);
        requestQueue.add(GET_SHARE,stringRequest,responseListener);
    }


    /**
     * Also called by pull-to-refresh; the reply replaces the whole of processList.
     */
    private void getProcess() {
        Request<String> stringRequest = NoHttp.createStringRequest(URLUtils.ORDER_PROCESS + "?orderid=" + orderid);
        requestQueue.add(PROCESS,stringRequest,responseListener);
    }

    private void getData() {
        Request<String> stringRequest = NoHttp.createStringRequest(URLUtils.ORDERDETIAL + "?orderid=" + orderid);
        requestQueue.add(ORDER_DETIAL,stringRequest,responseListener);
    }

    /**
     * Opens on the process tab with the timeline shown and the detail panel hidden; the adapter
     * reads processList directly, so the list stays empty until the PROCESS reply.
     */
    private void initView() {
        initRefreshLayout();
        tvTitle.setText("订单详情");
        lvProcess.setVisibility(View.VISIBLE);
        llOrderDetial.setVisibility(View.GONE);

        adapter = new MyAdapter();
        lvProcess.setAdapter(adapter);



    }
    private void initRefreshLayout() {
        rlRefresh.setDelegate(this);
        BGARefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(context, true);
        rlRefresh.setRefreshViewHolder(refreshViewHolder);
        // The load-more view is turned on, but onBGARefreshLayoutBeginLoadingMore below returns
        // false.
        rlRefresh.setIsShowLoadingMoreView(true);
        refreshViewHolder.setLoadingMoreText("加载更多");
        refreshViewHolder.setLoadMoreBackgroundColorRes(R.color.hometext);
    }

    /**
     * Handles taps by view id on back, the two tab headers, the call bar, the bottom button, share
     * and close.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_order_process:
                // Going back to the process tab shows the call bar only for a live order past
                // stage 2 (for example cate 3 with is_cancel 0); otherwise its visibility is left
                // as it was.
                if (iscanle == 0) { //订单未取消
                    if (iscate > 2) {
                        llCallQishi.setVisibility(View.VISIBLE);
                    }
                }
                llOrderDetial.setVisibility(View.GONE);
                lvProcess.setVisibility(View.VISIBLE);
                tvOrderDetial.setTextColor(getResources().getColor(R.color.hometext));
                tvOrderProcess.setTextColor(getResources().getColor(R.color.Wathet));
                break;
            case R.id.tv_order_detial:
                // The detail tab always hides the call bar.
                llCallQishi.setVisibility(View.GONE);
                llOrderDetial.setVisibility(View.VISIBLE);
                lvProcess.setVisibility(View.GONE);
                tvOrderDetial.setTextColor(getResources().getColor(R.color.Wathet));
                tvOrderProcess.setTextColor(getResources().getColor(R.color.hometext));
                break;


            case R.id.ll_call_qishi: //联系骑士
                // Dialling needs CALL_PHONE at runtime; call() runs only once it is granted, and a
                // denial only shows a toast.
                AndPermission.with(context).permission(Manifest.permission.CALL_PHONE).onGranted(new Action() {
                    @Override
                    public void onAction(List<String> grantList) {
                        call();
                    }
                }).onDenied(new Action() {
                    @Override
                    public void onAction(List<String> deniedList) {
                        ToastUtil.showTextToast(context, "拒绝权限后将无法正常使用，请在设置中手动开启！");
                    }
                }).start();
                break;
            case R.id.btn_evaluate:
                // pingOrPay holds whatever the last setDetialUI chose; any other value makes the
                // tap do nothing.
                if (pingOrPay == 1) { //评价
                    pingJia();
                } else if (pingOrPay == 2) { //支付
                    toPayOrder();
                } else if (pingOrPay == 3) {//取消订单
                    cancleOrder();
                }
                break;
            case R.id.iv_share: //分享
                // Share data may not have arrived yet; without it the share board is not opened.
                if (shareOrderBean == null) {
                    return;
                }
                showShare();
                break;
            case R.id.iv_close: //关闭
                llShareRed.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the cancel dialog for this order and hides the bottom button when it reports a
     * cancellation; the detail views are not reloaded.
     */
    private void cancleOrder() {
        new CancleDialog(context, orderid, new CancleDialog.onCancleOrderListener() {
            @Override
            public void cancle() {
                btnEvaluate.setVisibility(View.GONE);
            }
        }).show();
    }

    private void toPayOrder() {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("orderid",orderid);
        startActivity(intent);
    }

    /**
     * Shows the evaluation dialog and hides the bottom button once it reports that the evaluation
     * is done.
     */
    private void pingJia() {
        new EvaluateDialog(context, R.style.dialog, orderid, new EvaluateDialog.onEvaluateListener() {
            @Override
            public void evaluateFinish() {
                btnEvaluate.setVisibility(View.GONE);
            }
        }).show();
    }


    /**
     * Only the timeline is requested again, and the refresh indicator is closed right away rather
     * than when the reply arrives.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        getProcess();
        bgaRefreshLayout.endRefreshing();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return false;
    }

    /**
     * Fills the detail panel, then sets the bottom button, call bar and share banner from the
     * stage (cate), payment state (orderstatus), cancel flag and judge flag; later steps can
     * override earlier ones.
     */
    private void setDetialUI(MyOrderDetialBean.BeanInfo myOrderDetialBean) {
        if (myOrderDetialBean.ordertype == 1) {
            tvOrderType.setText("实时配送");
        } else if (myOrderDetialBean.ordertype == 2) {
            tvOrderType.setText("预约配送");
        }
        // The call bar shows for cate above 2 on a live order: cate 3 with is_cancel 0 shows it,
        // while cate 2 or is_cancel 1 hides it.
        if (myOrderDetialBean.cate > 2 && myOrderDetialBean.is_cancel == 0) {
            llCallQishi.setVisibility(View.VISIBLE);
        } else {
            llCallQishi.setVisibility(View.GONE);
        }
        tvName.setText(myOrderDetialBean.courier_name);
        tvPhone.setText(myOrderDetialBean.courier_tel);
        tvWupinType.setText(myOrderDetialBean.shoptypeatrr); //物品类别
        tvRemark.setText(myOrderDetialBean.remark);
        tvFaName.setText(myOrderDetialBean.s_name); //发件人信息
        tvFaPhone.setText(myOrderDetialBean.s_tel);
        // The two address parts are joined with no separator.
        tvFaAddress.setText(myOrderDetialBean.s_address + myOrderDetialBean.s_address_s);
        tvShouName.setText(myOrderDetialBean.g_name);  //收件人信息
        tvShouPhone.setText(myOrderDetialBean.g_tel);
        tvShouAddress.setText(myOrderDetialBean.g_address + myOrderDetialBean.g_address_s);
        tvOrderId.setText(myOrderDetialBean.orderid);
        tvOrderTime.setText(myOrderDetialBean.paytime);
        tvEndTime.setText(myOrderDetialBean.end_date);
        tvAllMoney.setText(myOrderDetialBean.errand_price);
        tvYouhui.setText(myOrderDetialBean.errand_price_s);
        tvPayMoney.setText(myOrderDetialBean.orderprice);
        // First pass: the button is visible with role 1 only when cate is at least 4, the order is
        // not yet judged and not cancelled; every other case hides it.
        if (myOrderDetialBean.cate >= 4) { //可评价
            if (myOrderDetialBean.is_judge == 0) { //未评价

                if (myOrderDetialBean.is_cancel == 0) { //订单未取消
                    btnEvaluate.setVisibility(View.VISIBLE);
                    pingOrPay = 1;
                } else {
                    btnEvaluate.setVisibility(View.GONE);
                }
            } else {
                btnEvaluate.setVisibility(View.GONE);
            }
        } else { //不可评价
            btnEvaluate.setVisibility(View.GONE);
        }
        // Second pass: an unpaid live order turns the button red with role 2 and makes it visible,
        // overriding the first pass. A paid live order is only restyled with the evaluate label,
        // keeping its visibility and role. A cancelled order returns here, so the banner and
        // cancel steps below are skipped.
        if (myOrderDetialBean.orderstatus == 1) { //待支付
            if (myOrderDetialBean.is_cancel == 1) { //订单已取消
                return;
            }
            pingOrPay = 2;
            btnEvaluate.setText("立即支付");
            btnEvaluate.setTextColor(getResources().getColor(R.color.white));
            btnEvaluate.setBackgroundResource(R.color.red);
            btnEvaluate.setVisibility(View.VISIBLE);
        } else {
            if (myOrderDetialBean.is_cancel == 1) { //订单已取消
                return;
            }
            btnEvaluate.setText("立即评价");
            btnEvaluate.setBackgroundResource(R.drawable.shape_gradient);
            btnEvaluate.setTextColor(getResources().getColor(R.color.white));

        }

        // Share banner for stage 4 and above except 6: cate 5 shows it, while cate 6 or cate 3
        // hides it.
        if (myOrderDetialBean.cate >= 4 && myOrderDetialBean.cate != 6) {
            llShareRed.setVisibility(View.VISIBLE);
        } else {
            llShareRed.setVisibility(View.GONE);
        }

        // Last pass: a live paid order with receive_status below 4 gets a red cancel button with
        // role 3, overriding earlier passes. For example, orderstatus 2, receive_status 1 and cate
        // 2 end with the cancel button visible.
        if (myOrderDetialBean.orderstatus == 2 && myOrderDetialBean.receive_status < 4) {
            if (myOrderDetialBean.is_cancel == 0) {
                btnEvaluate.setVisibility(View.VISIBLE);
                btnEvaluate.setText("取消订单");
                btnEvaluate.setTextColor(getResources().getColor(R.color.white));
                btnEvaluate.setBackgroundColor(getResources().getColor(R.color.red));
                pingOrPay = 3;
            }
        }

    }



    /**
     * Serves every request, and the what code routes each reply. A reply is first read as a
     * JSONObject for its status; only status 0 is then mapped by Gson onto a bean, and any other
     * status is ignored without notice.
     */
    private class MyResponseListener extends SimpleResponseListener<String> {

        @Override
        public void onStart(int what) {
            // The same dialog is shown whenever a request starts.
            if (dialog != null) {
                dialog.show();
            }

        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e(response.get());
            // Gson is created on the first reply and reused for later ones.
            if (gson == null) {
                gson = new Gson();
            }
            switch (what){
                case ORDER_DETIAL: //详情
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            MyOrderDetialBean myOrderDetialBean = gson.fromJson(response.get(), MyOrderDetialBean.class);
                            // Cached for the process tab and call() before setDetialUI runs.
                            iscanle = myOrderDetialBean.info.is_cancel;
                            iscate = myOrderDetialBean.info.cate;
                            phone = myOrderDetialBean.info.courier_tel;
                            setDetialUI(myOrderDetialBean.info);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case PROCESS: //流程
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            ProcessBean processBean = gson.fromJson(response.get(), ProcessBean.class);
                            // Cleared and then refilled, so a refresh replaces the steps instead
                            // of adding to them.
                            processList.clear();
                            processList.addAll(processBean.info);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case GET_SHARE:
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            shareOrderBean = gson.fromJson(response.get(), ShareOrderBean.class);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case SHARE_OK:
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        int status = jsonObject.getInt("status");
                        // The server's msg is shown as a toast whatever the status is.
                        ToastUtil.showTextToast(context,new JSONObject(response.get()).getString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            super.onFailed(what, response);
        }

        @Override
        public void onFinish(int what) {
            // Closes the dialog when a request finishes, whether it succeeded or failed.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue created in onCreate when the screen is destroyed.
        requestQueue.stop();
    }


    /**
     * Platforms offered on the share board, in display order.
     */
    final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE
    };
    /**
     * Builds a web link card from shareOrderBean (url, title, logo as thumbnail, content as
     * description) and shares it to the chosen platform, reporting to umShareListener.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform platform, SHARE_MEDIA share_media) {
            UMWeb web = new UMWeb(shareOrderBean.info.url);
            web.setTitle(shareOrderBean.info.title);//标题
            web.setThumb(new UMImage(context,shareOrderBean.info.logo));  //缩略图
            web.setDescription(shareOrderBean.info.content);//描述
            new ShareAction(context)
                    .setPlatform(share_media)
                    .setCallback(umShareListener)//回调监听器
                    .withMedia(web)
                    .share();
        }
    };
    /**
     * Only a successful share has an effect, which is sending the confirmation request; start,
     * error and cancel are just logged.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            LogUtils.e("开始分享");
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.e("成功分享");
            shareOk();
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.e("错误分享" + t.toString());
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.e("取消分享");
        }
    };

    private void showShare() {
        new ShareAction(context)
                .setDisplayList(displaylist)
                .setShareboardclickCallback(shareBoardlistener)
                .open();
    }

    /**
     * The query key here is order_id, unlike orderid on the other requests; the reply's msg is
     * shown by the SHARE_OK case.
     */
    private void shareOk() {
        Request<String> stringRequest = NoHttp.createStringRequest(URLUtils.ORDER_SHARE_OK + "?order_id=" + orderid);
        requestQueue.add(SHARE_OK,stringRequest,responseListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are also passed to the share API so it can finish its share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Draws processList as a vertical timeline, one row per step, reusing row views through a
     * ViewHolder kept in the view tag; getItem and getItemId play no part in drawing.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return processList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated and its holder stored as the tag; a recycled row gets its
            // holder back from that tag.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_order_process, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvText.setText(processList.get(position).remark);
            holder.tvTime.setText(processList.get(position).c_time);
            // The first step is highlighted with a blue dot and text and has no connector above
            // it; every other step is gray with its upper connector shown.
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

            // The last row hides its lower connector. With 3 steps, row 0 hides tvUp and row 2
            // hides tvDown; with one step both are hidden. Each branch sets visibility so recycled
            // rows are reset.
            if (processList.size() == position + 1) {
                holder.tvDown.setVisibility(View.INVISIBLE);
            } else {
                holder.tvDown.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        /**
         * Holds one row's views, which ButterKnife binds in the constructor.
         */
        class ViewHolder {
            @BindView(R.id.tv_up)
            TextView tvUp;
            @BindView(R.id.iv_dian)
            ImageView ivDian;
            @BindView(R.id.tv_down)
            TextView tvDown;
            @BindView(R.id.tv_text)
            TextView tvText;
            @BindView(R.id.tv_time)
            TextView tvTime;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Opens the dialer with the courier phone filled in; ACTION_DIAL shows the number and does not
     * place the call.
     */
    private void call() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
