/*
 * Lists money records for the current user in one of two modes. onCreate reads the mode, initView
 * sets the title and attaches DetialAdapter, then getData sends a single GET whose reply
 * MyResponseListener parses into detialList. The adapter reads detialList directly, so each change
 * to that list is followed by notifyDataSetChanged. The loading dialog is shown when the request
 * starts and dismissed when it finishes, whatever the outcome.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.RedDetialBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.URLUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 明细: the int extra "where" picks the list. 0 lists the red-packet records (RED_DETIAL, from
 * MyRedActivity), 1 the account statement (MONEY_DETIAL, from MyWalletActivity). Both replies hold
 * rows of money, remark and c_time.
 */
public class RedDetailActivity extends BaseActivity {

    /**
     * Tag passed to request(). This screen sends only one kind of request, so the listener never
     * looks at the tag.
     */
    private static final int GET_DATA = 0;

    TextView tvTitle;
    ListView lvDetial;
    Activity context;
    private int where;
    private Gson gson;
    private DetialAdapter adapter;
    /**
     * Shared backing list: the response listener fills it and DetialAdapter reads it on every
     * getView.
     */
    private List<RedDetialBean.BeanInfo> detialList = new ArrayList<>();
    private MyResponseListener responseListener = new MyResponseListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_detail);
        context = this;
        where = getIntent().getIntExtra("where", 0);
        initView();
        getData();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        lvDetial = (ListView) findViewById(R.id.lv_detial);
        if (where == 0) {
            tvTitle.setText("红包明细");
        } else {
            tvTitle.setText("账户明细");
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new DetialAdapter();
        lvDetial.setAdapter(adapter);
    }

    private void getData() {
        String url;
        if (where == 0) {
            // The two modes differ only in the base URL. The stored user id is appended as the
            // only query parameter.
            url = URLUtils.RED_DETIAL + "?userid=" + SPUtils.getData(context, "userid", "");
        } else {
            url = URLUtils.MONEY_DETIAL + "?userid=" + SPUtils.getData(context, "userid", "");
        }
        Request<String> request = NoHttp.createStringRequest(url);
        request(GET_DATA, request, responseListener);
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
            LogUtils.e("明细 = " + response.get());
            // Gson is created on the first reply and reused after that.
            if (gson == null) {
                gson = new Gson();
            }
            try {
                JSONObject jsonObject = new JSONObject(response.get());
                // The reply is parsed twice: first as a plain JSONObject to read status, then with
                // Gson into RedDetialBean only when status is 0. Any other status leaves the
                // previous rows on screen, and a malformed body ends in the catch without touching
                // the list.
                if (jsonObject.getInt("status") == 0) {
                    RedDetialBean bean = gson.fromJson(response.get(), RedDetialBean.class);
                    // Clearing before addAll makes each reply replace the list instead of
                    // appending to it.
                    detialList.clear();
                    detialList.addAll(bean.info);
                    adapter.notifyDataSetChanged();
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
    }

    public class DetialAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return detialList.size();
        }

        @Override
        public Object getItem(int position) {
            return detialList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused. A recycled convertView is kept and all three text fields are
            // overwritten, so no old values carry over to a new position.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_red_detail, null);
            }
            RedDetialBean.BeanInfo item = detialList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_remark)).setText(item.remark);
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(item.c_time);
            ((TextView) convertView.findViewById(R.id.tv_money)).setText(item.money);
            return convertView;
        }
    }
}
