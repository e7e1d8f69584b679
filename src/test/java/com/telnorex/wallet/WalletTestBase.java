package com.telnorex.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.telnorex.BackendTestBase;

import org.junit.Before;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Clicks as a user does: ButterKnife's click listeners take one click until the main looper runs, and that state is
 * static, so it is set back before each test (an earlier test may have ended before its looper ran).
 */
public abstract class WalletTestBase extends BackendTestBase {

    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
