/*
 * Opens a static page in a WebView. onCreate reads the int extra, and initView turns it into a
 * title and one URL from URLUtils before loading that URL.
 */
package com.telnorex.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.telnorex.R;
import com.telnorex.util.URLUtils;

/**
 * Shows one rule or agreement page in a WebView. The int extra "where" picks the page: 1 insurance,
 * 2 coupon code, 3 user agreement, 4 recharge agreement, 5 red packets, 6 merchant help; without it
 * the price rule is shown.
 */
public class RuleActivity extends BaseActivity {
    TextView tvTitle;
    WebView wvRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        setTranslucentStatus();
        tvTitle = (TextView) findViewById(R.id.tv_title);
        wvRule = (WebView) findViewById(R.id.wv_rule);
        // The back view just finishes, returning to whichever screen opened this page.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The default 0 matches no case, so both 0 and any unknown value reach the default branch.
        initView(getIntent().getIntExtra("where", 0));
    }

    private void initView(int where) {
        // Every branch, including default, assigns url, so it is always set before loadUrl.
        String url;
        switch (where) {
            case 1:
                tvTitle.setText("保价协议");
                url = URLUtils.INSURED;
                break;
            case 2:
                tvTitle.setText("优惠券");
                url = URLUtils.KOULING;
                break;
            case 3:
                tvTitle.setText("用户协议");
                url = URLUtils.XIEYI;
                break;
            case 4:
                tvTitle.setText("充值协议");
                url = URLUtils.RECHARGE_XIEYI;
                break;
            case 5:
                tvTitle.setText("红包说明");
                url = URLUtils.RED_SHUOMING;
                break;
            case 6:
                tvTitle.setText("商户帮助");
                url = URLUtils.SHANGHU_SHUOMING;
                break;
            default:
                tvTitle.setText("计价规则");
                url = URLUtils.RULE;
                break;
        }
        // The settings are applied before loadUrl, so the first load already runs with JavaScript
        // on and zoom off. setDisplayZoomControls(false) only hides the on-screen buttons, while
        // setSupportZoom(false) turns zooming off.
        WebSettings settings = wvRule.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        wvRule.loadUrl(url);
    }
}
