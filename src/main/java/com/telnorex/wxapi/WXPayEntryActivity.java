/*
 * Activity that receives WeChat payment results. onCreate and onNewIntent pass the incoming intent
 * to the SDK, which calls onResp. onResp branches on the "wherepay" value saved in preferences.
 * With 3 it shows a toast and closes this screen and any live JiaJiaActivity. With 2 it closes
 * this screen and opens RechargeOkActivity with the result code. Any other value shows success or
 * failure on this screen. The saved result code also decides which order list btn_share opens.
 */
package com.telnorex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnorex.R;
import com.telnorex.activity.BaseActivity;
import com.telnorex.activity.JiaJiaActivity;
import com.telnorex.activity.MainActivity;
import com.telnorex.activity.MineOrderActivity;
import com.telnorex.activity.RechargeOkActivity;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;
    private Activity context;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tupian)
    ImageView ivTupian;
    @BindView(R.id.tv_xiadan)
    TextView tvXiadan;
    @BindView(R.id.tv_cheng_msg)
    TextView tvChengMsg;
    @BindView(R.id.btn_share)
    Button btnShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_ok_share);
        setTranslucentStatus();
        ButterKnife.bind(this);
        context = this;
        // handleIntent calls onResp or onReq on this activity when the intent carries a WeChat
        // message.
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent, the same one handled here.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Result code of the last response, kept so onViewClicked can tell success from failure. In
     * the WeChat SDK, 0 means success.
     */
    private int code;

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        code = resp.errCode;
        // An unset preference reads as 0 and so reaches the final branch. The stored value must be
        // an Integer for the cast to work.
        if ((int) SPUtils.getData(context, "wherepay", 0) == 3) {
            if (code == 0) {
                ToastUtil.showTextToast(context, "加价成功");
                if (JiaJiaActivity.instance != null) {
                    JiaJiaActivity.instance.finish();
                }
            } else {
                ToastUtil.showTextToast(context, "支付失败");
            }
            finish();
        } else if ((int) SPUtils.getData(context, "wherepay", 0) == 2) {
            // finish comes first, so this screen closes and only RechargeOkActivity shows the
            // result.
            finish();
            Intent intent = new Intent(context, RechargeOkActivity.class);
            intent.putExtra("paycode", code);
            startActivity(intent);
        } else {
            LogUtils.e("微信 == " + resp.errCode);
            if (resp.errCode == 0) {
                tvTitle.setText("支付成功");
                tvXiadan.setText("恭喜您下单成功");
                tvChengMsg.setVisibility(View.VISIBLE);
                ivTupian.setImageResource(R.mipmap.duihao);
                // On success, the MainActivity instance is finished if one is live.
                if (MainActivity.instance != null) {
                    MainActivity.instance.finish();
                }
            } else {
                tvTitle.setText("支付失败");
                tvXiadan.setText("支付失败");
                ivTupian.setImageResource(R.mipmap.chahao);
                tvChengMsg.setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_share:
                Intent intent = new Intent(context, MineOrderActivity.class);
                // Code 0 passes where 2 and any failure passes where 1. code is still 0 if no
                // response has arrived.
                if (code == 0) {
                    intent.putExtra("where", 2);
                } else {
                    intent.putExtra("where", 1);
                }
                intent.putExtra("jump2orderdetial", 1);
                startActivity(intent);
                finish();
                break;
        }
    }
}
