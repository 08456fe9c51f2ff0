/*
 * Runs the home dashboard of the main screen, and the screens behind its "more" links, against a
 * StubServer that is started before each test and stopped after it. Each test logs in through the
 * Launcher helpers, waits for lists with the row helpers shared from CircleJobsTest, taps rows,
 * and checks which activity the tap starts or what SPStore now holds. Some tests first add entries
 * to the server's JSON database (server.api.db) so that a list holds enough rows or a special kind
 * of row. These edits are made before the login and before the screens that fetch the lists are
 * built.
 */
package com.teltevex.rrt;

import static com.teltevex.rrt.CircleJobsTest.list;
import static testsupport.Launcher.loginToMain;
import static com.teltevex.rrt.CircleJobsTest.next;
import static com.teltevex.rrt.CircleJobsTest.row;
import static com.teltevex.rrt.CircleJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.await;
import static testsupport.Ui.tap;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.ixdevo.storage.sharepreference.SPStore;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltevex.rrt.acitvity.SelectPersonActivity;
import com.teltevex.rrt.acitvity.StudentTaskActivity;
import com.teltevex.rrt.acitvity.StudyMoreActivity;
import com.teltevex.rrt.acitvity.TeachMoreActivity;
import com.teltevex.rrt.acitvity.TeachingMoreActivity;
import com.teltevex.rrt.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Launcher;

