/*
 * Robolectric test of UpgradeManager's upgrade flow against the stub server, from the offer dialog
 * to the downloaded APK on disk. awaitDialog polls until the newest dialog is of the wanted class
 * and then returns it. This lets the test step through the support-library offer dialog and then
 * the framework confirmation dialog, in that order. The test ends by comparing the downloaded file
 * byte for byte with the stub's copy.
 */
package cn.ixdevo.appbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.await;
import static testsupport.Ui.tap;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import cn.ixdevo.appbase.services.ServiceManager;
import cn.ixdevo.appbase.upgrade.UpgradeManager;
import cn.ixdevo.storage.sqllite.afdao.AFDBInterface;
import cn.ixdevo.utils.AppUtil;
import cn.ixdevo.utils.FileUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import testsupport.StandInTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeManagerTest extends StandInTest {

    private static Dialog awaitDialog(Class<?> type) throws Exception {
        await("a " + type.getName(), () -> type.isInstance(ShadowDialog.getLatestDialog()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionIsOfferedAndItsApkDownloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceManager.getInstance().resetServiceAddress(app);
        AppUtil.init(app);
        AFDBInterface.getInstance().initDBHelper(app);
        // Write permission is granted before the flow starts, so the download can write to
        // external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup takes the activity through create, start and resume, so dialogs and fragments can
        // attach to it.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        UpgradeManager.getInstance(activity).upgradeApp(activity);
        AlertDialog offer = (AlertDialog) awaitDialog(AlertDialog.class);
        // The title carries the new version number, and the message carries the release notes, one
        // per line.
        assertEquals("升级，新版本号：2.0",
                ((TextView) offer.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("1. 新增健康打卡统计\n2. 修复已知问题",
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        tap(offer.getButton(AlertDialog.BUTTON_POSITIVE));

        // on mobile data the download dialog asks before it downloads
        tap(((android.app.AlertDialog) awaitDialog(android.app.AlertDialog.class)).getButton(AlertDialog.BUTTON_POSITIVE));
        // The download progress lives in a fragment tagged downloadDialog; its label text is the
        // only completion signal the test reads.
        TextView label = activity.getSupportFragmentManager().findFragmentByTag("downloadDialog").getView()
                .findViewById(R.id.tv_download_label);
        await("下载成功", () -> label.getText().toString().equals("下载成功"));
        assertEquals("下载成功", label.getText().toString());
        // The bytes on disk must equal the stub's stored file, so a partial or altered download
        // fails here.
        assertArrayEquals(StubServer.start().api.files.get("rrt-2.0.apk").data,
                Files.readAllBytes(new File(FileUtil.getStorageDownloadPath(), "rrt-2.0.apk").toPath()));
    }
}
