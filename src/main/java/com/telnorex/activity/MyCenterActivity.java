/*
 * Shows the signed-in user's profile page: name, phone, balance and avatar, plus either a
 * merchant-application panel or a merchant panel, chosen by the account type the server returns.
 * Both onCreate and onResume add one profile request to a NoHttp queue, keyed by the user id read
 * through SPUtils. MyResponseListener parses the JSON reply, stores u_type, c_type, logo and name,
 * and calls setUI to fill the views. onViewClicked later reads those stored fields to build extras
 * for the screens it opens. onOffsetChanged switches between an expanded and a collapsed header
 * and fades three mask overlays as the AppBarLayout scrolls.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telnorex.R;
import com.telnorex.bean.MyCenterBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.URLUtils;
import com.telnorex.view.CallPhoneDialog;
import com.telnorex.view.MyDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the app bar's offset listener in initView, so onOffsetChanged runs on each
 * scroll step of the header.
 */
public class MyCenterActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Assigned in onCreate and cleared in onDestroy.
     */
    public static MyCenterActivity instance;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.ll_queryorder_lay)
    CardView llQueryorderLay;
    @BindView(R.id.ll_shop_lay)
    CardView llShopLay;
    @BindView(R.id.ll_staff_lay)
    CardView llStaffLay;
    @BindView(R.id.ll_batch_lay)
    CardView llBatchLay;
    @BindView(R.id.iv_close_small)
    ImageView ivCloseSmall;
    @BindView(R.id.iv_small_colse)
    ImageView ivSmallColse;

    @BindView(R.id.rv_touxiang_small)
    RoundedImageView rvTouxiangSmall;
    @BindView(R.id.rv_touxiang_big)
    RoundedImageView rvTouxiangBig;
    @BindView(R.id.tv_name_small)
    TextView tvNameSmall;
    @BindView(R.id.tv_name_big)
    TextView tvNameBig;
    @BindView(R.id.tv_phone_small)
    TextView tvPhoneSmall;
    @BindView(R.id.tv_phone_big)
    TextView tvPhoneBig;
    @BindView(R.id.tv_my_money)
    TextView tvMyMoney;
    @BindView(R.id.ll_my_order_lay)
    LinearLayout llMyOrderLay;
    @BindView(R.id.ll_my_courier)
    LinearLayout llMyCourier;
    @BindView(R.id.ll_my_watile_lay)
    LinearLayout llMyWatileLay;
    @BindView(R.id.ll_address_manage)
    LinearLayout llAddressManage;
    @BindView(R.id.ll_shenqing_lay)
    LinearLayout llShenqingLay;
    @BindView(R.id.ll_merchant_lay)
    LinearLayout llMerchantLay;
    @BindView(R.id.iv_register_question)
    ImageView ivRegisterQuestion;
    @BindView(R.id.btn_register_business)
    Button btnRegisterBusiness;
    @BindView(R.id.ll_input_yh)
    LinearLayout llInputYh;
    @BindView(R.id.ll_youjiang_lay)
    LinearLayout llYoujiangLay;
    @BindView(R.id.ll_kefu_lay)
    LinearLayout llKefuLay;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.abl_bar)
    AppBarLayout abl_bar;
    @BindView(R.id.tv_register_time)
    TextView tvRegisterTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tl_expand)
    View tl_expand;
    @BindView(R.id.tl_collapse)
    View tl_collapse;
    @BindView(R.id.v_collapse_mask)
    View v_collapse_mask;
    @BindView(R.id.v_expand_mask)
    View v_expand_mask;
    @BindView(R.id.v_pay_mask)
    View v_pay_mask;
    /**
     * Same object as this; used as the Context for intents, dialogs, Glide and SPUtils.
     */
    Activity context;
    MyDialog myDialog;
    /**
     * Request tag; onSucceed acts only on replies that carry this value.
     */
    private static final int GET_DATA = 0;
    /**
     * Read once in initView from R.color.Wathet; every mask color reuses its RGB channels and
     * varies only the alpha.
     */
    private int mMaskColor;

    RequestQueue requestQueue;
    /**
     * One listener instance serves every request added to the queue.
     */
    private MyResponseListener responseListener = new MyResponseListener();
    /**
     * Created on the first successful reply and reused after that.
     */
    private Gson gson;
    /**
     * Account type from the last reply: setUI shows the application panel for 1 and the merchant
     * panel for 2 or 3. It stays 0 until a reply arrives and is forwarded to QueryOrderActivity.
     */
    private int u_type;
    /**
     * Assigned only when a reply has c_type 3, from info.remark; null until then.
     */
    private String reason;
    /**
     * Application state from the last reply. It starts at 1, the value setUI labels as not yet
     * applied, and is sent under the "u_type" extra.
     */
    private int c_type = 1;
    /**
     * Avatar URL and user name from the last reply, handed to SetUpActivity; both are empty
     * strings until a reply arrives.
     */
    String logo = "";
    String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind and initView, because both look up
        // views in this layout.
        setContentView(R.layout.activity_my_center);
        ButterKnife.bind(this);
        context = this;
        instance = this;
        initView();
        // The dialog and the queue are created before getMyData, because the listener's onStart
        // shows the dialog and the request needs the queue.
        myDialog = new MyDialog(this);
        requestQueue = NoHttp.newRequestQueue();
        getMyData();
    }

    // 获取个人资料
    private void getMyData() {
        // The user id comes from SPUtils with an empty default, so when no id is stored the
        // request still goes out with an empty userid parameter.
        Request request = NoHttp.createStringRequest(URLUtils.MY_CENTER + "?userid=" + SPUtils.getData(context, "userid", ""));
        // The GET_DATA tag travels with the request and comes back as what in each listener
        // callback.
        requestQueue.add(GET_DATA, request, responseListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every return to this screen, so values changed while another screen was
        // on top are reloaded.
        getMyData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue so it processes no further requests once the activity is gone.
        requestQueue.stop();
        instance = null;
    }

    private class MyResponseListener extends SimpleResponseListener<String> {

        @Override
        public void onStart(int what) {
            // Shows the dialog as each request starts; onFinish hides it again.
            if (myDialog != null) {
                myDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e("个人中心 ==  " + response.get());
            if (gson == null) {
                gson = new Gson();
            }
            try {
                switch (what) {
                    case GET_DATA:
                        // The reply is parsed twice: first with JSONObject to read status, then
                        // with Gson into MyCenterBean only when status is 0. Any other status
                        // leaves the views and stored fields unchanged.
                        JSONObject jsonObject = new JSONObject(response.get());
                        int status = jsonObject.getInt("status");
                        if (status == 0) {
                            MyCenterBean myCenterBean = gson.fromJson(response.get(), MyCenterBean.class);
                            logo = myCenterBean.info.head_pic;
                            name = myCenterBean.info.user_name;
                            // setUI reads u_type and c_type straight from info, so storing them
                            // after this call does not change what it displays.
                            setUI(myCenterBean.info);
                            u_type = myCenterBean.info.u_type;
                            c_type = myCenterBean.info.c_type;
                        }
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Failures go to the base handling; onFinish still dismisses the dialog.
            super.onFailed(what, response);
        }

        @Override
        public void onFinish(int what) {
            if (myDialog.isShowing()) {
                myDialog.dismiss();
            }
        }
    }

    private void initView() {
        // Fetched once here; onOffsetChanged reuses it on every call.
        mMaskColor = getResources().getColor(R.color.Wathet);
        // These lookups reassign fields that ButterKnife has already bound, using the same ids.
        abl_bar = (AppBarLayout) findViewById(R.id.abl_bar);
        tl_expand = findViewById(R.id.tl_expand);
        tl_collapse = findViewById(R.id.tl_collapse);
        v_expand_mask = findViewById(R.id.v_expand_mask);
        v_collapse_mask = findViewById(R.id.v_collapse_mask);
        v_pay_mask = findViewById(R.id.v_pay_mask);
        // The listener writes to every view assigned above, so they must be set before it can
        // fire.
        abl_bar.addOnOffsetChangedListener(this);

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
//        verticalOffset 始终为负数
        LogUtils.e("verticalOffset = " + verticalOffset);
        LogUtils.e("verticalOffset = ");
        int offset = Math.abs(verticalOffset);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // i counts down from 200 as the bar scrolls and is clamped at 0. The collapse mask's alpha
        // 2*i therefore stays at 255 until offset 72, then fades to 0 by offset 200. The expand
        // mask's alpha 2*offset reaches 255 by offset 128.
        int i = 200 - offset;
        if (i < 0) {
            i = 0;
        }
        // Each alpha is capped at 255, the most that Color.argb takes.
        int payAlpha = Math.min(offset, 255);
        int expandAlpha = Math.min(offset * 2, 255);
        int collapseAlpha = Math.min(2 * i, 255);
        int collapseMaskColor = Color.argb(collapseAlpha, Color.red(mMaskColor), Color.green(mMaskColor), Color.blue(mMaskColor));
        int expandMaskColor = Color.argb(expandAlpha, Color.red(mMaskColor), Color.green(mMaskColor), Color.blue(mMaskColor));
        int payMaskColor = Color.argb(payAlpha, Color.red(mMaskColor), Color.green(mMaskColor), Color.blue(mMaskColor));
        // Example: with totalScrollRange 300 and verticalOffset -60, offset is 60, which is not
        // above 150. The expanded header shows with expand mask alpha 120, and the pay mask gets
        // alpha 60. At offset 200 the collapsed header shows with collapse mask alpha 0 and pay
        // mask alpha 200.
        if (offset <= (totalScrollRange / 2)) {//展开
            tl_expand.setVisibility(View.VISIBLE);
            tl_collapse.setVisibility(View.GONE);
            v_expand_mask.setBackgroundColor(expandMaskColor);
        } else {//缩略
            tl_expand.setVisibility(View.GONE);
            tl_collapse.setVisibility(View.VISIBLE);
            v_collapse_mask.setBackgroundColor(collapseMaskColor);
        }
        // The pay mask is updated in both header states.
        v_pay_mask.setBackgroundColor(payMaskColor);
    }

    @OnClick({R.id.iv_small_colse, R.id.iv_close_small, R.id.btn_recharge,
            R.id.ll_queryorder_lay, R.id.ll_shop_lay, R.id.ll_staff_lay, R.id.ll_batch_lay,
            R.id.ll_my_order_lay, R.id.ll_my_courier, R.id.ll_my_watile_lay, R.id.ll_address_manage,
            R.id.ll_input_yh, R.id.ll_youjiang_lay, R.id.ll_kefu_lay, R.id.iv_register_question,
            R.id.btn_register_business, R.id.rv_touxiang_big, R.id.rv_touxiang_small})
    public void onViewClicked(View view) {
        // Stays null in the branches that build their Intent inline.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_recharge:			//立即充值
                startActivity(new Intent(context, MerchantRechargeActivity.class));
                break;
            case R.id.btn_register_business:	//申请商家
                intent = new Intent(context, MerchantRegisterOneActivity.class);
                // Sends c_type, the application state, under the key "u_type", together with
                // reason, which is null unless some reply had c_type 3.
                intent.putExtra("u_type", c_type);
                intent.putExtra("reason", reason);
                startActivity(intent);
                break;
            // Both close icons, iv_close_small and iv_small_colse, only finish the activity.
            case R.id.iv_close_small:
                finish();
                break;
            case R.id.iv_register_question:	//注册说明
                intent = new Intent(context, RuleActivity.class);
                // The where extra selects what RuleActivity shows; this screen passes 6 here and 2
                // for ll_input_yh.
                intent.putExtra("where", 6);
                startActivity(intent);
                break;
            case R.id.iv_small_colse:
                finish();
                break;
            case R.id.ll_address_manage:	//地址管理
                startActivity(new Intent(context, AddressMangerActivity.class));
                break;
            case R.id.ll_batch_lay:			//批量发单
                startActivity(new Intent(context, BatchOrderActivity.class));
                break;
            case R.id.ll_input_yh:			//快速下单申请
                intent = new Intent(context, RuleActivity.class);
                intent.putExtra("where", 2);
                startActivity(intent);
                break;
            case R.id.ll_kefu_lay:			//客服
                new CallPhoneDialog(context).show();
                break;
            case R.id.ll_my_courier:		//我的收藏
                startActivity(new Intent(context, CollectQishiActivity.class));
                break;
            case R.id.ll_my_order_lay:		//我的订单
                startActivity(new Intent(context, MineOrderActivity.class));
                break;
            case R.id.ll_my_watile_lay:		//我的钱包
                startActivity(new Intent(context, MyWalletActivity.class));
                break;
            case R.id.ll_queryorder_lay:	//查询订单
                intent = new Intent(context, QueryOrderActivity.class);
                // Passes u_type from the last reply, or 0 if no reply has arrived.
                intent.putExtra("u_type", u_type);
                startActivity(intent);
                break;
            case R.id.ll_shop_lay:			//门店管理
                startActivity(new Intent(context, ShopMangerActivity.class));
                break;
            case R.id.ll_staff_lay:			//人员管理
                startActivity(new Intent(context, StaffMangerActivity.class));
                break;
            case R.id.ll_youjiang_lay:		//邀请有奖励
                startActivity(new Intent(context, InvitationActivity.class));
                break;
            // Both avatars open SetUpActivity with the same logo and name extras, which are empty
            // strings until the profile loads.
            case R.id.rv_touxiang_big:
                intent = new Intent(context, SetUpActivity.class);
                intent.putExtra("logo", logo);
                intent.putExtra("name", name);
                startActivity(intent);
                break;
            case R.id.rv_touxiang_small:
                intent = new Intent(context, SetUpActivity.class);
                intent.putExtra("logo", logo);
                intent.putExtra("name", name);
                startActivity(intent);
                break;
        }
    }

    /**
     * 数据绑定
     */
    private void setUI(MyCenterBean.BeanInfo info) {
        // Each value goes to both the big and the small header, so either header shows the same
        // data.
        tvNameBig.setText(info.user_name);
        tvNameSmall.setText(info.user_name);
        tvPhoneBig.setText(info.user_tel);
        tvPhoneSmall.setText(info.user_tel);
        tvMyMoney.setText("¥" + info.user_money);
        // If the image fails to load, Glide shows the R.mipmap.touxiang drawable instead.
        Glide.with(context).load(info.head_pic).fitCenter().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//只缓存原始图片
                .error(R.mipmap.touxiang).into(rvTouxiangBig);
        Glide.with(context).load(info.head_pic).fitCenter().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//只缓存原始图片
                .error(R.mipmap.touxiang).into(rvTouxiangSmall);
        // A u_type outside 1 to 3 leaves both panels as they were. Under u_type 1, a c_type
        // outside 1 to 3 leaves the button text unchanged.
        if (info.u_type == 1) {
            llShenqingLay.setVisibility(View.VISIBLE);
            llMerchantLay.setVisibility(View.GONE);
            if (info.c_type == 1) {//未申请商家
                btnRegisterBusiness.setText("商家注册");
            } else if (info.c_type == 2) {//已申请商家
                btnRegisterBusiness.setText("审核中");
            } else if (info.c_type == 3) {// 未通过
                reason = info.remark;
                btnRegisterBusiness.setText("未通过");
            }
        } else if (info.u_type == 2) {//商家
            llShenqingLay.setVisibility(View.GONE);
            llMerchantLay.setVisibility(View.VISIBLE);
        } else if (info.u_type == 3) {//员工
            llShenqingLay.setVisibility(View.GONE);
            llMerchantLay.setVisibility(View.VISIBLE);
        }
        // Merchant details are filled only when the reply includes a merchant object. u_type 2
        // shows the registration time and the shop and staff cards. u_type 3 puts s_name in the
        // same text view and hides those cards.
        if (info.merchant != null) {
            tvCompanyName.setText(info.merchant.m_name);
            if (info.u_type == 2) {
                tvRegisterTime.setText("注册时间：" + info.merchant.c_time);
                llShopLay.setVisibility(View.VISIBLE);
                llStaffLay.setVisibility(View.VISIBLE);
            } else if (info.u_type == 3) {
                tvRegisterTime.setText(info.merchant.s_name);
                llShopLay.setVisibility(View.GONE);
                llStaffLay.setVisibility(View.GONE);
            }
            // The company balance is shown for any u_type once a merchant object is present.
            tvMoney.setText(info.merchant.m_money + "元");
        }
    }

}
