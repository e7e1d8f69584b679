/*
 * Shows a merchant's shops and their staff as one flat list, and lets the user add, move or delete
 * staff. getStaffData fetches the whole tree, and onSucceed flattens it into rowList: one header
 * row per shop followed by that shop's staff rows. StaffAdapter renders both kinds of row with a
 * single item layout. Changes made through the add dialog, the move dialog or a successful delete
 * end by calling getStaffData again, so the list is rebuilt from the server rather than edited
 * locally.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.StaffMangerBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.telnorex.view.AddStaffDialog;
import com.telnorex.view.ChangeShopDialog;
import com.telnorex.view.RemindDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人员管理：按店铺列出店员，可添加店员、转移店铺、删除店员。
 */
public class StaffMangerActivity extends BaseActivity {
    /**
     * Request tags. Both replies arrive at the same listener, which branches on these values.
     */
    private static final int STAFF_DATA = 0;
    private static final int DELETE_STAFF = 1;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_register_time)
    TextView tvRegisterTime;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.lv_list)
    ListView lvList;

    private Activity context;
    private Gson gson;
    public StaffAdapter adapter;
    /**
     * Shops in the order the server returns them. Rows refer to a shop by its index in this list,
     * and the add and move dialogs are also given this list.
     */
    private List<StaffMangerBean.BeanInfo.ItemBean> shopList = new ArrayList<>();
    /**
     * 店铺标题行与店员行排成一列：标题行的 staff 为 null。
     */
    private List<Row> rowList = new ArrayList<>();
    private MyResponseListener responseListener = new MyResponseListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_manger);
        ButterKnife.bind(this);
        context = this;
        tvTitle.setText("人员管理");
        adapter = new StaffAdapter();
        lvList.setAdapter(adapter);
        // The list starts empty and fills in when the first reply arrives.
        getStaffData();
    }

    private void getStaffData() {
        // The stored user id is the only parameter, and the reply fills both the header texts and
        // the shop list.
        Request<String> request = NoHttp.createStringRequest(URLUtils.STAFF_MANAGER + "?userid=" + SPUtils.getData(context, "userid", ""));
        request(STAFF_DATA, request, responseListener);
    }

    private void deleteStaff(String staffid) {
        // Deletion identifies the staff member by m_id and sends the current user's id with it.
        Request<String> request = NoHttp.createStringRequest(URLUtils.DELETE_STAFF + "?userid=" + SPUtils.getData(context, "userid", "")
                + "&m_id=" + staffid);
        request(DELETE_STAFF, request, responseListener);
    }

    @OnClick({R.id.iv_back, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add:
                // The dialog receives shopList and calls back refreshUI, which reloads the whole
                // list.
                new AddStaffDialog(context, shopList, new AddStaffDialog.onSubmitListener() {
                    @Override
                    public void refreshUI() {
                        getStaffData();
                    }
                }).show();
                break;
        }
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
                // status is read once here and used by both branches. For a delete, the server's
                // msg is shown whatever the status.
                int status = new JSONObject(response.get()).getInt("status");
                switch (what) {
                    case STAFF_DATA:
                        if (status == 0) {
                            StaffMangerBean bean = gson.fromJson(response.get(), StaffMangerBean.class);
                            // Both lists are cleared and rebuilt together, because each Row stores
                            // a shop index that is only valid against the current shopList.
                            shopList.clear();
                            shopList.addAll(bean.info.m_store_item);
                            rowList.clear();
                            // Flattening example: shop A with staff x and y, and shop B with no
                            // staff, give the rows (0,null), (0,x), (0,y), (1,null), so B still
                            // shows its header.
                            for (int i = 0; i < shopList.size(); i++) {
                                rowList.add(new Row(i, null));
                                // A shop without a staff array gets only its header row instead of
                                // failing in the inner loop.
                                if (shopList.get(i).m_store_ref_item != null) {
                                    for (StaffMangerBean.BeanInfo.ItemBean.RefBean staff : shopList.get(i).m_store_ref_item) {
                                        rowList.add(new Row(i, staff));
                                    }
                                }
                            }
                            tvCompanyName.setText(bean.info.m_name);
                            tvPeopleNum.setText("人员：" + bean.info.merchant_count + "(人)");
                            tvRegisterTime.setText("注册时间：" + bean.info.ctime);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case DELETE_STAFF:
                        ToastUtil.showTextToast(context, new JSONObject(response.get()).getString("msg"));
                        if (status == 0) {
                            // A successful delete reloads everything, which also refreshes the
                            // head count and the per-shop counts.
                            getStaffData();
                        }
                        break;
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

    /**
     * shop is an index into shopList for both kinds of row, so a staff row knows which shop it
     * currently belongs to when it is moved.
     */
    class Row {
        int shop;
        StaffMangerBean.BeanInfo.ItemBean.RefBean staff;

        Row(int shop, StaffMangerBean.BeanInfo.ItemBean.RefBean staff) {
            this.shop = shop;
            this.staff = staff;
        }
    }

    public class StaffAdapter extends BaseAdapter {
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
            // One layout serves both kinds of row, so a reused view must have its visibility set
            // again each time. Both branches below set both the header text and the staff part.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_staff, null);
            }
            TextView tvShopName = (TextView) convertView.findViewById(R.id.tv_shop_name);
            LinearLayout llStaffLay = (LinearLayout) convertView.findViewById(R.id.ll_staff_lay);
            TextView tvStaffName = (TextView) convertView.findViewById(R.id.tv_staff_name);
            TextView tvStaffTel = (TextView) convertView.findViewById(R.id.tv_staff_tel);
            Button btnChange = (Button) convertView.findViewById(R.id.btn_change);
            Button btnDelete = (Button) convertView.findViewById(R.id.btn_delete);
            final Row row = rowList.get(position);
            // Header rows return early after showing the shop name and count. The staff buttons
            // keep whatever listeners they had, but their container is hidden.
            if (row.staff == null) {
                StaffMangerBean.BeanInfo.ItemBean shop = shopList.get(row.shop);
                tvShopName.setVisibility(View.VISIBLE);
                llStaffLay.setVisibility(View.GONE);
                tvShopName.setText(shop.s_name + "(" + shop.m_count + "人)");
                return convertView;
            }
            tvShopName.setVisibility(View.GONE);
            llStaffLay.setVisibility(View.VISIBLE);
            tvStaffName.setText(row.staff.u_name);
            tvStaffTel.setText(row.staff.u_tel);
            // 店长不能转移或删除
            btnChange.setVisibility(row.staff.is_boss == 1 ? View.GONE : View.VISIBLE);
            btnDelete.setVisibility(row.staff.is_boss == 1 ? View.GONE : View.VISIBLE);
            // Listeners are replaced on every bind, and each one captures its own final row, so a
            // recycled view acts on the staff member it currently shows.
            btnChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The move dialog gets the staff member's current shop index, their m_id and
                    // all shops, and reloads the list through refreshUI.
                    new ChangeShopDialog(context, row.shop, row.staff.m_id, shopList, new ChangeShopDialog.onChangeListener() {
                        @Override
                        public void refreshUI() {
                            getStaffData();
                        }
                    }).show();
                }
            });
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion goes through a confirmation dialog. Only its OK callback sends the
                    // delete request.
                    new RemindDialog(context, "是否删除店员" + row.staff.u_name, new RemindDialog.onOkListener() {
                        @Override
                        public void refreshUI() {
                            deleteStaff(row.staff.m_id);
                        }
                    }).show();
                }
            });
            return convertView;
        }
    }
}
