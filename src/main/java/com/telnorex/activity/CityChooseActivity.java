/*
 * Fetches the city list from URLUtils.CITY once in onCreate, keeps it in cityList and shows it
 * through CityAdapter, with a letter heading above each group. Tapping a row returns that row's
 * name and citycode as RESULT_OK and closes the screen; back closes it without a result. The list
 * starts empty, so rows appear only after a reply with status 0 fills cityList and notifies the
 * adapter.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.CityBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.URLUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the served cities by their initial letter; the tapped one goes back as cityname and
 * citycode.
 */
public class CityChooseActivity extends BaseActivity {

    /**
     * The what code for the only request on this screen; the inline listener does not look at it.
     */
    private static final int GET_CITY = 0;
    ListView lvCity;
    Activity context;
    /**
     * Shared by the adapter and the click listener, so ListView position i is always index i here.
     */
    private List<CityBean.BeanInfo> cityList = new ArrayList<>();
    private CityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_choose);
        context = this;
        ((TextView) findViewById(R.id.tv_title)).setText("选择城市");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvCity = (ListView) findViewById(R.id.lv_city);
        adapter = new CityAdapter();
        lvCity.setAdapter(adapter);
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.putExtra("cityname", cityList.get(i).name);
                intent.putExtra("citycode", cityList.get(i).citycode);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        Request<String> request = NoHttp.createStringRequest(URLUtils.CITY);
        request(GET_CITY, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.e("城市 = " + response.get());
                try {
                    // The reply is parsed twice. org.json reads status first, and only on status 0
                    // does Gson map the whole body into CityBean. Any other status leaves the
                    // previous list on screen.
                    if (new JSONObject(response.get()).getInt("status") == 0) {
                        // Clearing before addAll makes each successful reply replace the list
                        // instead of appending to it.
                        cityList.clear();
                        cityList.addAll(new Gson().fromJson(response.get(), CityBean.class).info);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks status, is only printed as a trace,
                    // and the list stays as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The letter heads the first city of each letter; the list comes sorted by letter.
     */
    public class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cityList.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = View.inflate(context, R.layout.item_city, null);
            }
            TextView tvLetter = view.findViewById(R.id.tv_letter);
            tvLetter.setText(cityList.get(i).sortLetters);
            // i == 0 is tested first, so cityList.get(i - 1) is never read for the first row.
            // Letters A, A, B give a visible heading at position 0, none at 1 and a visible one at
            // 2. Visibility is set both ways on every call because a recycled row may still carry
            // the state of the row it showed before.
            tvLetter.setVisibility(i == 0 || !cityList.get(i).sortLetters.equals(cityList.get(i - 1).sortLetters) ? View.VISIBLE : View.GONE);
            ((TextView) view.findViewById(R.id.tv_city_name)).setText(cityList.get(i).name);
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
