/*
 * Shows the pricing rules for the user's stored location. onCreate binds the views, sets the title
 * and calls getData. getData requests the rules using the province, city, area and city code
 * stored in SPUtils, and on a code 200 reply it fills the size, rule and markup text views from
 * the info object. The back button only finishes the screen.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnorex.R;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.URLUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MonetRuleActivity extends BaseActivity {
    LinearLayout ivBack;
    TextView tvTitle;
    TextView tvSize;
    TextView tvMoneyRule;
    TextView tvNight;
    Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monet_rule);
        ButterKnife.bind(this);
        context = this;
        initView();
        getData();
    }

    /**
     * Each location value falls back to an empty string when it is not stored, and the parameter
     * is then sent empty.
     */
    private void getData() {
        String url = URLUtils.MONEY_RULE+"?province="+SPUtils.getData(context,"PROVINCE","")+"&city="+SPUtils.getData(context,"city_name","")+
                "&area="+SPUtils.getData(context,"area","")+"&citycode="+SPUtils.getData(context,"citycode","");
        LogUtils.e("URL = "+url);
        Request<String> request = NoHttp.createStringRequest(url);
        request(0, request,new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                if (loding != null) {
                    loding.show();
                }
            }
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.e("计价规则 = "+response.get());
                try {
                    // Any other code leaves the three text views unchanged; a reply that is not
                    // valid JSON is caught and only printed.
                    if (new JSONObject(response.get()).getInt("code")==200){
                        tvSize.setText(new JSONObject(response.get()).getJSONObject("info").getString("limit_size"));
                        tvMoneyRule.setText(new JSONObject(response.get()).getJSONObject("info").getString("rule"));
                        tvNight.setText(new JSONObject(response.get()).getJSONObject("info").getString("markup"));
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

    private void initView() {
        tvTitle.setText("计价规则");
    }

    /**
     * Takes no view because it is bound only to the back button.
     */
    public void onViewClicked() {
        finish();
    }
}
