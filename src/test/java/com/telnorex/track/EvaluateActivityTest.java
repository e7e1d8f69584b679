/*
 * Tests the rating screen, which is opened for one delivered order and its courier. open() waits
 * for the tag layout to gain children because the tags arrive from the server after setup. The
 * first test submits stars, one tag and text, then checks the order state, the courier's new star
 * value and the stored appraisal. The second test shows that a second rating of the same order is
 * refused and that the screen stays open.
 */
package com.telnorex.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnorex.R;
import com.telnorex.activity.EvaluateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EvaluateActivityTest extends TrackTestBase {

    private static EvaluateActivity open(JsonObject order, String courierid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class);
        intent.putExtra("orderid", order.get("orderid").getAsString());
        intent.putExtra("courierid", courierid);
        EvaluateActivity screen = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        ViewGroup tags = screen.findViewById(R.id.tfl_biaoqian);
        await(() -> tags.getChildCount() > 0);
        return screen;
    }

    @Test
    public void ratesTheCourierWithStarsTagsAndTextAndTheRatingFollows() {
        JsonObject order = newOrder(loggedInUser("13700000001"), true);
        deliver(order, "2002");
        EvaluateActivity screen = open(order, "2002");
        assertEquals("李强", ((TextView) screen.findViewById(R.id.tv_qishi_name)).getText().toString());

        ((ViewGroup) screen.findViewById(R.id.rb_star)).getChildAt(2).performClick();
        ((ViewGroup) screen.findViewById(R.id.tfl_biaoqian)).getChildAt(0).performClick();
        ((EditText) screen.findViewById(R.id.et_input)).setText("很快");
        // Choosing the third star child and the first tag before submitting is what yields the
        // rating 3 and the tags value checked below.
        click(screen.findViewById(R.id.ll_sumbit));

        // The screen finishes only after the server accepts, so the toast and the order's cate of
        // 5 are read after that.
        await(screen::isFinishing);
        assertEquals("感谢您的评价~", ShadowToast.getTextOfLatestToast());
        assertEquals(5, cate(order));
        JsonObject detail = call("api/v2/orderInfo?orderid=" + order.get("orderid").getAsString());
        // the courier had 4 stars listed; its one rating is 3
        assertEquals(3, detail.getAsJsonObject("info").getAsJsonObject("courier").get("star").getAsInt());
        synchronized (server.store) {
            // Only one appraisal exists in the store, so the first value is this rating; its tags
            // field holds the first tag as 1 with a trailing comma.
            JsonObject a = server.store.table("appraisals").values().iterator().next();
            assertEquals("1,", a.get("tags").getAsString());
            assertEquals("很快", a.get("content").getAsString());
        }
    }

    @Test
    public void anOrderIsRatedOnlyOnce() {
        JsonObject order = newOrder(loggedInUser("13700000002"), true);
        deliver(order, "2001");
        String orderid = order.get("orderid").getAsString();
        // The order is rated 5 through the API before the screen opens, so the screen's submit is
        // a second rating.
        call("api/v1/addOneAppraisal?orderid=" + orderid + "&userid=" + order.get("userid").getAsString() + "&star=5.0");
        EvaluateActivity screen = open(order, "2001");

        click(screen.findViewById(R.id.ll_sumbit));
        // The loading dialog is captured right after the tap; its closing marks that the server's
        // answer has been handled.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());

        // The refused submit must keep the screen open and leave only the earlier appraisal for
        // this orderid.
        assertFalse(screen.isFinishing());
        synchronized (server.store) {
            assertEquals(1, server.store.table("appraisals").values().stream()
                    .filter(a -> a.get("orderid").getAsString().equals(orderid)).count());
        }
    }
}
