/*
 * Checks that two share screens build their links from the logged-in user's phone.
 * InvitationActivity, once its message loads, shares text whose link is fetched over HTTP and must
 * mention the phone. HhrActivity loads a page with the phone in its tel parameter and shares a
 * second page built the same way. sharedText unwraps the chooser intent both screens start.
 */
package com.telnorex.wallet;

import com.telnorex.BackendTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.telnorex.R;
import com.telnorex.activity.HhrActivity;
import com.telnorex.activity.InvitationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class InviteTest extends BackendTestBase {

    /** The text handed to the system share chooser that the share stand-in opens. */
    private static String sharedText(Intent next) {
        // Fails unless a chooser was started. The shared text sits in the wrapped intent's
        // EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, next.getAction());
        return ((Intent) next.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void invitationSharesTheUsersInvitationPage() throws Exception {
        loggedInUser("13800008101");
        InvitationActivity screen = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        TextView msg = screen.findViewById(R.id.tv_msg);
        await(() -> msg.getText().length() > 0);

        click(screen.findViewById(R.id.btn_share));
        String text = sharedText(shadowOf(screen).getNextStartedActivity());
        // Takes everything from the first "http" to the end, so the link must be the last part of
        // the text. If there is no "http", indexOf gives -1 and substring throws.
        String link = text.substring(text.indexOf("http"));
        assertTrue(link, link.endsWith("tel=13800008101"));
        // Opens the link as a real HTTP request, and the served page must contain the phone.
        try (InputStream page = new URL(link).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("13800008101"));
        }
    }

    @Test
    public void partnerPageShowsAndSharesWithTheUsersPhone() {
        loggedInUser("13800008102");
        HhrActivity screen = Robolectric.buildActivity(HhrActivity.class).setup().get();
        WebView page = screen.findViewById(R.id.hhr_wv);
        String url = shadowOf(page).getLastLoadedUrl();
        // Only the scheme and the path with the tel suffix are checked, not the host.
        assertTrue(url, url.startsWith("https://") && url.endsWith("hhr/activity.html?tel=13800008102"));

        click(screen.findViewById(R.id.hhr_btn));
        String text = sharedText(shadowOf(screen).getNextStartedActivity());
        assertTrue(text, text.contains("https://") && text.endsWith("hhr/hhr.html?tel=13800008102"));
    }
}
