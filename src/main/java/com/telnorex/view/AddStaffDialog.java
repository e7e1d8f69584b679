/*
 * Shows a form dialog for registering a staff member under one of the caller's shops. Tapping the
 * shop row opens a drop-down PopupWindow that lists shopList through ShopAdapter, and picking a
 * row fills tvShop and shopid. Submit checks the three fields, then posts userid, name, phone and
 * shopid through the dialog's own NoHttp queue. While the request runs, MyResponseListener shows
 * the MyDialog progress view. A reply with status 0 notifies onSubmitListener and dismisses the
 * dialog, and the server's msg is toasted for any reply that parses.
 */
package com.telnorex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnorex.R;
import com.telnorex.bean.StaffMangerBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog for adding a staff member: name, phone and a shop picked from shopList are posted to the
 * server. On success it calls listener.refreshUI() and closes.
 */
public class AddStaffDialog extends Dialog implements View.OnClickListener {
    /**
     * Request id passed to the queue and checked in onSucceed to route the reply.
     */
    private static final int SUBMIT_STAFF_INFO = 0;
    private onSubmitListener listener;
    private LinearLayout llChooseShop;
    private Button btnSubmit;
    private EditText etStaffname;
    private EditText etStafftel;
    private TextView tvShop;
    /**
     * Created in the constructor and stopped in onStop.
     */
    RequestQueue requestQueue;
    /**
     * Progress dialog shown in onStart and hidden in onFinish of each request.
     */
    MyDialog myDialog;
    private List<StaffMangerBean.BeanInfo.ItemBean> shopList = new ArrayList<StaffMangerBean.BeanInfo.ItemBean>();
    private ShopAdapter shopAdapter;
    /**
     * Stays null until a row in the shop popup is tapped, and is sent as s_id.
     */
    private String shopid;
    private MyResponseListener responseListener = new MyResponseListener();
    private Activity mcontext;

    /**
     * context must be an Activity, or the cast throws ClassCastException. shopList replaces the
     * field's empty default, so it must not be null.
     */
    public AddStaffDialog(Context context, List<StaffMangerBean.BeanInfo.ItemBean> shopList , onSubmitListener listener) {
        super(context, R.style.dialog);
        this.shopList = shopList;
        mcontext = (Activity) context;
        this.listener = listener;
        myDialog = new MyDialog(mcontext);
        requestQueue = NoHttp.newRequestQueue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_staff);
        llChooseShop = (LinearLayout) findViewById(R.id.ll_choose_shop);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        tvShop = (TextView) findViewById(R.id.tv_shop);
        etStaffname = (EditText) findViewById(R.id.et_staff_name);
        etStafftel = (EditText) findViewById(R.id.et_staff_tel);
        // Both clicks go to onClick, which switches on the view id.
        llChooseShop.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * Runs when the dialog is dismissed. Each dialog is made for one showing, so its queue is
     * stopped here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        requestQueue.stop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_choose_shop:   //选择店铺

