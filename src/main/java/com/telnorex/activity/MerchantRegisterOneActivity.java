/*
 * Runs a three-step merchant registration screen in which btn_next acts according to the current
 * step held in type. The u_type extra picks the starting panel: 1 opens the info form, 2 the
 * waiting panel, and 3 the failure panel with its reason text. On the info step the name, category
 * and address are checked before the screen moves to the picture step. That step requires a
 * picture, then submit() posts every collected value, and a successful response moves the screen
 * to the waiting step. Values come back from child screens and the picture picker through
 * onActivityResult, and the request queue lives from onCreate to onDestroy.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telnorex.R;
import com.telnorex.util.Base64Utils;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.telnorex.view.MyDialog;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.sofia.Sofia;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantRegisterOneActivity extends BaseActivity {
    /**
     * The fields below are filled by ButterKnife.bind in onCreate and stay null until that call.
     */
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.ll_info_lay)
    LinearLayout llInfoLay;
    @BindView(R.id.ll_zhizhao_lay)
    LinearLayout llZhizhaoLay;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_input_name)
    EditText etInputName;
    @BindView(R.id.ll_wait_lay)
    LinearLayout llWaitLay;
    @BindView(R.id.ll_fail_lay)
    LinearLayout llFailLay;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_category_lay)
    LinearLayout llCategoryLay;
    @BindView(R.id.ll_city_lay)
    LinearLayout llCityLay;
    @BindView(R.id.ll_address_lay)
    LinearLayout llAddressLay;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.rl_up_pic_lay)
    RelativeLayout rlUpPicLay;
    @BindView(R.id.tv_fail_text)
    TextView tvFailText;

    /**
     * Each of these strings is set only in onActivityResult and stays null until the matching
     * chooser returns data; submit sends them unchecked.
     */
    String typeid;
    String cityname;
    String citycode;
    String address;
    String name;
    String phone;
    String address_s;
    String address_extra;
    String lat;
    String lng;
    String adcode;

    /**
     * Starting mode of the screen; 1 is also the value used when the intent has no u_type extra.
     */
    int u_type = 1;

    Activity context;
    MyDialog myDialog;

    /**
     * Base64 text of the picked image, set in onActivityResult for request codes 1004 and 1005 and
     * used as the license value in submit.
     */
    String base64;
    Bitmap bitmap;

    /**
     * Step codes held in type: SUBMIT_INFO (0) is the info form, 0x001 the picture step, 0x002
     * waiting and 0x003 failure. The value 0 is also passed as the request "what" in submit.
     */
    private static final int SUBMIT_INFO = 0x000;
    private int type = SUBMIT_INFO;
    /**
     * Created in onCreate and stopped in onDestroy; every request in this screen goes through it.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_merchant_register_one);

        // Binding must follow setContentView, because the views are looked up in the layout that
        // call just inflated.
        ButterKnife.bind(this);

        Sofia.with(this)
                .invasionStatusBar().statusBarLightFont();

        u_type = getIntent().getIntExtra("u_type", 1);
        LogUtils.e("u_type  ==  " + u_type);
        context = this;
        // A fresh queue for this activity alone, so stopping it in onDestroy affects no other
        // screen.
        requestQueue = NoHttp.newRequestQueue();
        // Shown by the response listener when the request starts and dismissed when it finishes.
        myDialog = new MyDialog(this);
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue so the activity's queued requests are no longer dispatched once it is
        // destroyed.
        requestQueue.stop();
    }

    private void initView() {

        tvTitle.setText("商家注册");

        // Any u_type other than 1, 2 or 3 leaves the panels as the layout defines them, and type
        // stays at SUBMIT_INFO.
        if (u_type == 1) {
            llInfoLay.setVisibility(View.VISIBLE);
            llZhizhaoLay.setVisibility(View.GONE);
            llWaitLay.setVisibility(View.GONE);
            llFailLay.setVisibility(View.GONE);
            btnNext.setText("下一步");
            type = SUBMIT_INFO;
            tvTwo.setBackgroundResource(R.mipmap.two_gray);
            tvThree.setBackgroundResource(R.mipmap.three_gray);
        } else if (u_type == 2) {
            llInfoLay.setVisibility(View.GONE);
            llZhizhaoLay.setVisibility(View.GONE);
            llWaitLay.setVisibility(View.VISIBLE);
            llFailLay.setVisibility(View.GONE);
            btnNext.setText("确定");
            // In waiting mode the button only closes the screen with RESULT_OK.
            type = 0x002;
            tvTwo.setBackgroundResource(R.mipmap.two_blue);
            tvThree.setBackgroundResource(R.mipmap.three_blue);
        } else if (u_type == 3) {
            llInfoLay.setVisibility(View.GONE);
            llZhizhaoLay.setVisibility(View.GONE);
            llWaitLay.setVisibility(View.GONE);
            llFailLay.setVisibility(View.VISIBLE);
            // The reason extra may be absent; TextView shows a null text as empty.
            String reason = getIntent().getStringExtra("reason");
            tvFailText.setText(reason);
            btnNext.setText("重新提交");
            type = 0x003;
            tvTwo.setBackgroundResource(R.mipmap.two_blue);
            tvThree.setBackgroundResource(R.mipmap.three_blue);
        }
    }


    @OnClick({R.id.iv_back, R.id.ll_category_lay, R.id.ll_city_lay, R.id.ll_address_lay, R.id.rl_up_pic_lay, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:

                // Each tap advances at most one step; the early returns leave type unchanged, so
                // the user stays on the same step.
                if (type == SUBMIT_INFO) {
                    // Only the name, category and address are required here; the city is not
                    // checked.
                    if ("".equals(etInputName.getText().toString().trim())) {
                        ToastUtil.showTextToast(context, "请填写店铺/企业名称");
                        return;
                    }

                    if ("".equals(tvCategory.getText().toString().trim())) {
                        ToastUtil.showTextToast(context, "请选择经营类目");
                        return;
                    }

                    if ("".equals(tvAddress.getText().toString().trim())) {
                        ToastUtil.showTextToast(context, "请选择店铺/企业地址");
                        return;
                    }

                    // Moves to the picture step: the picture panel is shown and the step indicator
                    // marks step two.
                    llInfoLay.setVisibility(View.GONE);
                    llZhizhaoLay.setVisibility(View.VISIBLE);
                    llFailLay.setVisibility(View.GONE);
                    llWaitLay.setVisibility(View.GONE);
                    tvTwo.setBackgroundResource(R.mipmap.two_blue);
                    tvThree.setBackgroundResource(R.mipmap.three_gray);
                    btnNext.setText("提交信息");
                    type = 0x001;
                } else if (type == 0x001) {
                    // The picture is judged present by ivPic having a drawable, which Glide sets
                    // after an image is picked in onActivityResult.
                    if (ivPic.getDrawable() == null) {
                        ToastUtil.showTextToast(context, "请上传营业执照");
                        return;
                    }
                    // type stays 0x001 here and changes only when the server returns status 0, so
                    // a failed or rejected submit can be retried with the same button.
                    submit();
                } else if (type == 0x002) {
                    setResult(RESULT_OK);
                    finish();
                } else if (type == 0x003) {
                    // Resubmission restarts at the info form, and the values chosen earlier are
                    // kept because none of the fields is cleared.
                    type = SUBMIT_INFO;
                    llInfoLay.setVisibility(View.VISIBLE);
                    llZhizhaoLay.setVisibility(View.GONE);
                    llFailLay.setVisibility(View.GONE);
                    llWaitLay.setVisibility(View.GONE);
                    tvTwo.setBackgroundResource(R.mipmap.two_gray);
                    tvThree.setBackgroundResource(R.mipmap.three_gray);
                    btnNext.setText("下一步");
                }

                break;
            case R.id.ll_category_lay:
                // Request codes are matched in onActivityResult: 1001 address, 1002 category, 1003
                // city, 1004 camera and 1005 gallery.
                startActivityForResult(new Intent(context, CategoryActivity.class), 1002);
                break;
            case R.id.ll_city_lay:
                startActivityForResult(new Intent(context, CityChooseActivity.class), 1003);
                break;
            case R.id.ll_address_lay:
                // The address chooser receives the city chosen earlier; both extras are null if no
                // city has been picked yet.
                Intent intent = new Intent(context, MyAddressChooseActivity.class);
                intent.putExtra("cityname", cityname);
                intent.putExtra("citycode", citycode);
                startActivityForResult(intent, 1001);
                break;
            case R.id.rl_up_pic_lay:
                show();
                break;
        }
    }

    private void submit() {
        // The request sends a form-encoded POST whose parameters come partly from this screen and
        // partly from shared preferences.
        Request<String> request = NoHttp.createStringRequest(URLUtils.UP_MERCHANT_INFO, RequestMethod.POST);
        // Each preference read falls back to an empty string when the key is missing.
        request.add("userid", (String) SPUtils.getData(context, "userid", ""));
        request.add("name", etInputName.getText().toString());
        // The contact name and phone come from the address chooser's result (request 1001), not
        // from the name field on this screen.
        request.add("m_username", name);
        request.add("m_tel", phone);
        request.add("type", typeid);
        request.add("address", address);
        request.add("address_s", address_s);
        request.add("address_extra", address_extra);
        request.add("lng", lng);
        request.add("lat", lat);
        request.add("adcode", adcode);
        // Province, city and area are read from stored preferences rather than from the city
        // picked on this screen.
        request.add("province", (String) SPUtils.getData(context, "PROVINCE", ""));
        request.add("city", (String) SPUtils.getData(context, "city_name", ""));
        request.add("area", (String) SPUtils.getData(context, "area", ""));
        // The base64 text is sent as a data URI by prefixing the image type.
        request.add("license", "data:image/jpg;base64," + base64);

        requestQueue.add(SUBMIT_INFO, request, responseListener);
    }

    /**
     * A single listener handles every request; it ignores the what code and updates the views
     * directly.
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
            try {
                JSONObject jsonObject = new JSONObject(response.get());
                // Only status 0 moves the screen to waiting; any other status changes nothing and
                // shows no message, while malformed JSON is only printed.
                if (jsonObject.getInt("status") == 0) {
                    type = 0x002;
                    llWaitLay.setVisibility(View.VISIBLE);
                    llFailLay.setVisibility(View.GONE);
                    llZhizhaoLay.setVisibility(View.GONE);
                    llInfoLay.setVisibility(View.GONE);
                    btnNext.setText("确定");
                    tvTwo.setBackgroundResource(R.mipmap.two_blue);
                    tvThree.setBackgroundResource(R.mipmap.three_blue);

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
            // The progress dialog is dismissed here for success and failure alike, because
            // onFinish follows both.
            if (myDialog.isShowing()) {
                myDialog.dismiss();
            }
        }
    }

    /**
     * A single instance is shared by every request this activity queues.
     */
    private MyResponseListener responseListener = new MyResponseListener();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without data are ignored; resultCode is not checked, so any result that carries
        // data is applied.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 1001:
                address = data.getStringExtra("address");
                address_s = data.getStringExtra("address_s");
                address_extra = data.getStringExtra("address_extra");
                lat = data.getStringExtra("lat");
                lng = data.getStringExtra("lng");
                adcode = data.getStringExtra("adcode");
                name = data.getStringExtra("name");
                phone = data.getStringExtra("phone");
                // The shown address joins the two parts with nothing between them, e.g. "Road 5" +
                // "Room 2" gives "Road 5Room 2".
                tvAddress.setText(address + address_s);
                break;
            case 1002:
                // typeid is later sent as the "type" parameter.
                typeid = data.getStringExtra("typeid");
                String typename = data.getStringExtra("typename");
                tvCategory.setText(typename);
                break;
            case 1003:
                cityname = data.getStringExtra("cityname");
                citycode = data.getStringExtra("citycode");
                LogUtils.e("返回城市 ==  " + citycode);
                tvCity.setText(cityname);
                break;
            case 1004://相机
                // parseResult returns the list of picked paths, and only the first one is used.
                List<String> pathList1 = Album.parseResult(data);

                Glide.with(context).load(pathList1.get(0).toString()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivPic);

                bitmap = Base64Utils.getSmallBitmap(pathList1.get(0).toString());
                // The decoded bitmap is kept, and its base64 text becomes the license value when
                // submit runs.
                base64 = Base64Utils.bitmapToBase64(bitmap);
                LogUtils.e(pathList1.get(0).toString());
                break;
            case 1005://图库
                // The gallery result is handled exactly like the camera result above, again using
                // only the first path.
                List<String> pathList = Album.parseResult(data);

                Glide.with(context).load(pathList.get(0).toString()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivPic);

                bitmap = Base64Utils.getSmallBitmap(pathList.get(0).toString());
                base64 = Base64Utils.bitmapToBase64(bitmap);

                LogUtils.e(pathList.get(0).toString());
                break;
        }
    }

    /**
     * Opens a bottom sheet with two choices; each choice starts the picker with its own request
     * code and then closes the sheet.
     */
    public void show() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        //初始化控件
        TextView choosePhoto = (TextView) inflate.findViewById(R.id.choosePhoto);
        TextView takePhoto = (TextView) inflate.findViewById(R.id.takePhoto);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single-selection gallery picker with a three-column grid and in-picker camera;
                // its result arrives as request code 1005.
                Album.albumRadio(context)
                        .toolBarColor(getResources().getColor(R.color.Wathet))
                        .title("图库")
                        .columnCount(3)
                        .camera(true)
                        .start(1005);
                dialog.dismiss();
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Direct camera capture, returned as request code 1004.
                Album.camera(context)
                        .start(1004);
                dialog.dismiss();

            }
        });
        dialog.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y moves the dialog 40 pixels up from the bottom edge of the screen.
        lp.y = 40;//设置Dialog距离底部的距离
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
    }
}
