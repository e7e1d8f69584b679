/*
 * A reminder dialog whose acknowledge text records in preferences that it has been seen, closes,
 * and sends the caller home through onKnowListener; key presses also trigger the home callback.
 */
package com.telnorex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.telnorex.R;
import com.telnorex.util.SPUtils;

/**
 * Description：提醒弹窗
 */
public class TiXingDialog extends Dialog {
    Activity mContext;
    private onKnowListener listener;
    public TiXingDialog(Context context, onKnowListener listener) {
        super(context, R.style.dialog);
        mContext = (Activity)context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_tixing);

        TextView tvKnow = (TextView) findViewById(R.id.tv_know);
        tvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores false under the isShowTiXing key; the save, dismiss and callback happen
                // in that order.
                SPUtils.saveData(mContext, "isShowTiXing", false);
                dismiss();
                listener.goToHome();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key delivered to the dialog, not only back, calls goToHome first and then falls
        // through to the default Dialog key handling.
        listener.goToHome();
        return super.onKeyDown(keyCode, event);
    }

    public interface onKnowListener{
        void goToHome();
    }
}
