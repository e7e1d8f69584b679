/*
 * Shows a courier's profile, stats and tag counts, and lets the user toggle collecting or
 * blacklisting that courier. onCreate reads the courier id from the intent, creates a private
 * request queue and requests the profile. The two buttons send toggle requests on the same queue.
 * All three requests share one listener, which tells them apart by the what code, shows a dialog
 * while busy and updates labels and icons from each reply. onDestroy stops the queue.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.CollectBean;
import com.telnorex.bean.QishiInfoBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.telnorex.view.MyDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CourierInfoActivity extends BaseActivity {

  /**
   * Request codes passed to requestQueue.add and switched on in onSucceed, so each must stay
   * distinct.
   */
  private static final int QISHI_INFO = 0;
  private static final int COLLECT_COURIER = 1;
  private static final int LAIHEI_COURIER = 2;

  @BindView(R.id.iv_back)
  LinearLayout ivBack;

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_qishi_name)
  TextView tvQishiName;
  @BindView(R.id.tv_qishi_phone)
  TextView tvQishiPhone;
  @BindView(R.id.tv_zhunshi)
  TextView tvZhunshi;
  @BindView(R.id.tv_haoping)
  TextView tvHaoping;
  @BindView(R.id.tv_order_num)
  TextView tvOrderNum;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_num)
  TextView tvNum;
  @BindView(R.id.fl_biaoqian)
  TagFlowLayout tflBiaoqian;
  @BindView(R.id.iv_star)
  ImageView ivStar;
  @BindView(R.id.tv_shoucang)
  TextView tvShoucang;
  @BindView(R.id.ll_shoucang)
  LinearLayout llShoucang;
  @BindView(R.id.iv_lahei)
  ImageView ivLahei;
  @BindView(R.id.tv_lahei)
  TextView tvLahei;
  @BindView(R.id.ll_lahei)
  LinearLayout llLahei;

  Activity context;//方便写吐司
  /**
   * Read once from the "courierid" extra and put into every URL; if the extra is absent, string
   * concatenation inserts the text "null".
   */
  String courierid;
  Gson gson;
  MyDialog myDialog;
  /**
   * This queue belongs to this activity alone; onDestroy stops it so replies are no longer handled
   * once the screen is gone.
   */
  RequestQueue requestQueue;
  private MyResponseListener responseListener = new MyResponseListener();
  /**
   * The tag adapter reads this list by position, so each profile reply refills it in place.
   */
  private List<QishiInfoBean.BeanInfo.BeanTags> biaoList = new ArrayList<>();
  private com.zhy.view.flowlayout.TagAdapter tagAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_courier_info);
    ButterKnife.bind(this);
    context = this;
    courierid = getIntent().getStringExtra("courierid");
    myDialog = new MyDialog(this);
    requestQueue = NoHttp.newRequestQueue();
    initView();
    getQishiInfo();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    requestQueue.stop();
  }

  private void initView() {
    tvTitle.setText("骑士信息");
    // The adapter is given biaoList itself, and getView reads biaoList directly, so both must keep
    // referring to the same list.
    tagAdapter = new TagAdapter(biaoList);
    tflBiaoqian.setAdapter(tagAdapter);
  }

  private void getQishiInfo() {
    String url = URLUtils.QISHI_INFO + "?courierid=" + courierid + "&userid=" + SPUtils.getData(context, "userid", "");
    Request request = NoHttp.createStringRequest(url);
    requestQueue.add(QISHI_INFO, request, responseListener);
  }

  @OnClick({R.id.iv_back, R.id.ll_shoucang, R.id.ll_lahei})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.ll_shoucang:
        collectCourier();
        break;
      case R.id.ll_lahei:
        LaheiCourier();
        break;
    }
  }

  private void collectCourier() {
    // type=0 selects collecting; the new state comes back in the reply's info.status.
    String url = URLUtils.COLLECT_OR_BLACK + "?userid=" + SPUtils.getData(context, "userid", "") + "&courierid=" + courierid + "&type=0";
    Request request = NoHttp.createStringRequest(url);
    requestQueue.add(COLLECT_COURIER, request, responseListener);
  }

  private void LaheiCourier() {
    // Uses the same endpoint as collectCourier with type=1, and the reply is handled under
    // LAIHEI_COURIER.
    String url = URLUtils.COLLECT_OR_BLACK + "?userid=" + SPUtils.getData(context, "userid", "") + "&courierid=" + courierid + "&type=1";  //1：来黑
    Request request = NoHttp.createStringRequest(url);
    requestQueue.add(LAIHEI_COURIER, request, responseListener);
  }

  private class MyResponseListener extends SimpleResponseListener<String> {

    @Override
    public void onStart(int what) {
      if (myDialog != null) {
        myDialog.show();
      }
    }


    @Override
    public void onSucceed(int what, Response<String> response) {
      LogUtils.e("骑士信息==" + response.get());
      if (gson == null) {
        gson = new Gson();
      }
      switch (what) {
        case QISHI_INFO:
          try {
            JSONObject jsonObject = new JSONObject(response.get());
            // The raw JSON is read first to check status; only a status of 0 is mapped with Gson
            // and shown, and any other reply is ignored.
            if (jsonObject.getInt("status") == 0) {
              QishiInfoBean qishiInfoBean = gson.fromJson(response.get(), QishiInfoBean.class);
              setUI(qishiInfoBean.info);
              biaoList.clear();
              // Clearing before addAll makes a repeated profile load replace the tags instead of
              // doubling them.
              biaoList.addAll(qishiInfoBean.info.tags);
              tagAdapter.notifyDataChanged();
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
          break;

        case COLLECT_COURIER:
          try {
            JSONObject jsonObject = new JSONObject(response.get());
            int status = jsonObject.getInt("status");
            // The server's msg is shown as a toast for every reply, whatever its status; if "msg"
            // is missing, getString throws a JSONException and the update is skipped.
            ToastUtil.showTextToast(context, new JSONObject(response.get()).getString("msg"));
            if (status == 0) {
              CollectBean collectBean = gson.fromJson(response.get(), CollectBean.class);
              // In this reply, info.status 1 shows the collected state (cancel label and filled
              // star) and any other value shows the uncollected state.
              if (collectBean.info.status == 1) {
                tvShoucang.setText("取消收藏");
                ivStar.setImageResource(R.mipmap.shoucang);
              } else {
                tvShoucang.setText("收藏骑士");
                ivStar.setImageResource(R.mipmap.shoucang_nor);
              }
            }

          } catch (JSONException e) {
            e.printStackTrace();
          }
          break;

        case LAIHEI_COURIER:
          try {
            JSONObject jsonObject = new JSONObject(response.get());
            int status = jsonObject.getInt("status");
            ToastUtil.showTextToast(context, new JSONObject(response.get()).getString("msg"));
            if (status == 0) {
              CollectBean collectBean = gson.fromJson(response.get(), CollectBean.class);
              // The blacklist reply uses the same mapping: 1 shows the cancel-blacklist label and
              // the filled icon.
              if (collectBean.info.status == 1) {
                tvLahei.setText("取消拉黑");
                ivLahei.setImageResource(R.mipmap.lahei);
              } else {
                tvLahei.setText("拉黑骑士");
                ivLahei.setImageResource(R.mipmap.lahei_nor);
              }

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
      // Closes the dialog opened in onStart once any reply, success or failure, has been handled.
      if (myDialog.isShowing()) {
        myDialog.dismiss();
      }
    }
  }

  /**
   * 设置UI
   */
  private void setUI(QishiInfoBean.BeanInfo beanInfo) {
    // Fills the header and stats straight from the bean's fields, then sets both toggle buttons
    // from the statuses the profile reports.
    tvQishiName.setText(beanInfo.courier.courier_name);
    tvQishiPhone.setText(beanInfo.courier.courier_tel);
    tvZhunshi.setText(beanInfo.zs_ratio);
    tvHaoping.setText(beanInfo.hp_ratio);
    tvOrderNum.setText(beanInfo.average_order);
    tvName.setText(beanInfo.courier.courier_name + "第");
    tvNum.setText(beanInfo.order_num);
    // In the profile, lh_status 0 shows the blacklisted state (cancel label and filled icon), and
    // any other value shows the normal state.
    if (beanInfo.lh_status.status == 0) {
      tvLahei.setText("取消拉黑");
      ivLahei.setImageResource(R.mipmap.lahei);
    } else {
      tvLahei.setText("拉黑骑士");
      ivLahei.setImageResource(R.mipmap.lahei_nor);
    }
    // sc_status follows the same rule: 0 shows the collected label and the filled star.
    if (beanInfo.sc_status.status == 0) {
      tvShoucang.setText("取消收藏");
      ivStar.setImageResource(R.mipmap.shoucang);
    } else {
      tvShoucang.setText("收藏骑士");
      ivStar.setImageResource(R.mipmap.shoucang_nor);
    }
  }

  /**
   * Adapter for the flow layout that draws one label per tag from the activity's biaoList.
   */
  public class TagAdapter extends com.zhy.view.flowlayout.TagAdapter {

    public TagAdapter(List datas) {
      super(datas);
    }

    /**
     * The item argument o is not used; the text comes from biaoList at the same position, so a tag
     * with title "Fast" and num 3 shows "Fast(3)".
     */
    @Override
    public View getView(FlowLayout parent, int position, Object o) {
      // A new item view is inflated for every tag on each call, with no parent given.
      View view = View.inflate(context, R.layout.item_biaoqian, null);
      TextView textView = (TextView) view.findViewById(R.id.tv_content);
      textView.setText(biaoList.get(position).title + "(" + biaoList.get(position).num + ")");
      return view;
    }
  }
}
