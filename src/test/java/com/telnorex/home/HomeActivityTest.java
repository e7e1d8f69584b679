/*
 * Runs the home screen against the test backend, with the device placed by Device.locateAt. One
 * test covers the map's courier markers and count, the city and its upload, the banner, the notice
 * dialog and the red-packet mark. It then swaps sender and receiver and checks the extras passed
 * to the order screen. Other tests check the login gate, refused location, the side menu and push
 * registration, and that a destroyed screen ignores the log-out event and the support chat's
 * unread broadcast. Started activities are checked through Robolectric's queue of next started
 * intents, and each read consumes one intent. The marker count is read by reflection from the map.
 */
package com.telnorex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.google.gson.JsonObject;
import com.telnorex.BackendTestBase;
import com.telnorex.R;
import com.telnorex.activity.AddressMangerActivity;
import com.telnorex.activity.CollectQishiActivity;
import com.telnorex.activity.HomeActivity;
import com.telnorex.activity.InputAddressActivity;
import com.telnorex.activity.LoginActivity;
import com.telnorex.activity.MainActivity;
import com.telnorex.activity.MessageActivity;
import com.telnorex.activity.MyCenterActivity;
import com.telnorex.activity.NoticeActivity;
import com.telnorex.bean.LoginOutEvent;
import com.telnorex.service.GeTuiPushService;
import com.telnorex.util.SPUtils;
import com.telnorex.view.DialogNotice;
import com.sobot.chat.SobotApi;
import com.yanzhenjie.permission.PermissionActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

public class HomeActivityTest extends BackendTestBase {

    /** At 科技园地铁站 in 深圳: three couriers within 5 km, the fourth is in 福田. */
    private static ActivityController<HomeActivity> start() {
        // The fix is placed before setup so it is already there when the activity is created.
        Device.locateAt(22.5406, 113.9476);
        return Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
    }

