/*
 * Shows the shop header passed in the intent and, as soon as it opens, posts RELEASE_ORDER with
 * the user id and s_id. A successful reply sets order_num and fills in the batch number, the
 * original price, the amount due and the balance. The pay button then posts BATCH_ORDER_PAY with
 * that order_num; on success it closes this page and BatchOrderActivity. Both requests go through
 * one MyResponseListener, which tells them apart by the RELEASE_ORDER and PAY_ORDER codes. Paying
 * therefore needs a successful release first.
 */
package com.telnorex.activity;

import android.app.Activity;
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
import com.telnorex.bean.ReleaseBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批量下单支付：进入时发布门店的待发订单（RELEASE_ORDER），显示单数与金额，用商户余额支付（BATCH_ORDER_PAY）。
 */
public class BatchOrderPayActivity extends BaseActivity {
    /**
     * These are the what codes given to request; the listener switches on them to pick the branch.
     */
    private static final int RELEASE_ORDER = 0;
    private static final int PAY_ORDER = 1;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_old_money)
    TextView tvOldMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.btn_pay)
    Button btnPay;

    private Activity context;
    private Gson gson;
    /**
     * The store id from the caller's intent, sent with the release request.
     */
    private String s_id;
    /**
     * 发布成功后才有批次号，之前不能支付。
     */
    private String order_num;
    /**
     * The single listener shared by the release and pay requests.
     */
    private MyResponseListener responseListener = new MyResponseListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_order_pay);
        ButterKnife.bind(this);
        context = this;
        tvTitle.setText("确认支付");
        // Header texts come straight from the caller's extras: companyname, address, name and tel.
        tvCompanyName.setText(getIntent().getStringExtra("companyname"));
        tvShopAddress.setText(getIntent().getStringExtra("address"));
        tvName.setText(getIntent().getStringExtra("name"));
        tvTel.setText(getIntent().getStringExtra("tel"));
        s_id = getIntent().getStringExtra("s_id");
        // Runs on every onCreate, so a recreated activity posts the release again.
        releaseOrder();
    }

    private void releaseOrder() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.RELEASE_ORDER, RequestMethod.POST);
        // Appending "" turns the stored value into a String for request.add.
        request.add("userid", SPUtils.getData(context, "userid", "") + "");
        request.add("s_id", s_id);
        request(RELEASE_ORDER, request, responseListener);
    }

    private void payOrder() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.BATCH_ORDER_PAY, RequestMethod.POST);
        request.add("userid", SPUtils.getData(context, "userid", "") + "");
        request.add("order_num", order_num);
        request(PAY_ORDER, request, responseListener);
    }

    @OnClick({R.id.iv_back, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_pay:
                // order_num is set only by a successful release, so taps before that reply or
                // after a failed release do nothing.
                if (order_num == null) {
                    return;
                }
                payOrder();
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
            LogUtils.e("批量支付 = " + response.get());
            // Gson is created lazily on the first reply and reused after that.
            if (gson == null) {
                gson = new Gson();
            }
            try {
                JSONObject jsonObject = new JSONObject(response.get());
                // The status is read once and used by both branches below.
                int status = jsonObject.getInt("status");
                switch (what) {
                    case RELEASE_ORDER:
                        if (status == 0) {
                            ReleaseBean bean = gson.fromJson(response.get(), ReleaseBean.class);
                            // Storing the batch number here is what enables the pay button.
                            order_num = bean.info.order_num;
                            tvOrderNum.setText(order_num);
                            // errand_price is shown as the original price, orderprice as the
                            // amount due and total_money as the balance; for example errand_price
                            // 12 gives "原价12元".
                            tvOldMoney.setText("原价" + bean.info.errand_price + "元");
                            tvMoney.setText(bean.info.orderprice + "元");
                            tvYue.setText("余额：" + bean.info.total_money + "元");
                        } else {
                            ToastUtil.showTextToast(context, jsonObject.getString("msg"));
                        }
                        break;
                    case PAY_ORDER:
                        // The server's msg is shown whether the payment succeeded or not.
                        ToastUtil.showTextToast(context, jsonObject.getString("msg"));
                        if (status == 0) {
                            // 支付完成，批量下单页也关闭
                            if (BatchOrderActivity.instance != null) {
                                BatchOrderActivity.instance.finish();
                            }
                            finish();
                        }
                        break;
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
}
