/*
 * Tests the settings screen and the screens it opens. Each test starts settings with the user's
 * avatar and name extras. Where a screen is started for a result, the test builds that screen
 * itself and hands its result back with receiveResult, as the system would. The avatar test also
 * runs the album pick and the crop screen. The test ends by fetching the uploaded image from the
 * server and checking its pixels.
 */
package com.telnorex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnorex.R;
import com.telnorex.activity.AboutUsActivity;
import com.telnorex.activity.ChangeNameActivity;
import com.telnorex.activity.ChangePwdActivity;
import com.telnorex.activity.HomeActivity;
import com.telnorex.activity.SetUpActivity;
import com.telnorex.util.SPUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.yanzhenjie.durban.DurbanActivity;
import com.yanzhenjie.permission.PermissionActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

/**
 * Native graphics mode makes Bitmap compression, decoding and getPixel work on real pixels, which
 * the avatar test measures.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetUpActivityTest extends AccountTestBase {

    /** Settings as the profile centre opens them. */
    private static SetUpActivity open(JsonObject user) {
        // Passes the avatar and name extras from the server record.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetUpActivity.class);
        intent.putExtra("logo", field(user, "head_pic"));
        intent.putExtra("name", field(user, "user_name"));
        return Robolectric.buildActivity(SetUpActivity.class, intent).setup().get();
    }

    @Test
    public void changeTheNameOnTheServerAndOnTheScreen() {
        JsonObject user = loggedInUser("13800000051");
        SetUpActivity setUp = open(user);
        click(setUp.findViewById(R.id.ll_change_name));
        // The name screen is started for a result, so its outcome reaches settings only when the
        // test relays it below.
        ShadowActivity.IntentForResult forName = shadowOf(setUp).getNextStartedActivityForResult();
        assertEquals(ChangeNameActivity.class.getName(), forName.intent.getComponent().getClassName());

        ChangeNameActivity changeName = Robolectric.buildActivity(ChangeNameActivity.class, forName.intent).setup().get();
        // The name screen is prefilled with the name passed in, here the seeded name for this
        // phone.
        assertEquals("用户0051", ((EditText) changeName.findViewById(R.id.et_name)).getText().toString());
        ((EditText) changeName.findViewById(R.id.et_name)).setText("张三");
        click(changeName.findViewById(R.id.tv_you));
        await(changeName::isFinishing);
        // The server record changes before the name screen finishes.
        assertEquals("张三", field(user, "user_name"));

        // Relays the name screen's result code and intent; settings shows the new name only after
        // this.
        shadowOf(setUp).receiveResult(forName.intent, shadowOf(changeName).getResultCode(), shadowOf(changeName).getResultIntent());
        assertEquals("张三", ((TextView) setUp.findViewById(R.id.tv_my_name)).getText().toString());
    }

    @Test
    public void anEmptyNameIsRefusedByTheScreen() {
        JsonObject user = loggedInUser("13800000052");
        // Opens the name screen directly with an empty name extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeNameActivity.class).putExtra("name", "");
        ChangeNameActivity changeName = Robolectric.buildActivity(ChangeNameActivity.class, intent).setup().get();
        click(changeName.findViewById(R.id.tv_you));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // Nothing reached the server, since the refusal happens before any request.
        assertEquals("用户0052", field(user, "user_name"));
    }

    @Test
    public void changeTheAvatarThroughTheAlbumAndTheCrop() throws Exception {
        JsonObject user = loggedInUser("13800000053");
        // With all three granted up front, the tap goes straight to the album pick; the denied
        // case below shows the request screen instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SetUpActivity setUp = open(user);
        click(setUp.findViewById(R.id.ll_change_toux));
        ShadowActivity.IntentForResult pick = shadowOf(setUp).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File photo = new File(setUp.getCacheDir(), "photo.png");
        // A solid red 300 by 200 PNG in the cache stands in as the picked photo.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the file URI as the pick result makes settings start the crop screen.
        shadowOf(setUp).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ShadowActivity.IntentForResult crop = shadowOf(setUp).getNextStartedActivityForResult();
        assertEquals(DurbanActivity.class.getName(), crop.intent.getComponent().getClassName());
        DurbanActivity durban = Robolectric.buildActivity(DurbanActivity.class, crop.intent).setup().get();
        // the crop screen loads the photo in the background; then its OK crops and saves it
        ImageView cropImage = durban.findViewById(com.yanzhenjie.durban.R.id.image_view_crop);
        await(() -> cropImage.getDrawable() != null);
        // The OK item crops and saves, then finishes with a result.
        shadowOf(durban).clickMenuItem(com.yanzhenjie.durban.R.id.menu_action_ok);
        await(durban::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(durban).getResultCode());
        // Relays the crop result, which starts the avatar upload.
        shadowOf(setUp).receiveResult(crop.intent, shadowOf(durban).getResultCode(), shadowOf(durban).getResultIntent());

        // the avatar is served back under the server's own address, as the cropped red photo
        await(() -> field(user, "head_pic").startsWith(server.base()));
        HttpURLConnection served = (HttpURLConnection) new URL(field(user, "head_pic")).openConnection();
        // The server reports the uploaded avatar as image/jpg.
        assertEquals("image/jpg", served.getContentType());
        Bitmap avatar = BitmapFactory.decodeStream(served.getInputStream());
        int pixel = avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2);
        // Only the centre pixel is checked, with loose bounds that allow for colour changes from
        // re-encoding.
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60);
    }

    @Test
    public void withoutTheCameraNoPhotoIsPicked() {
        JsonObject user = loggedInUser("13800000056");
        SetUpActivity setUp = open(user);
        click(setUp.findViewById(R.id.ll_change_toux));
        // No permissions are granted here, so the tap starts the permission library's request
        // activity instead of the album.
        Intent ask = shadowOf(setUp).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        // Denies the camera directly on the request activity, with request code 1.
        permission.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});

        // the library checks again a moment later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("拒绝后将无法上传照片，请在设置中手动开启！", ShadowToast.getTextOfLatestToast());
        // Drains every activity settings started; none may be an album pick.
        for (Intent next; (next = shadowOf(setUp).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_PICK.equals(next.getAction()));
        }
    }

    @Test
    public void passwordAndAboutEntriesOpenTheirScreens() {
        JsonObject user = loggedInUser("13800000054");
        SetUpActivity setUp = open(user);
        click(setUp.findViewById(R.id.ll_change_pwd));
        Intent pwd = shadowOf(setUp).getNextStartedActivity();
        // where=1 opens the password screen in change mode, titled for changing and prefilled with
        // the stored phone.
        assertEquals(1, pwd.getIntExtra("where", 0));
        ChangePwdActivity changePwd = Robolectric.buildActivity(ChangePwdActivity.class, pwd).setup().get();
        assertEquals("修改密码", ((TextView) changePwd.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("13800000054", ((EditText) changePwd.findViewById(R.id.et_phone)).getText().toString());

        click(setUp.findViewById(R.id.ll_about));
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(setUp).getNextStartedActivity()).setup().get();
        // The about screen must show a version label.
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().startsWith("版本号："));
    }

    @Test
    public void logOutClearsTheUserAndClosesTheHomeScreensMenu() throws Exception {
        JsonObject user = loggedInUser("13800000055");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
        // Tapping the profile entry opens home's sliding menu, which logout must then close.
        click(home.findViewById(R.id.ll_mine_center));
        // menu is a private field of HomeActivity, so it is read by reflection.
        Field menuField = HomeActivity.class.getDeclaredField("menu");
        menuField.setAccessible(true);
        SlidingMenu menu = (SlidingMenu) menuField.get(home);
        assertTrue(menu.isMenuShowing());

        try {
            SetUpActivity setUp = open(user);
            click(setUp.findViewById(R.id.btn_out));
            // The default x makes a missing key fail, so only a stored empty userid passes.
            assertEquals("", SPUtils.getData(RuntimeEnvironment.getApplication(), "userid", "x"));
            assertTrue(setUp.isFinishing());
            // The menu of the separately built home screen closing shows that logout reaches it.
            assertFalse(menu.isMenuShowing());
        } finally {
            // The default EventBus lasts for the whole process, so home is unregistered to keep it
            // from receiving later tests' events.
            EventBus.getDefault().unregister(home);
        }
    }
}
