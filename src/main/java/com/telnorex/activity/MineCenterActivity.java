/*
 * Shows the signed-in user's profile page. It fetches the user's info when the activity is created
 * and again whenever the merchant registration screen returns, then fills in the phone, avatar,
 * order-count badges and merchant status from the reply. onCreate builds the request queue and
 * loading dialog before getData runs, because the response listener shows and dismisses that
 * dialog around each request. The response handler stores c_type, is_open and reason in fields
 * that onViewClicked reads later, so clicks made before the first reply see the defaults.
 * onDestroy stops the queue and clears the static instance reference.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telnorex.R;
import com.telnorex.bean.UserBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.telnorex.view.CallPhoneDialog;
import com.telnorex.view.MyDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

// 个人中心
public class MineCenterActivity extends BaseActivity {

    /**
     * Tag passed as the what argument of requestQueue.add. MyResponseListener.onSucceed matches it
     * to pick the handler for the user info reply.
     */
    private static final int GET_DATA = 0x0000;
    /**
     * Request code for the merchant registration screen. onActivityResult refetches the profile
     * when it sees this code, whatever the result code.
     */
    private static final int REGISTER_BUSINESS = 100;
    // 全局实例
    public static MineCenterActivity instance;

    // 控件由 MineCenterActivity_ViewBinding 绑定
    LinearLayout ivBack;
    TextView tvTitle;
    RoundedImageView rvTouxiang;
    TextView tvPhone;
    RelativeLayout llWaitPay;
    RelativeLayout llWaitJiedan;
    RelativeLayout rlPeisong;
    RelativeLayout llWaitPingjia;
    LinearLayout llMinePackage;
    LinearLayout llMineQuan;
    LinearLayout llAddressManage;
    LinearLayout llMoneyTable;
    LinearLayout llKefuPhone;
    LinearLayout llSetup;
    LinearLayout llYaoqing;
    TextView tvWaitPayQuan;
    TextView tvWaitQiangQuan;
    TextView tvPeisongQuan;
    TextView tvWaitPingQuan;
    TextView tvUserType;
    Button btnRegisterBusiness;
    ImageView ivYouJiantou;
    LinearLayout llMerchantLay;
    LinearLayout llMineOrder;
    LinearLayout llMineQishi;

    /**
     * Created in onCreate and stopped in onDestroy. getData must not run before onCreate has
     * assigned it.
     */
    RequestQueue requestQueue;
    /**
     * A single listener instance serves every request and tells them apart by the what tag.
     */
    private MyResponseListener responseListener = new MyResponseListener();
    private MyDialog dialog;
    private Gson gson;
    /**
     * Starts as open, so the merchant layout can open before the first reply arrives. onSucceed
     * overwrites it with the server's value.
     */
    private int is_open = 1; //是否开放：1.开放，0.维护中
    /**
     * Sent to the registration screen under the key u_type. It stays 1 until a successful reply
     * replaces it.
     */
    private int c_type = 1; //商家类型：1.免费入驻，2.审核中.3.未通过
    Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before binding, or the view lookups in the binding class
        // would fail.
        setContentView(R.layout.activity_mine_center);

        setTranslucentStatus();
        // ButterKnife.bind finds MineCenterActivity_ViewBinding and wires every view field and
        // click listener, so initView below can already use tvTitle.
        ButterKnife.bind(this);

        // Reassigned on every onCreate and cleared in onDestroy.
        instance = this;
        context = this;

        requestQueue = NoHttp.newRequestQueue();
        //加载中对话框
        dialog = new MyDialog(this);

        //初始化控件
        initView();

        // 获取个人信息
        getData();
    }

    // 获取个人信息
    private void getData() {
        // The user id is read from shared preferences under the key userid and appended as a query
        // parameter. The reply is handled in MyResponseListener under the GET_DATA tag.
        Request<String> request = NoHttp.createStringRequest(URLUtils.USER_INFO + "?userid=" + SPUtils.getData(context, "userid", ""));
        // Tries the network first and reads the cached copy of an earlier reply when the network
        // request fails.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        requestQueue.add(GET_DATA, request, responseListener);
    }

    //初始化控件
    private void initView() {
        tvTitle.setText("个人中心");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One click handler that the binding class attaches to every clickable view. It dispatches on
     * the view id, not on which field holds the view.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back://后退
                finish();
                break;
            case R.id.rl_wait_pay://待付款
                intent = new Intent(context, MineOrderActivity.class);
                // The where extra selects the order tab: 1 waiting payment, 2 waiting acceptance,
                // 3 in delivery, 4 waiting review. The plain order entry below passes no extra.
                intent.putExtra("where", 1);
                startActivity(intent);
                break;
            case R.id.rl_wait_jiedan://待接单
                intent = new Intent(context, MineOrderActivity.class);
                intent.putExtra("where", 2);
                startActivity(intent);
                break;
            case R.id.rl_peisong://配送中
                intent = new Intent(context, MineOrderActivity.class);
                intent.putExtra("where", 3);
                startActivity(intent);
                break;
            case R.id.rl_wait_pingjia://待评价
                intent = new Intent(context, MineOrderActivity.class);
                intent.putExtra("where", 4);
                startActivity(intent);
                break;
            case R.id.ll_mine_order://我的订单
                startActivity(new Intent(context, MineOrderActivity.class));
                break;
            case R.id.ll_mine_package://我的包裹

                break;
            case R.id.ll_mine_qishi://收藏骑士
                startActivity(new Intent(context, CollectQishiActivity.class));
                break;
            case R.id.ll_mine_quan://我的券
                startActivity(new Intent(context, CouponActivity.class));
                break;
            case R.id.ll_address_manage://地址管理
                startActivity(new Intent(context, AddressMangerActivity.class));
                break;
            case R.id.ll_money_table://费用规则
                startActivity(new Intent(context, RuleActivity.class));
                break;
            case R.id.ll_kefu_phone://客服电话
                new CallPhoneDialog(this).show();
                break;
            case R.id.ll_setup://设置
                startActivity(new Intent(context, SetUpActivity.class));
                break;
            case R.id.ll_yaoqing://邀请好友
                startActivity(new Intent(context, InvitationActivity.class));
                break;
            case R.id.btn_register_business://注册商家
                intent = new Intent(context, MerchantRegisterOneActivity.class);
                // c_type is sent under the key u_type. reason holds the text from the last reply
                // whose c_type was 3, or null if no reply has had that value.
                intent.putExtra("u_type", c_type);
                intent.putExtra("reason", reason);
                // Started for a result so that onActivityResult can reload the profile when the
                // user comes back.
                startActivityForResult(intent, REGISTER_BUSINESS);
                break;
            case R.id.ll_merchant_lay://商家布局
                // When is_open is 0 the toast is shown and the merchant center is not opened. This
                // branch is reached only while the layout is clickable, and onSucceed turns that
                // off for u_type 1.
                if (is_open == 0) {
                    ToastUtil.showTextToast(context, "维护中！");
                    return;
                }
                startActivity(new Intent(context, MerchantCenterActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatching so it does not outlive the activity.
        requestQueue.stop();
        instance = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for this request, including a cancel, triggers a reload, so a status
        // change made on the registration screen shows up here.
        switch (requestCode) {
            case REGISTER_BUSINESS: // 注册商家
                getData();
                break;
        }
    }

    /**
     * Assigned only in the c_type 3 branch of onSucceed. Other replies leave the previous value in
     * place.
     */
    private String reason;

    // 获取数据
    private class MyResponseListener extends SimpleResponseListener<String> {

        @Override
        public void onStart(int what) {
            // Opens the loading dialog when a request starts. onFinish closes it.
            if (dialog != null) dialog.show();
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e(response.get());

            // Gson is created on the first success and reused for later replies.
            if (gson == null) gson = new Gson();

            try {
                switch (what) {
                    case GET_DATA: // 获取我的个人信息
                        // status is read with JSONObject before the Gson mapping. A reply with any
                        // other status leaves all views and fields unchanged, and a malformed body
                        // or a missing status ends in the JSONException catch below.
                        if (new JSONObject(response.get()).getInt("status") == 0) {
                            UserBean bean = gson.fromJson(response.get(), UserBean.class);
                            // These two values feed onViewClicked: c_type goes to the registration
                            // screen, and is_open gates the merchant center.
                            c_type = bean.info.c_type;
                            is_open = bean.info.is_open;
                            tvPhone.setText(bean.info.user_tel);
                            // Concatenating the int with a string literal turns it into text.
                            // setText given a bare int would treat it as a string resource id.
                            tvWaitPayQuan.setText(bean.info.wait_pay + "");
                            tvWaitQiangQuan.setText(bean.info.wait_receive + "");
                            tvPeisongQuan.setText(bean.info.runing + "");
                            tvWaitPingQuan.setText(bean.info.wait_judge + "");

                            // A badge shows only for a count above 0.
                            if (bean.info.wait_pay > 0)
                                tvWaitPayQuan.setVisibility(View.VISIBLE);
                            else
                                tvWaitPayQuan.setVisibility(View.GONE);
                            // For example, a wait_receive of 0 hides its badge, while 2 shows the
                            // badge with the text 2.
                            if (bean.info.wait_receive > 0)
                                tvWaitQiangQuan.setVisibility(View.VISIBLE);
                            else
                                tvWaitQiangQuan.setVisibility(View.GONE);
                            if (bean.info.runing > 0)
                                tvPeisongQuan.setVisibility(View.VISIBLE);
                            else
                                tvPeisongQuan.setVisibility(View.GONE);
                            if (bean.info.wait_judge > 0)
                                tvWaitPingQuan.setVisibility(View.VISIBLE);
                            else
                                tvWaitPingQuan.setVisibility(View.GONE);

                            // Loads the avatar URL into the round image, showing the touxiang
                            // drawable while loading and when the load fails.
                            // DiskCacheStrategy.ALL keeps both the source and the transformed
                            // image on disk.
                            Glide.with(context)
                                    .load(bean.info.head_pic)
                                    .fitCenter()
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.mipmap.touxiang)
                                    .placeholder(R.mipmap.touxiang)
                                    .into(rvTouxiang);

                            tvUserType.setText(bean.info.desc);
                            // For u_type 1, the register button shows, the arrow hides and the
                            // merchant layout stops responding to clicks. Any other u_type shows
                            // the arrow and makes the layout clickable so it can open the merchant
                            // center.
                            if (bean.info.u_type == 1) {
                                tvUserType.setBackgroundResource(R.drawable.shape_whate);
                                tvUserType.setTextColor(getResources().getColor(R.color.Wathet));
                                btnRegisterBusiness.setVisibility(View.VISIBLE);
                                ivYouJiantou.setVisibility(View.GONE);
                                llMerchantLay.setClickable(false);

                                // 商家类型：1.免费入驻，2.审核中.3.未通过
                                if (bean.info.c_type == 1) { //未申请
                                    //注册商家
                                    btnRegisterBusiness.setText("商家注册");
                                    btnRegisterBusiness.setBackgroundResource(R.drawable.shape_shadow_wahte_yuanjiao);
                                } else if (bean.info.c_type == 2) { //已申请，审核中
                                    //审核中
                                    btnRegisterBusiness.setText("审核中");
                                    btnRegisterBusiness.setBackgroundResource(R.drawable.shape_shadow_wahte_yuanjiao);
                                } else if (bean.info.c_type == 3) { //3.未通过
                                    // A c_type other than 1, 2 or 3 matches no branch here, so the
                                    // button keeps its earlier text and background.
                                    reason = bean.info.reason;
                                    btnRegisterBusiness.setText("未通过");
                                    btnRegisterBusiness.setBackgroundResource(R.drawable.shape_shadow_red_yuanjiao);
                                }
                            } else {
                                tvUserType.setBackgroundResource(R.drawable.shape_red);
                                tvUserType.setTextColor(getResources().getColor(R.color.red));
                                btnRegisterBusiness.setVisibility(View.GONE);
                                ivYouJiantou.setVisibility(View.VISIBLE);

                                llMerchantLay.setClickable(true);
                            }
                        }
                        break;
                }
            } catch (JSONException e) {
                // A parse failure is only logged. The dialog still closes in onFinish.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            super.onFailed(what, response);
        }

        @Override
        public void onFinish(int what) {
            // Runs after either success or failure and closes the dialog that onStart opened.
            if (dialog.isShowing()) dialog.dismiss();
        }
    }
}