    private static int markers(HomeActivity activity) throws Exception {
        AMap map = ((TextureMapView) activity.findViewById(R.id.map)).getMap();
        // The count comes from AMap's private markers field. If that field is renamed, this helper
        // fails with NoSuchFieldException.
        Field f = AMap.class.getDeclaredField("markers");
        f.setAccessible(true);
        return ((List<?>) f.get(map)).size();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Own position, couriers, sender at the map centre, city stored and uploaded, banner, notice,
     * red-packet mark; then sender and receiver swapped and both set: the new-order screen opens.
     */
    @Test
    public void homeMapThenTheOrderScreen() throws Exception {
        JsonObject user = loggedInUser("13900000401");
        // A red-packet row for this user, with type and status 0, is stored before the screen
        // starts. The iv_red mark is expected to be visible once the screen loads.
        JsonObject red = new JsonObject();
        red.addProperty("userid", user.get("userid").getAsString());
        red.addProperty("type", 0);
        red.addProperty("status", 0);
        red.addProperty("money", 2.0);
        // Inserts take the store's lock, the same lock the other tests hold while they read or
        // write it.
        synchronized (server.store) {
            server.store.insert("reds", "id", red);
        }
        ActivityController<HomeActivity> controller = start();
        HomeActivity activity = controller.get();
        // Three of the four couriers lie within 5 km of the fix, so the text reads 3 and the map
        // holds 3 markers.
        await(() -> "附近有3位骑士".equals(text(activity, R.id.tv_num)));
        assertEquals(3, markers(activity));
        assertEquals("深圳市", text(activity, R.id.home_city));
        assertEquals("科技园地铁站", text(activity, R.id.tv_fa_address));
        // The located city's code, 0755 for 深圳市, is expected in shared preferences under the key
        // citycode.
        assertEquals("0755", SPUtils.getData(activity, "citycode", ""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_red).getVisibility());
        await(() -> activity.findViewById(R.id.rl_banner).getVisibility() == View.VISIBLE);

        // The last DialogNotice among the shown dialogs is kept. If none is shown, notice stays
        // null and the lookup below fails.
        Dialog notice = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            notice = d instanceof DialogNotice ? d : notice;
        }
        // the notice's logo is an image that the server serves
        ImageView logo = notice.findViewById(R.id.iv_src);
        // The logo is an image fetched from the server, so it is clicked only after its drawable
        // has arrived.
        await(() -> logo.getDrawable() != null);
        click(notice.findViewById(R.id.iv_src));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), next.getComponent().getClassName());
        // The notice screen is opened for the notice with id 1, passed as a string extra.
        assertEquals("1", next.getStringExtra("id"));

        controller.pause().resume();
        JsonObject stored = server.store.user(user.get("userid").getAsString());
        // The lambda polls the stored object captured above, so the check relies on the store
        // updating that same user object with citycode 0755 after the pause and resume.
        await(() -> stored.has("citycode") && "0755".equals(stored.get("citycode").getAsString()));

        // the located place becomes the receiver; a picked sender then opens the order screen
        click(activity, R.id.index_top_2);
        assertEquals("科技园地铁站", text(activity, R.id.tv_shou_address));
        click(activity, R.id.ll_fa_lay);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(InputAddressActivity.class.getName(), pick.getComponent().getClassName());
        // 0 marks the sender pick. InputAddressActivityTest starts the picker with 1 for the
        // receiver.
        assertEquals(0, pick.getIntExtra("where", -1));
        Intent picked = new Intent();
        picked.putExtra("address", "世界之窗");
        picked.putExtra("address_s", "东门");
        picked.putExtra("lat", "22.5363");
        picked.putExtra("lng", "113.9735");
        picked.putExtra("adcode", "440305");
        picked.putExtra("name", "李四");
        picked.putExtra("phone", "13800138000");
        picked.putExtra("isCollection", 0);
        // The picked sender is not a saved address: isCollection is 0 and addressid is empty.
        picked.putExtra("addressid", "");
        picked.putExtra("address_extra", "深南大道9037号");
        // With both ends now set, delivering this result makes the home screen start the order
        // screen at once.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);

        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), order.getComponent().getClassName());
        // The s_ extras carry the picked sender, and the g_ extras carry the located place that
        // became the receiver through the swap.
        assertEquals("世界之窗", order.getStringExtra("s_address"));
        assertEquals("22.5363", order.getStringExtra("s_lat"));
        // faPhone carries the phone from the picker's result.
        assertEquals("13800138000", order.getStringExtra("faPhone"));
        assertEquals("科技园地铁站", order.getStringExtra("g_address"));
        assertEquals("22.5406", order.getStringExtra("g_lat"));
        // Once the order screen has started, the receiver text is cleared.
        assertEquals("", text(activity, R.id.tv_shou_address));
    }

    /** Without a login, the address rows and the account button open the login screen. */
    @Test
    public void loginGate() {
        HomeActivity activity = start().get();
        click(activity, R.id.ll_shou_lay);
        // Each click is checked on its own, because getNextStartedActivity removes the intent it
        // returns.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.ll_mine_center);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Location refused and no login: the locate button and the menu's merchant entry (the menu also opens from the edge) do nothing. */
    @Test
    public void withoutLocationOrProfile() {
        // Without Device.locateAt, the screen's first started activity is the permission library's
        // request screen, which is built from that intent.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        PermissionActivity ask = Robolectric.buildActivity(PermissionActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The denial is delivered straight to the request screen, as if the user had refused
        // location.
        ask.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        // Idling the main looper for a second runs the posted callbacks, including the one that
        // shows the refusal toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("拒绝权限后将无法正常使用，请在设置中手动开启！", ShadowToast.getTextOfLatestToast());
        // Earlier starts are cleared, so the null check below sees only starts caused by the two
        // clicks.
        shadowOf(activity).clearNextStartedActivities();

        click(activity, R.id.iv_location);
        click(activity, R.id.ll_business_lay);
        // Neither the locate button nor the merchant entry may start anything without location and
        // login.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A closed home screen takes neither the log-out event nor the support chat's unread count. */
    @Test
    public void aClosedScreenHearsNoMore() {
        ActivityController<HomeActivity> controller = start();
        HomeActivity activity = controller.get();
        // The side menu is found as the parent of the order row.
        View menu = (View) activity.findViewById(R.id.ll_order_lay).getParent();
        controller.pause().stop().destroy();
        EventBus.getDefault().post(new LoginOutEvent());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("sobot_unreadCountBrocast").putExtra("noReadCount", 2));
        // Idling runs the queued main-thread work. A receiver or subscriber still registered would
        // have acted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, menu.getVisibility());
        // The unread badge stays gone even though the broadcast carried a count of 2.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_num_red).getVisibility());
    }

    /** The side menu with the profile; its entries, customer service with the user's details, messages; log-out closes it. */
    @Test
    public void sideMenu() {
        JsonObject user = loggedInUser("13900000402");
        HomeActivity activity = start().get();
        View menu = (View) activity.findViewById(R.id.ll_order_lay).getParent();
        // The profile is filled from the backend, so the phone text is awaited before the name and
        // balance are read.
        await(() -> "13900000402".equals(text(activity, R.id.tv_phone)));
        assertEquals(user.get("user_name").getAsString(), text(activity, R.id.tv_name));
        // A new user's balance is shown with the currency sign and two decimals.
        assertEquals("¥0.00", text(activity, R.id.tv_money));

        click(activity, R.id.ll_mine_center);
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(activity, R.id.ll_address_lay);
        assertEquals(AddressMangerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.rv_head);
        Intent centre = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCenterActivity.class.getName(), centre.getComponent().getClassName());
        // The profile centre is built from the intent the home screen started, so it sees the
        // extras that home passed.
        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class, centre).setup().get();
        click(center, R.id.ll_my_courier);
        assertEquals(CollectQishiActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.ll_kefu_lay);
        // Opening customer service must hand the chat the logged-in user's id and phone.
        assertEquals(user.get("userid").getAsString(), SobotApi.lastInformation.uid);
        assertEquals("13900000402", SobotApi.lastInformation.tel);

        EventBus.getDefault().post(new LoginOutEvent());
        // The log-out event hides the open side menu.
        assertEquals(View.INVISIBLE, menu.getVisibility());

        click(activity, R.id.ll_message);
        // The message entry still opens after log-out.
        assertEquals(MessageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The home screen starts the push services; the intent service uploads the client id for the user. */
    @Test
    public void pushRegistration() {
        JsonObject user = loggedInUser("13900000403");
        HomeActivity activity = start().get();
        Intent service;
        // Started services are taken off the queue until the push intent service appears. If the
        // queue empties first, service is null and the loop fails with NullPointerException.
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!GeTuiPushService.class.getName().equals(service.getComponent().getClassName()));
        // The service is built from the intent home started, then created and sent one start
        // command with flags 0 and start id 1.
        Robolectric.buildService(GeTuiPushService.class, service).create().startCommand(0, 1);
        // The upload shows up as a clientid field on the user's backend row.
        await(() -> server.store.user(user.get("userid").getAsString()).has("clientid"));
    }
}
