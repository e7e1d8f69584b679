/*
 * A rating dialog for one order: on opening it requests the order's expected delivery time and
 * shows it, and the user picks a star score and submits it. Both requests go through one queue and
 * one listener, told apart by the ORDER_TIME and PINGJIA tags. Only a submit answered with status
 * 0 calls back evaluateFinish and closes the dialog; other outcomes keep it open.
 */
package com.telnorex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.telnorex.R;
import com.telnorex.bean.OrderTimeBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateDialog extends Dialog implements View.OnClickListener
{
    private TextView tv_time;
    private TextView tv_cancle;
    private TextView tv_ok;
    /**
     * Kept as text because it is appended to the submit URL; it starts at "5.0" to match the
     * initial rating set in initView.
     */
    private String starNum = "5.0";
    RequestQueue requestQueue;
    private static final int ORDER_TIME = 0;
    private static final int PINGJIA = 1;
    Gson gson;
    private MyResponseListener responseListener = new MyResponseListener();
    Context mContext;
    private onEvaluateListener listener;
    private RatingBar rb_star;
    private String id;

    /**
     * themeResId is passed through to Dialog; id is the order id used by both requests.
     */
    public EvaluateDialog(Context mContext, int themeResId, String id, onEvaluateListener listener)
    {
        super(mContext, themeResId);
        this.mContext = mContext;
        this.id = id;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_evaluate);
        // The queue is created before getOrderTime adds the first request to it.
        requestQueue = NoHttp.newRequestQueue();
        initView();
        getOrderTime();
    }

    /**
     * Each rating opens a new dialog, so its queue is stopped once it is dismissed.
     */
    @Override
    protected void onStop()
    {
        super.onStop();
        requestQueue.stop();
    }

    private void getOrderTime()
    {
        String url = URLUtils.ORDER_TIME + "?orderid=" + id;
        LogUtils.e(url);
        Request request = NoHttp.createStringRequest(url);
        requestQueue.add(ORDER_TIME, request, responseListener);
    }

    private void initView()
    {
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        rb_star = (RatingBar) findViewById(R.id.rb_star);
        // Sets the initial stars to match starNum, since the change listener only updates starNum
        // when the user moves the rating.
        rb_star.setStar(5.0f);
        rb_star.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener()
        {
            @Override
            public void onRatingChange(float ratingCount)
            {
                // Float-to-text gives forms like "3.5" or "4.0", which is what goes into the star
                // parameter.
                starNum = ratingCount + "";

            }
        });
        tv_cancle.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_ok:
                pingJia();
                break;
        }
    }

    private void pingJia()
    {
        // Sends the order id, the stored user id (empty if none) and the current starNum; each tap
        // on OK queues another submit.
        Request request = NoHttp.createStringRequest(
                URLUtils.PINGJIA + "?orderid=" + id + "&userid=" + SPUtils.getData(mContext, "userid", "")
                        + "&star=" + starNum);
        requestQueue.add(PINGJIA, request, responseListener);
    }

    private class MyResponseListener extends SimpleResponseListener<String>
    {
        @Override
        public void onStart(int what)
        {
            super.onStart(what);
        }

        @Override
        public void onSucceed(int what, Response<String> response)
        {
            LogUtils.e(response.get());
            if (gson == null)
                gson = new Gson();
            int status;
            switch (what)
            {
                case ORDER_TIME:
                    try
                    {
                        // On status 0 the bean's end_date is shown with a fixed suffix; other
                        // statuses leave the time text as laid out, and bad JSON is only printed.
                        if (new JSONObject(response.get()).getInt("status") == 0)
                        {
                            OrderTimeBean bean = gson.fromJson(response.get(), OrderTimeBean.class);
                            tv_time.setText(bean.info.end_date + "左右送达");
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case PINGJIA:
                    try
                    {
                        status = new JSONObject(response.get()).getInt("status");
                        // The server's msg is toasted for every parsed reply, whatever the status.
                        ToastUtil.showTextToast(mContext, new JSONObject(response.get()).getString("msg"));
                        // The callback runs before dismiss, so the caller is told while the dialog
                        // is still showing.
                        if (status == 0)
                        {
                            listener.evaluateFinish();
                            dismiss();
                        }
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                    break;

            }
        }

        @Override
        public void onFailed(int what, Response<String> response)
        {
            super.onFailed(what, response);
        }

        @Override
        public void onFinish(int what)
        {
            super.onFinish(what);
        }
    }

    public interface onEvaluateListener
    {
        /**
         * Called once per successful submit, just before the dialog closes.
         */
        void evaluateFinish();
    }
}
