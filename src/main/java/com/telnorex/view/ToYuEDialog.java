/*
 * Two-button confirmation dialog. OK calls the listener's tiXianOK and then dismisses, while
 * cancel only dismisses and does not notify the listener.
 */
package com.telnorex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telnorex.R;

public class ToYuEDialog extends Dialog {

    private Button btnOk;
    private Button btnCancle;
    private onKnowListener listener;

    private String money, times;


    public ToYuEDialog(Context context, onKnowListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tixian2yue);
        btnOk = (Button) findViewById(R.id.btn_ok);
        btnCancle = (Button) findViewById(R.id.btn_cancle);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so the dialog is still showing while it runs.
                listener.tiXianOK();
                dismiss();
            }
        });

        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Callback for the OK button only; there is no callback for cancel.
     */
    public interface onKnowListener {
        void tiXianOK();
    }

}
