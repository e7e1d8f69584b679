/*
 * Lets a user rate a courier for an order. It first loads the courier's name, phone and selectable
 * tags from the server, then posts a star count, the chosen tag ids and free text. The order id
 * and courier id come from the launching intent, and the courier id is sent with both requests.
 * One NoHttp queue and one shared listener serve both calls, told apart by the GET_INFO and
 * SUBMIT_EVALUATE ids. starNum and tags are plain strings kept current by the rating and tag
 * listeners and read only when submitting.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.telnorex.R;
import com.telnorex.bean.EvaluateBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.telnorex.view.MyDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateActivity extends BaseActivity {

    /**
     * Request ids passed to the queue and echoed back as what, so the shared listener knows which
     * reply it got.
     */
    private static final int GET_INFO = 0;
    private static final int SUBMIT_EVALUATE = 1;

    Activity context;

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_qishi_name)
    TextView tvQishiName;
    @BindView(R.id.tv_qishi_phone)
    TextView tvQishiPhone;

    @BindView(R.id.rb_star)
    RatingBar rbStar;
    @BindView(R.id.tfl_biaoqian)
    TagFlowLayout tflBiaoqian;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.ll_sumbit)
    LinearLayout llSumbit;

    private com.zhy.view.flowlayout.TagAdapter tagAdapter;
    /**
     * Sent as-is. It stays "5" until the bar changes, after which it holds the float's text, for
     * example "4.0".
     */
    private String starNum = "5";
    /**
     * Comma-joined tag ids with a trailing comma, rebuilt on every selection change. It is empty
     * when nothing is selected.
     */
    private String tags = "";
    /**
     * Backing list shared by tagAdapter and the select listener. Positions in the flow layout
     * index into it, so it is cleared and refilled in place rather than replaced.
     */
    private List<EvaluateBean.BeanInfo.BeanAppraisal> tagList = new ArrayList<>();

    Gson gson;
    MyDialog myDialog;
    RequestQueue requestQueue;
    private MyResponseListener responseListener = new MyResponseListener();
    String orderid;
    String courierid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);
        orderid = getIntent().getStringExtra("orderid");
        courierid = getIntent().getStringExtra("courierid");
        context = this;
        myDialog = new MyDialog(this);
        requestQueue = NoHttp.newRequestQueue();
        initView();
        // Called after initView, so tagAdapter already exists when notifyDataChanged runs on
        // success.
        getCourierEvaluateInfo(courierid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue cancels outstanding requests when the screen is destroyed.
        requestQueue.stop();
    }

    private void getCourierEvaluateInfo(String courierid) {
        // GET request with courierid in the query string. A null courierid would be sent as the
        // text null.
        Request<String> request = NoHttp.createStringRequest(URLUtils.QISHI_EVALUATE_INFO + "?courierid=" + courierid);
        requestQueue.add(GET_INFO, request, responseListener);
    }

    private void initView() {
        tvTitle.setText("评价");
        tagAdapter = new TagAdapter(tagList);
        tflBiaoqian.setAdapter(tagAdapter);
        tflBiaoqian.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                LogUtils.e("选择 == " + selectPosSet.toString());
                // The selection arrives as the whole current set, so the string is rebuilt from
                // scratch. For example, positions {0,2} whose tags have ids 3 and 7 give "3,7,".
                tags = "";
                Iterator<Integer> iterator = selectPosSet.iterator();
                while (iterator.hasNext()) {
                    int next = iterator.next();
                    tags = tags + tagList.get(next).id + ",";
                }
                LogUtils.e("选择的标签id == " + tags);
            }
        });

        // Matches the default starNum, so the shown rating and the value sent agree before any
        // change.
        rbStar.setStar(5.0f);
        rbStar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                starNum = RatingCount + "";
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_sumbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_sumbit:
                submitEvaluate();
                break;
        }
    }

    private void submitEvaluate() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.EVALUATE_COURIER, RequestMethod.POST);
        // userid is read from stored preferences and turned into text; an absent entry falls back
        // to the empty string.
        request.add("userid", SPUtils.getData(context, "userid", "") + "");
        request.add("courierid", courierid);
        request.add("star", starNum);
        request.add("orderid", orderid);
        request.add("tags", tags);
        request.add("content", etInput.getText().toString());
        requestQueue.add(SUBMIT_EVALUATE, request, responseListener);
    }

    private void setUI(EvaluateBean.BeanInfo.BeanCourier courier) {
        tvQishiName.setText(courier.realname);
        tvQishiPhone.setText(courier.courier_tel);
    }

    /**
     * 请求
     */
    private class MyResponseListener extends SimpleResponseListener<String> {

        @Override
        public void onStart(int what) {
            if (myDialog != null) {
                myDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e("骑士评价===" + response.get() + "");

            // Built on the first reply and reused for later ones.
            if (gson == null) gson = new Gson();
            switch (what) {
                case GET_INFO:
                    try {
                        JSONObject json = new JSONObject(response.get());
                        int status = json.getInt("status");
                        // Status 0 means success. On any other status the tag list and courier
                        // fields stay as they were.
                        if (status == 0) {
                            EvaluateBean evaluateBean = gson.fromJson(response.get(), EvaluateBean.class);
                            tagList.clear();
                            // Adding to the existing list keeps the adapter's reference valid;
                            // notifyDataChanged then redraws the tags.
                            tagList.addAll(evaluateBean.info.appraisal);
                            tagAdapter.notifyDataChanged();
                            setUI(evaluateBean.info.courier);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                case SUBMIT_EVALUATE:
                    try {
                        JSONObject json = new JSONObject(response.get());
                        int status = json.getInt("status");
                        // On success the screen closes and a thank-you toast is shown. Otherwise
                        // the server's msg text is shown and the form stays open for another try.
                        if (status == 0) {
                            finish();
                            ToastUtil.showTextToast(context, "感谢您的评价~");
                        } else {
                            ToastUtil.showTextToast(context, json.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            super.onFailed(what, response);
        }

        @Override
        public void onFinish(int what) {
            if (myDialog.isShowing()) {
                myDialog.dismiss();
            }
        }
    }

    public class TagAdapter extends com.zhy.view.flowlayout.TagAdapter {


        public TagAdapter(List datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            // Each tag view is inflated fresh and labelled with the title at the same position in
            // tagList rather than from o.
            TextView tv = (TextView) View.inflate(context, R.layout.item_biaoqian_check, null);
            tv.setText(tagList.get(position).title);
            return tv;
        }
    }

}
