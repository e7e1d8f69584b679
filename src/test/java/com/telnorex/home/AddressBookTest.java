/*
 * Runs the address book screen against the test backend. A logged-in user sets a home address and
 * saves a second one through the place picker, then unsaves the second from the list. The
 * backend's address table is then checked to hold only the home entry for that user. The pick
 * helper plays the picker screen that the book starts and hands its result back to the book, so
 * each click that opens the picker must be followed by exactly one pick call. A second test starts
 * the book with nobody logged in and waits for the refusal toast.
 */
package com.telnorex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnorex.BackendTestBase;
import com.telnorex.R;
import com.telnorex.activity.AddressMangerActivity;
import com.telnorex.activity.MyAddressChooseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AddressBookTest extends BackendTestBase {

    /** Home set through the map picker (MY_HOME), then an address saved and unsaved (SHOUORCANCLE_ADDRESS). */
    @Test
    public void setsHomeThenSavesAndUnsavesAnAddress() {
        JsonObject user = loggedInUser("13900000201");
        // The location has to be in place before the book starts. The place picked at index 0 is
        // expected to be the one named in the home-address check.
        Device.locateAt(22.5406, 113.9476);
        AddressMangerActivity book = Robolectric.buildActivity(AddressMangerActivity.class, new Intent()).setup().get();
        TextView home = book.findViewById(R.id.tv_home_address);
        // The placeholder text shows that the book has loaded with no home set, so the home row is
        // only clicked after that.
        await(() -> "设置家的地址".equals(home.getText().toString()));

        click(book, R.id.ll_my_home);
        pick(book, 0, "张三");
        await(() -> home.getText().toString().startsWith("科技园地铁站"));
        // Name and phone are joined by two spaces. The phone is the logged-in user's number,
        // because pick sets only the name.
        assertEquals("张三  13900000201", ((TextView) book.findViewById(R.id.tv_home_info)).getText().toString());

        click(book, R.id.tv_you);
        pick(book, 0, "李四");
        ListView list = book.findViewById(R.id.lv_list);
        // The saved address is the only row in the list. The home entry is shown in its own row,
        // not in the list.
        await(() -> list.getAdapter().getCount() == 1);

        shadowOf(list).performItemClick(0);
        // Tapping the entry opens a confirmation dialog, and only its positive button unsaves the
        // address.
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        await(() -> list.getAdapter().getCount() == 0);
        // Both reads run under the store's lock, so the table is not read while it is being
        // changed.
        synchronized (server.store) {
            assertEquals(1, server.store.table("addresses").size());
            JsonObject kept = server.store.table("addresses").values().iterator().next();
            assertEquals("home", kept.get("kind").getAsString());
            assertEquals(user.get("userid").getAsString(), kept.get("userid").getAsString());
        }
    }

    /** Picks the nearby place at the index in the picker the book started, and hands its answer back. */
    private static void pick(AddressMangerActivity book, int index, String name) {
        // getNextStartedActivity removes the intent it returns, so each pick consumes exactly one
        // picker start.
        Intent started = shadowOf(book).getNextStartedActivity();
        assertEquals(MyAddressChooseActivity.class.getName(), started.getComponent().getClassName());
        MyAddressChooseActivity picker = Robolectric.buildActivity(MyAddressChooseActivity.class, started).setup().get();
        ListView pois = picker.findViewById(R.id.lv_poi_address);
        // The index is tapped only once the list holds more entries than it.
        await(() -> pois.getAdapter().getCount() > index);
        shadowOf(pois).performItemClick(index);
        ((EditText) picker.findViewById(R.id.et_name)).setText(name);
        click(picker, R.id.tv_you);
        // The picker must report RESULT_OK on its confirm button. Its result intent is then
        // delivered to the book as the answer to the same intent that started the picker.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(book).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** The book under the name the profile centre starts, with nobody logged in: the server's refusal is shown. */
    @Test
    public void refusedWithoutLogin() {
        Robolectric.buildActivity(AddressMangerActivity.class, new Intent()).setup();
        // Nothing is waited for on the screen itself; only the toast text proves the refusal
        // arrived.
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
