/*
 * Shows a dialog listing the user's saved couriers, lets the user tick any number of them, and
 * hands the ticked ids and a name back through a callback. onCreate sets the layout, creates a
 * request queue and wires the views, then fires one request whose response fills collectList. The
 * adapter reads collectList for every row, row taps toggle each item's ischeck in it, and the OK
 * button scans it to build the result. That list is the state shared between fetching, display and
 * confirmation.
 */
package com.telnorex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.telnorex.R;
import com.telnorex.bean.QiShiBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.URLUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCourierDialog extends Dialog
{
    private Button btnOk;
    private ListView lvCourier;
    private ImageView ivClose;
    private CollectAdapter collectAdapter;
    /**
     * Backing data for the adapter; it is refilled in place rather than reassigned, so the adapter
     * keeps reading the same list.
     */
    private List<QiShiBean.BeanInfo> collectList = new ArrayList<>();
    private static final int GET_COLLECT = 0;
    Gson gson;
    RequestQueue requestQueue;
    private MyResponseListener responseListener = new MyResponseListener();
    private Activity context;
    private onCheckCourierListener listener;

    /**
     * The context must be an Activity, since it is cast here and later used for the preferences
     * lookup and for row inflation; any other Context throws ClassCastException.
     */
    public ChooseCourierDialog(Context context, onCheckCourierListener listener)
    {
        super(context, R.style.dialog);
        this.context = (Activity) context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choosecourier);
        // Order matters: the queue is created before getCollectData uses it, and initView sets
        // collectAdapter, which the response handler calls notifyDataSetChanged on.
        requestQueue = NoHttp.newRequestQueue();
        initView();
        getCollectData();
    }

    private void initView()
    {
        lvCourier = (ListView) findViewById(R.id.lv_courier);
        btnOk = (Button) findViewById(R.id.btn_ok);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
        collectAdapter = new CollectAdapter();
        lvCourier.setAdapter(collectAdapter);
        btnOk.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Builds a comma-joined id string with a trailing comma, e.g. couriers 3 and 7
                // checked gives "3,7,", while courierName ends up as the name of the last checked
                // row only. With nothing checked both stay empty and the listener is still called.
                String courierIds = "";
                String courierName = "";
                for (int i = 0; i < collectList.size(); i++)
                {
                    if (collectList.get(i).ischeck == 1)
                    {
                        courierIds += collectList.get(i).courierid + ",";
                        courierName = collectList.get(i).courier.realname;
                    }
                }
                listener.chooseCourierList(courierIds, courierName);
                dismiss();
            }
        });
    }

    private void getCollectData()
    {
        // The user id is read from stored preferences with an empty default; type is fixed at 0.
        Request request = NoHttp.createStringRequest(
                URLUtils.COLLECT_QISHI + "?userid=" + SPUtils.getData(context, "userid", "") + "&type=0");
        requestQueue.add(GET_COLLECT, request, responseListener);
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
            LogUtils.e("选择骑士 == " + response.get());
            // Gson is created lazily on the first successful response and reused afterwards.
            if (gson == null)
                gson = new Gson();
            try
            {
                // The body is parsed twice: once as a JSONObject to check that status is 0, then
                // by Gson into the bean. Other statuses leave the list untouched, and malformed
                // JSON is only printed.
                if (what == GET_COLLECT && new JSONObject(response.get()).getInt("status") == 0)
                {
                    QiShiBean bean = gson.fromJson(response.get(), QiShiBean.class);
                    collectList.clear();
                    collectList.addAll(bean.info);
                    collectAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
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

    public interface onCheckCourierListener
    {
        void chooseCourierList(String ids, String names);
    }

    public class CollectAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            return collectList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered; the holder is stored as
            // the view's tag so later reuses skip the lookups.
            if (convertView == null)
            {
                convertView = View.inflate(context, R.layout.item_choose_courier, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvCourierName.setText(collectList.get(position).courier.realname);
            holder.tvCourierId.setText(collectList.get(position).courier.unique_id);
            holder.rbStar.setStar(collectList.get(position).courier.star);
            // A recycled row shows this courier's check, not the last one's.
            holder.ivCheck.setImageResource(collectList.get(position).ischeck == 1 ? R.mipmap.check_yes : R.mipmap.check_no);
            final ViewHolder finalHolder = holder;
            // The listener is set again on every bind so it captures this call's position rather
            // than the one the recycled row first showed.
            holder.ivCheck.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Flips the model and the icon together without notifying the adapter; any
                    // value other than 0 counts as checked here and becomes 0.
                    if (collectList.get(position).ischeck == 0)
                    {
                        finalHolder.ivCheck.setImageResource(R.mipmap.check_yes);
                        collectList.get(position).ischeck = 1;
                    } else
                    {
                        finalHolder.ivCheck.setImageResource(R.mipmap.check_no);
                        collectList.get(position).ischeck = 0;
                    }
                }
            });
            return convertView;
        }

        class ViewHolder
        {
            TextView tvCourierName;
            RatingBar rbStar;
            TextView tvCourierId;
            ImageView ivCheck;

            ViewHolder(View view)
            {
                // ButterKnife finds the generated binding for this holder and fills the four
                // fields from the row view.
                ButterKnife.bind(this, view);
            }
        }
    }
}
