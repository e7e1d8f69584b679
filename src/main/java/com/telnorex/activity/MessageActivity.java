/*
 * Shows the user's messages in a list, fetched once in onCreate from the message endpoint with the
 * stored userid as a query parameter. The JSON answer is parsed into NewsBean. When its error_code
 * is 0 and it has an info list, that list replaces msgList and the adapter redraws. A tapped row
 * passes its message's title and id to NoticeActivity, and tvEmpty is shown whenever no messages
 * are held.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.NewsBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.URLUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息: the user's messages; a tapped one opens in NoticeActivity.
 */
public class MessageActivity extends BaseActivity {

    /**
     * The request code passed to request; this screen sends only this one request.
     */
    private static final int GET_MSG = 0;
    ListView lvMessage;
    TextView tvEmpty;
    Activity context;
    /**
     * Backing data for MsgAdapter and for the item click; both read it by the same position.
     */
    private List<NewsBean.BeanInfo> msgList = new ArrayList<>();
    private MsgAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        context = this;
        ((TextView) findViewById(R.id.tv_title)).setText("消息");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        lvMessage = (ListView) findViewById(R.id.lv_message);
        adapter = new MsgAdapter();
        lvMessage.setAdapter(adapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, NoticeActivity.class);
                // The title and id come from the row at the tapped position, so the list must not
                // change between drawing and tapping.
                intent.putExtra("title", msgList.get(i).title);
                intent.putExtra("id", msgList.get(i).id);
                startActivity(intent);
            }
        });
        // If no userid is stored, the parameter is sent with an empty value, ending in "?userid=".
        Request<String> request = NoHttp.createStringRequest(URLUtils.MESSAGE + "?userid=" + SPUtils.getData(context, "userid", ""));
        request(GET_MSG, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.e("消息 = " + response.get());
                // This answer carries error_code instead of status.
                NewsBean newsBean = new Gson().fromJson(response.get(), NewsBean.class);
                // A non-zero error_code or a missing info list leaves the previous list untouched.
                // The empty label below is still updated.
                if (newsBean.error_code == 0 && newsBean.info != null) {
                    msgList.clear();
                    msgList.addAll(newsBean.info);
                    adapter.notifyDataSetChanged();
                }
                // Runs in both cases, so a first load that fails or returns no messages shows
                // tvEmpty.
                tvEmpty.setVisibility(msgList.size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    public class MsgAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return msgList.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = View.inflate(context, R.layout.item_message, null);
            }
            // Glide loads the logo into the row's image view. The three texts are rewritten each
            // time, so a recycled row shows only the current message.
            Glide.with(context).load(msgList.get(i).logo).into((ImageView) view.findViewById(R.id.iv_logo));
            ((TextView) view.findViewById(R.id.tv_msg_title)).setText(msgList.get(i).title);
            ((TextView) view.findViewById(R.id.tv_abs)).setText(msgList.get(i).abs);
            ((TextView) view.findViewById(R.id.tv_time)).setText(msgList.get(i).ctime);
            return view;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }
    }
}
