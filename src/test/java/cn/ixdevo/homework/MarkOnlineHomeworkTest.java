/*
 * Marks online homework H0002 in two ways. First it marks per student: from tab 1 row 0 it enters
 * question 1's score, which is stored under "Q1|". Then it marks per question: it opens question
 * 2's student list from the submissions screen, picks a student, and returns a score that is
 * stored under "Q2|". A second test recreates the per-question screen and checks that the restored
 * question page still lists students and starts the detail screen for H0002. The page helper makes
 * both tests wait until the pager has its two pages.
 */
package cn.ixdevo.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.tap;
import static testsupport.Ui.await;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.ixdevo.homework.ui.activity.MarkDetailActivity;
import cn.ixdevo.homework.ui.activity.MarkForTopicActivity;
import cn.ixdevo.homework.ui.activity.OnLineMarkForPersonActivity;
import cn.ixdevo.homework.ui.activity.SubmissionPZActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The teacher scores online homework per student (question 1) and per question (question 2). */
public class MarkOnlineHomeworkTest extends HomeworkTestBase {

    /**
     * Waits until the pager has an adapter that reports exactly two pages. It then returns the
     * view of the fragment that the adapter gives for position i, which may still be null if the
     * fragment has no view yet.
     */
    private static View page(ViewPager pager, int i) throws Exception {
        await("the two questions", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
    }

    @Test
    public void questionScoresAreStored() throws Exception {
        SubmissionPZActivity sub = openSubmissions("H0002");
        OnLineMarkForPersonActivity person = Robolectric.buildActivity(OnLineMarkForPersonActivity.class,
                openStudent(sub, 1, 0)).setup().get();
        View question = page(person.findViewById(R.id.vp_mark_fragments), 0);
        ((EditText) question.findViewById(R.id.et_comment_score)).setText("30");
        // The score button sends question 1's score. The test only waits for a scores object to
        // appear, then checks its "Q1|" entry.
        tap(question.findViewById(R.id.bt_comment_score));
        await("the question's score stored", () -> submission("H0002", "S0002").has("scores"));
        assertEquals(30, submission("H0002", "S0002").getAsJsonObject("scores").get("Q1|").getAsInt());

        // The title's right text on the submissions screen opens per-question marking. started
        // skips the other for-result launches until it reaches MarkForTopicActivity.
        tap(sub.findViewById(R.id.tv_title_right_text));
        MarkForTopicActivity topic = Robolectric.buildActivity(MarkForTopicActivity.class,
                started(sub, MarkForTopicActivity.class).intent).setup().get();
        // Page index 1 is question 2. Its student list fills by request, so it is laid out on each
        // poll.
        RecyclerView students = page(topic.findViewById(R.id.vp_mark_que), 1).findViewById(R.id.rv_online_homework_std_list);
        await("the students", () -> { layout(students); return students.getChildCount() > 0; });
        tap(students.getChildAt(0));
        Intent toDetail = shadowOf(topic).getNextStartedActivity();
        // The row is checked to lead to MarkDetailActivity before the next screen is built from
        // its intent.
        assertEquals(MarkDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        MarkDetailActivity detail = Robolectric.buildActivity(MarkDetailActivity.class, toDetail).setup().get();
        ((EditText) detail.findViewById(R.id.et_comment_for_std)).setText("20");
        // The number typed into et_comment_for_std is returned as question 2's score. The wait is
        // for "Q2|" to be added to the existing scores, next to "Q1|".
        tap(detail.findViewById(R.id.btn_return));
        await("the returned question's score stored", () -> submission("H0002", "S0002").getAsJsonObject("scores").has("Q2|"));
        assertEquals(20, submission("H0002", "S0002").getAsJsonObject("scores").get("Q2|").getAsInt());
    }

    @Test
    public void recreatedQuestionPageStillListsItsStudents() throws Exception {
        SubmissionPZActivity sub = openSubmissions("H0002");
        openStudent(sub, 1, 0); // fetches and keeps the homework's details, as a first marking does
        tap(sub.findViewById(R.id.tv_title_right_text));
        ActivityController<MarkForTopicActivity> topic = Robolectric.buildActivity(MarkForTopicActivity.class,
                started(sub, MarkForTopicActivity.class).intent).setup();
        // Page 1 is instantiated before recreation, so the saved state holds a question page for
        // recreate to bring back.
        assertNotNull(page(topic.get().findViewById(R.id.vp_mark_que), 1));
        topic.recreate(); // e.g. the device is rotated: the system brings the question pages back
        // After recreate, topic.get() is the new activity. The pager and page are looked up again,
        // because the old views belong to the destroyed one.
        RecyclerView students = page(topic.get().findViewById(R.id.vp_mark_que), 1).findViewById(R.id.rv_online_homework_std_list);
        await("the students", () -> { layout(students); return students.getChildCount() > 0; });
        tap(students.getChildAt(0));
        // The restored page must still know its homework: the intent its row starts carries zyID
        // H0002.
        assertEquals("H0002", shadowOf(topic.get()).getNextStartedActivity().getStringExtra("zyID"));
    }
}
