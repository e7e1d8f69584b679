/*
 * Checks the saved-couriers screen for one user. Favourites and a blacklist entry are first
 * created through the collectionCourier endpoint; the counts awaited below show that type 0 adds
 * to the first list and type 1 to the second. The screen then has to load both ListViews. The test
 * switches to the blacklist tab, opens a profile from the favourites and deletes one favourite,
 * then checks the server's collects table.
 */
package com.telnorex.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnorex.R;
import com.telnorex.activity.CollectQishiActivity;
import com.telnorex.activity.CourierInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CollectQishiActivityTest extends TrackTestBase {

    @Test
    public void listsFavouritesAndBlacklistAndRemovesOne() {
        String userid = loggedInUser("13700000021").get("userid").getAsString();
        call("api/v2.User/collectionCourier?userid=" + userid + "&courierid=2001&type=0");
        call("api/v2.User/collectionCourier?userid=" + userid + "&courierid=2002&type=0");
        call("api/v2.User/collectionCourier?userid=" + userid + "&courierid=2003&type=1");

        CollectQishiActivity screen = Robolectric.buildActivity(CollectQishiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CollectQishiActivity.class)).setup().get();
        ListView favourites = screen.findViewById(R.id.lv_collection);
        ListView black = screen.findViewById(R.id.lv_black);
        // Both lists fill asynchronously, so the wait holds until two favourites and one
        // blacklisted courier are shown.
        await(() -> favourites.getAdapter().getCount() == 2 && black.getAdapter().getCount() == 1);
        // This row is built once from the adapter and kept; its delete button is tapped at the
        // end, after the tab switch.
        View row = favourites.getAdapter().getView(0, null, favourites);
        assertEquals("张伟", ((TextView) row.findViewById(R.id.tv_qishi_name)).getText().toString());

        click(screen.findViewById(R.id.rb_black));
        assertEquals(View.VISIBLE, black.getVisibility());
        assertEquals(View.GONE, favourites.getVisibility());

        // The favourites list is clicked while hidden; position 1 is the second favourite added,
        // so the profile opens for courier 2002.
        shadowOf(favourites).performItemClick(1);
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(CourierInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2002", profile.getStringExtra("courierid"));

        // Deleting the first row's courier must shrink the list to one and leave no collects row
        // for this user with courier 2001.
        row.findViewById(R.id.tv_delete).performClick();
        await(() -> favourites.getAdapter().getCount() == 1);
        // The store is read under its own lock, the same lock the tests take when writing to it.
        synchronized (server.store) {
            assertTrue(server.store.table("collects").values().stream()
                    .noneMatch(r -> r.get("userid").getAsString().equals(userid) && r.get("courierid").getAsString().equals("2001")));
        }
    }
}
