/*
 * Shows one notice in a WebView: the title and id come from the launching Intent, and the page URL
 * is built from the id.
 */
package com.telnorex.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnorex.R;
import com.telnorex.util.URLUtils;

public class NoticeActivity extends BaseActivity {
    LinearLayout ivBack;
    TextView tvTitle;
    WebView wvShuom;
    String id;
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        setTranslucentStatus();
        ButterKnife.bind(this);
        // If an extra is missing the value is null: the title then shows as empty and the URL ends
        // in "id=null".
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        initView();

    }

    private void initView() {
        tvTitle.setText(title);
        //获取WebView设置对象
        WebSettings settings = wvShuom.getSettings();
        //让WebView能够执行javaScript
        settings.setJavaScriptEnabled(true);
        //关闭缩放
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        // The notice is chosen by the id query parameter alone.
        wvShuom.loadUrl(URLUtils.NOTICE_WEB + "?id=" + id);

    }

    /**
     * Takes no view argument; the binding calls it only from the back button.
     */
    public void onViewClicked() {
        finish();
    }
}
