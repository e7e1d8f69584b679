/*
 * A dialog in the dialog style that shows the given text. The cancel view only dismisses, while
 * the ok view calls the listener and then dismisses. The views are looked up in onCreate, so they
 * exist only once the dialog has been shown.
 */
package com.telnorex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telnorex.R;

/**
 * 提醒弹窗：显示一句提示，确定后回调 refreshUI()，取消只关闭。
 */

public class RemindDialog extends Dialog {
    /**
     * The constructor casts the context to Activity, so any other context throws
     * ClassCastException there.
     */
    private Activity context;
    private String content;
    /**
     * The ok tap calls this without a null check, so it has to be set.
     */
    private onOkListener listener;
    private TextView tvContent;
    private TextView tvCancle;
    private TextView tvOk;

    public RemindDialog(Context context, String content, onOkListener listener) {
        super(context, R.style.dialog);
        this.context = (Activity) context;
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remind);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvCancle = (TextView) findViewById(R.id.tv_cancle);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvContent.setText(content);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still sees the dialog showing.
                listener.refreshUI();
                dismiss();
            }
        });
    }

    public interface onOkListener {
        void refreshUI();
    }
}
