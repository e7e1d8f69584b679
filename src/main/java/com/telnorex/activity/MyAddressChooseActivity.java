/*
 * Lets the user fix an address on an AMap map and returns it with a contact name and phone. The
 * map opens on a passed point, or otherwise on one high-accuracy device fix. Whenever the camera
 * stops moving, a search lists places within 1000 m of the centre. Tapping the address box opens a
 * full-screen popup whose text box asks for input tips in the city. Picking a nearby place or a
 * tip fills the address, snippet, adcode and coordinates held in fields, and confirming checks
 * address, name and phone before returning them all with RESULT_OK.
 */
package com.telnorex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.telnorex.R;
import com.telnorex.util.SPUtils;
import com.telnorex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one address on the map (nearby places or typed tips) with a contact name and phone, and
 * returns it to the caller. Extras in: title, address, address_s, lat, lng, name, phone, and
 * cityname/citycode to search in another city than the located one.
 */
public class MyAddressChooseActivity extends BaseActivity implements AMap.OnCameraChangeListener, AMapLocationListener,
        PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener, TextWatcher {

    LinearLayout ivBack;
    TextView tvTitle;
    EditText etChooseAddress;
    LinearLayout llChooseAddress;
    EditText etInputDetial;
    MapView mMapView;
    ListView lvPoiAddress;
    EditText etName;
    EditText etPhone;
    TextView tvYou;
    Activity context;
    private AMap aMap;
    AMapLocationClient mlocationClient;
    private PoiSearch.Query query;
    /**
     * city limits both the nearby search and the tips. It comes from the cityname extra, or from
     * the first fix when that extra is absent. citycode is only passed back.
     */
    private String city, citycode;
    /**
     * Details of the chosen place, all kept as strings. lat stays empty until a place is picked or
     * a point is passed in, and while it is empty confirming is refused.
     */
    private String lat = "", lng = "", adcode = "", address_extra = "";
    private List<PoiItem> poiList = new ArrayList<>();
    private List<Tip> tipList = new ArrayList<>();
    private PoiAdapter poiAdapter;
    private TipAdapter tipAdapter;
    /**
     * Rebuilt on each tap of the address box, while tipList is shared by every popup.
     */
    PopupWindow popWind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address_choose);
        ButterKnife.bind(this);
        context = this;
        // MapView needs the activity's lifecycle calls forwarded to it, starting with onCreate
        // before the map is used.
        mMapView.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Falls back to a default title when no title extra is given.
        tvTitle.setText(intent.getStringExtra("title") == null ? "选择地址" : intent.getStringExtra("title"));
        tvYou.setText("确定");
        city = intent.getStringExtra("cityname");
        citycode = intent.getStringExtra("citycode");
        etChooseAddress.setText(intent.getStringExtra("address"));
        etInputDetial.setText(intent.getStringExtra("address_s"));
        etName.setText(intent.getStringExtra("name"));
        etPhone.setText(intent.getStringExtra("phone"));
        poiAdapter = new PoiAdapter();
        lvPoiAddress.setAdapter(poiAdapter);
        lvPoiAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the address box text changes on a nearby pick; the map is not moved and
                // etInputDetial keeps what the user typed.
                etChooseAddress.setText(poiList.get(i).toString());
                address_extra = poiList.get(i).getSnippet();
                adcode = poiList.get(i).getAdCode();
                lat = String.valueOf(poiList.get(i).getLatLonPoint().getLatitude());
                lng = String.valueOf(poiList.get(i).getLatLonPoint().getLongitude());
            }
        });
        aMap = mMapView.getMap();
        aMap.setOnCameraChangeListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // A given point (an address being edited) is shown at once; otherwise the device is located.
        if (intent.getStringExtra("lat") != null && !"".equals(intent.getStringExtra("lat"))) {
            lat = intent.getStringExtra("lat");
            lng = intent.getStringExtra("lng");
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)), 16));
        } else {
            // No point was given, so one fix is requested. setOnceLocation makes it a single fix,
            // and the client is released in onDestroy.
            mlocationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            mlocationClient.setLocationListener(this);
            mlocationClient.setLocationOption(option);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means a valid fix. A failed fix is ignored and the map stays where it is.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // A city passed by the caller wins over the located one.
            if (city == null) {
                city = aMapLocation.getCity();
            }
            // Centres on the fix at zoom 16 with no tilt or bearing.
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 16, 0, 0)));
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Lists the places within 1000 m of the map centre, nearest first.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Page size 30, first page only. The query is stored so that onPoiSearched can drop
        // answers to older camera stops.
        query = new PoiSearch.Query("", "", city);
        query.setPageSize(30);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), 1000, true));
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Two quick drags start two searches; only the answer matching the latest query is shown,
        // even if the first answer arrives last.
        if (rCode == 1000 && poiResult != null && poiResult.getQuery() != null && poiResult.getQuery().equals(query)) {
            poiList.clear();
            poiList.addAll(poiResult.getPois());
            poiAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_choose_address:
                showPopWindow();
                break;
            case R.id.tv_you:
                // Both the text and lat are required, so typed text without a picked place is
                // refused because lat is still empty.
                if ("".equals(etChooseAddress.getText().toString().trim()) || "".equals(lat)) {
                    ToastUtil.showTextToast(context, "请选择地址");
                    return;
                }
                if ("".equals(etName.getText().toString().trim())) {
                    ToastUtil.showTextToast(context, "请输入联系人姓名");
                    return;
                }
                // Only the length is checked, and the text is not trimmed first: a 10-digit or a
                // 12-digit entry is refused.
                if (etPhone.getText().length() != 11) {
                    ToastUtil.showTextToast(context, "请输入正确的联系人电话");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("address", etChooseAddress.getText().toString().trim());
                intent.putExtra("address_s", etInputDetial.getText().toString().trim());
                intent.putExtra("address_extra", address_extra);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("adcode", adcode);
                // Without a citycode extra, the value saved in preferences is returned, or an
                // empty string if none is saved.
                intent.putExtra("citycode", citycode == null ? (String) SPUtils.getData(context, "citycode", "") : citycode);
                intent.putExtra("name", etName.getText().toString().trim());
                intent.putExtra("phone", etPhone.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void showPopWindow() {
        // tipList is not cleared here, so a new popup first shows the previous tips until new ones
        // arrive.
        View contentView = getLayoutInflater().inflate(R.layout.popwindow, null);
        popWind = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWind.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        // The popup is focusable so that its text box can take input.
        popWind.setFocusable(true);
        // Anchored under the back row, at full width and height.
        popWind.showAsDropDown(ivBack, 0, 0);
        tipAdapter = new TipAdapter();
        ListView lvList = contentView.findViewById(R.id.lv_list);
        lvList.setAdapter(tipAdapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tip with no point names no place; the address is not taken.
                if (tipList.get(i).getPoint() == null) {
                    ToastUtil.showTextToast(context, "暂不支持该区域");
                    return;
                }
                // Unlike a nearby pick, a tip also moves the map to its point at zoom 16.
                etChooseAddress.setText(tipList.get(i).getName());
                address_extra = tipList.get(i).getAddress();
                adcode = tipList.get(i).getAdcode();
                lat = String.valueOf(tipList.get(i).getPoint().getLatitude());
                lng = String.valueOf(tipList.get(i).getPoint().getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(tipList.get(i).getPoint().getLatitude(), tipList.get(i).getPoint().getLongitude()), 16));
                popWind.dismiss();
            }
        });
        ((TextView) contentView.findViewById(R.id.et_choose_address_pop)).addTextChangedListener(this);
        // tv_canle only closes the popup and keeps any address picked earlier.
        contentView.findViewById(R.id.tv_canle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWind.dismiss();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Each change asks for tips in the chosen or located city.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The text is trimmed before the request, and setCityLimit keeps the tips inside city.
        InputtipsQuery inputquery = new InputtipsQuery(charSequence.toString().trim(), city);
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(context, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // A failed request keeps the old tips.
        if (rCode == 1000) {
            tipList.clear();
            tipList.addAll(list);
            // tipAdapter is the one built for the most recent popup.
            tipAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * mlocationClient exists only when no point was passed in, hence the null check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        // The map is destroyed with the activity, as the MapView lifecycle requires.
        mMapView.onDestroy();
    }

    /**
     * Nearby places: name on top, street address below.
     */
    public class PoiAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return poiList.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled rows are reused, and both texts are set on every call.
            if (view == null) {
                view = View.inflate(context, R.layout.item_poi, null);
            }
            ((TextView) view.findViewById(R.id.tv_address_poi)).setText(poiList.get(i).toString());
            ((TextView) view.findViewById(R.id.tv_address_poi_s)).setText(poiList.get(i).getSnippet());
            return view;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }
    }

    /**
     * Typed tips: name on top, address below.
     */
    public class TipAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return tipList.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Tip rows use their own layout, item_poupwindow, and are reused when the list passes
            // them back.
            if (view == null) {
                view = View.inflate(context, R.layout.item_poupwindow, null);
            }
            ((TextView) view.findViewById(R.id.tv_address)).setText(tipList.get(i).getName());
            ((TextView) view.findViewById(R.id.tv_address_s)).setText(tipList.get(i).getAddress());
            return view;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }
    }
}