                showShopPop();
                break;
            case R.id.btn_submit:   //提交员工信息
                submitStaffInfo();
                break;
        }
    }

    private void submitStaffInfo() {
        // Checks run in the order name, phone, shop, and the first blank field toasts and stops,
        // so at most one toast appears. The checks use trimmed text, but the values posted below
        // are the untrimmed text.
        if ("".equals(etStaffname.getText().toString().trim())) {
            ToastUtil.showTextToast(mcontext,"请输入店员姓名");
            return;
        }
        if ("".equals(etStafftel.getText().toString().trim())) {
            ToastUtil.showTextToast(mcontext,"请输入店员手机号");
            return;
        }

        // shopid gets its value only in the popup's item click, which also sets this label, so a
        // non-empty label is the test that a shop was picked.
        if ("".equals(tvShop.getText().toString().trim())) {
            ToastUtil.showTextToast(mcontext,"请选择店铺");
            return;
        }

        Request request = NoHttp.createStringRequest(URLUtils.ADD_STAFF, RequestMethod.POST);
        // userid is read through SPUtils with "" as the passed default and cast to String.
        request.add("userid", (String) SPUtils.getData(mcontext,"userid",""));
        request.add("username", etStaffname.getText().toString());
        request.add("tel", etStafftel.getText().toString());
        request.add("s_id", shopid);
        // Sent asynchronously, and the reply arrives in responseListener under the
        // SUBMIT_STAFF_INFO id.
        requestQueue.add(SUBMIT_STAFF_INFO,request,responseListener);
    }

    /**
     * Builds a new drop-down list of shopList's shops under the choose-shop row each time it is
     * opened.
     */
    private void showShopPop() {
        //设置contentView
        View contentView = getLayoutInflater().inflate(R.layout.shop_listview, null);
        // Width matches the choose-shop row and height is 100 dp in pixels; e.g. at density 3.0,
        // dip2px gives (int)(300.5) = 300.
        final PopupWindow popWind = new PopupWindow(contentView,
                llChooseShop.getWidth(), dip2px(mcontext, 100)
        );
        popWind.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        popWind.setOutsideTouchable(false);
        // Focusable, so the popup takes input while open, and the soft keyboard state is left
        // unchanged.
        popWind.setFocusable(true);
        popWind.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popWind.update();
        // Anchored directly below the choose-shop row with no offset.
        popWind.showAsDropDown(llChooseShop,0,0);

        ListView lvShop = (ListView) contentView.findViewById(R.id.lv_shop);
        // A new adapter is made on each opening and reads shopList directly, so it shows the list
        // as it is at that moment.
        shopAdapter = new ShopAdapter();
        lvShop.setAdapter(shopAdapter);
        lvShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the tapped row's index in shopList. The label and shopid are set
                // together before the popup closes.
                tvShop.setText(shopList.get(position).s_name);
                shopid = shopList.get(position).id;
                popWind.dismiss();
            }
        });
    }

    /**
     * Callback that lets the owner reload its data after a successful add.
     */
    public interface onSubmitListener{
        void refreshUI();
    }

    /**
     * Handles replies for this dialog's queue, and onStart and onFinish bracket each request with
     * the progress dialog.
     */
    private class MyResponseListener extends SimpleResponseListener<String> {
        @Override
        public void onStart(int what) {
            if (myDialog != null) {
                myDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e(response.get());
            if (what == SUBMIT_STAFF_INFO) {
                try {
                    // The body is parsed once for status and again for msg. A missing key or a
                    // non-JSON body throws JSONException, which skips the toast and keeps the
                    // dialog open.
                    int status = new JSONObject(response.get()).getInt("status");
                    ToastUtil.showTextToast(mcontext, new JSONObject(response.get()).getString("msg"));
                    // Only status 0 counts as success: the owner is told to refresh before this
                    // dialog closes.
                    if (status == 0) {
                        listener.refreshUI();
                        dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Only the default failure handling runs, so the dialog stays open and shows no
            // message from here.
            super.onFailed(what, response);
        }

        @Override
        public void onFinish(int what) {
            // onFinish runs after success or failure, so the progress dialog is hidden in both
            // cases.
            if (myDialog.isShowing()){
                myDialog.dismiss();
            }
        }
    }

    /**
     * Feeds shopList to the popup's ListView. getItem and getItemId return null and 0, so the
     * click handler reads shopList by position instead.
     */
    public class ShopAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            return shopList.size();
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
            ViewHolder holder;
            // Recycles row views: a new row is inflated and its holder stored in the tag only when
            // no view is passed in; otherwise the holder is taken back from the tag.
            if (convertView == null) {
                convertView = View.inflate(mcontext, R.layout.shop_popwindow, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvShopName.setText(shopList.get(position).s_name);
            return convertView;
        }
        class ViewHolder{
            /**
             * Filled by ButterKnife.bind in the constructor, which fails if the row layout lacks
             * tv_shop_name.
             */
            @BindView(R.id.tv_shop_name)
            TextView tvShopName;

            ViewHolder(View view){
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Converts dp to pixels, adding 0.5 before the int cast so positive values round to nearest;
     * e.g. 100 dp at density 1.337 is 133.7 + 0.5 = 134.2, giving 134.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
