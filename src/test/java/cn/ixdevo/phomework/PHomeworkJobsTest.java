/*
 * Drives the parent and student homework screens under Robolectric with the taps a user makes,
 * against StubServer, then checks both what the server stored and what the screens show. login
 * runs first in every test: the parent step for P0001 plus LitePal and the download database. That
 * setup is what lets the homework list and the local answer store work. Most tests get to their
 * screen through fromList, which opens a child's list, finds a homework by zyID, taps its row and
 * passes the recorded intent to open, so each screen reads the same extras the list sends. Server
 * records are read and edited under a lock on api.db. Edits that later tests could see are undone
 * in a finally block. Teacher-side actions are plain HTTP calls to the same server, and a screen
 * is reopened afterwards to show their effect.
 */
package cn.ixdevo.phomework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.await;
import static testsupport.Ui.tap;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.ixdevo.appsupport.interfaces.entity.homework.ZlListEntity;
import cn.ixdevo.phomework.db.YXDaan;
import cn.ixdevo.phomework.ui.activity.AceActivity;
import cn.ixdevo.phomework.ui.activity.FilesActivity;
import cn.ixdevo.phomework.ui.activity.HomeworkPZActivity;
import cn.ixdevo.phomework.ui.activity.MainActivity;
import cn.ixdevo.phomework.ui.activity.MarkDetailActivity;
import cn.ixdevo.phomework.ui.activity.NotOnLineHomeWorkCorrection;
import cn.ixdevo.phomework.ui.activity.OnLineMarkForPersonActivity;
import cn.ixdevo.phomework.ui.activity.PreViewActivity;
import cn.ixdevo.phomework.ui.activity.PreViewDetailActivity;
import cn.ixdevo.phomework.ui.activity.TakePhotoHWActivity;
import cn.ixdevo.phomework.ui.adapter.HWReturnAdapter;
import cn.ixdevo.phomework.ui.activity.TeacherPIndexActivity;
import cn.ixdevo.phomework.ui.widget.PullToRefreshRecyclerView;
import cn.ixdevo.phomework.utils.AFRichTextActivity;
import cn.ixdevo.storage.sqllite.afdao.AFDBInterface;

import com.teltevex.rrt.app.MyApplication;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.HomeworkApi;
import stubserver.StubServer;
import testsupport.Launcher;
import testsupport.StandInTest;

