/*
 * Shows the user's home address, company address and saved addresses, and lets the user set or add
 * them. onCreate and pull-to-refresh call getData. Taps on the rows or on "添加" call chooseAddress,
 * which opens MyAddressChooseActivity with HOME, COMPANY or COLLECT as the request code.
 * onActivityResult passes that code and the picked data to saveAddress, and a confirmed tap on a
 * saved row calls cancleAddress. All three requests share one MyResponseListener, which tells them
 * apart by GET_DATA, SAVE and CANCLE. A successful save or cancel triggers getData again, so the
 * screen is always redrawn from the server's list.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.AddressMangerBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址簿: the home and company addresses and the saved addresses. Home, company and a new saved
 * address are picked in MyAddressChooseActivity and saved here; tapping a saved address unsaves it.
 */
public class AddressMangerActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Request codes of the picker; each one saves the picked address through its own URL.
     */
    private static final int HOME = 1, COMPANY = 2, COLLECT = 3;
    /**
     * These are the what codes handed to request and switched on in MyResponseListener; SAVE
     * covers home, company and new saved addresses alike.
     */
    private static final int GET_DATA = 0, SAVE = 1, CANCLE = 2;
    LinearLayout ivBack;
    TextView tvTitle;
    TextView tvYou;
    TextView tvHomeAddress;
    TextView tvHomeInfo;
    LinearLayout llMyHome;
    TextView tvGsAddress;
    TextView tvGsInfo;
    LinearLayout llMyGongsi;
    ListView lvList;
    BGARefreshLayout rlRefresh;
    Activity context;
    private Gson gson = new Gson();
    /**
     * Null when the server returns no home address; onViewClicked then opens the picker empty
     * instead of prefilled.
     */
    private AddressMangerBean.BeanInfo.BeanHome home;
    private AddressMangerBean.BeanInfo.BeanCompany company;
    /**
     * Backs MyAdapter; each successful getData replaces its whole content.
     */
    private List<AddressMangerBean.BeanInfo.BeanList> list = new ArrayList<>();
    private MyAdapter adapter;
    private MyResponseListener responseListener = new MyResponseListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manger);
        setTranslucentStatus();
        ButterKnife.bind(this);
        context = this;
        tvTitle.setText("地址簿");
        tvYou.setText("添加");
        tvYou.setVisibility(View.VISIBLE);
        rlRefresh.setDelegate(this);
        // The false argument turns off the load-more footer, which matches
        // onBGARefreshLayoutBeginLoadingMore returning false.
        rlRefresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(context, false));
        adapter = new MyAdapter();
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                new AlertDialog.Builder(context).setMessage("取消收藏该地址？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                cancleAddress(list.get(i).id);
                            }
                        }).show();
            }
        });
        // First load; the same fetch runs again on pull-to-refresh and after each successful save
        // or cancel.
        getData();
    }

    private void getData() {
        // GET request with the stored userid as a query parameter, which is "" if none is stored.
        Request<String> request = NoHttp.createStringRequest(URLUtils.ADDRESS_MANGER + "?userid=" + SPUtils.getData(context, "userid", ""));
        request(GET_DATA, request, responseListener);
    }

    private void cancleAddress(String id) {
        Request<String> request = NoHttp.createStringRequest(URLUtils.SHOUORCANCLE_ADDRESS, RequestMethod.POST);
        request.add("userid", (String) SPUtils.getData(context, "userid", ""));
        request.add("id", id);
        // type 0 on SHOUORCANCLE_ADDRESS removes the saved address; saveAddress posts type 1 to
        // the same URL to add one.
        request.add("type", 0);
        request(CANCLE, request, responseListener);
    }

    /**
     * Saves a picked address as home, company or a new saved address (type 1).
     */
    private void saveAddress(int where, Intent data) {
        // requestCode 1 posts to MY_HOME and 2 to MY_COMPANY; any other code, including COLLECT
        // (3), posts to SHOUORCANCLE_ADDRESS.
        String url = where == HOME ? URLUtils.MY_HOME : where == COMPANY ? URLUtils.MY_COMPANY : URLUtils.SHOUORCANCLE_ADDRESS;
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        request.add("userid", (String) SPUtils.getData(context, "userid", ""));
        request.add("address", data.getStringExtra("address"));
        request.add("address_s", data.getStringExtra("address_s"));
        request.add("address_extra", data.getStringExtra("address_extra"));
        request.add("lat", data.getStringExtra("lat"));
        request.add("lng", data.getStringExtra("lng"));
        request.add("adcode", data.getStringExtra("adcode"));
        // The city code comes from stored preferences, not from the picker's result.
        request.add("citycode", (String) SPUtils.getData(context, "citycode", ""));
        // The picker's "name" and "phone" extras are sent as user_name and tel.
        request.add("user_name", data.getStringExtra("name"));
        request.add("tel", data.getStringExtra("phone"));
        request.add("type", 1);
        request(SAVE, request, responseListener);
    }

    /**
     * Current values are passed so the picker opens prefilled; where comes back as requestCode in
     * onActivityResult.
     */
    private void chooseAddress(int where, String title, String address, String address_s, String lat, String lng, String name, String phone) {
        Intent intent = new Intent(context, MyAddressChooseActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("address", address);
        intent.putExtra("address_s", address_s);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        startActivityForResult(intent, where);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_you:
                // A new address starts blank except for the phone, which is the user's own stored
                // phone.
                chooseAddress(COLLECT, "添加地址", "", "", "", "", "", (String) SPUtils.getData(context, "userphone", ""));
                break;
            case R.id.ll_my_home:
                if (home == null) {
                    chooseAddress(HOME, "家的地址", "", "", "", "", "", (String) SPUtils.getData(context, "userphone", ""));
                } else {
                    chooseAddress(HOME, "家的地址", home.address, home.address_s, home.lat, home.lng, home.user_name, home.tel);
                }
                break;
            case R.id.ll_my_gongsi:
                if (company == null) {
                    chooseAddress(COMPANY, "公司地址", "", "", "", "", "", (String) SPUtils.getData(context, "userphone", ""));
                } else {
                    chooseAddress(COMPANY, "公司地址", company.address, company.address_s, company.lat, company.lng, company.user_name, company.tel);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result saves nothing; requestCode is handed over
        // unchanged as where.
        if (resultCode == RESULT_OK && data != null) {
            saveAddress(requestCode, data);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    private class MyResponseListener extends SimpleResponseListener<String> {
        @Override
        public void onStart(int what) {
            // loding is only shown if it exists, since every request (including the first in
            // onCreate) goes through onStart.
            if (loding != null) {
                loding.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e("地址簿 = " + response.get());
            try {
                JSONObject object = new JSONObject(response.get());
                // SAVE and CANCLE replies only toast msg and, on status 0, refetch; returning here
                // keeps them from being parsed as an address book.
                if (what != GET_DATA) {
                    ToastUtil.showTextToast(context, object.getString("msg"));
                    if (object.getInt("status") == 0) {
                        getData();
                    }
                    return;
                }
                if (object.getInt("status") == 0) {
                    // The status is checked with JSONObject first; only a status 0 reply is parsed
                    // with Gson into AddressMangerBean.
                    AddressMangerBean bean = gson.fromJson(response.get(), AddressMangerBean.class);
                    home = bean.info.home;
                    company = bean.info.company;
                    // A missing home or company shows a prompt to set it and clears the name and
                    // tel line.
                    if (home == null) {
                        tvHomeAddress.setText("设置家的地址");
                        tvHomeInfo.setText("");
                    } else {
                        tvHomeAddress.setText(home.address + home.address_s);
                        tvHomeInfo.setText(home.user_name + "  " + home.tel);
                    }
                    if (company == null) {
                        tvGsAddress.setText("设置公司地址");
                        tvGsInfo.setText("");
                    } else {
                        tvGsAddress.setText(company.address + company.address_s);
                        tvGsInfo.setText(company.user_name + "  " + company.tel);
                    }
                    // Clear, then addAll, so a refresh replaces rows instead of appending
                    // duplicates.
                    list.clear();
                    list.addAll(bean.info.list);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showTextToast(context, object.getString("msg"));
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
            // Ends the pull indicator after every request, including the initial load and saves.
            rlRefresh.endRefreshing();
        }
    }

    /**
     * Saved-address rows use the POI row layout: address on top, name and tel below.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled rows are reused; both texts are set on every call, so no stale address
            // remains.
            if (view == null) {
                view = View.inflate(context, R.layout.item_poi, null);
            }
            ((TextView) view.findViewById(R.id.tv_address_poi)).setText(list.get(i).address + list.get(i).address_s);
            ((TextView) view.findViewById(R.id.tv_address_poi_s)).setText(list.get(i).user_name + "  " + list.get(i).tel);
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
