/*
 * Shows the partner-programme page in a web view and lets the user share an invitation link to
 * WeChat through UMeng. The stored user phone is read once in onCreate. It is added as the tel
 * parameter to both the shared link and the page loaded here, and also appears in the share
 * description.
 */
package com.telnorex.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.telnorex.R;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class HhrActivity extends BaseActivity {

    WebView wv;
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hhr);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        wv = (WebView) findViewById(R.id.hhr_wv);
        tvTitle.setText("我要成为合伙人");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read once, so a later change to the stored phone is not seen until the screen is
        // recreated. When no phone is stored this is the empty string, giving an empty tel value.
        final Object phone = SPUtils.getData(this, "userphone", "");
        findViewById(R.id.hhr_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://h5.shop.example/hhr/hhr.html?tel=" + phone;
                UMWeb web = new UMWeb(url);
                web.setTitle("秒送合伙人计划");//标题
                web.setDescription("好友电话：" + phone);//描述
                // The callback only logs start, error and cancel; a completed share triggers
                // nothing further.
                new ShareAction(HhrActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.e("开始分享");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogUtils.e("错误分享" + throwable.toString());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogUtils.e("取消分享");
                    }
                }).share();
            }
        });

        // DOM storage, database and JavaScript are enabled before the page loads, since settings
        // take effect for pages loaded after them.
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setDatabaseEnabled(true);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.loadUrl("https://h5.shop.example/hhr/activity.html?tel=" + phone);
    }
}
