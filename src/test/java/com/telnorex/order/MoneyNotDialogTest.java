/*
 * Shows the balance dialog over a bare Robolectric activity, taps its recharge row, and checks
 * that MerchantRechargeActivity is started and that the dialog is closed.
 */
package com.telnorex.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.telnorex.R;
import com.telnorex.activity.MerchantRechargeActivity;
import com.telnorex.view.MoneyNotDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The "balance too small" dialog, which nothing opens yet, leads to the merchant recharge. */
public class MoneyNotDialogTest extends com.telnorex.BackendTestBase {

    @Test
    public void itLeadsToTheMerchantRecharge() {
        // The dialog starts its activities from this host, and getNextStartedActivity reads them
        // back from the host's shadow below.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        MoneyNotDialog dialog = new MoneyNotDialog(screen);
        dialog.show();

        click(dialog.findViewById(R.id.ll_rechange));

        assertEquals(MerchantRechargeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Closing is checked along with the start, so the dialog must not stay open after the tap.
        assertFalse(dialog.isShowing());
    }
}
