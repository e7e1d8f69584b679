/*
 * Shows the merchant centre for the logged-in user and opens its sub-screens. Each onResume GETs
 * MERCHANT_CENTER with the stored userid. A status-0 reply is parsed with Gson, and setUI records
 * u_type and fills in the name, the time or shop, the balance, and the visibility of the shop and
 * staff entries. onViewClicked maps each entry to its activity and passes u_type only to
 * QueryOrderActivity.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.MerchantCenterBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.URLUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家中心：公司名、注册时间（员工为所在店铺）、余额，以及充值、批量发单、查询订单、门店管理、人员管理入口。
 */
public class MerchantCenterActivity extends BaseActivity {
    /**
     * The what code for the single request; MyResponseListener does not branch on it.
     */
    private static final int GET_DATA = 0;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_register_time)
    TextView tvRegisterTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    @BindView(R.id.ll_batch_lay)
    LinearLayout llBatchLay;
    @BindView(R.id.ll_queryorder_lay)
    LinearLayout llQueryorderLay;
    @BindView(R.id.ll_shop_lay)
    LinearLayout llShopLay;
    @BindView(R.id.ll_staff_lay)
    LinearLayout llStaffLay;

    private Activity context;
    private Gson gson;
    /**
     * Set from each successful reply. Until the first one arrives it is 0, and that 0 is what
     * QueryOrderActivity receives if it is opened earlier.
     */
    private int u_type;
    private MyResponseListener responseListener = new MyResponseListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_center);
        // Must come after setContentView, because the bound views are looked up in that layout,
        // and before tvTitle.setText, which needs the bound field.
        ButterKnife.bind(this);
        context = this;
        tvTitle.setText("商家中心");
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so this single call covers the first load as
        // well as each return from a sub-screen.
        super.onResume();
        // 充值、发单回来后刷新余额
        getData();
    }

    private void getData() {
        // userid is appended as the query value; string concatenation turns whatever SPUtils
        // returns into text.
        Request<String> request = NoHttp.createStringRequest(URLUtils.MERCHANT_CENTER + "?userid=" + SPUtils.getData(context, "userid", ""));
        request(GET_DATA, request, responseListener);
    }

    /**
     * ButterKnife attaches this one handler to all six ids, so the switch needs one case for each
     * of them.
     */
    @OnClick({R.id.iv_back, R.id.btn_recharge, R.id.ll_batch_lay, R.id.ll_queryorder_lay, R.id.ll_shop_lay, R.id.ll_staff_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_recharge:         //立即充值
                startActivity(new Intent(context, MerchantRechargeActivity.class));
                break;
            case R.id.ll_batch_lay:         //批量发单
                startActivity(new Intent(context, BatchOrderActivity.class));
                break;
            case R.id.ll_queryorder_lay:    //查询订单
                // Built as a separate intent because it carries the u_type extra, which holds the
                // last loaded value or 0.
                Intent intent = new Intent(context, QueryOrderActivity.class);
                intent.putExtra("u_type", u_type);
                startActivity(intent);
                break;
            case R.id.ll_shop_lay:          //门店管理
                startActivity(new Intent(context, ShopMangerActivity.class));
                break;
            case R.id.ll_staff_lay:         //人员管理
                startActivity(new Intent(context, StaffMangerActivity.class));
                break;
        }
    }

    private class MyResponseListener extends SimpleResponseListener<String> {
        @Override
        public void onStart(int what) {
            if (loding != null) {
                loding.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e("商家中心 == " + response.get());
            // Gson is created on the first reply and reused on later resumes.
            if (gson == null) {
                gson = new Gson();
            }
            try {
                // Any other status, or a body that is not JSON, leaves the screen showing whatever
                // values it had before.
                if (new JSONObject(response.get()).getInt("status") == 0) {
                    MerchantCenterBean bean = gson.fromJson(response.get(), MerchantCenterBean.class);
                    setUI(bean.info);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish(int what) {
            if (loding.isShowing()) {
                loding.dismiss();
            }
        }
    }

    /**
     * u_type 2 商家：注册时间，可管理门店和人员；3 员工：所在店铺，不显示管理入口。
     */
    private void setUI(MerchantCenterBean.BeanInfo info) {
        u_type = info.u_type;
        tvCompanyName.setText(info.m_name);
        if (info.u_type == 2) {
            tvRegisterTime.setText("注册时间：" + info.ctime);
            llShopLay.setVisibility(View.VISIBLE);
            llStaffLay.setVisibility(View.VISIBLE);
        } else {
            tvRegisterTime.setText(info.s_name);
            llShopLay.setVisibility(View.GONE);
            llStaffLay.setVisibility(View.GONE);
        }
        // The balance is shown exactly as string concatenation renders m_money, with 元 appended:
        // for example, 12.5 displays as 12.5元.
        tvMoney.setText(info.m_money + "元");
    }
}
