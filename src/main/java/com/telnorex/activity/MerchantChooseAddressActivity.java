package com.telnorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.telnorex.R;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家选择地址：按关键字搜索当前城市的地点，选中后返回地址、经纬度、citycode、adcode，
 * 以及填写的门牌号、联系人、电话。
 */
public class MerchantChooseAddressActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, TextWatcher {
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_you)
    TextView tvYou;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.lv_address)
    ListView lvAddress;
    @BindView(R.id.et_address_s)
    EditText etAddressS;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;

    private Activity context;
    private String cityname;
    private String citycode;
    private PoiSearch.Query query;
    private List<PoiItem> poiList = new ArrayList<>();
    private PoiItem poiItem;
    private PoiAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_choose_address);
        ButterKnife.bind(this);
        context = this;
        // 未传城市时用当前定位的城市
        cityname = getIntent().getStringExtra("cityname");
        citycode = getIntent().getStringExtra("citycode");
        if (cityname == null || citycode == null) {
            cityname = (String) SPUtils.getData(context, "city_name", "");
            citycode = (String) SPUtils.getData(context, "citycode", "");
        }
        initView();
    }

    private void initView() {
        tvTitle.setText("选择地址");
        tvYou.setText("确定");
        adapter = new PoiAdapter();
        lvAddress.setAdapter(adapter);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                poiItem = poiList.get(position);
                tvAddress.setText(poiItem.toString());
            }
        });
        etKeyword.addTextChangedListener(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_you})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_you:
                if (poiItem == null) {
                    ToastUtil.showTextToast(context, "请选择地址");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("address", poiItem.toString());
                intent.putExtra("address_extra", poiItem.getSnippet());
                intent.putExtra("address_s", etAddressS.getText().toString().trim());
                intent.putExtra("lat", "" + poiItem.getLatLonPoint().getLatitude());
                intent.putExtra("lng", "" + poiItem.getLatLonPoint().getLongitude());
                intent.putExtra("adcode", poiItem.getAdCode());
                intent.putExtra("citycode", citycode);
                intent.putExtra("name", etName.getText().toString().trim());
                intent.putExtra("phone", etPhone.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void doSearchQuery(String keyword) {
        query = new PoiSearch.Query(keyword, "", cityname);
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 只取最后一次搜索的结果
        if (rCode == 1000 && result != null && query.equals(result.getQuery())) {
            poiList.clear();
            poiList.addAll(result.getPois());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        if (!"".equals(keyword)) {
            doSearchQuery(keyword);
        }
    }

    public class PoiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return poiList.size();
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
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_poi, null);
            }
            ((TextView) convertView.findViewById(R.id.tv_address_poi)).setText(poiList.get(position).toString());
            ((TextView) convertView.findViewById(R.id.tv_address_poi_s)).setText(poiList.get(position).getSnippet());
            return convertView;
        }
    }
}
