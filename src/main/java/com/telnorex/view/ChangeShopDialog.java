/*
 * Lets the user move a staff member to another shop. The constructor takes the staff id and the
 * index of the member's current shop in shopList, which sets the first label and shopid. Tapping
 * the shop row opens a PopupWindow listing shopList through ShopAdapter, and a pick updates tvShop
 * and shopid. OK sends userid, s_id and m_id as query parameters through a NoHttp queue created in
 * onCreate, with MyDialog shown as progress. A reply with status 0 calls
 * onChangeListener.refreshUI() and closes the dialog.
 */
package com.telnorex.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnorex.R;
import com.telnorex.bean.StaffMangerBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 员工转移店铺
 */

public class ChangeShopDialog extends Dialog {
    /**
     * Moves a staff member to another shop chosen from shopList. On success it calls
     * listener.refreshUI() and closes.
     */
    private LinearLayout llChooseShop;
    private TextView tvShop;
    private Button btnOk;
    private String staffid;
    /**
     * Index of the starting shop. It is read only in onCreate to set the label and is not updated
     * when another shop is picked.
     */
    private int position;
    private List<StaffMangerBean.BeanInfo.ItemBean> shopList = new ArrayList<StaffMangerBean.BeanInfo.ItemBean>();
    private ShopAdapter shopAdapter;
    private onChangeListener listener;
    private Activity mcontext;
    private MyResponseListener responseListener = new MyResponseListener();
    private static final int CHANGE_SHOP = 0;
     RequestQueue requestQueue;
     MyDialog dialog;
     /**
      * Starts as the current shop's id, so pressing OK without picking sends the shop the staff
      * member already has.
      */
     String shopid;
    /**
     * position must be a valid index into shopList, or get throws. It sets the starting shop
     * label and shopid. context must be an Activity.
     */
    public ChangeShopDialog(Context context, int position , String staffid,List<StaffMangerBean.BeanInfo.ItemBean> shopList , onChangeListener listener) {
        super(context, R.style.dialog);
        this.staffid = staffid;
        this.position = position;
        this.shopList = shopList;
        mcontext = (Activity) context;
        this.listener = listener;
        shopid = shopList.get(position).id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_shop);
        // The queue and the progress dialog are created here, so onStop and the response listener
        // depend on onCreate having run first.
        requestQueue = NoHttp.newRequestQueue();
        dialog = new MyDialog(mcontext);
        llChooseShop = (LinearLayout) findViewById(R.id.ll_choose_shop);
        tvShop = (TextView) findViewById(R.id.tv_shop);
        btnOk = (Button) findViewById(R.id.btn_ok);
        tvShop.setText(shopList.get(position).s_name);
        llChooseShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShopPop();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //店员转到新的店铺
                Request request= NoHttp.createStringRequest(URLUtils.STAFF_CHANGE_SHOP+"?userid="+SPUtils.getData(mcontext,"userid","")+"&s_id="+shopid+"&m_id="+staffid);
                // Each tap queues another request, and the progress dialog shows from onStart
                // until onFinish.
                requestQueue.add(CHANGE_SHOP,request,responseListener);
            }
        });
    }

    /**
     * Runs when the dialog is dismissed. Each dialog is made for one showing, so its queue is
     * stopped here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        requestQueue.stop();
    }

    /**
     * 弹出选择店铺弹窗
     */
    private void showShopPop() {
        //设置contentView
        View contentView = getLayoutInflater().inflate(R.layout.shop_listview, null);
        // Width follows the choose-shop row, and height is 100 dp converted by dip2px, e.g. 300 px
        // at density 3.0.
        final PopupWindow popWind = new PopupWindow(contentView,
                llChooseShop.getWidth(), dip2px(mcontext, 100)
        );
        popWind.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        popWind.setOutsideTouchable(false);
        popWind.setFocusable(true);
        popWind.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popWind.update();
        // Focusable, and shown right below the row with no offset.
        popWind.showAsDropDown(llChooseShop,0,0);

        ListView lvShop = (ListView) contentView.findViewById(R.id.lv_shop);
        // Rebuilt each time the popup opens, reading shopList as it stands then.
        shopAdapter = new ShopAdapter();
        lvShop.setAdapter(shopAdapter);
        lvShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position here is the tapped row and shadows the field; only shopid and the label
                // change.
                tvShop.setText(shopList.get(position).s_name);
                shopid = shopList.get(position).id;
                popWind.dismiss();
            }
        });
    }
    /**
     * Lets the owner reload its staff data after a successful move.
     */
    public interface onChangeListener{
        void refreshUI();
    }
    private class MyResponseListener extends SimpleResponseListener<String> {
        @Override
        public void onStart(int what) {
            if (dialog != null) {
                dialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e(response.get());
            if (what == CHANGE_SHOP) {
                try {
                    // status and msg are read from two separate parses. A malformed body throws
                    // JSONException, which skips the toast and leaves the dialog open.
                    int status = new JSONObject(response.get()).getInt("status");
                    ToastUtil.showTextToast(mcontext, new JSONObject(response.get()).getString("msg"));
                    // Only status 0 is success, and the owner refreshes before the dialog closes.
                    if (status == 0) {
                        listener.refreshUI();
                        dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            super.onFailed(what, response);
        }

        @Override
        public void onFinish(int what) {
            // Runs after success or failure, so the progress dialog does not stay up after a
            // reply.
            if (dialog.isShowing()){
                dialog.dismiss();
            }
        }
    }
    /**
     * Supplies shop names for the popup list. getItem and getItemId return null and 0, so clicks
     * read shopList by position.
     */
    public class ShopAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shopList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated and its holder tagged only when no recycled view is given;
            // recycled rows reuse the holder from the tag.
            if (convertView == null) {
                convertView = View.inflate(mcontext, R.layout.shop_popwindow, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvShopName.setText(shopList.get(position).s_name);
            return convertView;
        }
        class ViewHolder{
            @BindView(R.id.tv_shop_name)
            TextView tvShopName;

            ViewHolder(View view){
                ButterKnife.bind(this, view);
            }
        }
    }
    /**
     * Rounds dp to pixels by adding 0.5 before truncating; e.g. 100 dp at density 1.337 gives
     * 134.2, so 134.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
