/*
 * Wires the views of a MyAddressChooseActivity layout into that activity's fields and sends clicks
 * on three of them to its onViewClicked method. The constructor looks up each view by id under the
 * source view and casts it to the field's declared type. It also keeps its own references to the
 * three clickable views. Later, unbind nulls the activity's fields and detaches those listeners.
 * Unbind may run only once per binding.
 */
package com.telnorex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.telnorex.R;

public class MyAddressChooseActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; null after that marks the binding as cleared.
     */
    private MyAddressChooseActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the activity's
     * fields have been nulled.
     */
    private View ivBackView;
    private View etChooseAddressView;
    private View tvYouView;

    public MyAddressChooseActivity_ViewBinding(MyAddressChooseActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public MyAddressChooseActivity_ViewBinding(final MyAddressChooseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found under source; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
        ivBackView = view;
        // The debouncing listener drops a click that arrives before the previous one has been let
        // through, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_choose_address, "field 'etChooseAddress' and method 'onViewClicked'");
        target.etChooseAddress = Utils.castView(view, R.id.et_choose_address, "field 'etChooseAddress'", EditText.class);
        etChooseAddressView = view;
        // All three listeners call the same onViewClicked, which tells the views apart by the View
        // passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llChooseAddress = Utils.findRequiredViewAsType(source, R.id.ll_choose_address, "field 'llChooseAddress'", LinearLayout.class);
        target.etInputDetial = Utils.findRequiredViewAsType(source, R.id.et_input_detial, "field 'etInputDetial'", EditText.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.lvPoiAddress = Utils.findRequiredViewAsType(source, R.id.lv_poi_address, "field 'lvPoiAddress'", ListView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_you, "field 'tvYou' and method 'onViewClicked'");
        target.tvYou = Utils.castView(view, R.id.tv_you, "field 'tvYou'", TextView.class);
        tvYouView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyAddressChooseActivity target = this.target;
        // A second unbind call fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.etChooseAddress = null;
        target.llChooseAddress = null;
        target.etInputDetial = null;
        target.mMapView = null;
        target.lvPoiAddress = null;
        target.etName = null;
        target.etPhone = null;
        target.tvYou = null;

        // Removing each listener drops the anonymous class's reference to the activity it
        // captured.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        etChooseAddressView.setOnClickListener(null);
        etChooseAddressView = null;
        tvYouView.setOnClickListener(null);
        tvYouView = null;
    }
}
