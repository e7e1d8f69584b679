/*
 * Loads the business categories from MANAGE_Type and shows them as one list: each major category
 * appears as a header row, followed by its subcategory rows. Tapping a subcategory returns its
 * typeid and typename to the caller with RESULT_OK and closes the page; header rows ignore taps.
 * onSucceed flattens the reply into rowList, and CategoryAdapter and the click handler both read
 * rowList, using a null first element to mark a header.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.CategoryBean;
import com.telnorex.util.LogUtils;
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
 * 经营类目：大类作标题，点小类返回 typeid、typename。
 */
public class CategoryActivity extends BaseActivity {
    /**
     * The what code of the single request this page makes.
     */
    private static final int CATEGORY = 0;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_category)
    ListView lvCategory;

    private Activity context;
    private Gson gson;
    private CategoryAdapter adapter;
    /**
     * 大类与小类排成一列：大类行的 id 为 null。
     */
    private List<String[]> rowList = new ArrayList<>();
    /**
     * Handles the category reply and shows or hides the loading dialog.
     */
    private MyResponseListener responseListener = new MyResponseListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        context = this;
        initView();
        getCategory();
    }

    private void initView() {
        tvTitle.setText("经营类目");
        adapter = new CategoryAdapter();
        lvCategory.setAdapter(adapter);
        lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows carry a null id and return nothing.
                if (rowList.get(position)[0] == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("typeid", rowList.get(position)[0]);
                intent.putExtra("typename", rowList.get(position)[1]);
                // The caller reads the extras typeid and typename, which here are element 0 and
                // element 1 of the row.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void getCategory() {
        // Plain GET with no parameters.
        Request<String> request = NoHttp.createStringRequest(URLUtils.MANAGE_Type);
        request(CATEGORY, request, responseListener);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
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
            LogUtils.e(response.get());
            if (gson == null) {
                gson = new Gson();
            }
            try {
                // Only a status 0 reply changes the list; any other status leaves it as it was,
                // with no message.
                if (new JSONObject(response.get()).getInt("status") == 0) {
                    CategoryBean bean = gson.fromJson(response.get(), CategoryBean.class);
                    // The list is flattened in order; for example, one category A with items (1,
                    // x) and (2, y) gives the rows [null, A], [1, x] and [2, y].
                    rowList.clear();
                    for (CategoryBean.BeanInfo info : bean.info) {
                        rowList.add(new String[]{null, info.name});
                        for (CategoryBean.BeanInfo.TypeItem item : info.type_item) {
                            rowList.add(new String[]{item.id, item.name});
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish(int what) {
            if (loding.isShowing()) {
                loding.dismiss();
            }
        }
    }

    public class CategoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rowList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_category, null);
            }
            // One layout holds both a header view and an item view; each row shows exactly one of
            // them.
            TextView tvGroup = (TextView) convertView.findViewById(R.id.tv_group);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            // A null id marks a header row, the same test the click handler uses.
            boolean isGroup = rowList.get(position)[0] == null;
            tvGroup.setVisibility(isGroup ? View.VISIBLE : View.GONE);
            tvName.setVisibility(isGroup ? View.GONE : View.VISIBLE);
            tvGroup.setText(rowList.get(position)[1]);
            // Both views get the text, so a recycled row is correct whichever view becomes
            // visible.
            tvName.setText(rowList.get(position)[1]);
            return convertView;
        }
    }
}
