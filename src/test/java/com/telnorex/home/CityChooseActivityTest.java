/*
 * Opens the city chooser and waits for the two cities the backend serves. It taps the first row
 * and checks that the chooser returns RESULT_OK with that city's name and code as extras. The
 * first row is expected to be 广州市, with code 020.
 */
package com.telnorex.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.telnorex.BackendTestBase;
import com.telnorex.R;
import com.telnorex.activity.CityChooseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CityChooseActivityTest extends BackendTestBase {

    /** The served cities come by letter; the tapped one goes back with its name and code. */
    @Test
    public void choosesACity() {
        CityChooseActivity activity = Robolectric.buildActivity(CityChooseActivity.class, new Intent()).setup().get();
        ListView list = activity.findViewById(R.id.lv_city);
        // The tap has to wait for the list to fill; tapping earlier would hit an empty adapter.
        await(() -> list.getAdapter().getCount() == 2);

        shadowOf(list).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("广州市", shadowOf(activity).getResultIntent().getStringExtra("cityname"));
        assertEquals("020", shadowOf(activity).getResultIntent().getStringExtra("citycode"));
    }
}
