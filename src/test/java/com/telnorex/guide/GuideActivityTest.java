/*
 * Runs the guide screen against the test backend. It checks that the app's launch intent resolves
 * to the guide and waits for the banner to hold the two images served for the stored city. It then
 * compares the colours drawn on the pages with the served PNGs, and checks that the enter button
 * starts the home screen and finishes the guide. The city code is saved before the activity is
 * built, so it is already in place when the guide starts.
 */
package com.telnorex.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.telnorex.BackendTestBase;
import com.telnorex.R;
import com.telnorex.activity.GuideActivity;
import com.telnorex.activity.HomeActivity;
import com.telnorex.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * Native graphics mode makes BitmapFactory decode the served PNGs into real pixels, so getPixel
 * returns the images' actual colours on both sides of the comparison.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuideActivityTest extends BackendTestBase {

    @Test
    public void guideShowsTheCityPagesAndEntersTheHomeScreen() {
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "citycode", "020");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.telnorex");
        // The launch intent has to name the guide, so the activity built from it is the one the
        // app opens first.
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        BGABanner pages = guide.findViewById(R.id.banner_guide_background);
        // the server gives 广州市 two guide images
        await(() -> pages.getItemCount() == 2);
        assertFalse(guide.loding.isShowing());
        // the pages show the server's pictures: their colours, in the 5-6-5 bits that a page keeps
        Set<Integer> served = new HashSet<>();
        for (int i = 1; i <= 2; i++) {
            byte[] png = server.store.images.get("images/guide_gz_" + i + ".png");
            // The mask keeps the top five bits of red and blue and the top six of green, and drops
            // alpha. For example, 0xFF123456 becomes 0x103450, which is what the same colour reads
            // after it has been stored in a 5-6-5 bitmap.
            served.add(BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0) & 0xf8fcf8);
        }
        ViewGroup pager = pages.getViewPager();
        Set<Integer> shown = new HashSet<>();
        // Pages get their drawables as image loads finish, so the set is rebuilt on every check.
        // Children whose drawable is not yet a GlideBitmapDrawable are skipped instead of cast.
        await(() -> {
            shown.clear();
            for (int i = 0; i < pager.getChildCount(); i++) {
                Drawable page = ((ImageView) pager.getChildAt(i)).getDrawable();
                if (page instanceof GlideBitmapDrawable) {
                    shown.add(((GlideBitmapDrawable) page).getBitmap().getPixel(0, 0) & 0xf8fcf8);
                }
            }
            // Comparing sets ignores the order of the pager's children and any repeated page.
            return shown.equals(served);
        });

        guide.findViewById(R.id.btn_guide_enter).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Entering has to finish the guide as well as start the home screen.
        assertTrue(guide.isFinishing());
    }
}
