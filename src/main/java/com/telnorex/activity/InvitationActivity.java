/*
 * Shows the user's invitation text and shares an invitation link to WeChat. onCreate wires the two
 * buttons and calls getShare, which GETs USER_SHARE with the stored userid. A reply with status 0
 * is parsed into shareBean, and its info.msg goes into tvMsg. The share button reads the title,
 * content, url and logo from that same shareBean, so sharing works only after the load has
 * succeeded.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.ShareOrderListBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.URLUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请好友: USER_SHARE gives the user's invitation (info.msg and info.share with title, content,
 * url and logo); the button shares it to WeChat.
 */
public class InvitationActivity extends BaseActivity {

    /**
     * The what code for the only request made on this screen.
     */
    private static final int GET_SHARE = 0;

    TextView tvTitle;
    TextView tvMsg;
    Activity context;
    /**
     * Created on the first successful reply instead of at construction, then reused.
     */
    private Gson gson;
    /**
     * Null until a status-0 reply arrives; it stays null if the request fails or returns any other
     * status.
     */
    ShareOrderListBean shareBean;
    private MyResponseListener responseListener = new MyResponseListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        context = this;
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        tvTitle.setText("邀请好友");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to share until the invitation has loaded.
                if (shareBean == null) {
                    return;
                }
                UMWeb web = new UMWeb(shareBean.info.share.url);
                web.setTitle(shareBean.info.share.title);//标题
                web.setThumb(new UMImage(context, shareBean.info.share.logo));  //缩略图
                web.setDescription(shareBean.info.share.content);//描述
                // The platform is fixed to WEIXIN. The callback only logs start, success, error
                // and cancel, so the screen itself never changes after sharing.
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogUtils.e("开始分享");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogUtils.e("成功分享");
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
        getShare();
    }

    private void getShare() {
        // userid is appended as a query string; string concatenation turns whatever SPUtils
        // returns into text.
        String url = URLUtils.USER_SHARE + "?userid=" + SPUtils.getData(context, "userid", "");
        Request<String> request = NoHttp.createStringRequest(url);
        request(GET_SHARE, request, responseListener);
    }

    private class MyResponseListener extends SimpleResponseListener<String> {
        @Override
        public void onStart(int what) {
            // loding is BaseActivity's loading dialog, shown for the duration of the request and
            // dismissed in onFinish.
            if (loding != null) {
                loding.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e("邀请 = " + response.get());
            if (gson == null) {
                gson = new Gson();
            }
            try {
                JSONObject jsonObject = new JSONObject(response.get());
                // status is read with org.json before the Gson parse. A non-zero status leaves
                // tvMsg and shareBean unchanged, and a body that does not parse only prints a
                // trace.
                if (jsonObject.getInt("status") == 0) {
                    shareBean = gson.fromJson(response.get(), ShareOrderListBean.class);
                    tvMsg.setText(shareBean.info.msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Adds nothing to the base behaviour: shareBean stays null, so the share button does
            // nothing after a failed load.
            super.onFailed(what, response);
        }

        @Override
        public void onFinish(int what) {
            if (loding.isShowing()) {
                loding.dismiss();
            }
        }
    }
}
