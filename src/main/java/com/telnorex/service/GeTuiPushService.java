/*
 * When the push SDK hands over this device's client id, posts it with the saved user id to the
 * server's UP_CLIENTID address and logs the answer. The request queue is created on the first call
 * and reused after that.
 */
package com.telnorex.service;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.URLUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

/**
 * Receives the push client id and binds it to the stored user on the server.
 */
public class GeTuiPushService extends GTIntentService {

    /**
     * The what code that the queue passes back to the listener for this request.
     */
    private static final int UP_CLIENTID = 1;
    private RequestQueue requestQueue;

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.e("clientid = " + clientid);
        if (requestQueue == null) {
            requestQueue = NoHttp.newRequestQueue();
        }
        Request<String> request = NoHttp.createStringRequest(URLUtils.UP_CLIENTID, RequestMethod.POST);
        // With no user saved, the empty default is sent as userid.
        request.add("userid", (String) SPUtils.getData(context, "userid", ""));
        request.add("clientid", clientid);
        // Only onSucceed is overridden, so only a successful answer is logged.
        requestQueue.add(UP_CLIENTID, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.e("bindClientId = " + response.get());
            }
        });
    }
}
