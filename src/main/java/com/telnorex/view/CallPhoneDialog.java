/*
 * Offers to call the customer-service number from a two-button dialog. Tapping call dismisses the
 * dialog and asks for CALL_PHONE through AndPermission. If the permission is granted, call()
 * starts an ACTION_CALL intent for a fixed number. If it is denied, a toast says it must be
 * enabled in settings. Cancel only dismisses.
 */
package com.telnorex.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.telnorex.R;
import com.telnorex.util.ToastUtil;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * 拨打客服电话
 */

public class CallPhoneDialog extends Dialog implements View.OnClickListener{
    Activity mContext;
    private static final int REQUEST_CALL_PHONE = 0;
    public CallPhoneDialog(Context context) {
        super(context, R.style.dialog);
        // Cast so that call() can start the activity and AndPermission can ask from it; a
        // non-Activity context throws here.
        mContext = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_kefu);
        TextView tvCanle = (TextView) findViewById(R.id.tv_canle);
        TextView tvCall = (TextView) findViewById(R.id.tv_call);
        tvCanle.setOnClickListener(this);
        tvCall.setOnClickListener(this);
    }
    private void call(){
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + "4000000000");
        intent.setData(data);
        // Checked again before startActivity because ACTION_CALL without CALL_PHONE throws
        // SecurityException. If the permission is still missing, the call is skipped silently.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mContext.startActivity(intent);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_call:
                // The dialog closes before the permission request, so both callbacks work through
                // the Activity rather than through dialog views.
                dismiss();
                AndPermission.with(mContext)
                    .permission(Manifest.permission.CALL_PHONE)
                    .onGranted(new Action() {
                        @Override
                        public void onAction(List<String> permissions) {
                            call();
                        }
                    })
                    .onDenied(new Action() {
                        @Override
                        public void onAction(List<String> permissions) {
                            ToastUtil.showTextToast(mContext,"拒绝权限后将无法正常使用，请在设置中手动开启！");
                        }
                    })
                    .start();
                break;
            case R.id.tv_canle:
                dismiss();
                break;
        }
    }

}
