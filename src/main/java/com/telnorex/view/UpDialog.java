/*
 * Update prompt that shows a message and, once storage write permission is granted, downloads the
 * file at url while a progress bar shows its progress. When the download finishes, the File goes
 * to the listener and the dialog closes. status sets the closing rules: with 0, back, search and
 * the close icon all go to the listener's cancle instead of closing the dialog. With any other
 * status the close icon dismisses the dialog and keys behave normally. A failed download restores
 * the update button so it can be pressed again.
 */
package com.telnorex.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnorex.R;
import com.telnorex.util.ToastUtil;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.List;

public class UpDialog extends Dialog implements View.OnClickListener {

    private TextView tv_content;
    private ImageView iv_cancle;
    private Button btn_update;
    private onCheckUpDateListener listener;
    private Activity context;
    private String content, url;
    private FlikerProgressBar flikerProgressBar;
    private int status;

    public UpDialog(Context context, int status, String content, String url, onCheckUpDateListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
        // The cast needs an Activity and throws ClassCastException for any other Context. This
        // Activity is used for the permission request and the toasts.
        this.context = (Activity) context;
        this.content = content;
        this.url = url;
        this.status = status;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (status == 0) {
            // Only the first key-down of a back press is consumed here, and repeats fall through
            // to the default handling.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
                listener.cancle();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                //拦截所有的搜索框
                listener.cancle();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_update);
        tv_content = findViewById(R.id.tv_content);
        iv_cancle = findViewById(R.id.iv_cancle);
        btn_update = findViewById(R.id.btn_update);
        flikerProgressBar = (FlikerProgressBar) findViewById(R.id.flikerProgressBar);
        tv_content.setText(content);
        iv_cancle.setOnClickListener(this);
        btn_update.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancle:
                if (status == 0) {
                    listener.cancle();
                } else {
                    dismiss();
                }

                break;
            case R.id.btn_update:

                // Write access is requested before downloading because the target folder is on
                // external storage. Denial only shows a toast and leaves the dialog open.
                AndPermission.with(context)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                downAPK();
                            }
                        })
                        .onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                ToastUtil.showTextToast(context, "拒绝权限后将无法正常使用，请在设置中手动开启！");
                            }
                        }).start();

                break;

        }

    }


    //下载APK  download
    private void downAPK() {

        // Request id 100 comes back as what in each callback below.
        NoHttp.newDownloadQueue().add(100, NoHttp.createDownloadRequest(url, "/storage/emulated/0/telnorex/", true), new DownloadListener() {
            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {
                // Swaps the update button for the progress bar so it cannot be pressed again
                // during the download.
                btn_update.setVisibility(View.GONE);
                flikerProgressBar.setVisibility(View.VISIBLE);

            }

            @Override
            public void onProgress(int what, int progress, long fileCount, long speed) {
                flikerProgressBar.setProgress(progress);

            }

            @Override
            public void onFinish(int what, String filePath) {

                // The dialog closes only after the listener has received the file.
                File file = new File(filePath);
                listener.upDate(file);
                dismiss();
            }

            @Override
            public void onDownloadError(int what, Exception exception) {
                // Undoes the swap made in onStart so the user can try again.
                flikerProgressBar.setVisibility(View.GONE);
                btn_update.setVisibility(View.VISIBLE);
                ToastUtil.showTextToast(context, "下载失败，请重试");
            }

            @Override
            public void onCancel(int what) {

            }
        });


    }

    /**
     * upDate receives the downloaded file. cancle is called when a status-0 dialog is closed by
     * the user, and closing the dialog is then left to the listener.
     */
    public interface onCheckUpDateListener {
        void upDate(File file);

        void cancle();
    }

}
