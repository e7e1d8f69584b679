/*
 * Walks the merchant application form. start() opens it with a c_type and an optional refusal
 * reason. The first step takes a name, a category from CategoryActivity and an address handed back
 * as the picker returns it. The next step takes a licence from the gallery, and submitting shows
 * the waiting view and sets the user's c_type to 2. Further cases cover the name check and a
 * refused application reopening the form.
 */
package com.telnorex.merchant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnorex.R;
import com.telnorex.activity.CategoryActivity;
import com.telnorex.activity.MyAddressChooseActivity;
import com.telnorex.activity.MerchantRegisterOneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

public class MerchantRegisterOneActivityTest extends MerchantTestBase {

    /** Started as the side menu starts it: u_type is the user's c_type, with the refusal reason. */
    private static MerchantRegisterOneActivity start(int cType, String reason) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantRegisterOneActivity.class)
                .putExtra("u_type", cType).putExtra("reason", reason);
        return Robolectric.buildActivity(MerchantRegisterOneActivity.class, intent).setup().get();
    }

    @Test
    public void anApplicationWaitsForTheReview() throws Exception {
        // The user is kept so its c_type can be read back from the store at the end.
        JsonObject user = loggedInUser("13800009201");
        inShenzhen();
        // c_type 1 with no reason opens the empty form.
        MerchantRegisterOneActivity register = start(1, null);
        ((EditText) register.findViewById(R.id.et_input_name)).setText("好运便利店");

        // the category, from the server's list
        register.findViewById(R.id.ll_category_lay).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(register).getNextStartedActivityForResult();
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class, pick.intent).setup().get();
        ListView list = categories.findViewById(R.id.lv_category);
        // The seven rows mix group headers with items.
        await(() -> list.getAdapter().getCount() == 7);
        // row 0 is the group 餐饮, row 5 the item 超市便利 of 零售
        list.performItemClick(null, 5, 0);
        // The category screen's result is handed back by hand, as the activities are built
        // separately.
        shadowOf(register).receiveResult(pick.intent, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        assertEquals("超市便利", ((TextView) register.findViewById(R.id.tv_category)).getText().toString());

        // the address, as the address picker returns it
        idle();
        register.findViewById(R.id.ll_address_lay).performClick();
        ShadowActivity.IntentForResult address = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(MyAddressChooseActivity.class.getName(), address.intent.getComponent().getClassName());
        // The picker is not run. Its result is given directly with the extras
        // MyAddressChooseActivity returns.
        shadowOf(register).receiveResult(address.intent, Activity.RESULT_OK, new Intent().putExtra("address", "海岸城购物中心")
                .putExtra("address_s", "B1-12").putExtra("address_extra", "文心五路33号").putExtra("lat", "22.517")
                .putExtra("lng", "113.936").putExtra("adcode", "440305").putExtra("name", "王五").putExtra("phone", "13800009201"));
        idle();
        // With name, category and address set, btn_next moves on to the licence step.
        register.findViewById(R.id.btn_next).performClick();
        assertEquals(View.VISIBLE, register.findViewById(R.id.ll_zhizhao_lay).getVisibility());

        // the licence, from the gallery
        idle();
        register.findViewById(R.id.rl_up_pic_lay).performClick();
        // choosePhoto starts a gallery pick for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.choosePhoto).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(register).getNextStartedActivityForResult();
        // The embedded bytes are written to a temporary file, whose URI is returned as the
        // gallery's choice.
        File photo = File.createTempFile("licence", ".png");
        Files.write(photo.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
        shadowOf(register).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ImageView pic = register.findViewById(R.id.iv_pic);
        // The chosen picture is loaded into iv_pic after the result, so the test waits for a
        // drawable before submitting.
        await(() -> pic.getDrawable() != null);
        register.findViewById(R.id.btn_next).performClick();

        await(() -> register.findViewById(R.id.ll_wait_lay).getVisibility() == View.VISIBLE);
        // The store shows c_type 2 once the application has been submitted.
        assertEquals(2, row("users", user.get("userid").getAsString()).get("c_type").getAsInt());
        assertEquals("确定", ((TextView) register.findViewById(R.id.btn_next)).getText().toString());
    }

    @Test
    public void theFormNeedsAName() {
        loggedInUser("13800009202");
        MerchantRegisterOneActivity register = start(1, null);
        // btn_next with an empty name is refused before anything else is checked.
        register.findViewById(R.id.btn_next).performClick();
        assertEquals("请填写店铺/企业名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedApplicationShowsWhyAndCanBeMadeAgain() {
        loggedInUser("13800009203");
        // c_type 3 with a reason opens the refusal view showing that reason.
        MerchantRegisterOneActivity register = start(3, "营业执照不清晰");
        assertEquals("营业执照不清晰", ((TextView) register.findViewById(R.id.tv_fail_text)).getText().toString());
        // On the refusal view, btn_next opens the form again.
        register.findViewById(R.id.btn_next).performClick();
        assertEquals(View.VISIBLE, register.findViewById(R.id.ll_info_lay).getVisibility());
    }
}
