/*
 * Shows the account settings screen: the avatar URL and name arrive as Intent extras and are drawn
 * in onCreate, and onViewClicked routes taps to logout, back, about, password change, avatar
 * change or name change. Changing the avatar takes three trips through onActivityResult: the album
 * or camera returns a path (codes 1005 or 1004), Durban crops it to a square, and the cropped file
 * is Base64-encoded and posted by upLogo. The cropped path list stays in the image field so
 * MyResponseListener can show that same local file once the server answers with status 0. A name
 * edited in ChangeNameActivity comes back under CHANGE_MY_NAME and replaces both the name field
 * and its label.
 */
package com.telnorex.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telnorex.R;
import com.telnorex.bean.LoginOutEvent;
import com.telnorex.util.Base64Utils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.sobot.chat.SobotApi;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SetUpActivity extends BaseActivity {


    /**
     * UP_LOGO is the what tag handed to the inherited request helper and matched in onSucceed;
     * JIANQIE_IMG and CHANGE_MY_NAME are activity-result codes, kept apart from the literal album
     * and camera codes 1005 and 1004.
     */
    private static final int UP_LOGO = 0;
    private static final int JIANQIE_IMG = 100;
    private static final int CHANGE_MY_NAME = 101;
    /**
     * The view fields are package-private so SetUpActivity_ViewBinding can assign them during
     * ButterKnife.bind; they are null before that call.
     */
    LinearLayout ivBack;
    TextView tvTitle;
    LinearLayout llChangeToux;
    LinearLayout llChangePwd;
    LinearLayout llAbout;
    Button btnOut;
    RoundedImageView rvTouxiang;
    TextView tvMyName;
    LinearLayout llChangeName;
    /**
     * Holds the most recently created instance. It is set in onCreate and cleared in onDestroy.
     */
    public static SetUpActivity instance;
    //定义回调对象
    private MyResponseListener responseListener = new MyResponseListener();
    /**
     * Set from Durban.parseResult after a crop and read again in onSucceed, so it must still hold
     * the uploaded file's path when the UP_LOGO reply arrives.
     */
    ArrayList<String> image;// 图片路径
    /**
     * Starts from the Intent extra and is replaced when ChangeNameActivity returns, so the next
     * edit is opened with the latest value.
     */
    String name;// 姓名
    Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up);
        // Binding has to come before initView, which writes to tvTitle, tvMyName and rvTouxiang.
        ButterKnife.bind(this);
        instance = this;
        context = this;
        String logo = getIntent().getStringExtra("logo");
        name = getIntent().getStringExtra("name");
        initView(logo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    private void initView(String logo) {
        tvTitle.setText("设置");
        tvMyName.setText(name);
        // DiskCacheStrategy.SOURCE keeps the downloaded original in Glide's disk cache, and the
        // touxiang mipmap is shown if loading fails; onSucceed repeats the same call after an
        // upload.
        Glide.with(context).load(logo).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.mipmap.touxiang).into(rvTouxiang);
    }

    /**
     * Receives clicks forwarded by SetUpActivity_ViewBinding, which puts a debouncing listener on
     * each of the six clickable views and passes the tapped view here, so the switch dispatches on
     * its id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_out:// 退出登录
                // The stored userid is blanked before LoginOutEvent is posted, so it is already
                // cleared when the event goes out; finish only schedules closing, so the later
                // calls still run.
                SPUtils.saveData("userid", "");
                finish();
                EventBus.getDefault().post(new LoginOutEvent());
                SobotApi.exitSobotChat(context);
                break;
            case R.id.iv_back:// 返回
                finish();
                break;
            case R.id.ll_about:// 关于我们
                startActivity(new Intent(context, AboutUsActivity.class));
                break;
            // 更换头像
            case R.id.ll_change_toux:
                requestPhoto();
                break;
            case R.id.ll_change_pwd:// 更改密码
                Intent intent = new Intent(context, ChangePwdActivity.class);
                intent.putExtra("where", 1);
                startActivity(intent);
                break;
            // 更换姓名
            case R.id.ll_change_name:
                Intent intent1 = new Intent(context, ChangeNameActivity.class);
                intent1.putExtra("name", name);
                // Started for a result so the edited name returns to onActivityResult under
                // CHANGE_MY_NAME; the current name travels as the name extra.
                startActivityForResult(intent1, CHANGE_MY_NAME);
                break;
            default:
                break;
        }
    }

    // 请求圖片
    private void requestPhoto() {
        // The album opens only after the CAMERA permission is granted, since the picker has its
        // camera option on; if the user denies it, a toast asks them to enable it in settings and
        // nothing else happens.
        AndPermission.with(context)
                .permission(Manifest.permission.CAMERA)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Single-choice album in three columns; the pick returns to
                        // onActivityResult under code 1005.
                        Album.albumRadio(context)
                                .toolBarColor(getResources().getColor(R.color.Wathet)) // Toolbar color.
                                .title("图库") // Toolbar title.
                                .columnCount(3) // Number of columns.
                                .camera(true) // Whether the camera function is supported.
                                .start(1005);
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // Means the user refused authorization.
                        ToastUtil.showTextToast("拒绝后将无法上传照片，请在设置中手动开启！");
                    }
                })
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below reads from data, so a null Intent ends handling for all request
        // codes.
        if (data == null) {
            return;
        }
        // Code 1005 comes from the album (requestPhoto or show) and 1004 from the camera in show.
        // Both branches take the first returned path and send it to the same Durban crop, whose
        // result returns under JIANQIE_IMG.
        if (requestCode == 1005) {
            List<String> paths = Album.parseResult(data);
            String path = paths.get(0).toString();
            // A 1:1 aspect ratio and a 500 by 500 cap give a square avatar, compressed at quality
            // 90; the controller bar is disabled while rotation and scaling stay on.
            Durban.with(context)
                    .title("选择裁剪区域")
                    .statusBarColor(getResources().getColor(R.color.Wathet))
                    .toolBarColor(getResources().getColor(R.color.Wathet))
                    .inputImagePaths(path).maxWidthHeight(500, 500)
                    .aspectRatio(1, 1)
                    .compressFormat(0)
                    .compressQuality(90)
                    .gesture(3)
                    .controller(
                            Controller.newBuilder()
                                    .enable(false)
                                    .rotation(true)
                                    .rotationTitle(true)
                                    .scale(true)
                                    .scaleTitle(true)
                                    .build())
                    .requestCode(JIANQIE_IMG)
                    .start();
        } else if (requestCode == 1004) {
            // Same crop as the 1005 branch, so camera and album photos end up in one format.
            List<String> paths = Album.parseResult(data);

            String path = paths.get(0).toString();
            Durban.with(context)
                    .title("选择裁剪区域")
                    .statusBarColor(getResources().getColor(R.color.Wathet))
                    .toolBarColor(getResources().getColor(R.color.Wathet))
                    .inputImagePaths(path)
                    .maxWidthHeight(500, 500)
                    .aspectRatio(1, 1)
                    .compressFormat(0)
                    .compressQuality(90)
                    .gesture(3)
                    .controller(
                            Controller.newBuilder()
                                    .enable(false)
                                    .rotation(true)
                                    .rotationTitle(true)
                                    .scale(true)
                                    .scaleTitle(true)
                                    .build())
                    .requestCode(JIANQIE_IMG)
                    .start();

        } else if (requestCode == JIANQIE_IMG) {
            // The result goes into the field rather than a local because onSucceed loads
            // image.get(0) once the upload succeeds.
            image = Durban.parseResult(data);

            // getSmallBitmap decodes the cropped file and bitmapToBase64 encodes it; the string
            // has no data-URI prefix yet, since upLogo adds it.
            String base64 = Base64Utils.bitmapToBase64(Base64Utils.getSmallBitmap(image.get(0)));
            upLogo(base64);
        } else if (requestCode == CHANGE_MY_NAME) {
            // Updating the field as well as the label means a later tap on ll_change_name sends
            // the new name.
            String myName = data.getStringExtra("name");
            name = myName;
            tvMyName.setText(myName);
        }
    }


    /**
     * Posts the avatar as form fields, the userid from SPUtils and the logo as a JPEG data URI;
     * the reply reaches MyResponseListener tagged UP_LOGO.
     */
    private void upLogo(String imgString) {
        Request<String> request = NoHttp.createStringRequest(URLUtils.CHANGE_LOGO, RequestMethod.POST);
        // Appending an empty string turns whatever SPUtils returns into a String for request.add.
        request.add("userid", SPUtils.getData(context, "userid", "") + "");
        request.add("logo", "data:image/jpg;base64," + imgString);
        request(UP_LOGO, request, responseListener);
    }

    // 联网回调
    private class MyResponseListener extends SimpleResponseListener<String> {


        @Override
        public void onStart(int what) {
            super.onStart(what);
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only UP_LOGO is handled; any other what value is ignored.
            switch (what) {
                case UP_LOGO:
                    try {
                        // Status 0 in the JSON body counts as success and any other status keeps
                        // the old avatar; a body that is not JSON or has no status is caught and
                        // only logged.
                        int status = new JSONObject(response.get()).getInt("status");
                        if (status == 0) {
                            // The avatar is refreshed from the local cropped file rather than a
                            // server URL, so it appears without another download.
                            Glide.with(context).load(image.get(0)).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.mipmap.touxiang).into(rvTouxiang);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            super.onFailed(what, response);
        }

        @Override
        public void onFinish(int what) {
            super.onFinish(what);
        }
    }

    /**
     * Bottom-sheet dialog offering the album (code 1005) or the camera (code 1004); each option
     * closes the dialog after launching, and both results go through the same crop in
     * onActivityResult.
     */
    public void show() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        //初始化控件
        TextView choosePhoto = (TextView) inflate.findViewById(R.id.choosePhoto);
        TextView takePhoto = (TextView) inflate.findViewById(R.id.takePhoto);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //相册选择图片
                Album.albumRadio(context)
                        .toolBarColor(getResources().getColor(R.color.Wathet)) // Toolbar color.
                        .title("图库") // Toolbar title.
                        .columnCount(3) // Number of columns.
                        .camera(true) // Whether the camera function is supported.
                        .start(1005);
                dialog.dismiss();
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //相机拍摄
                Album.camera(context)
                        .start(1004); // Camera image capture action code.
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y raises the window 40 pixels above the bottom edge.
        lp.y = 40;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
}
