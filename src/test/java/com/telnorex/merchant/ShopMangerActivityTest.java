/*
 * Drives the shop manager screen for a new merchant, whose list starts with the main shop alone. A
 * branch is added through the add-shop dialog and its address picker, then renamed, then deleted
 * after a confirmation dialog. Each child screen is built from the intent its parent started for a
 * result, and its result is handed back with receiveResult. Two shorter tests check the message
 * for a missing name and that the main shop cannot be deleted.
 */
package com.telnorex.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telnorex.R;
import com.telnorex.activity.MerchantChooseAddressActivity;
import com.telnorex.activity.ShopMangerActivity;
import com.telnorex.view.AddShopDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShopMangerActivityTest extends MerchantTestBase {

    @Test
    public void addsEditsAndDeletesABranchShop() throws Exception {
        merchant("13800009001", "好味餐厅");
        ShopMangerActivity shops = Robolectric.buildActivity(ShopMangerActivity.class).setup().get();
        ListView list = shops.findViewById(R.id.lv_list);
        // A new merchant's only shop is the main shop created with the account.
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("好味餐厅", ((TextView) shops.findViewById(R.id.tv_company_name)).getText().toString());

        // add: the address comes from the merchant's address picker
        shops.findViewById(R.id.btn_add).performClick();
        // The add button starts the add-shop dialog for a result, and the dialog is built from
        // that intent.
        ShadowActivity.IntentForResult add = shadowOf(shops).getNextStartedActivityForResult();
        AddShopDialog dialog = Robolectric.buildActivity(AddShopDialog.class, add.intent).setup().get();
        dialog.findViewById(R.id.ll_shop_lay).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(dialog).getNextStartedActivityForResult();
        // The dialog's address row opens the merchant address chooser rather than some other
        // picker.
        assertEquals(MerchantChooseAddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        MerchantChooseAddressActivity chooser = Robolectric.buildActivity(MerchantChooseAddressActivity.class, pick.intent).setup().get();
        ((EditText) chooser.findViewById(R.id.et_keyword)).setText("海岸城");
        ListView places = chooser.findViewById(R.id.lv_address);
        // The keyword search returns exactly one place, which is then picked at position 0 and
        // confirmed with tv_you.
        await(() -> places.getAdapter().getCount() == 1);
        places.performItemClick(null, 0, 0);
        chooser.findViewById(R.id.tv_you).performClick();
        shadowOf(dialog).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("海岸城购物中心", ((TextView) dialog.findViewById(R.id.tv_shop_address)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_input_shopname)).setText("好味海岸城店");
        ((EditText) dialog.findViewById(R.id.et_shop_address_s)).setText("L3-301");
        idle();
        dialog.findViewById(R.id.btn_submit).performClick();
        // The dialog finishes only after the add request succeeds, so its toast is checked after
        // this wait.
        await(dialog::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Only the result code is passed back, with no data; the list reloads on its own and gains
        // a second row.
        shadowOf(shops).receiveResult(add.intent, shadowOf(dialog).getResultCode(), null);
        await(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        // Each row shows the shop name followed by its staff count in brackets, 0 for a new shop.
        assertEquals("好味海岸城店(0人)", ((TextView) row.findViewById(R.id.tv_shop_name)).getText().toString());

        // edit: the row opens the dialog with the shop's fields
        row.findViewById(R.id.ll_lay).performClick();
        // Tapping the row starts the same dialog in edit mode, and its name field arrives filled.
        ShadowActivity.IntentForResult edit = shadowOf(shops).getNextStartedActivityForResult();
        AddShopDialog editDialog = Robolectric.buildActivity(AddShopDialog.class, edit.intent).setup().get();
        EditText name = editDialog.findViewById(R.id.et_input_shopname);
        assertEquals("好味海岸城店", name.getText().toString());
        name.setText("好味海岸城二店");
        idle();
        editDialog.findViewById(R.id.btn_submit).performClick();
        await(editDialog::isFinishing);
        shadowOf(shops).receiveResult(edit.intent, shadowOf(editDialog).getResultCode(), null);
        // The row view is built anew on each poll, so the check sees the reloaded name rather than
        // a stale view.
        await(() -> ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_shop_name)).getText().toString()
                .equals("好味海岸城二店(0人)"));

        // delete, after the reminder
        list.getAdapter().getView(1, null, list).findViewById(R.id.btnDelete).performClick();
        // The delete only goes ahead after the reminder dialog's OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShopNeedsAName() throws Exception {
        merchant("13800009003", "好味餐厅");
        AddShopDialog dialog = Robolectric.buildActivity(AddShopDialog.class,
                new android.content.Intent().putExtra("where", 0)).setup().get();
        dialog.findViewById(R.id.btn_submit).performClick();
        // Read with no wait, so the empty-name message is shown before any request is made.
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMainShopCannotBeDeleted() throws Exception {
        merchant("13800009004", "好味餐厅");
        ShopMangerActivity shops = Robolectric.buildActivity(ShopMangerActivity.class).setup().get();
        ListView list = shops.findViewById(R.id.lv_list);
        await(() -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The refusal comes back as a toast, and the main shop stays as the list's only row.
        await(() -> "总店不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(list.getAdapter().getCount() == 1);
    }
}
