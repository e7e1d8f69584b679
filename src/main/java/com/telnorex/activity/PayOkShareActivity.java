/*
 * Shows a fixed payment-success screen: onCreate fills in the title, the message and the
 * check-mark image. The two click targets either close the screen or open MineOrderActivity with
 * two integer extras and then close it.
 */
package com.telnorex.activity;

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

/**
 * Shown after an order is paid; the button opens the order lists.
 */
public class PayOkShareActivity extends BaseActivity {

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
    private Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_ok_share);
        setTranslucentStatus();
        // Binding must follow setContentView so the annotated fields can be found; the text and
        // image calls below rely on them being non-null.
        ButterKnife.bind(this);
        context = this;
        tvTitle.setText("支付成功");
        tvXiadan.setText("恭喜您下单成功");
        tvChengMsg.setVisibility(View.VISIBLE);
        ivTupian.setImageResource(R.mipmap.duihao);
    }

    @OnClick({R.id.iv_back, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_share:
                Intent intent = new Intent(context, MineOrderActivity.class);
                intent.putExtra("where", 2);
                intent.putExtra("jump2orderdetial", 1);
                startActivity(intent);
                // Finishing after starting the order list takes this success screen off the back
                // stack, so pressing back from the list does not return here.
                finish();
                break;
        }
    }
}
