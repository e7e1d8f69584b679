package com.telnorex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnorex.activity.GuideActivity;
import com.telnorex.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * The README's start: the backend stand-in and the launcher screen under Robolectric, as the manifest starts it.
 * Prints the texts that the first screen shows and writes it to target/start.png. Citycode from -Dcitycode (default 0755).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends BackendTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + server.base());
        // Saved before the activity is built, so it is in place when setup runs the screen's
        // start-up code.
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "citycode", System.getProperty("citycode", "0755"));
        Activity screen = Robolectric.buildActivity(GuideActivity.class,
                RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.telnorex")).setup().get();
        BGABanner pages = screen.findViewById(R.id.banner_guide_background);
        // await also waits until the server is quiet, so the printout reflects the answer to every
        // request.
        await(() -> pages.getItemCount() > 0);
        System.out.println("screen: " + screen.getClass().getSimpleName() + ", guide pages from the server: " + pages.getItemCount());
        printTexts(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        // setup has laid out the decor view, and its measured size gives the size of the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/start.png");
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped along with everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are left out, and buttons count as TextViews here.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
