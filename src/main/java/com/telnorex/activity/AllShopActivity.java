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

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.ShopBean;
import com.telnorex.util.SPUtils;
import com.telnorex.util.URLUtils;
import com.telnorex.view.MyDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 所有店铺
public class AllShopActivity extends BaseActivity {

  /**
   * The request tag passed to the queue, which onSucceed switches on to pick the parsing branch.
   */
  private static final int SHOP_ALL = 0;

  LinearLayout ivBack;
  TextView tvTitle;
  ListView lvShop;

  private ShopAdapter adapter;
  /**
   * The one list that the adapter, the row click handler and the response listener all read. It is
   * only mutated in place, never reassigned.
   */
  private List<ShopBean.BeanInfo> shopList = new ArrayList<ShopBean.BeanInfo>();
  private MyResponseListener responseListener = new MyResponseListener();
  RequestQueue requestQueue;
  MyDialog dialog;
  private Activity context;
  private Gson gson;

  /**
   * Order matters here: views are bound before initView uses them, and the queue, dialog, context
   * and gson are created before getShop sends the request and its callbacks use them.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_all_shop);
    ButterKnife.bind(this);
    setTranslucentStatus();
    requestQueue = NoHttp.newRequestQueue();
    dialog = new MyDialog(this);
    context = this;
    gson = new Gson();
    initView();
    getShop();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Stops this activity's own queue, so responses that are still pending don't reach a finished
    // activity.
    requestQueue.stop();
  }

  private void initView() {
    tvTitle.setText("选择店铺");
    // 注册listview
    adapter = new ShopAdapter();
    lvShop.setAdapter(adapter);
    // Each row position indexes shopList directly, because getView renders shopList.get(position).
    lvShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent();
        i.putExtra("id", shopList.get(position).id);
        i.putExtra("name", shopList.get(position).name);
        // Hands the chosen shop's "id" and "name" back to the activity that started this one, then
        // closes the picker.
        setResult(RESULT_OK, i);
        finish();
      }
    });
  }

  private void getShop() {
    Request<String> request =
        NoHttp.createStringRequest(URLUtils.ALL_SHOP + "?userid=" + SPUtils.getData(context, "userid", ""));
    // Tries the network first and falls back to the cached response only when the network request
    // fails.
    request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
    requestQueue.add(SHOP_ALL, request, responseListener);
  }

  public void onViewClicked() {
    finish();
  }

  private class MyResponseListener extends SimpleResponseListener<String> {
    @Override public void onStart(int what) {
      if (dialog != null) {
        dialog.show();
      }
    }

    @Override public void onSucceed(int what, Response<String> response) {
      try {
        switch (what) {
          case SHOP_ALL:
            JSONObject result = new JSONObject(response.get());
            // The body is parsed twice: once as raw JSON to check status, then by Gson into
            // ShopBean. Only status 0 replaces the list; any other status leaves the current rows
            // untouched.
            if (result.getInt("status") == 0) {
              ShopBean bean = gson.fromJson(response.get(), ShopBean.class);
              // Clears and refills the same list instead of assigning a new one, so the adapter
              // keeps seeing the data it reads from.
              shopList.clear();
              shopList.addAll(bean.info);
              adapter.notifyDataSetChanged();
            }
            break;
          default:
            break;
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    @Override public void onFailed(int what, Response<String> response) {
      super.onFailed(what, response);
    }

    /**
     * Runs after both success and failure, so the dialog opened in onStart is closed either way.
     */
    @Override public void onFinish(int what) {
      if (dialog.isShowing()) {
        dialog.dismiss();
      }
    }
  }

  public class ShopAdapter extends BaseAdapter {

    @Override public int getCount() {
      return shopList.size();
    }

    @Override public Object getItem(int position) {
      return null;
    }

    @Override public long getItemId(int position) {
      return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      ShopAdapter.ViewHolder holder;
      // Rows are recycled: a row layout is inflated only when no old row is offered, and the
      // holder is stored in the tag so reused rows skip the view lookup.
      if (convertView == null) {
        convertView = View.inflate(context, R.layout.item_shop_choose, null);
        holder = new ShopAdapter.ViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (ShopAdapter.ViewHolder) convertView.getTag();
      }
      holder.tvContent.setText(shopList.get(position).name);
      return convertView;
    }

    class ViewHolder {
      TextView tvContent;

      ViewHolder(View view) {
        // Binding the holder against its own row view fills tvContent through the generated
        // ViewHolder binding.
        ButterKnife.bind(this, view);
      }
    }
  }
}
