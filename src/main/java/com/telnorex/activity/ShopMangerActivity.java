/*
 * Shows the user's company and its shops. onCreate binds the views, attaches ShopAdapter and
 * requests the shop data for the stored userid. MyResponseListener serves both the list and delete
 * requests and routes replies by their what tag: SHOP_DATA refills shopList and the header, and a
 * successful DELETE_SHOP reloads. Adding or editing happens in AddShopDialog, started under code
 * 1006, and any return from it triggers another load; shopList changes only in the SHOP_DATA
 * branch, which then calls notifyDataSetChanged.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.ShopMangerBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.telnorex.view.AddShopDialog;
import com.telnorex.view.RemindDialog;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopMangerActivity extends BaseActivity {


    /**
     * what tags that tell MyResponseListener which request a reply belongs to.
     */
    private static final int DELETE_SHOP = 1;
    private static final int SHOP_DATA = 0;
    LinearLayout ivBack;
    TextView tvTitle;
    Button btnAdd;
    ListView lvList;
    TextView tvCompanyName;
    TextView tvPeopleNum;
    TextView tvRegisterTime;
    /**
     * Backing list for ShopAdapter, cleared and refilled in place so the adapter keeps reading the
     * same object.
     */
    private List<ShopMangerBean.BeanInfo.ItemBean> shopList = new ArrayList<>();
    private MyResponseListener responseListener = new MyResponseListener();
    /**
     * Created lazily on the first successful reply.
     */
    private Gson gson;
    private Activity context;
    public ShopAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_manger);
        ButterKnife.bind(this);
        context = this;
        initView();
        getShopData();
    }

    private void getShopData() {
        // The userid from SPUtils, empty by default, goes into the query string; the reply arrives
        // tagged SHOP_DATA.
        Request<String> request=NoHttp.createStringRequest(URLUtils.SHOPE_MANAGER+"?userid="+ SPUtils.getData(context,
                "userid",""));
        request(SHOP_DATA,request,responseListener);
    }

    private void initView() {
        tvTitle.setText("店铺管理");
        adapter=new ShopAdapter();
        lvList.setAdapter(adapter);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add:
                Intent intent = new Intent(context, AddShopDialog.class);
                intent.putExtra("where",0);
                // Sends where=0 with no shop fields, unlike the row tap, which sends where=1 plus
                // the shop's data; both use code 1006.
                startActivityForResult(intent, 1006);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither resultCode nor data is checked, so any return from AddShopDialog reloads the
        // list.
        if(requestCode==1006){
            getShopData();
        }
    }

    private class MyResponseListener extends SimpleResponseListener<String> {

        @Override
        public void onStart(int what) {
            // The inherited loading dialog is shown while a request runs, and onFinish hides it.
            if (loding != null) {
                loding.show();
            }

        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e(response.get());
            if (gson == null) {
                gson = new Gson();
            }
            switch (what) {
                // 店铺数据
                case SHOP_DATA:
                    try {
                        // Status 0 means success. The body is parsed twice, once as a JSONObject
                        // to read status and once by Gson into ShopMangerBean.
                        int status = new JSONObject(response.get()).getInt("status");
                        if (status == 0) {
                            ShopMangerBean shopMangerBean = gson.fromJson(response.get(), ShopMangerBean.class);
                            shopList.clear();
                            // Example: a reply with three entries in info.m_store_item leaves
                            // shopList holding exactly those three, in order, whatever it held
                            // before.
                            shopList.addAll(shopMangerBean.info.m_store_item);
                            tvCompanyName.setText(shopMangerBean.info.m_name);
                            tvPeopleNum.setText("店铺："+shopMangerBean.info.m_store_item_count+"(间)");
                            tvRegisterTime.setText("注册时间："+shopMangerBean.info.ctime);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case DELETE_SHOP:
                    try {
                        int status = new JSONObject(response.get()).getInt("status");
                        // The server's msg is shown whatever the status; only status 0 reloads the
                        // list, which is how the deleted row disappears.
                        ToastUtil.showTextToast(context, new JSONObject(response.get()).getString("msg"));
                        if (status == 0) {
                            getShopData();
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

            if (loding.isShowing()) {
                loding.dismiss();
            }
        }
    }
    public class ShopAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Row count follows shopList.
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder=null;
            // A fresh row inflates item_shop and stores its ViewHolder in the tag, while a
            // recycled row reuses that holder, so every field below must be set on each call.
            if(convertView==null){
                convertView=View.inflate(context, R.layout.item_shop,null);
                holder=new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder= (ViewHolder) convertView.getTag();
            }
            holder.tvShopName.setText(shopList.get(position).name+"("+shopList.get(position).m_count+"人)");
            // 是主的显示主，不是的显示分店
            if(position==0){
                holder.ivPic.setImageResource(R.mipmap.zhu);
            }else{
                holder.ivPic.setImageResource(R.mipmap.fen);
            }

            // 是否审核显示
            if(shopList.get(position).status==0){
                holder.tvShenhe.setVisibility(View.GONE);
            }else{
                holder.tvShenhe.setVisibility(View.VISIBLE);
            }
            // 点击区域
            holder.llLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,AddShopDialog.class);
                    intent.putExtra("where",1);
                    // The shop's id, address parts, coordinates, name and citycode go with
                    // where=1; the dialog returns under 1006 like the add button, so the list
                    // reloads afterwards.
                    intent.putExtra("s_id",shopList.get(position).id);
                    intent.putExtra("address",shopList.get(position).address);
                    intent.putExtra("address_extra",shopList.get(position).address_extra);
                    intent.putExtra("address_s",shopList.get(position).address_s);
                    intent.putExtra("lng",shopList.get(position).lng);
                    intent.putExtra("lat",shopList.get(position).lat);
                    intent.putExtra("name",shopList.get(position).name);
                    intent.putExtra("citycode",shopList.get(position).citycode);
                    startActivityForResult(intent,1006);
                }
            });
            // 删除店铺
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // deleteShop runs only from the dialog's refreshUI callback, not directly on
                    // the button tap.
                    RemindDialog dialog = new RemindDialog(context, "是否删除店铺"+shopList.get(position).name,new RemindDialog.onOkListener() {
                        @Override
                        public void refreshUI() {
                            deleteShop(shopList.get(position).id);
                        }
                    });

                    dialog.show();
                }
            });



            return convertView;
        }
        class ViewHolder{
            ImageView ivPic;
            TextView tvShopName;
            TextView tvShenhe;
            Button btnDelete;
            LinearLayout llLay;
            ViewHolder(View view) {
                // ButterKnife uses ShopMangerActivity$ShopAdapter$ViewHolder_ViewBinding to fill
                // the five fields from the row view.
                ButterKnife.bind(this, view);
            }
        }
    }

    private void deleteShop( String shopid) {
       // The reply comes back tagged DELETE_SHOP, where its msg is shown and a success reloads the
       // list.
       Request<String> request=NoHttp.createStringRequest(URLUtils.DELETE_SHOP+"?userid="+SPUtils.getData(context,"userid","")+
               "&s_id="+shopid);
        request(DELETE_SHOP,request,responseListener);
    }
}
