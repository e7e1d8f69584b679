/*
 * An activity shown as a dialog either adds a new shop or edits an existing one, chosen by the int
 * extra "where" (0 add, 1 edit). The shop's location comes from MerchantChooseAddressActivity,
 * started under request code 1001; its result fills the address and coordinate fields and the
 * address label. Submit checks three inputs, then posts a form to the add or edit URL together
 * with the user id and province, city and area read through SPUtils. A shared listener shows
 * MyDialog while the request runs, toasts the server's "msg", and on status 0 returns RESULT_OK
 * and closes.
 */
package com.telnorex.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnorex.R;
import com.telnorex.activity.MerchantChooseAddressActivity;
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

import org.json.JSONException;
import org.json.JSONObject;

public class AddShopDialog extends Activity {
    /**
     * The "what" code used for both add and edit requests; onSucceed only handles responses
     * carrying this code.
     */
    private static final int SUBMIT_SHOP = 0;

    //界面控件
    @BindView(R.id.et_input_shopname)
    EditText etInputShopname;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.ll_shop_lay)
    LinearLayout llShopLay;
    @BindView(R.id.et_shop_address_s)
    EditText etShopAddressS;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_show_type)
    TextView tvShowType;

    //属性变量

    private Activity context;
    RequestQueue requestQueue;
    /**
     * One listener serves both submitShopInfo and editShopInfo, so success handling is the same
     * for add and edit.
     */
    private MyResponseListener responseListener = new MyResponseListener();
    MyDialog dialog;
    /**
     * Mode flag: 0 adds, 1 edits; any other value leaves the title unset and makes submit do
     * nothing after validation.
     */
    int where;
    String address_extra, address, lng, lat, citycode,s_id,name,address_s;
    /**
     * Only set from the address picker result and only sent by submitShopInfo; edit mode never
     * reads it from the intent.
     */
    String adcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_shop);
        // Binding must come before the edit-mode setText calls below, which use the bound views.
        ButterKnife.bind(this);
        overridePendingTransition(R.anim.scale, R.anim.alpha);
        where = getIntent().getIntExtra("where", 0);
        context = this;
        dialog = new MyDialog(this);
        requestQueue = NoHttp.newRequestQueue();
        // Edit mode prefills the form and keeps s_id, which identifies the shop in the edit
        // request.
        if (where==0){
            tvShowType.setText("添加店铺");
        }else if (where==1){
            tvShowType.setText("修改店铺");
            s_id = getIntent().getStringExtra("s_id");
            address = getIntent().getStringExtra("address");
            address_extra = getIntent().getStringExtra("address_extra");
            address_s =getIntent().getStringExtra("address_s");
            lng = getIntent().getStringExtra("lng");
            lat = getIntent().getStringExtra("lat");
            name = getIntent().getStringExtra("name");
            citycode = getIntent().getStringExtra("citycode");
            etInputShopname.setText(name);
            etShopAddressS.setText(address_s);
            tvShopAddress.setText(address);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue created in onCreate, since every instance creates its own.
        requestQueue.stop();
    }

    @OnClick({R.id.ll_shop_lay, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shop_lay:
                // 1001 is the request code onActivityResult checks before copying the picked
                // address.
                startActivityForResult(new Intent(context, MerchantChooseAddressActivity.class), 1001);
                break;
            case R.id.btn_submit:
                // Checks run in order name, address, detail address; the first empty one shows its
                // toast and nothing is sent. The address check reads the label, which is only
                // filled by the picker or by edit-mode extras.
                if ("".equals(etInputShopname.getText().toString().trim())) {
                    ToastUtil.showTextToast(context, "请输入店铺名称");
                } else if ("".equals(tvShopAddress.getText().toString().trim())) {
                    ToastUtil.showTextToast(context, "请选择店铺地址");
                } else if ("".equals(etShopAddressS.getText().toString().trim())) {
                    ToastUtil.showTextToast(context, "请输入详细地址");
                } else {
                    if (where==0){
                        submitShopInfo();
                    }else if (where==1){
                        editShopInfo();
                    }
                }
                break;
        }
    }
    /**
     * 修改店铺信息
     */
    private void editShopInfo() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.EDIT_SHOP, RequestMethod.POST);
        // The stored user id is joined with "" so the parameter is a String whatever type SPUtils
        // returns.
        request.add("userid", "" + SPUtils.getData(context, "userid", ""));
        request.add("address", address);
        request.add("address_extra", address_extra);
        // Name and detail address are read from the edit texts at send time, untrimmed, while
        // location fields come from the picker or intent.
        request.add("address_s", etShopAddressS.getText().toString());
        request.add("lng", lng);
        request.add("lat", lat);
        request.add("citycode", citycode);
        // Province, city and area come from stored preferences, not from the address picker.
        request.add("province", (String) SPUtils.getData(context, "PROVINCE", ""));
        request.add("city", (String) SPUtils.getData(context, "city_name", ""));
        request.add("area", (String) SPUtils.getData(context, "area", ""));
        request.add("s_id",s_id);
        request.add("name", etInputShopname.getText().toString());
        requestQueue.add(SUBMIT_SHOP, request, responseListener);
    }

    /**
     * 添加店铺
     */
    private void submitShopInfo() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.ADD_SHOP, RequestMethod.POST);
        request.add("userid", "" + SPUtils.getData(context, "userid", ""));
        request.add("address", address);
        request.add("address_extra", address_extra);
        request.add("address_s", etShopAddressS.getText().toString());
        request.add("lng", lng);
        request.add("lat", lat);
        request.add("citycode", citycode);
        request.add("province", (String) SPUtils.getData(context, "PROVINCE", ""));
        request.add("city", (String) SPUtils.getData(context, "city_name", ""));
        request.add("area", (String) SPUtils.getData(context, "area", ""));
        request.add("adcode", adcode);
        request.add("name", etInputShopname.getText().toString());
        requestQueue.add(SUBMIT_SHOP, request, responseListener);
    }

    private class MyResponseListener extends SimpleResponseListener<String> {
        @Override
        public void onStart(int what) {
            // Shows the progress dialog when the queue starts the request; onFinish hides it.
            if (dialog != null) {
                dialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e(response.get());
            if (what==SUBMIT_SHOP){
                try {
                    // Status 0 means success: the caller gets RESULT_OK and the activity finishes.
                    // Any other status only shows the message and keeps the form open; unparsable
                    // JSON is just printed.
                    int status = new JSONObject(response.get()).getInt("status");
                    ToastUtil.showTextToast(context,new JSONObject(response.get()).getString("msg"));
                    if (status==0){
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            super.onFailed(what, response);
        }

        @Override
        public void onFinish(int what) {
            // Runs after success or failure, so the progress dialog is dismissed either way.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the picker gives null data, so the previously chosen address stays.
        if (data==null){
            return;
        }
        // All location fields are replaced together from the picker so coordinates and address
        // stay consistent.
        if (requestCode==1001){
            address_extra = data.getStringExtra("address_extra");
            address = data.getStringExtra("address");
            lat = data.getStringExtra("lat");
            lng = data.getStringExtra("lng");
            citycode=data.getStringExtra("citycode");
            adcode = data.getStringExtra("adcode");
            tvShopAddress.setText(address);
        }
    }
}
