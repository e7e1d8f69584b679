/*
 * Asks the user to confirm cancelling one order. Confirm sends a request to the cancel-order URL,
 * with orderid as a query parameter, on a queue created in onCreate. MyResponseListener toasts the
 * server's msg and, on status 0, tells the owner through onCancleOrderListener and dismisses.
 * Cancel closes the dialog without sending a request. No progress indicator is shown while the
 * request runs.
 */
package com.telnorex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telnorex.R;
import com.telnorex.util.LogUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class CancleDialog extends Dialog implements View.OnClickListener{
    private Context mcontext;
    private TextView tv_canle, tv_ok;
    private String orderid;
    RequestQueue requestQueue;
    private onCancleOrderListener listener;
    private static final int CANCLE_ORDER = 0;
    private MyResponseListener responseListener = new MyResponseListener();
    public CancleDialog(Context context, String orderid,onCancleOrderListener listener) {
        super(context, R.style.dialog);
        this.orderid = orderid;
        // Kept as a plain Context and used only for toasts, so no Activity cast is needed here.
        mcontext = context;
        this.listener = listener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancle_order);
        tv_canle= (TextView) findViewById(R.id.tv_canle);
        tv_ok= (TextView) findViewById(R.id.tv_ok);
        // Created here rather than in the constructor, so the stop call in onStop relies on
        // onCreate having run first.
        requestQueue = NoHttp.newRequestQueue();
        tv_ok.setOnClickListener(this);
        tv_canle.setOnClickListener(this);
    }

    /**
     * Each cancel opens a new dialog, so its queue is stopped once it is dismissed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        requestQueue.stop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_canle:
                dismiss();
                break;
            case R.id.tv_ok:
                cancleOrder();
                break;
        }
    }
    public interface onCancleOrderListener{
        void cancle();
    }
    private void cancleOrder(){
        // Built from the URL alone with no method argument, and orderid travels in the query
        // string.
        Request request= NoHttp.createStringRequest(URLUtils.CANCLE_ORDER+"?orderid="+orderid);
        requestQueue.add(CANCLE_ORDER,request,responseListener);
    }
    private class MyResponseListener extends SimpleResponseListener<String> {
        @Override
        public void onSucceed(int what, Response<String>response) {
            LogUtils.e("取消订单 = "+response.get());
            try {
                // Status 0 means the order was cancelled; any other status only toasts msg and
                // leaves the dialog open. A body that is not JSON, or that lacks either key, skips
                // both.
                int status=new JSONObject(response.get()).getInt("status");
                ToastUtil.showTextToast(mcontext,new JSONObject(response.get()).getString("msg"));
                if(status==0){
                    listener.cancle();
                    dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
