/*
 * Lets the user edit their name and saves it with a POST to CHANGE_NAME carrying the stored userid
 * and the trimmed name. In the title bar, iv_back closes the screen and tv_you submits. A blank or
 * whitespace-only name is rejected with a toast before any request is sent. The server's msg is
 * toasted on every reply that parses. Only status 0 sets RESULT_OK with the entered name and
 * closes; any other status leaves the screen open for another try.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telnorex.R;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits the user's name, given in the "name" extra. The saved name goes back to the caller in the
 * "name" extra of the result.
 */
public class ChangeNameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The what code passed to request and handed back to the listener; this screen sends only this
     * one request type.
     */
    private static final int CHANGE_NAME = 0;
    TextView tvTitle;
    EditText etName;
    Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        setTranslucentStatus();
        context = this;
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etName = (EditText) findViewById(R.id.et_name);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_you).setOnClickListener(this);
        tvTitle.setText("修改姓名");
        etName.setText(getIntent().getStringExtra("name"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_you:
                // Because of the trim, a name of only spaces counts as empty. The name sent is
                // trimmed too, so leading and trailing spaces never reach the server.
                if (etName.getText().toString().trim().isEmpty()) {
                    ToastUtil.showTextToast(context, "请输入姓名");
                } else {
                    changeName();
                }
                break;
        }
    }

    private void changeName() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.CHANGE_NAME, RequestMethod.POST);
        // Appending "" turns whatever SPUtils returns for userid into a String for the form field.
        request.add("userid", SPUtils.getData(context, "userid", "") + "");
        request.add("user_name", etName.getText().toString().trim());
        request(CHANGE_NAME, request, new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                // loding is BaseActivity's loading dialog; it shows while the request runs and
                // onFinish dismisses it.
                if (loding != null) {
                    loding.show();
                }
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                LogUtils.e(response.get());
                try {
                    JSONObject json = new JSONObject(response.get());
                    ToastUtil.showTextToast(context, json.getString("msg"));
                    // The name returned to the caller is read again from etName, not from the
                    // reply, so it is what the user typed, trimmed.
                    if (json.getInt("status") == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("name", etName.getText().toString().trim());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish(int what) {
                if (loding.isShowing()) {
                    loding.dismiss();
                }
            }
        });
    }
}
