/*
 * A dialog that offers a way to top up: tapping its recharge row opens MerchantRechargeActivity
 * and closes the dialog.
 */
package com.telnorex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telnorex.R;
import com.telnorex.activity.MerchantRechargeActivity;

/**
 * Description：余额不足弹窗
 */
public class MoneyNotDialog extends Dialog {

    private Activity context;
    private LinearLayout llRechange;

    public MoneyNotDialog(Context context) {
        super(context, R.style.dialog);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        this.context = (Activity)context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_money_not);

        llRechange = (LinearLayout) findViewById(R.id.ll_rechange);
        llRechange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started before dismiss, using the Activity kept from the
                // constructor rather than the dialog's own context.
                context.startActivity(new Intent(context, MerchantRechargeActivity.class));
                dismiss();
            }
        });
    }
}
