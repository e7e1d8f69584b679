/*
 * Checks that ProcessDeticalActivity follows a courier on its map. Courier 2001 takes and moves a
 * paid order through server calls. The screen is opened with the extras the order detail passes,
 * and the map camera and record list are polled. After a pickup and a second move, the refresh
 * icon must recentre the camera, and iv_show hides the refresh row.
 */
package com.telnorex.track;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.telnorex.R;
import com.telnorex.activity.ProcessDeticalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ProcessDeticalActivityTest extends TrackTestBase {

    /**
     * Compares the camera target within 1e-6 degrees on each axis, so small float rounding such as
     * 22.5450 against 22.54500001 still matches.
     */
    private static boolean at(MapView map, double lat, double lng) {
        LatLng target = map.getMap().getCameraPosition().target;
        return Math.abs(target.latitude - lat) < 1e-6 && Math.abs(target.longitude - lng) < 1e-6;
    }

    @Test
    public void showsTheRecordsAndFollowsTheCourier() {
        JsonObject order = newOrder(loggedInUser("13700000061"), true);
        // One query string is shared by take, move and pickup, so all three name the same order
        // and courier.
        String q = "?orderid=" + order.get("orderid").getAsString() + "&courierid=2001";
        call("courier/take" + q);
        call("courier/move" + q + "&lat=22.5450&lng=114.0500");

        // as the order detail starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProcessDeticalActivity.class);
        intent.putExtra("orderid", order.get("orderid").getAsString());
        intent.putExtra("courier_tel", "13800000001");
        intent.putExtra("realname", "张伟");
        intent.putExtra("star", 5);
        ProcessDeticalActivity screen = Robolectric.buildActivity(ProcessDeticalActivity.class, intent).setup().get();
        MapView map = screen.findViewById(R.id.map);
        ListView records = screen.findViewById(R.id.lv_process);
        // Waits for both the camera at the first move's position and two record rows before
        // checking that the realname extra is shown.
        await(() -> at(map, 22.5450, 114.0500) && records.getAdapter().getCount() == 2);
        assertEquals("张伟", ((TextView) screen.findViewById(R.id.tv_qishi_name)).getText().toString());

        call("courier/pickup" + q);
        call("courier/move" + q + "&lat=22.5420&lng=114.0000");
        // The second position is only expected after tapping refresh.
        click(screen.findViewById(R.id.iv_refresh));
        await(() -> at(map, 22.5420, 114.0000));

        click(screen.findViewById(R.id.iv_show));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_refresh).getVisibility());
    }
}
