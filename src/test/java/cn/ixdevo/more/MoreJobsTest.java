/*
 * Tests the More tab and the screens it opens against the stub server. It covers the header and
 * rows, nickname and avatar, password change, settings (Wi-Fi switch, cache, log upload, logout),
 * language, a parent's children, and a teacher's classes (roster, quit, join, recreation and a
 * closed class). The server is started before and stopped after each test. Later calls to
 * StubServer.start() are used to reach its api and live db records. Each test logs in through
 * LoginPresenter with a LoginView that follows the teacher or parent path, then hosts MoreFragment
 * in a bare FragmentActivity. Screens are built from the intents the host recorded, and results
 * are handed back with receiveResult.
 */
package cn.ixdevo.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.await;
import static testsupport.Ui.tap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import cn.galnolia.login.service.presenter.LoginPresenter;
import cn.galnolia.login.service.view.LoginView;
import cn.ixdevo.appsupport.db.DBInterface;
import cn.ixdevo.appsupport.interfaces.entity.login.InfoBase;
import cn.ixdevo.appsupport.interfaces.entity.login.Student;
import cn.ixdevo.appsupport.interfaces.entity.myclass.ClassRelation;
import cn.ixdevo.more.ui.LanguageActivity;
import cn.ixdevo.more.ui.MoreApplication;
import cn.ixdevo.more.ui.MyChildrenActivity;
import cn.ixdevo.more.ui.PersonalInfoActivity;
import cn.ixdevo.more.ui.SetActivity;
import cn.ixdevo.more.ui.UpdateInfoActivity;
import cn.ixdevo.more.ui.UpdatePwdActivity;
import cn.ixdevo.more.ui.fragment.MoreFragment;
import cn.ixdevo.more.ui.widget.ExpandTextView;
import cn.ixdevo.myclasses.ui.JoinClassActivity;
import cn.ixdevo.myclasses.ui.MyClassesActivity;
import cn.ixdevo.myclasses.ui.QuitClassActivity;
import cn.ixdevo.myclasses.ui.RosterActivity;
import cn.ixdevo.myclasses.ui.widget.TagContainerLayout;
import cn.ixdevo.storage.sharepreference.SPStore;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import testsupport.Ui;