/** Jobs H1-H2 (home dashboard and its "more" lists) of the main app, from the launcher's login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class HomeJobsTest {
    /**
     * Robolectric's application, used as the Context for SPStore and new intents and as the source
     * of the popup windows and started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void up() throws Exception {
        // Kept in a field so that tests can edit server.api.db before they log in.
        server = StubServer.start();
    }

    @After
    public void down() {
        // Runs after every test, including failed ones, because it is a JUnit @After method.
        StubServer.stop();
    }

    /** The list in the home screen's latest pop-up. */
    private RecyclerView popup(int id) {
        // Reads the most recently shown popup, so it must be called after the tap that opens one;
        // the id picks the list inside that popup.
        return shadowOf(app).getLatestPopupWindow().getContentView().findViewById(id);
    }

    @Test
    public void teacherDashboardSwitchesToTheResearcherRole() throws Exception {
        // teacher02 holds more than one role, so the login leads to the role choice rather than
        // straight to MainActivity.
        Intent choice = Launcher.login("teacher02");
        assertEquals(SelectPersonActivity.class.getName(), choice.getComponent().getClassName());
        SelectPersonActivity select = Robolectric.buildActivity(SelectPersonActivity.class, choice).setup().get();
        // Each list call is given the row count the test expects, here the two roles; bt_teacher
        // in row 0 chooses the first role.
        tap(row(list(select, R.id.rv_select_person, 2), 0).findViewById(R.id.bt_teacher));
        // The choice starts MainActivity asynchronously, so the test polls until an activity is
        // queued before next takes it.
        await("the main screen of the chosen role", () -> shadowOf(select).peekNextStartedActivity() != null);
        MainActivity main = next(select, MainActivity.class);

        // With the teacher role the dashboard shows one study row, one teach row and two hot
        // circles, and the study card is shown in place of the study info card.
        assertEquals("三年级1班课文预习", text(row(list(main, R.id.rv_study, 1), 0), R.id.study_name));
        assertEquals("古诗朗读", text(row(list(main, R.id.rv_teach, 1), 0), R.id.teach_name));
        list(main, R.id.rv_hot_circle, 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.card_study).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.card_study_info).getVisibility());
        assertEquals("教师", text(main.getWindow().getDecorView(), R.id.select_teacher));

        tap(main.findViewById(R.id.rv_select_teacher));
        // Row 1 of the popup is the second role; choosing it changes the label, stores "05" as
        // userType and swaps the study card for the teach card.
        tap(row(popup(R.id.rv_select_person), 1));
        assertEquals("教研员", text(main.getWindow().getDecorView(), R.id.select_teacher));
        assertEquals("05", SPStore.getString(app, "userType"));
        assertEquals(View.GONE, main.findViewById(R.id.card_study).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.card_teach).getVisibility());
    }

    @Test
    public void parentDashboardSwitchesBetweenTheChildren() throws Exception {
        // parent01 goes straight to MainActivity, with the first child selected.
        MainActivity main = loginToMain("parent01");
        assertEquals("张小明", text(main.getWindow().getDecorView(), R.id.select_student));
        RecyclerView work = list(main, R.id.rv_parent_teach, 3);
        assertEquals("完成课本第45页1-5题", text(row(work, 0), R.id.parent_info_text));
        assertEquals(View.VISIBLE, main.findViewById(R.id.parent_card_teach).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.card_study).getVisibility());

        tap(main.findViewById(R.id.rv_select_student));
        // Choosing row 1 reloads the homework list, which then holds one row.
        tap(row(popup(R.id.rv_select_student), 1));
        list(main, R.id.rv_parent_teach, 1);
        assertEquals("张小红", text(main.getWindow().getDecorView(), R.id.select_student));
        assertEquals("数学分数在线测验", text(row(work, 0), R.id.parent_info_name));
        // the app opened again (the stored login goes straight on) opens her homework from her row
        MainActivity again = next(Launcher.loginScreen(), MainActivity.class);
        // The child chosen before the restart is still selected, so the choice outlives the
        // activity.
        assertEquals("张小红", text(again.getWindow().getDecorView(), R.id.select_student));
        tap(row(list(again, R.id.rv_parent_teach, 1), 0));
        Intent open = shadowOf(again).getNextStartedActivity();
        assertEquals(new ComponentName(app, cn.ixdevo.phomework.ui.activity.HomeworkPZActivity.class), open.getComponent());
        assertEquals("S0002", open.getStringExtra("studentID"));
    }

    @Test
    public void teacherListsPageRefreshAndOpenTheTeachersHomework() throws Exception {
        for (int i = 0; i < 25; i++) {
            // deepCopy gives each added entry its own object; adding the same object 25 times
            // would leave every copy with the last title. With the original entry this makes 26
            // research tasks, titled 评课0 to 评课24 after the first.
            JsonObject task = server.api.db.getAsJsonArray("researchTasks").get(0).getAsJsonObject().deepCopy();
            task.addProperty("actionTitle", "评课" + i);
            server.api.db.getAsJsonArray("researchTasks").add(task);
        }
        JsonObject test = server.api.db.getAsJsonArray("homework").get(0).getAsJsonObject().deepCopy();
        test.addProperty("zyID", "H0009");
        test.addProperty("kind", "test");
        server.api.db.getAsJsonArray("homework").add(test);
        MainActivity main = loginToMain("teacher01");
        list(main, R.id.rv_teach, 5);
        tap(main.findViewById(R.id.teach_more));
        TeachingMoreActivity research = next(main, TeachingMoreActivity.class);
        // The first page holds 20 of the 26 tasks.
        RecyclerView rows = list(research, R.id.rv_Teaching, 20);
        // Scrolling far past the end loads the next page, which adds the remaining 6 rows for 26
        // in all.
        rows.scrollBy(0, 1000000);
        list(research, R.id.rv_Teaching, 26);
        // Row 25 is the last copy, 评课24, so the second page is appended after the first in order.
        assertEquals("评课24", text(row(rows, 25), R.id.teach_name));
        ((SmartRefreshLayout) research.findViewById(R.id.sr_teaching)).autoRefresh();
        // The refresh drops the second page and goes back to the first 20 rows.
        list(research, R.id.rv_Teaching, 20);

        // The activity is built from its own intent rather than reached by a tap.
        TeachMoreActivity teach = Robolectric.buildActivity(TeachMoreActivity.class, new Intent(app, TeachMoreActivity.class)).setup().get();
        // The added test entry makes the list four rows long, and it is the last of them, at row
        // 3.
        RecyclerView homework = list(teach, R.id.rv_teach_more, 4);
        tap(row(homework, 0));
        assertEquals(cn.ixdevo.homework.ui.activity.HomeworkPZActivity.class.getName(),
                shadowOf(teach).getNextStartedActivity().getComponent().getClassName());
        // a test is not opened on the phone
        tap(row(homework, 3));
        // A row of kind "test" shows this toast instead of starting an activity.
        assertEquals("抱歉，测评任务暂不支持手机查看，您可通过网页版访问", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parentListsOpenTheChildsHomework() throws Exception {
        // The parent login stores the session that the directly built screens below use.
        loginToMain("parent01");
        // The extras are set by hand as the dashboard would pass them; study_type picks which list
        // the screen loads.
        Intent intent = new Intent(app, StudentTaskActivity.class).putExtra("studentid", "S0002").putExtra("xszh", "s0002")
                .putExtra("study_type", "0");
        StudentTaskActivity tasks = Robolectric.buildActivity(StudentTaskActivity.class, intent).setup().get();
        tap(row(list(tasks, R.id.rv_study_task, 1), 0));
        Intent open = shadowOf(tasks).getNextStartedActivity();
        assertEquals(cn.ixdevo.phomework.ui.activity.HomeworkPZActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("S0002", open.getStringExtra("studentID"));

        // setClass changes the same intent, so studentid and xszh carry over and only study_type
        // is replaced.
        StudyMoreActivity feedback = Robolectric.buildActivity(StudyMoreActivity.class,
                intent.setClass(app, StudyMoreActivity.class).putExtra("study_type", "2")).setup().get();
        list(feedback, R.id.rv_Studymore, 1);
        ((SmartRefreshLayout) feedback.findViewById(R.id.sr_studyMore)).autoRefresh();
        // After the refresh the list is loaded again, still with one row, and that row opens
        // homework with the child's id.
        tap(row(list(feedback, R.id.rv_Studymore, 1), 0));
        assertEquals("S0002", shadowOf(feedback).getNextStartedActivity().getStringExtra("studentID"));
    }
}
