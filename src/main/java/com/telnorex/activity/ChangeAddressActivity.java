/*
 * Lists the stores passed in the "shopList" extra. Tapping one returns it to the caller as a
 * RESULT_OK result, with address, address_s, shopname, lat, lng and shopid extras, and closes the
 * screen. onCreate copies the extra once into shopList, and both ShopAdapter and the item click
 * listener read that list by position, so row i on screen is always index i in shopList. Back
 * closes the screen without setting a result.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnorex.R;
import com.telnorex.bean.ShopInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换门店：列出批量下单传来的门店，选中后返回门店名、地址、经纬度和 shopid。
 */
public class ChangeAddressActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_shop)
    ListView lvShop;

    private Activity context;
    /**
     * Starts empty rather than null, so a missing extra leaves the adapter with zero rows instead
     * of failing.
     */
    private List<ShopInfoBean.BeanInfo.BeanStoreItem> shopList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_address);
        ButterKnife.bind(this);
        context = this;
        List<ShopInfoBean.BeanInfo.BeanStoreItem> list = (List<ShopInfoBean.BeanInfo.BeanStoreItem>) getIntent().getSerializableExtra("shopList");
        if (list != null) {
            shopList.addAll(list);
        }
        tvTitle.setText("切换门店");
        lvShop.setAdapter(new ShopAdapter());
        lvShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position comes straight from the ListView and indexes shopList directly; the
                // adapter's getItem is not used for this lookup.
                ShopInfoBean.BeanInfo.BeanStoreItem shop = shopList.get(position);
                Intent intent = new Intent();
                intent.putExtra("address", shop.address);
                intent.putExtra("address_s", shop.address_s);
                intent.putExtra("shopname", shop.name);
                intent.putExtra("lat", shop.lat);
                intent.putExtra("lng", shop.lng);
                intent.putExtra("shopid", shop.id);
                // The caller receives these extras through onActivityResult, and finish() right
                // after hands the result back.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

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
            // A recycled row still shows the shop it held before, so both TextViews are
            // overwritten for every position. The address line joins address and address_s with no
            // separator: "No. 5 Road" and "Room 2" display as "No. 5 RoadRoom 2".
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_change_address, null);
            }
            ((TextView) convertView.findViewById(R.id.tv_shop_name)).setText(shopList.get(position).name);
            ((TextView) convertView.findViewById(R.id.tv_shop_address)).setText(shopList.get(position).address + shopList.get(position).address_s);
            return convertView;
        }
    }
}