/** The parent/student homework screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PHomeworkJobsTest extends StandInTest {
    /**
     * Shared by the file writes, permission grants and LitePal set-up of every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The login's parent step (parent01): service addresses, "infoBase", database with the code table. */
    @Before
    public void login() throws Exception {
        // Runs the parent step of the login for P0001, so the screens find the parent's children
        // and the service addresses.
        Launcher.userInfo(presenter -> presenter.getParentInfo("P0001"));
        // LitePal holds the YXDaan rows the pre-study tests read and write, so it needs
        // initialising before any screen saves an answer.
        LitePal.initialize(app);
        AFDBInterface.getInstance().initDBHelper(app);
    }

    /** Taps row position of a list the way its adapter's own row view takes the tap. */
    @SuppressWarnings("unchecked")
    private static void tapRow(RecyclerView list, int position) {
        // Creating and binding a fresh holder at position means the row need not be laid out or on
        // screen; binding is what attaches the row's tap handling, so tap works on the unattached
        // view.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        tap(holder.itemView);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Robolectric only records activities a screen starts, so tests pass those recorded
        // intents here to create, start and resume the next screen themselves.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent the child's list (HomeworkPZActivity) sends when the row of homework zyID is tapped. */
    private Intent fromList(String studentID, String zyID) throws Exception {
        HomeworkPZActivity list = open(HomeworkPZActivity.class,
                new Intent(app, HomeworkPZActivity.class).putExtra("studentID", studentID));
        // The list loads in the background; until data has entries there is no row to tap.
        await("the child's homework list", () -> !list.data.isEmpty());
        int row = 0;
        // The search has no bound check, so zyID must be among the child's homework.
        while (!zyID.equals(list.data.get(row).getZyID())) {
            row++;
        }
        tapRow(((PullToRefreshRecyclerView) list.findViewById(R.id.rv_homework_index_list)).getRecyclerView(), row);
        // The list starts the homework screen for a result; the returned intent carries the extras
        // that screen reads.
        return shadowOf(list).getNextStartedActivityForResult().intent;
    }

    private static JsonObject submission(String zyID, String xsID) throws Exception {
        StubServer server = StubServer.start();
        // Tests take this same lock when they edit api.db, so a record is never read while it is
        // being changed; a missing submission comes back as null, which the online test waits on.
        synchronized (server.api.db) {
            return HomeworkApi.submission(server.api, zyID, xsID);
        }
    }

    /** A call the teacher's app makes on the stand-in. */
    private static String teacher(String call) throws Exception {
        // Blocks until the server answers and returns the raw body, which the tests search for
        // JSON fragments.
        return new OkHttpClient().newCall(new Request.Builder().url("http://business.example/ptjxhd/" + call).build())
                .execute().body().string();
    }

    /** parent01 logs in from the launcher and taps the homework card of the home screen (its first child). */
    private HomeworkPZActivity fromHome() throws Exception {
        // Logs parent01 in through the launcher and returns the home screen.
        Activity main = Launcher.loginToMain("parent01");
        RecyclerView card = main.findViewById(com.teltevex.rrt.R.id.rv_parent_teach);
        await("the home screen's homework card", () -> card.getAdapter() != null && card.getAdapter().getItemCount() > 0);
        tapRow(card, 0);
        // Opens the intent the card's tap recorded, so the list gets exactly the extras the home
        // screen sends.
        return open(HomeworkPZActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** The homework the list shows, by zyID. */
    private static String shown(HomeworkPZActivity list) {
        RecyclerView rows = ((PullToRefreshRecyclerView) list.findViewById(R.id.rv_homework_index_list)).getRecyclerView();
        StringBuilder ids = new StringBuilder();
        // Takes the count from the adapter but the ids from list.data, so the string reflects what
        // the adapter would draw, for example "H0004 H0003 H0001".
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            ids.append(ids.length() == 0 ? "" : " ").append(list.data.get(i).getZyID());
        }
        return ids.toString();
    }

    /** Waits for the list to show ids, then draws it as the screen does: its last row on screen asks for the next page. */
    private static void awaitShown(HomeworkPZActivity list, String ids) throws Exception {
        // The ids must match first; measuring a list that is still loading would give a
        // meaningless last row.
        await("the list showing " + ids, () -> ids.equals(shown(list)));
        RecyclerView rows = ((PullToRefreshRecyclerView) list.findViewById(R.id.rv_homework_index_list)).getRecyclerView();
        draw(rows);
        // draw is evaluated first, and && skips the decoration check when there are no children,
        // so getChildAt is never called with -1.
        await("the list drawn without the load-more footer under its last row", () -> draw(rows)
                && rows.getLayoutManager().getBottomDecorationHeight(rows.getChildAt(rows.getChildCount() - 1)) == 0);
    }

    private static boolean draw(RecyclerView rows) {
        // A fixed 480 by 800 exact size gives the list room to lay out its rows without a window.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        return rows.getChildCount() > 0;
    }

    @Test
    @Config(application = MyApplication.class)
    public void childsListFiltersByStatusAndSubjectSwitchesChildAndOpensTheHomework() throws Exception {
        // JsonArray.remove matches by equals, and JsonObject equality compares content, so the
        // record from submission is found and removed.
        synchronized (StubServer.start().api.db) { // 张小明 has not handed in the photo homework yet
            StubServer.start().api.db.getAsJsonArray("submissions").remove(submission("H0003", "S0001"));
        }
        HomeworkPZActivity list = fromHome();
        TextView child = list.findViewById(R.id.tv_title_right_text);
        assertEquals("张小明", child.getText().toString());
        // With its submission gone, H0003 is the first child's one homework not handed in.
        awaitShown(list, "H0004 H0003 H0001");

        // Tapping the title opens the filter popup; its view is reused for every filter tap below.
        tap(list.findViewById(R.id.tv_title_text));
        View filters = shadowOf(app).getLatestPopupWindow().getContentView();
        // Status row 1 leaves only H0003, the homework with no submission.
        tapRow(filters.findViewById(R.id.rv_statue_parent), 1);
        awaitShown(list, "H0003");
        tapRow(filters.findViewById(R.id.rv_statue_parent), 0);
        awaitShown(list, "H0004 H0003 H0001");
        RecyclerView subjects = filters.findViewById(R.id.rv_subject);
        // The first child's homework spans four subject rows; after the switch the same adapter
        // shows three.
        assertEquals(4, subjects.getAdapter().getItemCount());
        tapRow(subjects, 1);
        awaitShown(list, "H0003 H0001");
        // Row 1 of "H0003 H0001" is H0001, which was handed in, so the screen opens with tjzt "1".
        tapRow(((PullToRefreshRecyclerView) list.findViewById(R.id.rv_homework_index_list)).getRecyclerView(), 1);
        Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(NotOnLineHomeWorkCorrection.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("tjzt"));

        tap(child);
        // The child popup is a new window, so it is fetched again before tapping the second child.
        tapRow(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv_child), 1);
        // The second child's list holds only H0002, and the title now shows that child's name.
        awaitShown(list, "H0002");
        assertEquals("张小红", child.getText().toString());
        assertEquals(3, subjects.getAdapter().getItemCount());
    }

    @Test
    public void offlineAnswerFileIsStoredAndTheTeachersMarkShows() throws Exception {
        NotOnLineHomeWorkCorrection screen = open(NotOnLineHomeWorkCorrection.class, fromList("S0003", "H0001"));
        File answer = new File(app.getCacheDir(), "answer.txt");
        Files.write(answer.toPath(), "x = 42".getBytes(StandardCharsets.UTF_8));
        // The local-file path reads the chosen file, so read permission is granted before the
        // picker opens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(screen.findViewById(R.id.add_img));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_local_file));
        await("the file picker", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        // Stands in for the picker by returning the file's Uri as the picker's result.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(answer)));
        // item_piv going GONE is the sign the test takes for the upload having finished.
        await("the answer file uploaded", () -> screen.findViewById(R.id.item_piv) != null && screen.findViewById(R.id.item_piv).getVisibility() == View.GONE);
        // The right title text is the submit action; the screen finishes once the submission is
        // accepted.
        tap(screen.findViewById(R.id.tv_title_right_text));
        await("the answer screen closing after the submission", screen::isFinishing);

        JsonObject sub = submission("H0001", "S0003");
        // The submission's first attachment address is the id under which the server stored the
        // uploaded file.
        String fileId = sub.getAsJsonArray("fjList").get(0).getAsJsonObject().get("fjdz").getAsString();
        assertEquals("x = 42", new String(StubServer.start().api.files.get(fileId).data, StandardCharsets.UTF_8));
        assertEquals("1", shadowOf(screen).getResultIntent().getStringExtra("tjzt"));

        // Marks H0001 as the teacher with a score of 92.5; the reopened screen must show exactly
        // that text.
        teacher("zyv1!updateFKXX.action?jsID=T0001&xsID=S0003&zyID=H0001&zypf=92.5&zypy=good&fjList=[]");
        NotOnLineHomeWorkCorrection marked = open(NotOnLineHomeWorkCorrection.class, fromList("S0003", "H0001"));
        TextView score = marked.findViewById(R.id.tv_teacher_score);
        await("the teacher's score", () -> score.getText().length() > 0);
        assertEquals("92.5", score.getText().toString());
    }

    @Test
    public void onlineAnswersGoInWithTheUnansweredCountAsked() throws Exception {
        // Without an earlier submission, the wait below can only succeed once this screen's
        // answers arrive.
        synchronized (StubServer.start().api.db) {
            StubServer.start().api.db.getAsJsonArray("submissions").remove(submission("H0002", "S0002"));
        }
        OnLineMarkForPersonActivity screen = open(OnLineMarkForPersonActivity.class, fromList("S0002", "H0002"));
        ViewPager pages = screen.findViewById(R.id.vp_mark_fragments);
        await("the two question pages", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        Fragment first = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0);
        await("the first question", () -> first.getView() != null);
        // Only the first question gets an answer, so one of the two stays unanswered.
        tapRow((RecyclerView) first.getView().findViewById(R.id.rv_options_list), 0);
        tap(screen.findViewById(R.id.tv_title_right_text));

        Dialog ask = ShadowDialog.getLatestDialog();
        // Submitting with an unanswered question opens a confirmation that names the count of one.
        assertEquals("还有1道题未完成，是否提交？", ((TextView) ask.findViewById(R.id.tv_custom_title)).getText().toString());
        tap(ask.findViewById(R.id.tv_custom_confirm));
        await("the online answers stored", () -> submission("H0002", "S0002") != null);
        JsonArray answers = submission("H0002", "S0002").getAsJsonArray("answers");
        assertEquals(1, answers.size());
        assertEquals("A", answers.get(0).getAsJsonObject().get("daannr").getAsString());
        // The teacher's view of H0002 for C0501 shows the stored answer A together with its sfzq
        // value.
        assertTrue(teacher("zyv1!getJSZXZYFK.action?fbdxlx=1&zyID=H0002&fbdxID=C0501").contains("\"daannr\":\"A\",\"sfzq\":\"1\""));
    }

    /** Opens an exercise set of the pre-study, taps the first option of its one question and leaves. */
    private void answerSet(PreViewActivity preStudy, int set) throws Exception {
        // set is the view id of the exercise set's entry on the pre-study screen.
        tap(preStudy.findViewById(set));
        PreViewDetailActivity detail = open(PreViewDetailActivity.class, shadowOf(preStudy).getNextStartedActivity());
        Fragment question = ((FragmentPagerAdapter) ((ViewPager) detail.findViewById(R.id.vp_mark_fragments)).getAdapter()).getItem(0);
        await("the exercise's question", () -> question.getView() != null);
        tapRow((RecyclerView) question.getView().findViewById(R.id.rv_options_list), 0);
        // Leaving through the back control is what keeps the chosen answer on the phone, as the
        // LitePal check after the first set shows.
        tap(detail.findViewById(R.id.ll_left_layout));
    }

    @Test
    public void preStudyAnswersAreKeptLocallyThenSubmitted() throws Exception {
        PreViewActivity preStudy = open(PreViewActivity.class, fromList("S0003", "H0004"));
        // ll_ore_practice becoming visible marks the exercise sets as loaded.
        await("the pre-study's exercise sets", () -> preStudy.findViewById(R.id.ll_ore_practice).getVisibility() == View.VISIBLE);
        answerSet(preStudy, R.id.ll_basical_practice);
        // The answer is in the phone's database under X0001 before anything is submitted.
        List<YXDaan> saved = LitePal.where("xqID = ? and xsID = ?", "X0001", "S0003").find(YXDaan.class);
        assertEquals(1, saved.size());
        assertEquals("A", saved.get(0).getDaannr());
        answerSet(preStudy, R.id.ll_ore_practice);

        tap(preStudy.findViewById(R.id.tv_title_right_text));
        await("the pre-study closing after the submission", preStudy::isFinishing);
        assertEquals("1", shadowOf(preStudy).getResultIntent().getStringExtra("tjzt"));
        // The teacher's view of set X0002 for S0003 shows an answer, hdda "1", from the second
        // set.
        assertTrue(teacher("kc!getSTXX.action?userID=S0003&yxxxID=X0002").contains("\"hdda\":\"1\""));
        // Two answers, one from each set, go in with the submission.
        assertEquals(2, submission("H0004", "S0003").getAsJsonArray("answers").size());
    }

    @Test
    public void recreatedExerciseQuestionStillShowsItsOptions() throws Exception {
        PreViewActivity preStudy = open(PreViewActivity.class, fromList("S0003", "H0004"));
        await("the pre-study's exercise sets", () -> preStudy.findViewById(R.id.ll_ore_practice).getVisibility() == View.VISIBLE);
        tap(preStudy.findViewById(R.id.ll_basical_practice));
        ActivityController<PreViewDetailActivity> detail = Robolectric.buildActivity(PreViewDetailActivity.class,
                shadowOf(preStudy).getNextStartedActivity()).setup();
        Fragment question = ((FragmentPagerAdapter) ((ViewPager) detail.get().findViewById(R.id.vp_mark_fragments)).getAdapter()).getItem(0);
        await("the exercise's question", () -> question.getView() != null);
        // Counts the options before recreation so the same count can be required afterwards.
        int options = ((RecyclerView) question.getView().findViewById(R.id.rv_options_list)).getAdapter().getItemCount();
        detail.recreate(); // e.g. the device is rotated: the system brings the question page back
        // Searches the recreated activity's views, so this finds the restored page's list and not
        // the one from before.
        assertEquals(options, ((RecyclerView) detail.get().findViewById(R.id.rv_options_list)).getAdapter().getItemCount());
    }

    @Test
    public void shortAnswerKeptFromAnEarlierVisitLetsTheStudentGoOn() throws Exception {
        // The loop leaves basic pointing at the questions of the first exercise set of the last
        // homework that has exercises.
        JsonArray basic = null;
        synchronized (StubServer.start().api.db) { // 刘洋 has not handed in the pre-study; its basic set also asks a short answer
            StubServer.start().api.db.getAsJsonArray("submissions").remove(submission("H0004", "S0003"));
            for (JsonElement hw : StubServer.start().api.db.getAsJsonArray("homework")) {
                if (hw.getAsJsonObject().has("exercises")) {
                    basic = hw.getAsJsonObject().getAsJsonArray("exercises").get(0).getAsJsonObject().getAsJsonArray("questions");
                }
            }
            // Gson's JsonParser reads leniently, so the single quotes and unquoted keys parse; the
            // question becomes page 1 after the set's one question.
            basic.add(new JsonParser().parse("{stID: 'E3', tmlx: '05', stnr: '写出《春晓》的第一句。', answer: '春眠不觉晓', score: '5'}"));
        }
        // Matches the appended question by xqID X0001, xsID S0003 and stID E3, with the same tmlx,
        // so the screen finds an answer already kept.
        YXDaan earlier = new YXDaan(); // kept on the phone when the student left the set last time
        earlier.setXqID("X0001");
        earlier.setXsID("S0003");
        earlier.setStID("E3");
        earlier.setXtID("");
        earlier.setTmlx("05");
        earlier.setDaannr("春眠不觉晓");
        earlier.save();
        try {
            PreViewActivity preStudy = open(PreViewActivity.class, fromList("S0003", "H0004"));
            await("the pre-study's exercise sets", () -> preStudy.findViewById(R.id.ll_ore_practice).getVisibility() == View.VISIBLE);
            tap(preStudy.findViewById(R.id.ll_basical_practice));
            PreViewDetailActivity detail = open(PreViewDetailActivity.class, shadowOf(preStudy).getNextStartedActivity());
            ViewPager pages = detail.findViewById(R.id.vp_mark_fragments);
            // Page 1 is the appended short answer question.
            pages.setCurrentItem(1);
            Fragment question = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1);
            await("the short answer question", () -> question.getView() != null);
            View confirm = question.getView().findViewById(R.id.tv_comfire);
            // The confirm control is shown because an answer for E3 is already stored.
            assertEquals(View.VISIBLE, confirm.getVisibility());
            tap(confirm);
            assertEquals("答案已保存", ShadowToast.getTextOfLatestToast());
            assertTrue(detail.isFinishing());
        } finally { // the stand-in and the phone's database outlive the test
            synchronized (StubServer.start().api.db) {
                basic.remove(basic.size() - 1);
            }
            LitePal.deleteAll(YXDaan.class, "stID = ?", "E3");
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    public void photoAnswerAndChosenOptionGoInAndTheTeachersSketchShows() throws Exception {
        TakePhotoHWActivity screen = open(TakePhotoHWActivity.class, fromList("S0003", "H0003"));
        // This screen's ids come from the phomework_pz module's R class.
        RecyclerView topics = screen.findViewById(cn.ixdevo.phomework_pz.R.id.rv_unreturn_answer);
        await("the photo homework's three questions", () -> topics.getAdapter() != null && topics.getAdapter().getItemCount() == 3);
        File photo = new File(app.getCacheDir(), "page1.png");
        Files.write(photo.toPath(), "page one".getBytes(StandardCharsets.UTF_8));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(screen.findViewById(cn.ixdevo.phomework_pz.R.id.add_img));
        // The gallery path needs read permission, granted just above.
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_photo_gallery));
        await("the gallery", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // rl_no_data hides once the chosen photo is shown as an answer page.
        await("the answer photo shown", () -> screen.findViewById(cn.ixdevo.phomework_pz.R.id.rl_no_data).getVisibility() == View.GONE);

        // Binds question 0's row, then option 0 of its option list, so the tap chooses A for PQ1.
        RecyclerView.ViewHolder first = topics.getAdapter().createViewHolder(topics, 0);
        topics.getAdapter().bindViewHolder(first, 0);
        RecyclerView options = first.itemView.findViewById(R.id.rv_xx);
        RecyclerView.ViewHolder a = options.getAdapter().createViewHolder(options, 0);
        options.getAdapter().bindViewHolder(a, 0);
        tap(a.itemView.findViewById(R.id.btn_option));
        tap(screen.findViewById(cn.ixdevo.phomework_pz.R.id.tv_submit_hw));
        await("the photo screen closing after the submission", screen::isFinishing);

        // The first photo record holds both the chosen options, keyed by question id, and the
        // uploaded photo's file id in xsfjdz.
        JsonObject page = submission("H0003", "S0003").getAsJsonArray("photos").get(0).getAsJsonObject();
        assertEquals("A", page.getAsJsonObject("answers").get("PQ1").getAsString());
        assertEquals("page one", new String(StubServer.start().api.files.get(page.get("xsfjdz").getAsString()).data, StandardCharsets.UTF_8));

        // Posts the teacher's feedback as a form: PQ1 scored 5 and a sketch attachment for the
        // photo page; the response is closed unread.
        new OkHttpClient().newCall(new Request.Builder().url("http://business.example/ptjxhd/zyv1!updatePzZyFkxx.action")
                .post(new FormBody.Builder().add("jsID", "T0001").add("xsID", "S0003").add("fbdxID", "C0301").add("zyID", "H0003")
                        .add("fkList", "[{\"zyfjID\":\"avatar-1.png\",\"stList\":[{\"stID\":\"PQ1\",\"df\":\"5\"}],"
                                + "\"pgfjList\":[{\"fjmc\":\"sketch.png\",\"fjdz\":\"avatar-1.png\"}]}]").build()).build()).execute().close();
        // Reopening reads the feedback just posted.
        TakePhotoHWActivity marked = open(TakePhotoHWActivity.class, fromList("S0003", "H0003"));
        await("the teacher's sketch", () -> marked.findViewById(cn.ixdevo.phomework_pz.R.id.iv_jsfk).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, marked.findViewById(cn.ixdevo.phomework_pz.R.id.tv_jsfk).getVisibility());
        // the open question PQ3 has no right answer: neither right nor wrong
        assertEquals("", ((HWReturnAdapter) ((RecyclerView) marked.findViewById(cn.ixdevo.phomework_pz.R.id.rv_unreturn_answer))
                .getAdapter()).getFkList().get(2).getPtjg());
    }

    @Test
    public void otherScreensOpenWithTheExtrasTheyRead() throws Exception {
        // The teacher's index screen holds four homework pages.
        assertEquals(4, ((ViewPager) open(TeacherPIndexActivity.class, new Intent())
                .findViewById(R.id.vp_homework_fragment)).getAdapter().getCount());
        // These two screens only have to get through setup with an empty intent.
        open(MainActivity.class, new Intent());
        open(AceActivity.class, new Intent());
        // FilesActivity takes its title from the "title" extra.
        FilesActivity files = open(FilesActivity.class, new Intent().putExtra("list", new ArrayList<ZlListEntity>())
                .putExtra("tjzt", "1").putExtra("xsID", "S0001").putExtra("title", "第1课"));
        assertEquals("第1课", ((TextView) files.findViewById(R.id.tv_title_text)).getText().toString());
        MarkDetailActivity mark = open(MarkDetailActivity.class, new Intent().putExtra("xsxm", "张小明").putExtra("danr", "A"));
        assertEquals("张小明", ((TextView) mark.findViewById(R.id.tv_name)).getText().toString());
        // The rich text editor loads its page from the app's assets into the web view.
        AFRichTextActivity editor = open(AFRichTextActivity.class,
                new Intent().putExtra("serviceAddress", "http://upload.example/ptwjfw/rest/fileWS/upload").putExtra("screenType", 2));
        assertEquals("file:///android_asset/webapp/app/jsp/index.html",
                shadowOf((WebView) editor.findViewById(R.id.rich_text_webview)).getLastLoadedUrl());
    }
}
