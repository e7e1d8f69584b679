/*
 * A dialog for picking an insured amount: a picker from 0 to 20 updates the shown payout and the
 * stored money value, and the OK button reports that value through onCheckMoneyListener only once
 * the agreement box is checked. The agreement text opens RuleActivity, and the close icon just
 * dismisses.
 */
package com.telnorex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnorex.R;
import com.telnorex.activity.RuleActivity;

public class InsuredDialog extends Dialog implements View.OnClickListener {

    private ImageView iv_close;
    private TextView tv_xieyi;
    private TextView tv_peichang;
    private CheckBox cb_tongy;
    private Button btn_ok;
    private NumberPicker np_money;

    /**
     * Only changes in the picker listener, so it stays 0 if the user never moves the picker.
     */
    private int money = 0;
    private onCheckMoneyListener listener;
    /**
     * Held as an Activity so the click handler can call startActivity on it.
     */
    private Activity context;

    public InsuredDialog(Context context,onCheckMoneyListener listener) {
        super(context, R.style.dialog);
        this.listener = listener;
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        this.context = (Activity)context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_insured);

        initView();

    }

    private void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);
        tv_peichang = (TextView) findViewById(R.id.tv_peichang);
        cb_tongy = (CheckBox) findViewById(R.id.cb_tongy);
        btn_ok = (Button) findViewById(R.id.btn_ok);

        iv_close.setOnClickListener(this);
        tv_xieyi.setOnClickListener(this);
        btn_ok.setOnClickListener(this);

        np_money = (NumberPicker) findViewById(R.id.np_money);
        np_money.setMaxValue(20);
        np_money.setMinValue(0);
        np_money.setValue(0);
        // Keeps any child view inside the picker from taking focus.
        np_money.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np_money.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                money = picker.getValue();
                // Zero shows a fixed 30; any other value shows value times 100, so picking 5 shows
                // "500".
                if(picker.getValue()==0){
                    tv_peichang.setText("30");
                }else {
                    tv_peichang.setText(picker.getValue()*100+"");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(context,RuleActivity.class);
                // RuleActivity receives where=1 as an int extra.
                intent.putExtra("where", 1);
                context.startActivity(intent);
                break;
            case R.id.btn_ok:
                // An unchecked box is ticked instead of confirming, so the dialog stays open and a
                // second tap on OK reports money and dismisses.
                if(cb_tongy.isChecked()){
                    listener.refreshMoneyUI(money);
                    dismiss();
                }else {
                    cb_tongy.setChecked(true);
                }
                break;
        }
    }

    public interface onCheckMoneyListener{
        void refreshMoneyUI(int money);
    }
}
