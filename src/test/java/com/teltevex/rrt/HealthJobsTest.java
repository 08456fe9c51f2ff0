/*
 * Robolectric tests that log in through the launcher and drive the app's health screens (report
 * form, census, web zone) and several other screens against a stub server. The tests read and
 * change the server's sessions, JSON db and stored files through `api()`. Helpers open each next
 * screen by tapping a view, checking the intent the current activity started and building that
 * activity. Other helpers scroll list rows into view, search the latest dialog's view tree for
 * pickers and buttons, and read answers the form stored in greenDAO. Before every test, the roots
 * FileProvider keeps are cleared.
 */
package com.teltevex.rrt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.await;
import static testsupport.Ui.tap;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltevex.rrt.acitvity.AddDiscuessActivity;
import com.teltevex.rrt.acitvity.AgentWebActivity;
import com.teltevex.rrt.acitvity.CommitPersonActivity;
import com.teltevex.rrt.acitvity.FileDownloadActivity;
import com.teltevex.rrt.acitvity.HealthCensusActivity;
import com.teltevex.rrt.acitvity.HealthCommitActivity;
import com.teltevex.rrt.acitvity.HealthInfoActivity;
import com.teltevex.rrt.acitvity.HealthPersonInfoActivity;
import com.teltevex.rrt.acitvity.HealthWebActivity;
import com.teltevex.rrt.acitvity.JoinRequestActivity;
import com.teltevex.rrt.acitvity.MyCircleActivity;
import com.teltevex.rrt.acitvity.NiceVideoActivity;
import com.teltevex.rrt.acitvity.TestActivity;
import com.teltevex.rrt.app.MyApplication;
import com.teltevex.rrt.util.NetUtils;
import com.teltevex.rrt.util.recycleAdapterUtil.BaseQuickAdapter;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.Api;
import stubserver.StubServer;

import testsupport.Ui;
import testsupport.Launcher;
import testsupport.StandInTest;

