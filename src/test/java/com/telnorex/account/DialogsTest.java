/*
 * Exercises two dialogs shown over a host activity. The update dialog fetches a URL into a file
 * while a progress bar runs, then hands the file to its listener. The reminder dialog stores a
 * flag and calls back toward home. The update test first makes a download fail against a path the
 * server lacks, then downloads the user agreement page for real. Its finally block removes the
 * downloaded file and any folders the run created under the device storage path.
 */
package com.telnorex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telnorex.R;
import com.telnorex.activity.AboutUsActivity;
import com.telnorex.util.SPUtils;
import com.telnorex.util.URLUtils;
import com.telnorex.view.FlikerProgressBar;
import com.telnorex.view.TiXingDialog;
import com.telnorex.view.UpDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class DialogsTest extends AccountTestBase {

    /**
     * Any fully set-up activity can serve as the dialogs' window context.
     */
    private static Activity host() {
        return Robolectric.buildActivity(AboutUsActivity.class, new Intent()).setup().get();
    }

    @Test
    public void updateDialogDownloadsWithProgress() throws Exception {
        // Grants storage writing so the dialog's permission check lets the download go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File("/storage/emulated/0/telnorex/");
        // Climbs to the highest ancestor of the target folder that does not exist yet. For
        // example, if only /storage exists, created ends at /storage/emulated, and cleanup stops
        // below /storage.
        File created = folder;
        while (!created.getParentFile().exists()) {
            created = created.getParentFile();
        }
        // A one-element array lets the anonymous listener hand the file back, since captured
        // locals must be effectively final.
        File[] downloaded = new File[1];
        UpDialog.onCheckUpDateListener listener = new UpDialog.onCheckUpDateListener() {
            @Override
            public void upDate(File file) {
                downloaded[0] = file;
            }

            @Override
            public void cancle() {
            }
        };
        UpDialog dialog = new UpDialog(host(), 1, "新版本", URLUtils.XIEYI, listener);
        try {
            // a download that fails gives the update button back, for another try
            UpDialog failed = new UpDialog(host(), 0, "新版本", server.base() + "app/none.apk", listener);
            failed.show();
            click(failed.findViewById(R.id.btn_update));
            await(() -> "下载失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.VISIBLE, failed.findViewById(R.id.btn_update).getVisibility());
            assertEquals(View.GONE, failed.findViewById(R.id.flikerProgressBar).getVisibility());
            assertTrue(failed.isShowing());

            dialog.show();
            assertEquals("新版本", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
            click(dialog.findViewById(R.id.btn_update));
            // The listener firing is the only completion signal, so progress and visibility are
            // checked only after it.
            await(() -> downloaded[0] != null);

            FlikerProgressBar bar = dialog.findViewById(R.id.flikerProgressBar);
            assertEquals(View.VISIBLE, bar.getVisibility());
            assertEquals(100, bar.getProgress());
            assertEquals(View.GONE, dialog.findViewById(R.id.btn_update).getVisibility());
            // The file must hold the agreement page, proving the dialog saved the body it fetched
            // from URLUtils.XIEYI.
            assertTrue(new String(Files.readAllBytes(downloaded[0].toPath()), "UTF-8").contains("用户协议"));
            assertFalse(dialog.isShowing());
        } finally {
            // the dialog writes where a device keeps its storage: leave this machine as it was
            if (downloaded[0] != null) {
                downloaded[0].delete();
            }
            // Deletes innermost first, up to but not including the parent of created. File.delete
            // returns false on a non-empty folder, so folders holding other files survive.
            for (File f = folder; f != null && !f.equals(created.getParentFile()); f = f.getParentFile()) {
                f.delete();
            }
        }
    }

    @Test
    public void reminderDialogLeadsHome() {
        // The same one-element array lets the lambda report the callback.
        boolean[] home = new boolean[1];
        TiXingDialog dialog = new TiXingDialog(host(), () -> home[0] = true);
        dialog.show();
        dialog.findViewById(R.id.tv_know).performClick();
        // The default true makes a missing key fail, so only an explicit stored false passes.
        assertFalse((Boolean) SPUtils.getData(RuntimeEnvironment.getApplication(), "isShowTiXing", true));
        assertFalse(dialog.isShowing());
        assertTrue(home[0]);
    }
}
