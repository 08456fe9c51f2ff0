/*
 * Robolectric tests of LogsUploadManager uploading logs to the stub server. setUp readies the
 * service address, AppUtil and the AFDB database before initialising the manager, so each test
 * starts with them in place. One test writes a run log file, confirms the upload dialog, and
 * checks that the stub received the file's name and text and that the file was deleted. The other
 * records a behaviour log, fires the heartbeat broadcast and waits for the local behaviour table
 * to empty.
 */
package cn.ixdevo.appbase.LogsUpload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.await;
import static testsupport.Ui.tap;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import cn.ixdevo.appbase.services.ServiceManager;
import cn.ixdevo.base.CallbackBase;
import cn.ixdevo.network.Interface.interfaces.mobilelog.mobilelogger.api.UploadEndLog;
import cn.ixdevo.storage.sqllite.afdao.AFDBInterface;
import cn.ixdevo.utils.AppUtil;
import cn.ixdevo.utils.BehaviorLogger;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import stubserver.StubServer;
import testsupport.StandInTest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogsUploadManagerTest extends StandInTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ServiceManager.getInstance().resetServiceAddress(app);
        AppUtil.init(app);
        AFDBInterface.getInstance().initDBHelper(app);
        LogsUploadManager.getInstance().init(app);
    }

    /**
     * The most recent record in the named stub store; an empty store makes get(-1) throw.
     */
    private static JsonObject last(String store) throws Exception {
        JsonArray list = StubServer.start().api.db.getAsJsonArray(store);
        return list.get(list.size() - 1).getAsJsonObject();
    }

    @Test
    public void runLogIsUploadedAfterConfirmOnMobileDataThenDeleted() throws Exception {
        // The log file goes under the app's upload_log folder in external storage, where the test
        // expects the manager to read it.
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/upload_log");
        dir.mkdirs();
        File log = new File(dir, "run.log");
        Files.write(log.toPath(), "started".getBytes(StandardCharsets.UTF_8));
        final List<String> result = new ArrayList<>();
        LogsUploadManager.getInstance().uploadGeneralLog(app, "2", new CallbackBase<UploadEndLog.Outparam>() {
            public void onSuccess(UploadEndLog.Outparam outparam) { result.add("ok"); }
            public void onFailed(String message) { result.add(message); }
        });
        // The upload proceeds only after the positive button of the latest dialog is tapped, so
        // the callback cannot arrive before this.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        await("the upload's answer", () -> !result.isEmpty());

        assertEquals("[ok]", result.toString());
        assertFalse(log.exists());
        // The uploaded content joins the file name and its text as name, colon, newline, text.
        assertEquals("run.log:\nstarted", last("endLogs").get("content").getAsString());
        // The type argument "2" passed to uploadGeneralLog is stored unchanged.
        assertEquals("2", last("endLogs").get("type").getAsString());
    }

    @Test
    public void heartbeatUploadsBehaviourLogsAndDeletesThem() throws Exception {
        BehaviorLogger.getInstance().addBehaviorLog(app, "LoginActivity", "", "activity_in", 1000L);
        String action = null;
        // The heartbeat action is looked up among the registered receivers by its prefix; if
        // several match, the last one wins, and if none matches, action stays null.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.intentFilter.getAction(0).startsWith("HeartBeatAction")) {
                action = w.intentFilter.getAction(0);
            }
        }
        app.sendBroadcast(new Intent(action));
        // An empty behaviour table is taken as the sign that the upload finished and the uploaded
        // rows were deleted.
        await("the behaviour logs uploaded", () -> AFDBInterface.getInstance().getBehaviorLogSize() == 0);

        assertEquals(0, AFDBInterface.getInstance().getBehaviorLogSize());
        assertEquals("LoginActivity", last("behaviorLogs").get("pageName").getAsString());
        // The operateTime 1000L given to addBehaviorLog arrives as the string "1000".
        assertEquals("1000", last("behaviorLogs").get("operateTime").getAsString());
    }
}
