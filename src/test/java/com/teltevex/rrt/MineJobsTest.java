/*
 * Tests the Mine tab of the main screen and the flows around it: editing the profile, the avatar
 * and the password, clearing the cache, switching roles, logging out, the version upgrade, logging
 * in again after an expired session, and the analytics records. Each test logs in with
 * Launcher.login, builds MainActivity from the intent it returns, and uses mine to open tab 2 and
 * wait for the profile. view and text then read widgets from fragment 2's view. When the app
 * starts a screen, the test builds it from the queued intent and passes its result back to
 * MainActivity with receiveResult. Server-side effects are checked through api and account, which
 * read the StubServer's database, sessions and stored files.
 */
package com.teltevex.rrt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.await;
import static testsupport.Ui.idle;
import static testsupport.Ui.tap;
import static testsupport.Launcher.login;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixdevo.storage.sharepreference.SPStore;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltevex.analytics.greendao.gen.DaoMaster;
import com.teltevex.rrt.acitvity.LoginActivity;
import com.teltevex.rrt.acitvity.SelectPersonActivity;
import com.teltevex.rrt.acitvity.UpDatainfoActivity;
import com.teltevex.rrt.acitvity.UpPwdActivity;
import com.teltevex.rrt.app.MyApplication;
import com.teltevex.rrt.util.spUtil.SharedPreferencesHelper;
import com.teltevex.wdanalytics.bean.EventBean;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Api;
import stubserver.StubServer;
import testsupport.StandInTest;

