/*
 * Tests the address picker when it is started with a city in its extras. start() places the device
 * in Shenzhen and passes 广州市 and its code. type() opens the search popup, enters text and waits
 * for an exact number of tips. Each test then taps a tip or a nearby place and presses tv_you. It
 * checks either the returned intent or the latest toast. type() has to follow start(), because the
 * popup exists only after et_choose_address is clicked.
 */
package com.telnorex.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telnorex.BackendTestBase;
import com.telnorex.R;
import com.telnorex.activity.MyAddressChooseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MyAddressChooseActivityTest extends BackendTestBase {

    private MyAddressChooseActivity start() {
        // The device sits in Shenzhen while the extras name Guangzhou. A Guangzhou result such as
        // 天河城 therefore shows the search used the passed city rather than the location.
        Device.locateAt(22.5406, 113.9476);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAddressChooseActivity.class);
        intent.putExtra("cityname", "广州市");
        intent.putExtra("citycode", "020");
        return Robolectric.buildActivity(MyAddressChooseActivity.class, intent).setup().get();
    }

    /** Types into the search popup; the tips come from the city passed in. */
    private static ListView type(MyAddressChooseActivity activity, String text, int tips) {
        click(activity, R.id.et_choose_address);
        // The popup is read from the application shadow's latest popup window, which the click
        // just above creates.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) pop.findViewById(R.id.et_choose_address_pop)).setText(text);
        ListView list = pop.findViewById(R.id.lv_list);
        // An exact count is required, so a tip from the wrong city or an extra tip fails here
        // rather than later.
        await(() -> list.getAdapter().getCount() == tips);
        return list;
    }

    /** A typed place in the chosen city goes back with its point, area code, name and phone. */
    @Test
    public void choosesATypedPlaceInTheCity() {
        MyAddressChooseActivity activity = start();
        // For 天河 the popup shows two tips, and the first one, 天河城, is chosen.
        shadowOf(type(activity, "天河", 2)).performItemClick(0);
        ((EditText) activity.findViewById(R.id.et_input_detial)).setText("3楼");
        ((EditText) activity.findViewById(R.id.et_name)).setText("王五");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800138000");
        click(activity, R.id.tv_you);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("天河城", result.getStringExtra("address"));
        assertEquals("3楼", result.getStringExtra("address_s"));
        assertEquals("天河路208号", result.getStringExtra("address_extra"));
        // 23.1325 comes from the chosen tip and not from the device at 22.5406. The point is
        // returned as a string extra.
        assertEquals("23.1325", result.getStringExtra("lat"));
        assertEquals("440106", result.getStringExtra("adcode"));
        assertEquals("王五", result.getStringExtra("name"));
        assertEquals("13800138000", result.getStringExtra("phone"));
    }

    /** A tip that names no place is not taken, so nothing can be returned; nor without a name. */
    @Test
    public void aTipWithoutAPlaceOrAnEmptyNameIsRefused() {
        MyAddressChooseActivity activity = start();
        // 地铁3号线 yields a single tip, and tapping it is refused with a toast.
        shadowOf(type(activity, "地铁3号线", 1)).performItemClick(0);
        assertEquals("暂不支持该区域", ShadowToast.getTextOfLatestToast());
        // With the tip refused no address is set, so confirming is stopped at the first check.
        click(activity, R.id.tv_you);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        ListView pois = activity.findViewById(R.id.lv_poi_address);
        // The nearby list is filled from the device location after setup, so the test waits for
        // any entry and takes the first.
        await(() -> pois.getAdapter().getCount() > 0);
        shadowOf(pois).performItemClick(0);
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800138000");
        click(activity, R.id.tv_you);
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        // setResult was never reached, so the activity still holds the default RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
