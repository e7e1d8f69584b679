/*
 * Tests the address input screen as started for the receiver, at the 科技园地铁站 fix. It covers loading
 * the recent order, the saved addresses and the start weight; picking a nearby place; returning a
 * saved address with its id; refusing a typed tip without a place; validating address and phone;
 * and filling name and phone from a contact. The start helper places the device and passes each
 * extra the home screen sends as an empty string. The savedAddress helper stores one saved address
 * under the store's lock and returns the stored row. Contacts is a one-row provider registered
 * under the contacts authority for the contact test.
 */
package com.telnorex.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnorex.BackendTestBase;
import com.telnorex.R;
import com.telnorex.activity.InputAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class InputAddressActivityTest extends BackendTestBase {

    /** Started for the receiver as the home screen starts it, at 科技园地铁站. */
    private static InputAddressActivity start() {
        Device.locateAt(22.5406, 113.9476);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputAddressActivity.class);
        // 1 selects the receiver, while HomeActivityTest expects 0 for the sender.
        intent.putExtra("where", 1);
        // Each of these extras is present but empty, so the screen starts with nothing filled in;
        // the empty-address test relies on this.
        for (String k : new String[]{"address", "address_s", "lat", "lng", "phone", "name"}) {
            intent.putExtra(k, "");
        }
        return Robolectric.buildActivity(InputAddressActivity.class, intent).setup().get();
    }

    private static JsonObject savedAddress(String userid) {
        JsonObject a = new JsonObject();
        a.addProperty("userid", userid);
        a.addProperty("kind", "collect");
        a.addProperty("type", 1);
        a.addProperty("address", "天河城");
        a.addProperty("address_s", "B座");
        a.addProperty("address_extra", "天河路208号");
        a.addProperty("lat", "23.1325");
        a.addProperty("lng", "113.3226");
        a.addProperty("adcode", "440106");
        a.addProperty("user_name", "赵六");
        a.addProperty("tel", "13700000000");
        synchronized (server.store) {
            // The insert returns the stored row, and aSavedAddressGoesBackWithItsId reads its id
            // field from it.
            return server.store.insert("addresses", "id", a);
        }
    }

    /** The order and saved addresses and the start weight load, a tap on minus before them is no fault; a nearby place is picked and goes back. */
    @Test
    public void picksANearbyPlace() {
        String userid = loggedInUser("13900000301").get("userid").getAsString();
        savedAddress(userid);
        // One past order for the user fills the recently used list. Its g_ fields name the
        // receiver end.
        JsonObject order = new JsonObject();
        order.addProperty("userid", userid);
        order.addProperty("g_address", "世界之窗");
        order.addProperty("g_address_s", "东门");
        order.addProperty("g_lat", "22.5363");
        order.addProperty("g_lng", "113.9735");
        order.addProperty("g_name", "钱七");
        order.addProperty("g_tel", "13600000000");
        synchronized (server.store) {
            server.store.insert("orders", "orderid", order);
        }
        InputAddressActivity activity;
        // Holding the store's lock across the start and the minus tap keeps the backend from
        // answering until the tap has happened. This way minus is pressed before the start weight
        // has loaded, and the screen must not fail on it.
        synchronized (server.store) { // minus before the start weight came
            activity = start();
            click(activity, R.id.tv_jian);
        }
        ListView used = activity.findViewById(R.id.lv_use_address);
        ListView saved = activity.findViewById(R.id.lv_collection_address);
        TextView weight = activity.findViewById(R.id.tv_weight);
        // All three loads must finish: one used order, one saved address, and the weight text
        // ≤5kg.
        await(() -> used.getAdapter().getCount() == 1 && saved.getAdapter().getCount() == 1 && "≤5kg".equals(weight.getText().toString()));

        click(activity, R.id.rb_nearby);
        ListView nearby = activity.findViewById(R.id.lv_poi_address);
        assertEquals(View.VISIBLE, nearby.getVisibility());
        // The nearby list may still have no adapter when its tab is first shown, so the adapter is
        // checked for null before its count is read.
        await(() -> nearby.getAdapter() != null && nearby.getAdapter().getCount() > 0);
        shadowOf(nearby).performItemClick(0);
        ((EditText) activity.findViewById(R.id.et_name)).setText("李四");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13800138000");
        click(activity, R.id.btn_sure);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The first nearby place is the station at the fix, so its latitude comes back equal to
        // the device's, 22.5406.
        assertEquals("科技园地铁站", result.getStringExtra("address"));
        assertEquals("22.5406", result.getStringExtra("lat"));
        assertEquals("440305", result.getStringExtra("adcode"));
        assertEquals("李四", result.getStringExtra("name"));
        assertEquals("13800138000", result.getStringExtra("phone"));
        // A nearby place is not a saved one, so isCollection is 0. The default of -1 would expose
        // a missing extra.
        assertEquals(0, result.getIntExtra("isCollection", -1));
    }

    /** A saved address goes back marked as saved, with its id, which the order screen unsaves by. */
    @Test
    public void aSavedAddressGoesBackWithItsId() {
        String userid = loggedInUser("13900000302").get("userid").getAsString();
        String id = savedAddress(userid).get("id").getAsString();
        InputAddressActivity activity = start();
        click(activity, R.id.rb_collection);
        ListView saved = activity.findViewById(R.id.lv_collection_address);
        // Only the saved list is tapped; the saved address inserted above is its single row.
        await(() -> saved.getAdapter().getCount() == 1);
        shadowOf(saved).performItemClick(0);
        click(activity, R.id.btn_sure);

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("天河城", result.getStringExtra("address"));
        assertEquals("13700000000", result.getStringExtra("phone"));
        // With a default of 0, a missing extra fails this check instead of passing.
        assertEquals(1, result.getIntExtra("isCollection", 0));
        // The id generated when savedAddress stored the row comes back as addressid.
        assertEquals(id, result.getStringExtra("addressid"));
    }

    /** Typed tips of the located city are listed; one that names no place is refused. */
    @Test
    public void typedTipWithoutAPlaceIsRefused() {
        loggedInUser("13900000303");
        InputAddressActivity activity = start();
        // The tips are for the located city, so the test waits until the nearby list has its
        // adapter before opening the tip search.
        await(() -> ((ListView) activity.findViewById(R.id.lv_poi_address)).getAdapter() != null);
        click(activity, R.id.et_choose_address);
        // The tip search lives in a popup opened from the address field, so its views are reached
        // through the latest popup's content view.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView tips = pop.findViewById(R.id.lv_list);
        ((TextView) pop.findViewById(R.id.et_choose_address_pop)).setText("地铁2号线");
        // This text yields exactly one tip, and it carries no place, so tapping it is refused with
        // a toast.
        await(() -> tips.getAdapter() != null && tips.getAdapter().getCount() == 1);
        shadowOf(tips).performItemClick(0);
        assertEquals("暂不支持该区域", ShadowToast.getTextOfLatestToast());
    }

    /** The address must be given and the phone must have 11 digits. */
    @Test
    public void emptyAddressOrShortPhoneIsRefused() {
        loggedInUser("13900000304");
        InputAddressActivity activity = start();
        click(activity, R.id.btn_sure);
        // The empty address is refused first, before the phone has been entered at all.
        assertEquals("请输入收货地址", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_choose_address)).setText("科技园地铁站");
        ((EditText) activity.findViewById(R.id.et_phone)).setText("1380013");
        click(activity, R.id.btn_sure);
        assertEquals("请输入正确的联系人电话", ShadowToast.getTextOfLatestToast());
        // Neither refusal sets a result, so the code stays at Robolectric's default of
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /** The contacts permission, then the picked contact's name and number fill the fields. */
    @Test
    public void phoneFromContacts() {
        loggedInUser("13900000305");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registering Contacts under the contacts authority sends the screen's lookup of the
        // picked URI to the one-row provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        InputAddressActivity activity = start();
        click(activity, R.id.iv_phone);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1")));
        assertEquals("孙八", ((EditText) activity.findViewById(R.id.et_name)).getText().toString());
        // The stored number "+86 138-0013-8000" has to reach the field as 13800138000, without the
        // country prefix, spaces and dashes.
        assertEquals("13800138000", ((EditText) activity.findViewById(R.id.et_phone)).getText().toString());
    }

    /** The phone book with one contact. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes whatever columns the caller asks for. The row supplies a name and
            // then a number, so the projection must hold exactly two columns with the name first,
            // or addRow throws IllegalArgumentException.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"孙八", "+86 138-0013-8000"});
            return cursor;
        }

        /**
         * The provider only answers queries: type lookups return null, inserts return null, and
         * deletes and updates change nothing and return 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