/** The Mine tab, the upgrade, the session refresh and the analytics of the main app, from the launcher's login screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MineJobsTest extends StandInTest {
    /**
     * Robolectric's application, used as the Context for SPStore, files and permissions and as the
     * source of activities started outside an activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetFileRoots() throws Exception {
        // Called before every test, so no test depends on what an earlier test left in
        // FileProviderRoots.
        FileProviderRoots.forget();
    }

    private static Api api() throws Exception {
        // Goes through StubServer.start on every call; tests call it both before and after the
        // app's requests to compare the server's data.
        return StubServer.start().api;
    }

    private static JsonObject account(String name) throws Exception {
        // Searches the accounts array for the entry whose "account" field equals name. It returns
        // null when none matches, so a caller chaining .get on the result would throw.
        for (JsonElement e : api().db.getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("account").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Starts the main screen and opens its Mine tab once the profile is shown. */
    private static MainActivity mine(Intent main) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Position 2 of the bottom navigation is the Mine tab, which shows fragment 2.
        tap(((AHBottomNavigation) activity.findViewById(R.id.Bottom_navigation)).getViewAtPosition(2));
        // The login id is filled only after the profile arrives from the server, so a non-empty
        // value means the tab is loaded.
        await("the profile on Mine", () -> text(activity, R.id.login_loginid).length() > 0);
        return activity;
    }

    private static View view(MainActivity main, int id) {
        // Looks the id up only inside the Mine fragment's view, not the whole activity.
        return main.fragments.get(2).getView().findViewById(id);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) view(main, id)).getText().toString();
    }

    /** The last shown dialog of this type that is still showing. */
    private static <T extends Dialog> T shown(Class<T> type) {
        // Walks every dialog shown so far and keeps the last one that has the given class and
        // still shows. It returns null when there is none, which lets the upgrade test assert that
        // no offer appeared.
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = type.isInstance(d) && d.isShowing() ? type.cast(d) : found;
        }
        return found;
    }

    private static void pick(Activity select, int row) {
        RecyclerView roles = select.findViewById(R.id.rv_select_person);
        // A RecyclerView binds only rows near the visible range. Scrolling to the row and idling
        // the main looper for 100 ms lets layout bind it; without that,
        // findViewHolderForAdapterPosition can return null.
        roles.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(roles.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.bt_teacher));
    }

    @Test
    public void editedNameIsSavedAndShownOnMine() throws Exception {
        MainActivity main = mine(login("teacher01"));
        assertEquals("王丽", text(main, R.id.login_name_text));
        tap(view(main, R.id.rv_login_name));
        // Robolectric only queues started activities, so the test builds the edit screen from the
        // queued intent itself.
        Intent edit = shadowOf(main).getNextStartedActivity();
        UpDatainfoActivity screen = Robolectric.buildActivity(UpDatainfoActivity.class, edit).setup().get();
        EditText name = screen.findViewById(R.id.et_inforeal_nick);
        assertEquals("王丽", name.getText().toString());
        assertEquals("女", ((TextView) screen.findViewById(R.id.login_sex_text)).getText().toString());
        name.setText("王丽华");
        tap(screen.findViewById(R.id.new_public_send_talk));
        await("the edit screen to close", screen::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // Hands the edit screen's result code to MainActivity by hand, as the system would when
        // that screen finishes, so Mine shows the new name.
        shadowOf(main).receiveResult(edit, shadowOf(screen).getResultCode(), null);
        await("the new name on Mine", () -> text(main, R.id.login_name_text).equals("王丽华"));
        assertEquals("王丽华", text(main, R.id.login_name_text));
    }

    @Test
    public void pickedPictureBecomesTheAvatar() throws Exception {
        MainActivity main = mine(login("teacher01"));
        // Granted before the tap, because the tap is expected to start the picker at once.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(view(main, R.id.person_headimg));
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File picture = new File(app.getFilesDir(), "me.png");
        // A few bytes are enough, because the check compares the uploaded data with the file byte
        // for byte.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await("the toast 修改成功！", () -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The server's "tx" field names the stored file, and that file's data must equal the
        // picked file.
        String avatar = account("teacher01").getAsJsonObject("personal").get("tx").getAsString();
        assertArrayEquals(Files.readAllBytes(picture.toPath()), api().files.get(avatar).data);
    }

    @Test
    public void newPasswordIsStored() throws Exception {
        MainActivity main = mine(login("parent01"));
        tap(view(main, R.id.rv_login_uppwd));
        UpPwdActivity screen = Robolectric.buildActivity(UpPwdActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.updatepwdloginnameactivity_pwd_etv)).setText("Abc12345");
        ((EditText) screen.findViewById(R.id.edit_passworld_agin)).setText("Abc12345");
        tap(screen.findViewById(R.id.updatepwdloginnameactivity_confirm_btn));
        await("the password screen to close", screen::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // The server's account keeps the password exactly as it was typed.
        assertEquals("Abc12345", account("parent01").get("password").getAsString());
    }

    @Test
    public void clearCacheEmptiesTheCache() throws Exception {
        // The 4096-byte file is written before the main screen starts, so the cache size it shows
        // is not "0K".
        File cached = new File(app.getCacheDir(), "cached.bin");
        Files.write(cached.toPath(), new byte[4096]);
        MainActivity main = mine(login("teacher01"));
        assertNotEquals("0K", text(main, R.id.clear_chache_stext));
        tap(view(main, R.id.rv_clear_chache));
        // tx_sure confirms the dialog; the label and the file are checked with no wait, so
        // clearing is expected to finish within the tap.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tx_sure));
        assertEquals("0K", text(main, R.id.clear_chache_stext));
        assertFalse(cached.exists());
    }

    @Test
    public void switchRoleFromMine() throws Exception {
        SelectPersonActivity first = Robolectric.buildActivity(SelectPersonActivity.class, login("teacher02")).setup().get();
        // teacher02 first enters with role 0, whose label Mine shows as 教师.
        pick(first, 0);
        await("the main screen of the teacher role", () -> shadowOf(first).peekNextStartedActivity() != null);
        MainActivity main = mine(shadowOf(first).getNextStartedActivity());
        assertEquals("教师", text(main, R.id.login_type_text));
        // The person card opens the role choice again.
        tap(view(main, R.id.rv_login_personcard));
        Intent choice = shadowOf(main).getNextStartedActivity();
        SelectPersonActivity second = Robolectric.buildActivity(SelectPersonActivity.class, choice).setup().get();
        // Picking row 1 finishes the second choice screen at once. Its result code is then passed
        // back by hand so that Mine updates its label and "05" is stored.
        pick(second, 1);
        assertTrue(second.isFinishing());
        shadowOf(main).receiveResult(choice, shadowOf(second).getResultCode(), null);
        assertEquals("教研员", text(main, R.id.login_type_text));
        assertEquals("05", SPStore.getString(app, "userType"));
    }

    @Test
    public void logoutEndsTheSessionAndShowsTheLoginScreen() throws Exception {
        MainActivity main = mine(login("teacher01"));
        // Read before logout, so the test can check that the server drops this session.
        String session = SPStore.getString(app, "X-Auth-Token");
        tap(view(main, R.id.bt_exit));
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Polls, because the logout request reaches the server after the tap returns.
        await("the session's end on the server", () -> !api().sessions.containsKey(session));
        assertFalse(api().sessions.containsKey(session));
        // A fresh login screen stays open, so the stored login is gone; with a stored login it
        // would finish itself at once.
        assertFalse(Robolectric.buildActivity(LoginActivity.class, next).setup().get().isFinishing());
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        JsonObject version = api().db.getAsJsonArray("versions").get(0).getAsJsonObject();
        // With versionCode 1 no offer may appear. The 100 rounds of idling with a 10 ms sleep give
        // the check about a second before null is asserted.
        version.addProperty("versionCode", 1);
        Intent main = login("teacher01");
        Robolectric.buildActivity(MainActivity.class, main).setup();
        for (int i = 0; i < 100; i++) {
            idle();
            Thread.sleep(10);
        }
        assertNull(shown(AlertDialog.class));

        // Raising the server's version to 2 and building another MainActivity from the same intent
        // makes the offer appear.
        version.addProperty("versionCode", 2);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a device, the public Download folder lies inside external storage (the FileProvider's root)
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        await("the upgrade offer", () -> shown(AlertDialog.class) != null);
        AlertDialog offer = shown(AlertDialog.class);
        assertEquals("升级，新版本号：2.0", ((TextView) offer.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // The offer is a support AlertDialog, while the question about mobile data is a framework
        // android.app.AlertDialog, so shown is called with each class to tell them apart.
        tap(offer.getButton(AlertDialog.BUTTON_POSITIVE));
        // on mobile data the download dialog asks first
        await("the mobile data question", () -> shown(android.app.AlertDialog.class) != null);
        tap(shown(android.app.AlertDialog.class).getButton(AlertDialog.BUTTON_POSITIVE));
        // The download dialog is the fragment tagged "downloadDialog"; its label is polled until
        // the download succeeds.
        TextView label = activity.getSupportFragmentManager().findFragmentByTag("downloadDialog").getView()
                .findViewById(R.id.tv_download_label);
        await("下载成功", () -> label.getText().toString().equals("下载成功"));
        assertEquals("下载成功", label.getText().toString());
        // Idling the main looper for two seconds lets the delayed install request run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent install = shadowOf(app).getNextStartedActivity();
        // Other activities may also have been started on the application, so intents are skipped
        // until the ACTION_VIEW one.
        while (!Intent.ACTION_VIEW.equals(install.getAction())) {
            install = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets an APK whose file name is rrt-2.0.apk.
        assertTrue(install.getData().getPath().endsWith("/rrt-2.0.apk"));
    }

    @Test
    public void expiredSessionLogsInAgainWithTheTicketAndTheCallIsReplayed() throws Exception {
        Intent intent = login("teacher01");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TextView home = main.findViewById(R.id.home_head_text);
        await("the home screen's name", () -> home.getText().length() > 0);
        // The token comes from SPStore before the session is removed on the server, so the next
        // request the app sends is rejected.
        String expired = SPStore.getString(app, "X-Auth-Token");
        api().sessions.remove(expired);
        tap(((AHBottomNavigation) main.findViewById(R.id.Bottom_navigation)).getViewAtPosition(2));
        // Opening Mine makes the profile request that fails, logs in again and replays the
        // request. A non-empty name means the replay succeeded.
        await("the name on Mine, after the new login", () -> text(main, R.id.login_name_text).length() > 0);
        assertEquals(account("teacher01").getAsJsonObject("personal").get("xm").getAsString(), text(main, R.id.login_name_text));
        // The new session is read from SharedPreferencesHelper under "rrt_login_session"; it must
        // differ from the expired one and be known to the server.
        String session = (String) SharedPreferencesHelper.getInstance().getData("rrt_login_session", "");
        assertNotEquals(expired, session);
        assertTrue(api().sessions.containsKey(session));
    }

    @Test
    public void mineScreenRecordsItsPageAndClicks() throws Exception {
        MainActivity main = mine(login("teacher01"));
        tap(view(main, R.id.rv_login_uppwd));
        // Opens the analytics database directly; the last two rows are the Mine page record and
        // the click that follows it, in that order.
        List<EventBean> rows = DaoMaster.newDevSession(app, "wdanalytics.db").getEventBeanDao().loadAll();
        EventBean page = rows.get(rows.size() - 2), event = rows.get(rows.size() - 1);
        assertEquals("rrt.mine.mine", page.getPageId());
        assertEquals("rrt.mine.clickChangePassword", event.getEventId());
        assertEquals("rrt.mine.mine", event.getPrefixPageId());
    }
}
