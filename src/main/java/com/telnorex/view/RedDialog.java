/*
 * A red-packet dialog that fetches its amount from the server when the packet body is tapped. The
 * where value chosen in the constructor selects the big or small packet URL, the request runs on a
 * NoHttp queue made in onCreate and stopped in onStop, and MyResponseListener fills in the amount
 * and reveals the result views when the reply has status 0, then tells the caller through
 * onRedOpenListener.
 */
package com.telnorex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.RedBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.URLUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：红包弹窗
 */
public class RedDialog extends Dialog {

    /**
     * Request tag passed with each queued request and matched in onSucceed to route its reply.
     */
    private static final int OPEN_RED = 0;

    private LinearLayout llRedBg;
    private ImageView ivColse;
    private TextView tvRedMoney;
    private TextView tvContent;
    private Button btnOk;

    /**
     * The default 2 is always replaced by the constructor argument; only 0 and 1 pick a URL in the
     * tap handler.
     */
    private int where = 2;
    private MyResponseListener responseListener = new MyResponseListener();
    RequestQueue requestQueue;
    /**
     * Created lazily on the first successful reply and reused afterwards.
     */
    private Gson gson;
    Activity context;
    private onRedOpenListener listener;

    public RedDialog(Context context,int where,onRedOpenListener listener) {
        super(context, R.style.dialog);
        this.where = where;
        this.context = (Activity)context;
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red);
        //创建requestQueue对象
        requestQueue = NoHttp.newRequestQueue();
        initView();
    }

    /**
     * Each tap on a packet makes a new dialog, so a dismissed one is done with its queue.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // This depends on onCreate having already assigned requestQueue.
        requestQueue.stop();
    }

    private void initView() {
        llRedBg = (LinearLayout) findViewById(R.id.ll_red_bg);
        ivColse = (ImageView) findViewById(R.id.iv_close);
        tvRedMoney = (TextView) findViewById(R.id.tv_red_money);
        tvContent = (TextView) findViewById(R.id.tv_content);
        btnOk = (Button) findViewById(R.id.btn_ok);
        // The font asset is loaded on every initView call and applies only to the amount text.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/din-bold.otf");   //数字型字体
        tvRedMoney.setTypeface(typeface);

        //关闭
        ivColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        llRedBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "";
                // where 0 asks for the big packet, where 1 for the small one; both append the
                // userid saved through SPUtils, or an empty string if none is stored.
                if(where==0){
                    url = URLUtils.MY_RED_BIG + "?userid=" + SPUtils.getData(context,"userid","");
                }else if(where==1){
                    url = URLUtils.MY_RED_SMALL + "?userid=" +SPUtils.getData(context,"userid","");
                }
                Request<String> request = NoHttp.createStringRequest(url);
                // Each tap queues another request under the OPEN_RED tag; the reply arrives in
                // responseListener.
                requestQueue.add(OPEN_RED, request, responseListener);
            }
        });
    }

    //请求
    private class MyResponseListener extends SimpleResponseListener<String> {
        @Override
        public void onStart(int what) {
            super.onStart(what);
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e("开红包 ==  "+response.get());
            if(gson==null){
                gson = new Gson();
            }
            try {
                JSONObject object = new JSONObject(response.get());
                // getInt throws JSONException when status is missing or not a number, which the
                // catch below only logs.
                int status = object.getInt("status");
                switch (what) {
                    case OPEN_RED:
                        // Any non-zero status leaves the dialog unchanged and does not call
                        // openFinish.
                        if(status == 0){  //没有错误信息
                            // The whole reply is parsed again with Gson into RedBean; the amount
                            // is read from info.value and shown after a ¥ sign, so a value of 5
                            // gives "¥5".
                            RedBean bean = gson.fromJson(response.get(),RedBean.class);
                            tvRedMoney.setText("¥"+bean.info.value);
                            tvRedMoney.setVisibility(View.VISIBLE);
                            tvContent.setVisibility(View.VISIBLE);
                            btnOk.setVisibility(View.VISIBLE);
                            llRedBg.setBackgroundResource(R.drawable.shape_red_8);
                            // The listener is told only after the amount and button are visible.
                            listener.openFinish();
                        }

                        break;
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
            super.onFinish(what);
        }
    }

    public interface onRedOpenListener {
        void openFinish();
    }
}