/** The More tab and the screens it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MoreApplication.class)
public class MoreJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by msgSuccess when the login succeeds. JUnit builds a new instance for each test, so
     * every test starts with it false.
     */
    private boolean loggedIn;

    @Before
    public void up() throws Exception {
        StubServer.start();
    }

    @After
    public void down() {
        StubServer.stop();
    }

    /**
     * Searches the server's accounts linearly by their account field. It returns the live
     * JsonObject, so tests see changes the app's requests make to it, and it returns null when no
     * account matches.
     */
    static JsonObject account(String name) throws Exception {
        for (JsonElement e : StubServer.start().api.db.getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("account").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Logs in through the login module, which stores what the More tab reads, then opens the tab. */
    private FragmentActivity moreTab(String name, String loginid) throws Exception {
        // onCreate comes before attachView and login. The login answer calls loginTeaceher or
        // loginParent, which fetch that role's info with loginid, and msgSuccess marks the end.
        LoginPresenter presenter = new LoginPresenter(context);
        presenter.onCreate();
        presenter.attachView(new LoginView() {
            public void onError(int errorCode) { }
            public void login(String id, String pwd, String type) { }
            public void loginParent(String id, String pwd, String type) { presenter.getParentInfo(loginid); }
            public void loginTeaceher(String id, String pwd, String type) { presenter.getTeacherInfo(loginid); }
            public void msgSuccess(InfoBase info, String id, String pwd) { loggedIn = true; }
            public void loginStudent(String id, String pwd, String type) { }
            public void locationError(String message) { }
        });
        presenter.login(name, "123456");
        await("the login's answer", () -> loggedIn);
        // Success alone comes too early: the km entries of the code table are stored afterwards.
        // The tab needs them, so they are awaited as well.
        await("the subject codes the login stores", () -> DBInterface.getInstance().getMaBiaoByDczd("km").size() > 0);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches MoreFragment synchronously, so its views exist when the host is
        // returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MoreFragment()).commitNow();
        return host;
    }

    private static ListView list(FragmentActivity host) {
        return host.findViewById(R.id.more_lv);
    }

    /** Clicks a row of the More list and builds the screen it starts. */
    private static <T extends Activity> T open(FragmentActivity host, int position, Class<T> type) {
        ListView lv = list(host);
        // The row view at that position is passed with the click. The started intent must target
        // the given class before the screen is built from it.
        lv.performItemClick(lv.getChildAt(position), position, position);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void moreTabShowsHeaderAndRows() throws Exception {
        FragmentActivity host = moreTab("teacher01", "T0001");
        ListView lv = list(host);
        assertEquals("王老师", ((TextView) host.findViewById(R.id.header_more_nick)).getText().toString());
        // The teacher's list has four rows. Row 3 is the class entry that open(host, 3,
        // MyClassesActivity.class) uses later.
        assertEquals(4, lv.getCount());
        assertEquals("我的班级", lv.getAdapter().getItem(3));
    }

    @Test
    public void editNickAndUploadAvatar() throws Exception {
        FragmentActivity host = moreTab("teacher01", "T0001");
        PersonalInfoActivity info = open(host, 1, PersonalInfoActivity.class);
        tap(info.findViewById(R.id.info_nick));
        Intent edit = shadowOf(info).getNextStartedActivity();
        // The nickname row starts the edit screen. Saving sends the new name and closes the screen
        // when the answer arrives.
        UpdateInfoActivity update = Robolectric.buildActivity(UpdateInfoActivity.class, edit).setup().get();
        ((EditText) update.findViewById(R.id.update_info_name)).setText("小王");
        tap(update.findViewById(R.id.update_info_bar_done));
        await("the edit screen closing on the answer", update::isFinishing);
        // account returns the live server record, so personal already holds the saved nickname.
        JsonObject personal = account("teacher01").getAsJsonObject("personal");
        assertEquals("小王", personal.get("nc").getAsString());
        // Handing back the edit result updates the info row. The stored infoBase JSON now contains
        // the new name.
        shadowOf(info).receiveResult(edit, Activity.RESULT_OK, shadowOf(update).getResultIntent());
        assertEquals("小王", ((ExpandTextView) info.findViewById(R.id.info_nick)).getRightText());
        assertTrue(SPStore.getString(context, "infoBase").contains("小王"));

        // the camera hands back a bitmap: it is saved, uploaded, and the file becomes the avatar
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // Calls the info screen's result handler directly, with request code 1005 and a 4 by 4
        // bitmap in the data extra, the way a camera returns a photo.
        shadowOf(info).callOnActivityResult(1005, Activity.RESULT_OK, photo);
        // personal is the live record read above. Polling its tx shows the new avatar id once the
        // upload and the update have both finished.
        await("the stored avatar changing", () -> !personal.get("tx").getAsString().equals("avatar-1.png"));
        assertTrue(StubServer.start().api.files.get(personal.get("tx").getAsString()).data.length > 0);
        // The info screen sets a result with isUpdate true after the change.
        await("the info screen's result", () -> shadowOf(info).getResultIntent() != null);
        assertTrue(shadowOf(info).getResultIntent().getBooleanExtra("isUpdate", false));
    }

    @Test
    public void changePasswordOnlyWithTheCurrentOne() throws Exception {
        FragmentActivity host = moreTab("teacher01", "T0001");
        UpdatePwdActivity pwd = open(host, 2, UpdatePwdActivity.class);
        JsonObject teacher = account("teacher01");
        ((EditText) pwd.findViewById(R.id.update_pwd_new_pwd)).setText("abc123");
        ((EditText) pwd.findViewById(R.id.update_pwd_new_again_pwd)).setText("abc123");
        // a wrong current password: the answer is a new toast, and the page stays
        ((EditText) pwd.findViewById(R.id.update_pwd_cur_pwd)).setText("654321");
        // ShadowToast keeps every toast shown in the test. Counting them before the tap tells the
        // new toast apart from the old ones.
        int toasts = ShadowToast.shownToastCount();
        tap(pwd.findViewById(R.id.update_pwd_ok));
        await("the toast of the refused change", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pwd.isFinishing());
        // The refused change leaves the stored password as it was.
        assertEquals("123456", teacher.get("password").getAsString());
        Thread.sleep(1100); // the button takes one tap a second
        ((EditText) pwd.findViewById(R.id.update_pwd_cur_pwd)).setText("123456");
        tap(pwd.findViewById(R.id.update_pwd_ok));
        // With the right current password the new one is stored and the screen finishes.
        await("the new password stored and the page closed", () -> teacher.get("password").getAsString().equals("abc123") && pwd.isFinishing());
        // Puts back the password that moreTab always logs in with.
        teacher.addProperty("password", "123456");
    }

    @Test
    public void settingsCacheLogUploadAndLogout() throws Exception {
        FragmentActivity host = moreTab("teacher01", "T0001");
        tap(host.findViewById(R.id.header_more_set));
        Intent setIntent = shadowOf(host).getNextStartedActivity();
        SetActivity set = Robolectric.buildActivity(SetActivity.class, setIntent).setup().get();
        ((Switch) set.findViewById(R.id.set_wifi)).setChecked(true);
        assertTrue(SPStore.getBoolean(context, "downloadWifi", false));
        SetActivity reopened = Robolectric.buildActivity(SetActivity.class, setIntent).setup().get();
        assertTrue(((Switch) reopened.findViewById(R.id.set_wifi)).isChecked());

        tap(set.findViewById(R.id.more_set_clear_cache));
        // The cache toast is checked only after the main looper has run 3 seconds of posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

        // The log file goes in the upload_log folder under the app's external data directory. Its
        // text must later show up in the server's endLogs.
        File logs = new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getPackageName() + "/upload_log");
        logs.mkdirs();
        Files.write(new File(logs, "run.log").toPath(), "started".getBytes());
        // endLogs is the live array the server appends to, so it is taken before the upload and
        // read after it.
        JsonArray endLogs = StubServer.start().api.db.getAsJsonArray("endLogs");
        tap(set.findViewById(R.id.more_set_upload_log));
        // When a confirmation dialog appears, its positive button is pressed. Without one, the
        // upload goes ahead as it is.
        if (ShadowAlertDialog.getLatestAlertDialog() != null) {
            tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        }
        await("the log upload's toast", () -> "日志上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(endLogs.toString().contains("started"));

        // The token stored at login names this session. Logging out must remove it from the
        // server's sessions.
        String token = SPStore.getString(context, "X-Auth-Token");
        java.util.Map<String, String> sessions = StubServer.start().api.sessions;
        tap(set.findViewById(R.id.more_set_exit));
        await("the session ended on the stand-in", () -> !sessions.containsKey(token));
        // The settings result carries type 2. Handing it to the host finishes the host.
        assertEquals(2, shadowOf(set).getResultIntent().getIntExtra("type", 0));
        shadowOf(host).receiveResult(setIntent, Activity.RESULT_OK, shadowOf(set).getResultIntent());
        assertTrue(host.isFinishing());
    }

    @Test
    public void switchToEnglish() throws Exception {
        FragmentActivity host = moreTab("teacher01", "T0001");
        tap(host.findViewById(R.id.header_more_set));
        SetActivity set = Robolectric.buildActivity(SetActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        tap(set.findViewById(R.id.etv_language));
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        ListView lv = language.findViewById(R.id.mlv_language);
        // The list is measured and laid out by hand so that row 1 exists as a child.
        lv.measure(480, 800);
        lv.layout(0, 0, 480, 800);
        ((CheckBox) lv.getChildAt(1).findViewById(cn.ixdevo.utils.R.id.cb_select)).setChecked(true);
        tap(language.findViewById(R.id.tv_config));
        assertEquals(1002, SPStore.getInt(context, "language_type", 0));
        assertEquals("com.ui.MainActivity", shadowOf(language).getNextStartedActivity().getAction());
        assertEquals("en", context.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void myChildrenListsBothChildren() throws Exception {
        // parent01 logs in through the parent path with P0001. For a parent, row 3 opens the
        // children list.
        FragmentActivity host = moreTab("parent01", "P0001");
        MyChildrenActivity children = open(host, 3, MyChildrenActivity.class);
        ListView lv = children.findViewById(R.id.lv_my_children);
        assertEquals(2, lv.getCount());
        assertEquals("张小红", ((Student) lv.getItemAtPosition(1)).getStudentName());
    }

    /** Picks an item of the single-choice dialog on top and confirms it. */
    private static void choose(int which) {
        // Idling first shows the dialog that the previous tap opened. performItemClick with a null
        // view selects the item by position, and the positive button confirms it.
        Ui.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, which, which);
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** What a row of my classes shows: the teacher's post and subjects. */
    private static String post(ListView lv, int position) {
        // getView is called with no convertView, so a fresh row is built without laying the list
        // out. The role and subjects texts are joined with a space.
        View row = lv.getAdapter().getView(position, null, lv);
        return ((TextView) row.findViewById(R.id.tv_teacher_role)).getText() + " " + ((TextView) row.findViewById(R.id.tv_subjects)).getText();
    }

    private static boolean teaches(JsonObject schoolClass, String teacher, String subject) {
        // Matches on the compact JSON text that Gson writes, so it finds a pair only when jsID
        // comes right before kmID.
        return schoolClass.getAsJsonArray("teachers").toString().contains("{\"jsID\":\"" + teacher + "\",\"kmID\":\"" + subject + "\"}");
    }

    @Test
    public void myClassesRosterJoinAndQuit() throws Exception {
        FragmentActivity host = moreTab("teacher01", "T0001");
        MyClassesActivity classes = open(host, 3, MyClassesActivity.class);
        ListView lv = classes.findViewById(R.id.lv_my_classes);
        // The classes arrive by request, and two are expected.
        await("my two classes", () -> lv.getCount() == 2);

        // Row 0 opens the roster of its class, and a null view is enough for this list's click.
        lv.performItemClick(null, 0, 0);
        Intent rosterIntent = shadowOf(classes).getNextStartedActivity();
        RosterActivity roster = Robolectric.buildActivity(RosterActivity.class, rosterIntent).setup().get();
        TextView total = roster.findViewById(R.id.tv_total_num);
        // The head count text is filled in when the roster request returns.
        await("the roster's head count", () -> total.getText().length() > 0);
        assertEquals("共2人 男生2人 数学", total.getText() + " " + ((TextView) roster.findViewById(R.id.tv_male_num)).getText()
                + ((TextView) roster.findViewById(R.id.tv_subjects)).getText());

        // leave Math in grade 3 class 1
        tap(roster.findViewById(R.id.roster_quit_class));
        Intent quitIntent = shadowOf(roster).getNextStartedActivity();
        QuitClassActivity quit = Robolectric.buildActivity(QuitClassActivity.class, quitIntent).setup().get();
        // Subject tag 0 is selected and saved. Afterwards the live class record no longer pairs
        // T0001 with subject 14.
        tap(((TagContainerLayout) quit.findViewById(R.id.layout_subject_tags)).getSingleTag(0));
        tap(quit.findViewById(R.id.btn_save));
        await("the quit screen closing on the answer", quit::isFinishing);
        // Index 0 of the server's classes is the class kept as c0301. As a live object, later
        // checks see the join and the quit act on it.
        JsonObject c0301 = StubServer.start().api.db.getAsJsonArray("classes").get(0).getAsJsonObject();
        assertTrue(!teaches(c0301, "T0001", "14"));
        shadowOf(roster).receiveResult(quitIntent, Activity.RESULT_OK, shadowOf(quit).getResultIntent());

        // join it again as its class teacher and teacher of Chinese: grade 3, its only class, subject tag 0
        tap(classes.findViewById(R.id.my_classes_join));
        Intent joinIntent = shadowOf(classes).getNextStartedActivity();
        JoinClassActivity join = Robolectric.buildActivity(JoinClassActivity.class, joinIntent).setup().get();
        // choose(2) picks the third grade, whose three subject tags then load by request.
        tap(join.findViewById(R.id.layout_choose_grade));
        choose(2);
        TagContainerLayout tags = join.findViewById(R.id.layout_subject_tags);
        await("grade 3's three subjects", () -> tags.getTagViewList().size() == 3);
        tap(join.findViewById(R.id.layout_choose_class));
        choose(0);
        // Tapping both switches and subject tag 0 asks for the class teacher post and subject 13.
        // The server then records T0001 with 13 and as bzr.
        tap(join.findViewById(R.id.switch_class_teacher));
        tap(join.findViewById(R.id.switch_normal_teacher));
        tap(tags.getSingleTag(0));
        tap(join.findViewById(R.id.btn_save));
        await("the join screen closing on the answer", join::isFinishing);
        assertTrue(teaches(c0301, "T0001", "13"));
        assertEquals("T0001", c0301.get("bzr").getAsString());

        // The join result makes the classes screen reload. Row 0 then lists only subject id 13 and
        // shows both posts.
        shadowOf(classes).receiveResult(joinIntent, Activity.RESULT_OK, shadowOf(join).getResultIntent());
        await("grade 3 class 1 listed again, with Chinese", () -> lv.getCount() == 2
                && ((ClassRelation) lv.getItemAtPosition(0)).getSubjectIdList().toString().equals("[13]"));
        assertEquals("班主任、任课老师 任教学科： 语文", post(lv, 0));

        // leave the class teacher's post: the quit screen's switch is open to a class teacher
        lv.performItemClick(null, 0, 0);
        rosterIntent = shadowOf(classes).getNextStartedActivity();
        roster = Robolectric.buildActivity(RosterActivity.class, rosterIntent).setup().get();
        tap(roster.findViewById(R.id.roster_quit_class));
        quitIntent = shadowOf(roster).getNextStartedActivity();
        quit = Robolectric.buildActivity(QuitClassActivity.class, quitIntent).setup().get();
        Switch classTeacher = quit.findViewById(R.id.switch_class_teacher);
        // The switch is expected to be enabled now that T0001 is bzr. Tapping it and saving
        // removes bzr from the class.
        assertTrue(classTeacher.isEnabled());
        tap(classTeacher);
        tap(quit.findViewById(R.id.btn_save));
        await("the quit screen closing on the answer", quit::isFinishing);
        assertFalse(c0301.has("bzr"));
        // Results go back up in order, quit to roster and then roster to classes. The list then
        // shows row 0 as a subject class only.
        shadowOf(roster).receiveResult(quitIntent, Activity.RESULT_OK, shadowOf(quit).getResultIntent());
        shadowOf(classes).receiveResult(rosterIntent, Activity.RESULT_OK, shadowOf(roster).getResultIntent());
        await("grade 3 class 1 listed as a subject class", () -> post(lv, 0).startsWith("任课老师"));
    }

    @Test
    public void gradeChoiceOpenWhenTheJoinScreenIsRecreatedIsClosed() throws Exception {
        FragmentActivity host = moreTab("teacher01", "T0001");
        MyClassesActivity classes = open(host, 3, MyClassesActivity.class);
        tap(classes.findViewById(R.id.my_classes_join));
        ActivityController<JoinClassActivity> join = Robolectric.buildActivity(JoinClassActivity.class,
                shadowOf(classes).getNextStartedActivity()).setup();
        tap(join.get().findViewById(R.id.layout_choose_grade));
        // The grade choice is a dialog fragment tagged gradeDialog in the platform fragment
        // manager.
        assertNotNull(join.get().getFragmentManager().findFragmentByTag("gradeDialog"));
        join.recreate(); // e.g. the device is rotated while the choice is open: its listeners are gone with the old screen
        Ui.idle();
        // After recreation and idling, the gradeDialog fragment is no longer present.
        assertNull(join.get().getFragmentManager().findFragmentByTag("gradeDialog"));
    }

    @Test
    public void rosterOfAClassTheSchoolHasClosedSaysSo() throws Exception {
        FragmentActivity host = moreTab("teacher01", "T0001");
        MyClassesActivity classes = open(host, 3, MyClassesActivity.class);
        ListView lv = classes.findViewById(R.id.lv_my_classes);
        await("my two classes", () -> lv.getCount() == 2);
        // The lock keeps request threads from reading the classes array while it changes. The list
        // already loaded still shows both classes.
        synchronized (StubServer.start().api.db) { // meanwhile the school closes grade 5 class 1: its roster is empty
            StubServer.start().api.db.getAsJsonArray("classes").remove(1);
        }
        // The toast count taken before the tap lets the roster's failure toast be told apart from
        // earlier ones.
        int toasts = ShadowToast.shownToastCount();
        lv.performItemClick(null, 1, 1);
        RosterActivity roster = Robolectric.buildActivity(RosterActivity.class, shadowOf(classes).getNextStartedActivity()).setup().get();
        await("the roster's answer", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("请求失败，请重试", ShadowToast.getTextOfLatestToast());
        // On failure the head count stays empty and the roster stays open.
        assertEquals("", ((TextView) roster.findViewById(R.id.tv_total_num)).getText().toString());
        assertFalse(roster.isFinishing());
    }
}