/** The health report, census and web zone of the main app, and its other screens, logged in on the launcher's login screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class HealthJobsTest extends StandInTest {
    /**
     * Used by the download test to grant storage permissions before the main screen starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so a FileProvider URI built in a later test resolves against that
     * test's storage folders, not the ones kept from the JVM's first test.
     */
    @Before
    public void forgetFileRoots() throws Exception {
        FileProviderRoots.forget();
    }

    /**
     * Handle on the stub server's state: `sessions` maps tokens to user ids, `db` holds saved
     * JSON, and `files` holds stored uploads keyed by name.
     */
    private static Api api() throws Exception {
        return StubServer.start().api;
    }

    /** Logs in on the login screen the launcher opens; returns the main screen once its home shows the user. */
    private MainActivity login(String account) throws Exception {
        MainActivity main = Launcher.loginToMain(account);
        // Waiting for a non-empty head text makes sure the logged-in user's data has reached the
        // UI before a test taps anything on the main screen.
        await("the home's head text", () -> text(main, R.id.home_head_text).length() > 0);
        return main;
    }

    /** Clicks a view and builds the activity it starts. */
    private static <T extends Activity> T open(Activity from, View click, Class<T> type) {
        tap(click);
        // `getNextStartedActivity` consumes the intent, so each tap can be followed by exactly one
        // `open` of its result; `setup()` then runs the new activity through create, start and
        // resume.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Returns "" when the id is not in the current layout, so conditions passed to `await` keep
     * polling instead of throwing.
     */
    private static String text(Activity a, int id) {
        TextView view = a.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Strips the "人" suffix before parsing, so "2人" gives 2; an empty or other non-numeric text
     * throws NumberFormatException.
     */
    private static int count(Activity a, int id) {
        return Integer.parseInt(text(a, id).replace("人", ""));
    }

    /**
     * Scrolling and then idling the main looper for 100 ms lets the list lay out and bind the row;
     * `findViewHolderForAdapterPosition` returns null for a row that is not laid out, and
     * `.itemView` would then throw.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first search in child order that tests the root itself first; leaves that are not
     * ViewGroups end the loop at once, and the result is null when nothing matches.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The latest shown dialog's decor view, from which `pick`, `pickDate` and `pickRegion` search
     * for their widgets.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Picks a row of the options picker that is showing, once it has its rows, and confirms it. */
    private static void pick(int value) throws Exception {
        // Until the picker gets its displayed values, `setValue` could be clamped to an empty
        // range. The button tapped afterwards is the first Button in the dialog's tree order.
        await("the picker's rows", () -> find(dialog(), NumberPicker.class).getDisplayedValues() != null);
        find(dialog(), NumberPicker.class).setValue(value);
        tap(find(dialog(), Button.class));
    }

    private static void pickDate(LocalDate date) {
        // DatePicker months are 0-based, so 2026-01-20 becomes `updateDate(2026, 0, 20)`.
        find(dialog(), DatePicker.class).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        tap(find(dialog(), Button.class));
    }

    /** Picks an entry of the region dialog once it lists the name. */
    private static void pickRegion(String name) throws Exception {
        ListView list = find(dialog(), ListView.class);
        // The wait checks that item 0 exists and is non-null before `indexOf` calls `equals` on
        // the items.
        await("region " + name + " in the dialog", () -> list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) != null
                && indexOf(list, name) >= 0);
        int i = indexOf(list, name);
        // The click gets a freshly built row view, with position and id both set to `i`.
        // `Ui.idle()` then runs pending UI work so the next call sees the dialog's updated state.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        Ui.idle();
    }

    /**
     * Returns the first position whose item equals `name`, or -1 when there is none.
     */
    private static int indexOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A synchronous call on a fresh OkHttpClient, so the test can reach the stub server directly
     * instead of going through the app's own client.
     */
    private static String body(Request request) throws Exception {
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** Taps option `option` of the choice question `question` (1-based, as its list position). */
    private static void choose(RecyclerView form, int question, int option) {
        // `question` is the form's adapter position, and `option` is the position inside that
        // question's nested list; both are scrolled into view by `row`. For example, `(7, 0)` and
        // `(7, 2)` later read back as "option_a,option_c".
        RecyclerView options = row(form, question).findViewById(R.id.exam_list);
        tap(row(options, option).findViewById(R.id.exam_select_img));
    }

    private static File picture(String name, String content) throws Exception {
        // Writes the text with the platform's default charset into the app's cache dir. The file's
        // path is handed back to the form as if a photo had been picked.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), content.getBytes());
        return f;
    }

    private static String answersFile(String questionId) {
        // Reads the `answersFile` of the first stored commit row for `questionId`; if no row is
        // stored, `get(0)` throws.
        return com.teltevex.rrt.util.HealthGreenDaoMannager.getInstance().getEventSession().getRequestCommitBeanDao()
                .queryBuilder().where(com.teltevex.rrt.greendao.gen.RequestCommitBeanDao.Properties.QuestionId.eq(questionId))
                .list().get(0).getAnswersFile();
    }

    @Test
    public void reportIsSavedAsAnsweredAndCensusCountsIt() throws Exception {
        MainActivity main = login("teacher01");
        // the session has expired: each of the form's two calls logs in again once with the ticket and is replayed
        api().sessions.remove(NetUtils.getSession());
        // The number of sessions that belong to T0001 before the form opens. After the form loads,
        // the count must be exactly two higher, one re-login per call.
        long logins = api().sessions.values().stream().filter("T0001"::equals).count();
        RuntimeEnvironment.setQualifiers("+h6000dp"); // the whole form on one screen
        HealthCommitActivity report = open(main, main.findViewById(R.id.bt_commit_health), HealthCommitActivity.class);
        RecyclerView form = report.findViewById(R.id.rv_commitlist);
        // Waits for both the 13 questions and the prefilled phone, since the form's two calls can
        // finish in either order.
        await("the questionnaire's 13 questions and the reporter's phone", () -> ((BaseQuickAdapter<?, ?>) form.getAdapter()).getData().size() == 13 && text(report, R.id.et_person_tel).length() > 0);
        assertEquals(logins + 2, api().sessions.values().stream().filter("T0001"::equals).count());
        assertEquals("王丽", text(report, R.id.et_person_name));
        choose(form, 1, 1);
        choose(form, 4, 1);
        choose(form, 7, 0);
        choose(form, 7, 2);
        choose(form, 8, 1);
        tap(row(form, 6).findViewById(R.id.select_date_dialog));
        pickDate(LocalDate.of(2026, 1, 20));
        // a photo for question 1, then another one in its place: only the new one is sent
        for (String[] photo : new String[][]{{"pic1.png", "first photo"}, {"pic2.png", "second photo"}}) {
            // Taken before the tap so the wait below notices a change, even when the second photo
            // replaces the first.
            String before = answersFile("wh-q-00000001");
            tap(row(form, 1).findViewById(R.id.health_pic));
            Intent pickIntent = shadowOf(report).getNextStartedActivityForResult().intent;
            // The picked image comes back as a plain file-path URI in the result's data.
            shadowOf(report).receiveResult(pickIntent, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse(picture(photo[0], photo[1]).getPath())));
            await("the new photo's file in question 1's answer", () -> !answersFile("wh-q-00000001").equals(before));
        }
        tap(report.findViewById(R.id.select_person_provice));
        // Province, city and district are chosen in that order in the same dialog.
        for (String region : new String[]{"四川省", "成都市", "武侯区"}) {
            pickRegion(region);
        }
        assertEquals("四川省成都市武侯区", ((TextView) report.findViewById(R.id.select_person_provice)
                .findViewById(R.id.provice_text)).getText().toString());
        ((EditText) report.findViewById(R.id.health_adress)).setText("人民南路1号");
        tap(report.findViewById(R.id.bt_commit_health));
        await("the report's saved page", () -> report.findViewById(R.id.commit_success).getVisibility() == View.VISIBLE);

        JsonObject saved = null;
        // Keeps the last report whose uid is T0001, so the newest one wins if there are several.
        for (JsonElement e : api().db.getAsJsonArray("questionnaireReports")) {
            saved = e.getAsJsonObject().get("uid").getAsString().equals("T0001") ? e.getAsJsonObject() : saved;
        }
        Map<String, JsonObject> answers = new HashMap<>();
        // Indexes the saved answers by question id, so the checks below do not depend on their
        // order.
        for (JsonElement e : saved.getAsJsonArray("answerResult")) {
            answers.put(e.getAsJsonObject().get("questionId").getAsString(), e.getAsJsonObject());
        }
        assertEquals("option_b", answers.get("wh-q-00000001").get("userAnswers").getAsString());
        assertEquals("option_a,option_c", answers.get("wh-q-00000007").get("userAnswers").getAsString());
        assertEquals("2026-01-20", answers.get("wh-q-00000006").get("userAnswers").getAsString());
        // The upload is looked up under the URL's last path segment. Its bytes must be the second
        // photo's, which proves the replaced photo was not sent.
        String url = answers.get("wh-q-00000001").get("answersFile").getAsString();
        assertArrayEquals("second photo".getBytes(), api().files.get(url.substring(url.lastIndexOf('/') + 1)).data);
        JsonObject user = saved.getAsJsonObject("reporUserBean");
        // The chosen region names come back as the codes 510000, 510100 and 510107, joined here in
        // province, city, district order.
        assertEquals("510000,510100,510107", user.get("addressProvince").getAsString() + ","
                + user.get("addressCity").getAsString() + "," + user.get("addressDistrict").getAsString());

        HealthCensusActivity census = open(main, main.findViewById(R.id.bt_lookhealth), HealthCensusActivity.class);
        RecyclerView bars = census.findViewById(R.id.rv_census_list);
        // Switches the census to teachers; row 1 of the bar list must then count one "否" answer,
        // the option_b just submitted.
        tap(census.findViewById(R.id.bt_teacher_select));
        await("the teachers' census: 否:1人", () -> bars.getAdapter() != null && bars.getAdapter().getItemCount() > 1
                && ((TextView) row(bars, 1).findViewById(R.id.census_no_text)).getText().toString().equals("否:1人"));
        assertEquals("1人", text(census, R.id.select_num));
    }

    @Test
    public void censusFiltersAndDrillsDownToThePerson() throws Exception {
        // parent01 has reported today, through the stand-in's save call
        api().sessions.put("parent-token", "P0001");
        String report = "{\"clientType\":\"01\",\"answerResult\":[{\"questionId\":\"wh-q-00000001\",\"questionType\":\"01\","
                + "\"userAnswers\":\"option_a\",\"answersFile\":\"\"}],\"reporUserBean\":{\"realName\":\"张伟\",\"sex\":\"1\","
                + "\"addressProvince\":\"510000\",\"addressCity\":\"510100\",\"addressDistrict\":\"510104\",\"address\":\"\","
                + "\"contact\":\"13800000002\"}}";
        // Saves the report straight to the server with the token in the WD-TOKEN header, so the
        // census sees it without a second login.
        body(new Request.Builder().url(NetUtils.HEALTH_BASE + "api/questionnaire/collection/save_questionnaire/wh-ncov2019-0001")
                .header("WD-TOKEN", "parent-token").post(RequestBody.create(MediaType.parse("application/json"), report)).build());

        MainActivity main = login("teacher01");
        HealthCensusActivity census = open(main, main.findViewById(R.id.bt_lookhealth), HealthCensusActivity.class);
        RecyclerView bars = census.findViewById(R.id.rv_census_list);
        await("the census showing 1 reported", () -> text(census, R.id.select_num).equals("1人"));
        assertEquals("0人", text(census, R.id.no_select_num));
        assertEquals("是:1人", ((TextView) row(bars, 1).findViewById(R.id.census_yes_text)).getText().toString());
        // school: the other school has no parents
        tap(census.findViewById(R.id.select_schoollist));
        // Index 1 in the school picker is the other school, whose census shows nobody reported.
        pick(1);
        await("the census showing 0 reported", () -> text(census, R.id.select_num).equals("0人"));
        assertEquals("他区实验小学", text(census, R.id.school_text));
        tap(census.findViewById(R.id.select_schoollist));
        // Returns to the first school before choosing grade and class.
        pick(0);
        // grade and class of the school
        tap(census.findViewById(R.id.select_njlist));
        pick(0);
        tap(census.findViewById(R.id.select_gradelist));
        pick(0);
        assertEquals("三年级1班", text(census, R.id.grade_text));
        await("the census showing 1 reported", () -> text(census, R.id.select_num).equals("1人"));
        // role: the class's two teachers
        tap(census.findViewById(R.id.bt_teacher_select));
        // Whatever the split between reported and not reported, the class's two teachers must add
        // up to 2.
        await("the class's two teachers in the census", () -> count(census, R.id.select_num) + count(census, R.id.no_select_num) == 2);
        tap(census.findViewById(R.id.bt_parent_select));
        await("the census showing 1 reported", () -> text(census, R.id.select_num).equals("1人"));

        CommitPersonActivity reported = open(census, census.findViewById(R.id.isCommitperson), CommitPersonActivity.class);
        await("the list of the 1 who reported", () -> text(reported, R.id.health_public_text).equals("已填报(1人)"));
        // Tapping the yes count of row 1 lists the people who answered yes.
        HealthInfoActivity chose = open(census, row(bars, 1).findViewById(R.id.census_yes_text), HealthInfoActivity.class);
        RecyclerView people = chose.findViewById(R.id.rv_health_info);
        // Row 0 holds the total "共1人", so the person starts at row 1.
        await("the 1 person who chose yes", () -> people.getAdapter() != null && people.getAdapter().getItemCount() > 1
                && ((TextView) row(people, 0).findViewById(R.id.health_info_text)).getText().toString().equals("共1人"));
        View person = row(people, 1);
        assertEquals("张伟", ((TextView) person.findViewById(R.id.health_name)).getText().toString());
        HealthPersonInfoActivity detail = open(chose, person, HealthPersonInfoActivity.class);
        RecyclerView rows = detail.findViewById(R.id.rv_Personinfo);
        // Row 2 shows the district saved as 510104, and row 4 shows the yes answer.
        await("the person's 5 answers", () -> rows.getAdapter().getItemCount() == 5);
        assertEquals("四川省成都市锦江区", ((TextView) row(rows, 2).findViewById(R.id.healthinfo_name)).getText().toString());
        assertEquals("是", ((TextView) row(rows, 4).findViewById(R.id.healthinfo_name)).getText().toString());

        // date: nobody has reported yesterday
        tap(census.findViewById(R.id.rv_select_date));
        // The day before today, for which no report exists, so the one parent moves to the
        // not-reported count.
        pickDate(LocalDate.now().minusDays(1));
        await("the census showing 0 reported", () -> text(census, R.id.select_num).equals("0人"));
        assertEquals("1人", text(census, R.id.no_select_num));
    }

    @Test
    public void webZoneLoadsItsPageWithTheSessionCookies() throws Exception {
        MainActivity main = login("teacher01");
        RecyclerView apps = main.findViewById(R.id.home_applist);
        // Row 2 of the home app list opens the web zone; the health web screen is built from the
        // same intent.
        AgentWebActivity zone = open(main, row(apps, 2), AgentWebActivity.class);
        HealthWebActivity health = Robolectric.buildActivity(HealthWebActivity.class, zone.getIntent()).setup().get();
        // Each web view's last loaded URL is fetched directly with the cookies CookieManager holds
        // for it. `addUnsafeNonAscii` lets cookie values with non-ASCII text through, and the page
        // must show the user's name.
        for (WebView web : new WebView[]{find(zone.findViewById(R.id.web_parent), WebView.class), health.findViewById(R.id.health_web)}) {
            String url = shadowOf(web).getLastLoadedUrl();
            String cookies = CookieManager.getInstance().getCookie(url);
            String page = body(new Request.Builder().url(url)
                    .headers(new Headers.Builder().addUnsafeNonAscii("Cookie", cookies).build()).build());
            assertTrue(page, page.contains("王丽"));
        }
    }

    @Test
    public void otherScreensOpenAndDoTheirWork() throws Exception {
        // storage granted earlier, so the main screen asks nothing while the download opens its viewer
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = login("teacher01");
        // Marks external storage as mounted for the download screen.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Downloads the server file "rrt-2.0.apk" and saves it as notes.txt with type "txt".
        FileDownloadActivity.startActivity(main, "rrt-2.0.apk", "notes.txt", "txt");
        FileDownloadActivity download = Robolectric.buildActivity(FileDownloadActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The download finishes asynchronously and then starts a viewer, which must be typed
        // text/plain.
        await("the viewer the download opens", () -> shadowOf(download).peekNextStartedActivity() != null);
        Intent view = shadowOf(download).getNextStartedActivity();
        assertEquals(view.toString(), "text/plain", view.getType());
        // The saved file in the SD user space must hold exactly the bytes the stub server stores
        // for "rrt-2.0.apk".
        assertEquals(new String(api().files.get("rrt-2.0.apk").data),
                new String(Files.readAllBytes(new File(NetUtils.getSDUserSpace(), "notes.txt").toPath())));

        MyCircleActivity circles = Robolectric.buildActivity(MyCircleActivity.class).setup().get();
        RecyclerView list = circles.findViewById(R.id.rv_myCircle);
        await("my circles", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The first circle listed must be the one the stub server returns for this user.
        assertEquals("三年级数学教研", ((TextView) row(list, 0).findViewById(R.id.hot_circle_class)).getText().toString());

        JoinRequestActivity join = Robolectric.buildActivity(JoinRequestActivity.class).setup().get();
        // Approving all requests must leave the request list empty.
        tap(join.findViewById(R.id.rv_join_allpass));
        assertEquals(0, ((RecyclerView) join.findViewById(R.id.rv_joinrequest_list)).getAdapter().getItemCount());
        // Each of these screens must build through resume without finishing itself.
        for (Class<? extends Activity> screen : new Class[]{NiceVideoActivity.class, TestActivity.class, AddDiscuessActivity.class}) {
            assertFalse(Robolectric.buildActivity(screen).setup().get().isFinishing());
        }
    }
}
