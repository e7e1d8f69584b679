package com.telnorex.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telnorex.BackendTestBase;
import com.telnorex.R;
import com.telnorex.activity.GuideActivity;
import com.telnorex.activity.HomeActivity;
import com.telnorex.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.bingoogolapple.bgabanner.BGABanner;

public class GuideActivityTest extends BackendTestBase {

    @Test
    public void guideShowsTheCityPagesAndEntersTheHomeScreen() {
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "citycode", "020");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.telnorex");
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        BGABanner pages = guide.findViewById(R.id.banner_guide_background);
        // the server gives 广州市 two guide images
        await(() -> pages.getItemCount() == 2);

        guide.findViewById(R.id.btn_guide_enter).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
