/*
 * Shows the amount passed in the launching Intent and, when OK is tapped, posts the typed amount,
 * payee account and payee name with the stored userid to URLUtils.TIXIAN_ALIPAY.
 * Tixian2AliPayActivity_ViewBinding fills the view fields and sends back and OK clicks to
 * onViewClicked. The request runs through the inherited request method. Its listener shows loding
 * while the request runs, toasts the reply's msg, and closes the screen when status is 0.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnorex.R;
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

public class Tixian2AliPayActivity extends BaseActivity {
    /**
     * These fields are package-private so the binding class in this package can assign them; they
     * stay null until ButterKnife.bind runs in onCreate.
     */
    LinearLayout ivBack;
    TextView tvTitle;
    TextView tvMoney;
    EditText etInputMoney;
    EditText etAlipayName;
    EditText etAlipayId;
    Button btnOk;

    /**
     * Kept so the anonymous listener can reach the activity, because inside the listener this
     * refers to the listener.
     */
    Activity context;
    float money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian2_ali_pay);
        ButterKnife.bind(this);
        context = this;

        initView();
    }

    private void initView() {
        // Defaults to 0 without the extra. For example, 12.5f shows as "12.5元" and the default
        // shows as "0.0元". The value is only displayed; the request sends the typed amount
        // instead.
        money = getIntent().getFloatExtra("money", 0);
        tvTitle.setText("红包提现");
        tvMoney.setText(money + "元");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                tiXian();
                break;
        }
    }

    private void tiXian() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.TIXIAN_ALIPAY, RequestMethod.POST);
        request.add("userid", "" + SPUtils.getData(context, "userid", ""));
        request.add("payee_account", etAlipayId.getText().toString());
        request.add("amount", etInputMoney.getText().toString());
        request.add("payee_real_name", etAlipayName.getText().toString());
        request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                if (loding != null) {
                    loding.show();
                }
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.e("提现== " + response.get());
                try {
                    // A missing status, a missing msg or a non-JSON body throws JSONException,
                    // which is only printed: no toast appears and the screen stays open.
                    int status = new JSONObject(response.get()).getInt("status");
                    ToastUtil.showTextToast(Tixian2AliPayActivity.this.context, new JSONObject(response.get()).getString("msg"));
                    if (status == 0) {
                        finish();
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
        });
    }
}
