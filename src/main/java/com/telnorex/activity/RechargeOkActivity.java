/*
 * Shows the outcome of a recharge on one screen. onCreate reads the int extra "paycode" once and
 * fills the title, the message and the icon with either the success texts or the failure texts.
 * Both clickable views just close the screen.
 */
package com.telnorex.activity;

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

/**
 * Result of a WeChat recharge: the extra "paycode" is WeChat's error code, 0 when paid.
 */
public class RechargeOkActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tupian)
    ImageView ivTupian;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.btn_ok)
    Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_ok);
        setTranslucentStatus();
        ButterKnife.bind(this);
        // A missing extra falls back to -1, so only an explicit 0 counts as success. Any other
        // code, including no code at all, shows the failure screen.
        if (getIntent().getIntExtra("paycode", -1) == 0) {
            tvTitle.setText("充值成功");
            tvMsg.setText("充值成功");
            ivTupian.setImageResource(R.mipmap.duihao);
        } else {
            tvTitle.setText("充值失败");
            tvMsg.setText("充值失败");
            ivTupian.setImageResource(R.mipmap.chahao);
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_ok})
    public void onViewClicked(View view) {
        finish();
    }
}
