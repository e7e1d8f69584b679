/*
 * A yes/no confirmation dialog whose two buttons report a result code to SureListener and then
 * close, with the theme supplied by the caller.
 */
package com.telnorex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telnorex.R;

/**
 * Description：确认弹窗
 */
public class SureDialog extends Dialog {

    Context mContext;

    private SureListener listener;

    public SureDialog(Context context, int theme, SureListener listener) {
        super(context, theme);
        this.listener = listener;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_sure);

        initView();
    }



    private void initView() {
        findViewById(R.id.sure_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports 0; the listener runs before dismiss, so it sees the dialog still
                // showing.
                listener.listener(0);
                dismiss();
            }
        });

        findViewById(R.id.sure_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK reports 1, with the same order of callback then dismiss.
                listener.listener(1);
                dismiss();
            }
        });
    }


    public interface SureListener{
        /**
         * result is 0 for cancel and 1 for confirm.
         */
        void listener(int result);
    }
}
