/*
 * Checks the screens that show rule and agreement pages. Each screen must load its URLUtils
 * address into its WebView. A separate plain HTTP fetch then proves the test server serves an HTML
 * page whose heading matches the screen's title. The file also checks that the pricing screen
 * fills its texts from the server for a stored city, and that the privacy screen closes on back.
 */
package com.telnorex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.telnorex.R;
import com.telnorex.activity.LoginActivity;
import com.telnorex.activity.MonetRuleActivity;
import com.telnorex.activity.RuleActivity;
import com.telnorex.activity.XyActivity;
import com.telnorex.util.SPUtils;
import com.telnorex.util.URLUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class PagesTest extends AccountTestBase {

    /**
     * Reads a page outside the app. It requires status 200 and an HTML content type before
     * decoding the body as UTF-8. startsWith accepts a content type that carries a charset
     * parameter.
     */
    private static String fetch(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, conn.getResponseCode());
        assertTrue(conn.getContentType().startsWith("text/html"));
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static RuleActivity rule(Intent intent) {
        return Robolectric.buildActivity(RuleActivity.class, intent).setup().get();
    }

    @Test
    public void theLoginAgreementIsTheServersUserAgreementPage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        click(login.findViewById(R.id.tv_xieyi));
        // The intent the login link started is fed straight to RuleActivity, so the page gets
        // whatever extra the link set.
        RuleActivity page = rule(shadowOf(login).getNextStartedActivity());
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) page.findViewById(R.id.wv_rule)).getLastLoadedUrl();
        assertEquals(URLUtils.XIEYI, url);
        // The Robolectric WebView only records the loaded URL, so the page content is fetched
        // separately.
        assertTrue(fetch(url).contains("用户协议"));
    }

    @Test
    public void everyWhereShowsItsPage() throws Exception {
        // The array index is the where extra, so the order must match the screen's mapping. For
        // example, where=3 gives XIEYI, the same extra the registration screen sends.
        String[] urls = {URLUtils.RULE, URLUtils.INSURED, URLUtils.KOULING, URLUtils.XIEYI, URLUtils.RECHARGE_XIEYI,
                URLUtils.RED_SHUOMING, URLUtils.SHANGHU_SHUOMING};
        for (int where = 0; where < urls.length; where++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RuleActivity.class);
            // For 0 the extra is left out, which checks that the screen's default is the RULE
            // page.
            if (where > 0) {
                intent.putExtra("where", where);
            }
            RuleActivity page = rule(intent);
            assertEquals(urls[where], shadowOf((WebView) page.findViewById(R.id.wv_rule)).getLastLoadedUrl());
            String title = ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
            // The title doubles as the failure message, and the served page must carry it as an h2
            // heading.
            assertTrue(title, fetch(urls[where]).contains("<h2>" + title + "</h2>"));
        }
        // the price rule page is computed from the cities of the data file
        assertTrue(fetch(URLUtils.RULE).contains("3公里内起步价9元"));
        // and the red-packet page from the rule by which the server gives and opens packets
        assertTrue(fetch(URLUtils.RED_SHUOMING).contains("不满20元送小红包，拆开得0.5~2元"));
    }

    @Test
    public void pricingRuleOfTheStoredCity() {
        // as the home screen's location leaves them; the screen sends the names unencoded
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "PROVINCE", "广东省");
        // The screen reads these stored location values to ask for its city's rule.
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "city_name", "广州市");
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "area", "天河区");
        SPUtils.saveData(RuntimeEnvironment.getApplication(), "citycode", "020");
        MonetRuleActivity screen = Robolectric.buildActivity(MonetRuleActivity.class, new Intent()).setup().get();
        TextView rule = screen.findViewById(R.id.tv_money_rule);
        // The texts are filled after an asynchronous response, so the test waits until the first
        // one is non-empty.
        await(() -> rule.getText().length() > 0);
        assertEquals("3公里内起步价9元，超出每公里加收2元", rule.getText().toString());
        assertEquals("物品重量5公斤以内不加价，超出每公斤加收1元", ((TextView) screen.findViewById(R.id.tv_size)).getText().toString());
        assertEquals("夜间不加价", ((TextView) screen.findViewById(R.id.tv_night)).getText().toString());
    }

    @Test
    public void privacyAgreementPage() {
        XyActivity xy = Robolectric.buildActivity(XyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XyActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).setup().get();
        assertEquals("服务协议及隐私政策", ((TextView) xy.findViewById(R.id.tv_title)).getText().toString());
        // The back icon alone must finish the screen.
        xy.findViewById(R.id.iv_back).performClick();
        assertTrue(xy.isFinishing());
    }
}
