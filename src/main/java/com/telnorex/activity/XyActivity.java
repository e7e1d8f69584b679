/*
 * A static screen: it inflates activity_xy, makes iv_back close the activity, and sets a fixed
 * tv_title text. It loads no data and keeps no state; tv_title must be a TextView or the cast
 * throws.
 */
package com.telnorex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telnorex.R;

public class XyActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xy);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText("服务协议及隐私政策");

    }
}
