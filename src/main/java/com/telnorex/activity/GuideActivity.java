/*
 * Shows the intro screen: two stacked banners, where the foreground one carries enter and skip
 * controls that open HomeActivity and close this screen. After the layout is set up, it requests
 * guide images for the stored region. On a good reply it fills the background banner with up to
 * three image addresses loaded through Glide. The dialog named loding, inherited from the base
 * activity, is shown while the request runs and dismissed when it ends.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.telnorex.R;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.SystemUtils;
import com.telnorex.util.URLUtils;
import com.telnorex.util.Utility;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity implements BGABanner.Adapter<ImageView, String> {
    private static final String TAG = GuideActivity.class.getSimpleName();
    Activity context;
    /**
     * Request id sent with the image request and checked again in onSucceed.
     */
    private static final int HOME_IMG = 666;

    private BGABanner mBackgroundBanner;
    private BGABanner mForegroundBanner;
    private MyResponseListener responseListener = new MyResponseListener();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // initView sets the content view and finds both banners. It must run before setListener
        // and before any reply fills the background banner.
        initView();

        setListener();

        getHomeImg();
    }

    private void getHomeImg() {
        // Region values come from stored preferences. Province, city and area are URL-encoded
        // because they may hold non-ASCII text, while citycode is appended as stored.
        Request<String> request = NoHttp.createStringRequest(URLUtils.HOME_IMG + "?citycode=" + SPUtils.getData(context, "citycode", "") + "&province="
                + URLEncoder.encode((String) SPUtils.getData(context, "PROVINCE", ""))
                + "&city=" + URLEncoder.encode((String) SPUtils.getData(context, "city_name", ""))
                + "&area=" + URLEncoder.encode((String) SPUtils.getData(context, "area", "")));
        request(HOME_IMG, request, responseListener);
    }

    private void initView() {
        setContentView(R.layout.activity_guide);
        mBackgroundBanner = (BGABanner) findViewById(R.id.banner_guide_background);
        mForegroundBanner = (BGABanner) findViewById(R.id.banner_guide_foreground);
    }

    private void setListener() {
        // The enter button and the skip text share one handler, which starts HomeActivity and
        // finishes this screen so back does not return here.
        mForegroundBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                startActivity(new Intent(GuideActivity.this, HomeActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and resets the background banner's own background to white.
        mBackgroundBanner.setBackgroundResource(android.R.color.white);
    }

    private void processLogic() {

    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {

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
            LogUtils.e("首页 = " + response.get() + "");
            // The reply is parsed only when the id is HOME_IMG and SystemUtils.getCode reports
            // 200. Anything else leaves the banner unchanged.
            if (what == HOME_IMG && SystemUtils.getCode(response.get()) == 200) {

                try {
                    JSONObject json = new JSONObject(response.get());
                    String imagedata1 = json.getJSONObject("info").getString("imagedata1");
                    String imagedata2 = json.getJSONObject("info").getString("imagedata2");
                    String imagedata3 = json.getJSONObject("info").getString("imagedata3");
                    // imgIds and txts grow in step, with one empty caption per kept image. If only
                    // imagedata2 is empty, both lists end with two entries.
                    List imgIds = new ArrayList<>();
                    List<String> txts = new ArrayList<>();
                    if (!Utility.isEmpty( imagedata1)){
                        imgIds.add(imagedata1);
                        txts.add("");
                    }
                    if (!Utility.isEmpty( imagedata2)){
                        imgIds.add(imagedata2);
                        txts.add("");
                    }
                    if (!Utility.isEmpty( imagedata3)){
                        imgIds.add(imagedata3);
                        txts.add("");
                    }

                    mBackgroundBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                        @Override
                        public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                            // model is the image address from imgIds. The splash drawable shows
                            // while it loads and again if loading fails.
                            Glide.with(context)
                                    .load(model) //model如果存的是图片的资源ID，那就是传图片的资源ID
                                    .placeholder(R.mipmap.splash)
                                    .error(R.mipmap.splash)
                                    .centerCrop()
                                    .dontAnimate()
                                    .into(itemView);
                        }

                    });
                    // Data is set after the adapter, so every banner page is drawn by the Glide
                    // adapter above.
                    mBackgroundBanner.setData(imgIds, txts);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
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
