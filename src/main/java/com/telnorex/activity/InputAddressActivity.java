/*
 * Lets the user pick an address on an AMap map, together with a contact name and phone, and hands
 * it back to the caller as an activity result. onCreate reads the caller's extras, sets up the
 * views, starts a one-shot location fix, and sends three requests whose what codes are routed in
 * MyResponseListener: start weight, recent addresses and saved addresses. A marker is held at the
 * screen center, and each time the camera stops, a POI search runs around the point under it and
 * fills the nearby list. Typing in a popup search box requests input tips within the located city.
 * Whichever row is picked writes the shared fields lat, lng, adcode, address_extra, isCollection
 * and addressid, which btn_sure packs into the result Intent.
 */
package com.telnorex.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.telnorex.R;
import com.telnorex.bean.MoneyBean;
import com.telnorex.bean.MyAddressBean;
import com.telnorex.bean.StartMoneyBean;
import com.telnorex.util.LogUtils;
import com.telnorex.util.SPUtils;
import com.telnorex.util.SystemUtils;
import com.telnorex.util.ToastUtil;
import com.telnorex.util.URLUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class InputAddressActivity extends BaseActivity implements LocationSource, AMap.OnCameraChangeListener, AMapLocationListener, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener , TextWatcher {

    /**
     * Request code for the contact picker; onActivityResult matches it.
     */
    private static final int CHOOSE_PHONE = 1000;
    /**
     * What codes sent with each queued request; MyResponseListener switches on them to tell the
     * three replies apart.
     */
    private static final int USE_ADDRESS = 0 , COLLECTION_ADDRESS = 1 , GET_SATRT = 2;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_you)
    TextView tvYou;
    @BindView(R.id.ll_choose_address)
    LinearLayout llChooseAddress;
    @BindView(R.id.et_choose_address)
    EditText etChooseAddress;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rb_nearby)
    RadioButton rbNearby;
    @BindView(R.id.rb_history)
    RadioButton rbHistory;
    @BindView(R.id.rb_collection)
    RadioButton rbCollection;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_jian)
    TextView tvJian;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.ll_weight_lay)
    LinearLayout llWeightLay;
    @BindView(R.id.et_remake)
    EditText etRemake;
    @BindView(R.id.ll_reamke_lay)
    LinearLayout llReamkeLay;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;
    @BindView(R.id.lv_address)
    ListView lvAddress;
    @BindView(R.id.lv_use_address)
    ListView lvUseAddress;
    @BindView(R.id.lv_collection_address)
    ListView lvCollectionAddress;
    @BindView(R.id.et_input_detial)
    EditText etInputDetial;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * Radius of the nearby POI search around the map center; it grows by 50 each time a search
     * comes back empty and is not reset afterwards.
     */
    private int poiDistance = 100;
    private PoiSearch.Query query;
    ListView lvList;
    /**
     * Lat and lng are kept as strings because they go into the result Intent; they come from the
     * caller's extras, a picked list row or a tip.
     */
    private String lat, lng , adcode;
    private AMap aMap;
    MarkerOptions mMarkerOptions;
    Activity context;
    public MyPoiAdapter poiAdapter;
    AMapLocationClient mlocationClient;
    AMapLocationClientOption mLocationOption;
    private List<PoiItem> poiList = new ArrayList<>();
    private List<Tip> addressList = new ArrayList<>();
    private MyUseListAdapter useAdapter;
    private MyCollectionListAdapter collectionAdapter;
    public MyListAdapter adapter;
    private LatLng latlng;
    OnLocationChangedListener mListener;
    private String city;
    String address , address_s;
    private PoiSearch poiSearch;
    PopupWindow popWind;
    /**
     * Where is the caller's mode, and 2 also shows the weight and remark rows. Weight starts at 1
     * until the start-weight reply replaces it. IsCollection is 1 only after a saved-address row
     * is picked.
     */
    private int where , weight = 1 , isCollection = 0;
    private String addressid;
    RequestQueue requestQueue;
    private Gson gson;
    /**
     * Filled by the USE_ADDRESS and COLLECTION_ADDRESS replies; the list adapters and click
     * handlers index these lists directly by position.
     */
    private List<MyAddressBean.BeanInfo> useList = new ArrayList<>() , collectionList = new ArrayList<>();
    MoneyBean moneyBean;
    StartMoneyBean startMoneyBean;

    /**
     * One listener serves every queued request and tells them apart by what code.
     */
    private MyResponseListener responseListener = new MyResponseListener();
    /**
     * Starts empty so the result extra has a value even if no row or tip was picked.
     */
    private String address_extra = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_address);
        // Keeps the keyboard closed on open, even though the screen has several EditTexts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        context = this;
        ButterKnife.bind(this);
        // The MapView must get onCreate with the saved state before initMap calls getMap; the
        // other lifecycle methods forward to it the same way.
        mMapView.onCreate(savedInstanceState);
        requestQueue = NoHttp.newRequestQueue();
        // Must run after ButterKnife.bind because it writes to bound EditTexts, and before
        // initView, which reads where.
        getdata(getIntent());
        initView();
        initMap();
        // These three requests run side by side, so their replies may arrive in any order.
        getStartWeight();
        getUseAddressData();
        getCollectionAddressData();
    }

    /**
     * Posts the stored province, city, area and city code to fetch the start weight; its reply
     * sets weight and is what lets the minus button act.
     */
    private void getStartWeight() {
        Request<String> request = NoHttp.createStringRequest(URLUtils.START_MONEY, RequestMethod.POST);
        request.add("citycode" , (String) SPUtils.getData("citycode" , ""));
        request.add("province" , (String) SPUtils.getData(context , "PROVINCE" , ""));
        request.add("city" , (String) SPUtils.getData(context , "city_name" , ""));
        request.add("area" , (String) SPUtils.getData(context , "area" , ""));
        // Tagged GET_SATRT so its reply goes to the start-weight branch of MyResponseListener.
        request(GET_SATRT , request , responseListener);
    }

    /**
     * Restores the caller's mode and any earlier chosen address; lat and lng stay null when the
     * caller sent none, and onLocationChanged checks lat before centering on them.
     */
    private void getdata(Intent intent) {
        where = intent.getIntExtra("where", 0);
         address = intent.getStringExtra("address");
          address_s = intent.getStringExtra("address_s");
          lat = intent.getStringExtra("lat");
        lng = intent.getStringExtra("lng");
         // In mode 0, initView then replaces this phone with the stored user phone.
         etPhone.setText(intent.getStringExtra("phone"));
        etName.setText(intent.getStringExtra("name"));
        etChooseAddress.setText(address);
        etInputDetial.setText(address_s);
    }

    private void getUseAddressData() {
        // The cate parameter carries the current mode, so the history list is asked for by mode.
        String url = URLUtils.ORDER_ADDRESS + "?user_id=" + SPUtils.getData(context, "userid", "") + "&cate="+where;
        LogUtils.e(url);
        Request<String> request = NoHttp.createStringRequest(url);
        requestQueue.add(USE_ADDRESS , request , responseListener);
    }

    private void getCollectionAddressData() {
        // Saved addresses always ask for cate 2, whatever the mode.
        String url = URLUtils.ADDRESS + "?user_id=" + SPUtils.getData(context, "userid", "") + "&cate="+2;
        LogUtils.e(url);
        Request<String> request = NoHttp.createStringRequest(url);
        requestQueue.add(COLLECTION_ADDRESS , request , responseListener);
    }

    /**
     * The map is fetched once, and setUpMap starts locating. The center marker is placed by screen
     * pixels rather than coordinates, so it stays at the view center while the camera moves; the
     * camera target under it is what onCameraChangeFinish searches around.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setOnCameraChangeListener(this);
            setUpMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.mipmap.touming));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setOnCameraChangeListener(this);
        // Runs after setUpMap, so this true overrides the false set there and the location button
        // is shown.
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mMarkerOptions = new MarkerOptions();
        mMarkerOptions.draggable(false);// 设置Marker不可拖动
        mMarkerOptions.icon(BitmapDescriptorFactory
                .fromResource(R.mipmap.ding));

       final Marker mCenterMarker = aMap.addMarker(mMarkerOptions);

        // First placement uses the projection of the current camera target, before the view has
        // its final size.
        LatLng centerScreenLatLng = aMap.getCameraPosition().target;
        Point centerScreenPoint = aMap.getProjection().toScreenLocation(centerScreenLatLng);
        mCenterMarker.setPositionByPixels(centerScreenPoint.x, centerScreenPoint.y);

        //获取地图的中心点并设置覆盖物的显示位置
        mMapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Re-centered on every layout pass at half the view's size; a 1080 by 1920 map
                // puts the marker at pixel 540, 960.
                mCenterMarker.setPositionByPixels(mMapView.getWidth()>>1, mMapView.getHeight()>>1);
                mCenterMarker.showInfoWindow();
            }
        });
    }

    /**
     * Creates the location client with one-shot mode, so a single fix reaches onLocationChanged.
     * Because the client already exists, the activate call that comes with setMyLocationEnabled
     * only stores the listener, which onLocationChanged needs before it accepts a fix.
     */
    private void setUpMap() {
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this.getApplicationContext());
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为单次定位
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
    }

    /**
     * Searches for POIs of any keyword and type within poiDistance of latlng in the located city,
     * first page of 30. Latlng must already be set by a location fix or a camera stop. The stored
     * query lets onPoiSearched drop replies to older searches.
     */
    protected void doSearchQuery() {
        aMap.setOnMapClickListener(null);
        query = new PoiSearch.Query("", "", city);
        query.setPageSize(30);
        query.setPageNum(0);
        LatLonPoint lp = new LatLonPoint(latlng.latitude, latlng.longitude);
        poiSearch = new PoiSearch(InputAddressActivity.this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(lp, poiDistance, true));
        poiSearch.searchPOIAsyn();
    }

    /**
     * Sets the title and hint by mode, wires the address field to the search popup, and attaches
     * click handlers to the recent and saved lists. The recent list is shown first.
     */
    private void initView() {
        tvYou.setVisibility(View.GONE);
        tvYou.setText("确定");
        llReamkeLay.setVisibility(View.GONE);
        if (where == 0){
            tvTitle.setText("寄货地址");
            etChooseAddress.setHint("请输入发货地址");
            // Mode 0 fills the phone with the stored user phone, replacing the one from getdata.
            etPhone.setText((String) SPUtils.getData(context , "userphone" , ""));
        }else if (where == 1){
            tvTitle.setText("收货地址");
            etChooseAddress.setHint("请输入收货地址");
        }else if (where == 2){
            tvTitle.setText("收货地址");
            etChooseAddress.setHint("请输入收货地址");
            llReamkeLay.setVisibility(View.VISIBLE);
            llWeightLay.setVisibility(View.VISIBLE);
        }
        etChooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopWindow();
            }
        });
        useAdapter = new MyUseListAdapter();
        lvUseAddress.setAdapter(useAdapter);

        collectionAdapter = new MyCollectionListAdapter();
        lvCollectionAddress.setAdapter(collectionAdapter);
        lvUseAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A recent row fills every field and clears addressid with isCollection 0, so the
                // result is not tied to a saved entry.
                etChooseAddress.setText(useList.get(i).address);
                etInputDetial.setText(useList.get(i).address_s);
                address_extra = useList.get(i).address_extra;
                adcode = useList.get(i).adcode;
                // Coordinates are parsed to move the map and also kept as strings for the result.
                LatLonPoint lp = new LatLonPoint(Double.parseDouble(useList.get(i).lat ), Double.parseDouble(useList.get(i).lng));
                lat = useList.get(i).lat;
                lng = useList.get(i).lng;
                moveMap4latlng(lp.getLatitude(), lp.getLongitude());
                isCollection = 0;
                addressid = "";
                etName.setText(useList.get(i).user_name);
                etPhone.setText(useList.get(i).tel);
            }
        });
        lvCollectionAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                etChooseAddress.setText(collectionList.get(i).address);
                etInputDetial.setText(collectionList.get(i).address_s);
                etName.setText(collectionList.get(i).user_name);
                etPhone.setText(collectionList.get(i).tel);
                address_extra = collectionList.get(i).address_extra;
                adcode = collectionList.get(i).adcode;
                LatLonPoint lp = new LatLonPoint(Double.parseDouble(collectionList.get(i).lat ), Double.parseDouble(collectionList.get(i).lng));
                lat = collectionList.get(i).lat;
                lng = collectionList.get(i).lng;
                moveMap4latlng(lp.getLatitude(), lp.getLongitude());
                // Only a saved row sets isCollection to 1, and it keeps that row's id for the
                // result.
                isCollection = 1;
                addressid = collectionList.get(i).id;
            }
        });
        lvAddress.setVisibility(View.GONE);
        lvUseAddress.setVisibility(View.VISIBLE);
        lvCollectionAddress.setVisibility(View.GONE);
    }

    /**
     * Shows the nearby list and highlights its tab, the same as the rb_nearby branch of
     * onViewClicked.
     */
    public void initNear() {
        rbNearby.setTextColor(getResources().getColor(R.color.Wathet));
        rbHistory.setTextColor(getResources().getColor(R.color.hometext));
        rbCollection.setTextColor(getResources().getColor(R.color.hometext));
        lvAddress.setVisibility(View.VISIBLE);
        lvUseAddress.setVisibility(View.GONE);
        lvCollectionAddress.setVisibility(View.GONE);
    }

    /**
     * Called on every camera move, so all lists stay hidden until a tab is tapped again;
     * onPoiSearched refills the nearby list but does not show it.
     */
    private void setListGone() {
        lvAddress.setVisibility(View.GONE);
        lvCollectionAddress.setVisibility(View.GONE);
        lvUseAddress.setVisibility(View.GONE);
        rbCollection.setTextColor(getResources().getColor(R.color.hometext));
        rbHistory.setTextColor(getResources().getColor(R.color.hometext));
        rbNearby.setTextColor(getResources().getColor(R.color.hometext));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Stops the shared request queue together with the map.
        requestQueue.stop();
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

    @OnClick({R.id.iv_back, R.id.btn_sure, R.id.iv_phone, R.id.rb_nearby,
            R.id.rb_history, R.id.rb_collection, R.id.tv_add, R.id.tv_jian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // The address must be non-blank and the phone text exactly 11 characters long; no
                // other check is made on the phone.
                if ("".equals(etChooseAddress.getText().toString().trim())){
                    ToastUtil.showTextToast(context , "请输入收货地址");
                    return;
                }
                if (etPhone.getText().length() != 11){
                    ToastUtil.showTextToast(context , "请输入正确的联系人电话");
                    return;
                }
                // Mode 2 returns weight and remark but not isCollection, addressid or
                // address_extra, and sends the address text untrimmed.
                if (where == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("address", etChooseAddress.getText().toString());
                    intent.putExtra("address_s", etInputDetial.getText().toString());
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    intent.putExtra("adcode", adcode);
                    intent.putExtra("weight", weight);
                    intent.putExtra("name", etName.getText().toString().trim());
                    intent.putExtra("phone", etPhone.getText().toString().trim());
                    intent.putExtra("remake", etRemake.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                }else {
                    // The other modes also store the trimmed text back into address and address_s
                    // before returning it.
                    address = etChooseAddress.getText().toString().trim();       //地址
                    address_s = etInputDetial.getText().toString().trim();         //详细地址
                    Intent intent = new Intent();
                    intent.putExtra("address", address);
                    intent.putExtra("address_s", address_s);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lng", lng);
                    intent.putExtra("adcode", adcode);
                    intent.putExtra("name", etName.getText().toString().trim());
                    intent.putExtra("phone", etPhone.getText().toString().trim());
                    intent.putExtra("isCollection", isCollection);
                    intent.putExtra("addressid", addressid);
                    intent.putExtra("address_extra", address_extra);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_phone:
                // Contacts permission is requested on each tap; the picker starts only once it is
                // granted, and its reply arrives in onActivityResult under CHOOSE_PHONE.
                AndPermission.with(context).permission(Manifest.permission.READ_CONTACTS).onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                        startActivityForResult(intent, CHOOSE_PHONE);
                    }
                }).onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtil.showTextToast("拒绝后将无法获取手机联系人，请在设置中手动开启！");
                    }
                }).start();
                break;
            // Each tab branch highlights its own button and shows exactly one of the three lists.
            case R.id.rb_nearby:
                rbNearby.setTextColor(getResources().getColor(R.color.Wathet));
                rbHistory.setTextColor(getResources().getColor(R.color.hometext));
                rbCollection.setTextColor(getResources().getColor(R.color.hometext));
                lvAddress.setVisibility(View.VISIBLE);
                lvUseAddress.setVisibility(View.GONE);
                lvCollectionAddress.setVisibility(View.GONE);
                break;
            case R.id.rb_history:
                rbNearby.setTextColor(getResources().getColor(R.color.hometext));
                rbHistory.setTextColor(getResources().getColor(R.color.Wathet));
                rbCollection.setTextColor(getResources().getColor(R.color.hometext));
                lvAddress.setVisibility(View.GONE);
                lvUseAddress.setVisibility(View.VISIBLE);
                lvCollectionAddress.setVisibility(View.GONE);
                break;
            case R.id.rb_collection:
                rbNearby.setTextColor(getResources().getColor(R.color.hometext));
                rbHistory.setTextColor(getResources().getColor(R.color.hometext));
                rbCollection.setTextColor(getResources().getColor(R.color.Wathet));
                lvAddress.setVisibility(View.GONE);
                lvUseAddress.setVisibility(View.GONE);
                lvCollectionAddress.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_add:
                // Capped at 50: from 49 one tap gives 50, and later taps stay at 50.
                weight ++;
                if (weight >=50){
                    weight = 50;
                }
                tvWeight.setText(""+ weight + "kg");
                break;
            case R.id.tv_jian:
                // Lower bound is the server start weight; a click before it has come is ignored.
                // With a start of 5: 6 becomes "5kg", and the next click shows "≤5kg".
                if (startMoneyBean == null){
                    break;
                }
                if (weight <= startMoneyBean.info.start_weight){
                    weight =  startMoneyBean.info.start_weight;
                    tvWeight.setText("≤"+ weight + "kg");
                }else {
                    weight --;
                    tvWeight.setText(""+ weight + "kg");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SystemUtils returns the name at index 0 and the number at index 1; a null array leaves
        // both fields as they were.
        if (requestCode == CHOOSE_PHONE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            String[] arr = SystemUtils.getPhoneContacts(this, uri);
            if (arr != null) {
                String name = arr[0];
                String number = arr[1];
                etName.setText(name);
                etPhone.setText(SystemUtils.formatPhoneNum(number));
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listeners) {
        // The listener is stored even when the client already exists, which is the case after
        // setUpMap. A new client is built only after deactivate has cleared the old one, and
        // unlike setUpMap this branch does not set one-shot mode.
        mListener = listeners;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(getApplicationContext());
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // The client is stopped, destroyed and nulled, so the next activate builds a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Any camera move hides the lists until the user picks a tab again.
        setListGone();
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Also fires after moveMap4latlng animations, so picking a row starts a new nearby search
        // around the picked point.
        latlng = cameraPosition.target;
        doSearchQuery();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored without a listener or when the error code is non-zero; in the failure
        // case only a log line is written.
        if (mListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                LogUtils.e("定位的城市 = " + amapLocation.getCity());
                // City limits both the POI search and the input tips.
                city = amapLocation.getCity();
                LogUtils.e("定位的城市 = " + city);
                // Jumps to the fix at zoom 16, then animates to the caller's coordinates when lat
                // is non-empty, or else to the fix again.
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 16, 0, 0)));
                latlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                if(lat != null && !"".equals(lat) && !"".equals(lng)){
                    moveMap4latlng(Double.parseDouble(lat) , Double.parseDouble(lng));
                }else {
                    moveMap4latlng(amapLocation.getLatitude(), amapLocation.getLongitude());
                }
                // Searches around the fix at once; the camera stop after the animation starts
                // another search around the final center.
                doSearchQuery();
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                LogUtils.e(errText);
            }
        }
    }

    //移动地图
    private void moveMap4latlng(double latitude, double longitude) {
        // Animates to zoom 16 over 1000 ms with no callback; onCameraChangeFinish follows when it
        // ends.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16), 1000, null);
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Same success code that onGetInputtips checks.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiList.clear();
                    poiList.addAll(result.getPois());
                    // An empty result widens the radius and searches again, so radius 100 becomes
                    // 150, then 200, until some POI is found.
                    if (poiList.size() == 0) {
                        poiDistance = poiDistance + 50;
                        doSearchQuery();
                    }
                    // A new adapter is set on each accepted reply.
                    poiAdapter = new MyPoiAdapter();
                    lvAddress.setAdapter(poiAdapter);
                    poiAdapter.notifyDataSetChanged();
                    lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // A nearby pick uses the POI's toString as the address and its snippet
                            // as the extra, and clears the detail field.
                            etChooseAddress.setText(poiList.get(i).toString());                   //地址
                            address_extra = poiList.get(i).getSnippet();                        //信息
                            etInputDetial.setText("");                                      //详细地址
                            LatLonPoint lp = poiList.get(i).getLatLonPoint();
                            lat = String.valueOf(lp.getLatitude());
                            lng = String.valueOf(lp.getLongitude());
                            adcode = poiList.get(i).getAdCode();
                            moveMap4latlng(lp.getLatitude(),lp.getLongitude());
                            isCollection = 0;
                            addressid = "";
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Each branch parses status first, and only a status of 0 is mapped with Gson; JSON errors are
     * printed and the reply is dropped.
     */
    private class MyResponseListener extends SimpleResponseListener<String> {
        @Override
        public void onSucceed(int what, Response<String> response) {
            LogUtils.e(response.get());
            if (gson == null) {
                // Created on the first reply and reused for all later ones.
                gson = new Gson();
            }
            switch (what) {
                case USE_ADDRESS:
                    try {
                        JSONObject object = new JSONObject(response.get());
                        if (object.getInt("status") == 0) {
                            MyAddressBean myAddressBean = gson.fromJson(response.get(), MyAddressBean.class);
                            // Rows are appended to the list; it is not cleared first.
                            useList.addAll(myAddressBean.info);
                            useAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case COLLECTION_ADDRESS:
                    LogUtils.e("收藏  ==  "+response.get());
                    try {
                        JSONObject object = new JSONObject(response.get());
                        if (object.getInt("status") == 0) {
                            MyAddressBean myAddressBean = gson.fromJson(response.get(), MyAddressBean.class);
                                collectionList.addAll(myAddressBean.info);
                                collectionAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case GET_SATRT:
                    try {
                        JSONObject object = new JSONObject(response.get());
                        if (object.getInt("status") == 0) {
                          startMoneyBean  = gson.fromJson(response.get(), StartMoneyBean.class);
                            // Weight is reset to the server start weight and shown with the "≤"
                            // prefix, the same form tv_jian uses at the floor.
                            weight = startMoneyBean.info.start_weight;
                            tvWeight.setText("≤"+ weight + "kg");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        if (rCode == 1000) {// 正确返回
            addressList.clear();
            // Each reply replaces the tip list as a whole.
            addressList.addAll(list);
            lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Name, extra and adcode are written before the point check, so they stay set
                    // even when the toast is shown and the popup stays open.
                    etChooseAddress.setText(addressList.get(i).getName());
                    address_extra = addressList.get(i).getAddress();
                    adcode = addressList.get(i).getAdcode();
                    etInputDetial.setText("");
                    if (addressList.get(i).getPoint() == null){
                        ToastUtil.showTextToast(context , "暂不支持该区域");
                        return;
                    }
                    LatLonPoint lp = addressList.get(i).getPoint();
                    lat = String.valueOf(lp.getLatitude());
                    lng = String.valueOf(lp.getLongitude());
                    moveMap4latlng(lp.getLatitude(), lp.getLongitude());
                    // Only a tip with a point closes the popup and hides the keyboard.
                    popWind.dismiss();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            });
            // The adapter is built once but set again because each popup inflates a new list view.
            if (adapter == null) {
                adapter = new MyListAdapter();
            }
            lvList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflates a new full-screen popup below the back button each time. LvList points at the new
     * popup's list, which onGetInputtips fills, and its search box sends text changes to this
     * activity's TextWatcher methods.
     */
    private void showPopWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.popwindow, null);
        popWind = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWind.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        popWind.setOutsideTouchable(false);
        popWind.setFocusable(true);
        popWind.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWind.update();
        popWind.showAsDropDown(ivBack, 0, 0);
        lvList = contentView.findViewById(R.id.lv_list);
        final AutoCompleteTextView etChooseAddressPop = contentView.findViewById(R.id.et_choose_address_pop);
        etChooseAddressPop.addTextChangedListener(this);
        if (where == 0){
            etChooseAddressPop.setHint("请输入发货地址");
        }else {
            etChooseAddressPop.setHint("请输入收货地址");
        }
        TimerShowKeyboard(etChooseAddressPop);
        TextView tv_canle = contentView.findViewById(R.id.tv_canle);
        tv_canle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWind.dismiss();
            }

        });
    }


    /**
     * After 10 ms on a Timer thread, toggles the soft keyboard if the view is not the input
     * method's active view.
     */
    public static void TimerShowKeyboard(final View v) {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                final InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (!imm.isActive(v)) {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 10);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Every change, trimmed, sends a tip request limited to the located city; a new Inputtips
        // is built each time.
        String newText = charSequence.toString().trim();
        InputtipsQuery inputquery = new InputtipsQuery(newText, city);
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(context, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Rows show each tip's name and address. GetItem and getItemId return placeholders, as the
     * click handlers read addressList by position.
     */
    public class MyListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return addressList.size();
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final ViewHolder holder;
            if (view == null) {
                view = View.inflate(context, R.layout.item_poupwindow, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tvAddress.setText(addressList.get(i).getName());
            holder.tvAddressS.setText(addressList.get(i).getAddress());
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

        /**
         * Fields are bound through the generated binding class, and the holder is kept in the view
         * tag so recycled rows skip the lookups.
         */
        class ViewHolder {
            @BindView(R.id.tv_address)
            TextView tvAddress;
            @BindView(R.id.tv_address_s)
            TextView tvAddressS;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Rows show each POI's toString and snippet from poiList.
     */
    public class MyPoiAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return poiList.size();
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final ViewHolder holder;
            if (view == null) {
                view = View.inflate(context, R.layout.item_poi, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
                holder.tvAddressPoi.setText(poiList.get(i).toString());
                holder.tvAddressPoiS.setText(poiList.get(i).getSnippet());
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

        class ViewHolder {
            @BindView(R.id.tv_address_poi)
            TextView tvAddressPoi;
            @BindView(R.id.tv_address_poi_s)
            TextView tvAddressPoiS;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Rows show a recent address and its extra text, not its detail address.
     */
    public class MyUseListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return useList.size();
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final ViewHolder holder;
            if (view == null) {
                view = View.inflate(context, R.layout.item_poi, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tvAddress.setText(useList.get(i).address);
            holder.tvAddressS.setText(useList.get(i).address_extra);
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

        class ViewHolder {
            @BindView(R.id.tv_address_poi)
            TextView tvAddress;
            @BindView(R.id.tv_address_poi_s)
            TextView tvAddressS;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    public class MyCollectionListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return collectionList.size();
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final ViewHolder holder;
            if (view == null) {
                view = View.inflate(context, R.layout.item_poi, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Address and detail are joined with no space, and the name and phone are separated by
            // two spaces.
            holder.tvAddress.setText(collectionList.get(i).address+collectionList.get(i).address_s);
            holder.tvAddressS.setText(collectionList.get(i).user_name + "  "+ collectionList.get(i).tel);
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

        class ViewHolder {
            @BindView(R.id.tv_address_poi)
            TextView tvAddress;
            @BindView(R.id.tv_address_poi_s)
            TextView tvAddressS;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
