package com.telnorex.home;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telnorex.BackendTestBase;

import org.junit.After;

/**
 * Runs what a test's last click left on the main looper: ButterKnife's debounced clicks turn
 * themselves on again there, and a looper reset between tests would drop that.
 */
public abstract class HomeTestBase extends BackendTestBase {

    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
