/*
 * Checks the photo marking screen for H0003's first awaiting student. The two choice rows show the
 * points earned, and the third row shows an editable score for the teacher. Returning the marking
 * stores one feedback entry for the photo. The checks read the submission from the stub server
 * once zt is "1": the first fkList entry holds the photo's zyfjID and an stList with one stID and
 * df per question, in question order.
 */
package cn.ixdevo.homework;

import static org.junit.Assert.assertEquals;
import static testsupport.Ui.await;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixdevo.homework.ui.activity.HomeworkPhotoActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import testsupport.Ui;

/** The teacher returns the marks of a student's photo homework, question by question. */
public class MarkPhotoHomeworkTest extends HomeworkTestBase {

    @Test
    public void marksAreStoredPerQuestion() throws Exception {
        HomeworkPhotoActivity mark = Robolectric.buildActivity(HomeworkPhotoActivity.class,
                openStudent(openSubmissions("H0003"), 1, 0)).setup().get();
        RecyclerView questions = mark.findViewById(R.id.rv_hw_photo);
        ViewPager pages = mark.findViewById(R.id.vp_hw_photo);
        // The pager's adapter only appears once the student's answers have arrived. The question
        // rows are laid out after that, so that rows 0 to 2 exist.
        Ui.await("the student's answers on the three questions", () -> pages.getAdapter() != null);
        layout(questions);
        // a right choice earns its points, a wrong one 0; the short answer on the photo is the teacher's to score
        assertEquals("5/ 5", text(questions.getChildAt(0), R.id.tv_option_value) + " " + text(questions.getChildAt(0), R.id.tv_option_score));
        assertEquals("5/ 0", text(questions.getChildAt(1), R.id.tv_option_value) + " " + text(questions.getChildAt(1), R.id.tv_option_score));
        assertEquals("10/", text(questions.getChildAt(2), R.id.tv_simple_value));
        // Only the third row's score is typed in. It must be visible, or the teacher could not
        // enter it.
        EditText score = questions.getChildAt(2).findViewById(R.id.et_simple_score);
        assertEquals(View.VISIBLE, score.getVisibility());
        score.setText("8");
        Ui.tap(mark.findViewById(R.id.btn_hw_photo_return));
        await("the submission marked", () -> "1".equals(submission("H0003", "S0001").get("zt").getAsString()));
        // The first fkList entry belongs to the one photo. Its stList follows the order of the
        // questions.
        JsonObject fk = submission("H0003", "S0001").getAsJsonArray("fkList").get(0).getAsJsonObject();
        assertEquals("avatar-1.png", fk.get("zyfjID").getAsString());
        JsonArray sts = fk.getAsJsonArray("stList");
        // The automatic choice scores 5 and 0 are stored together with the typed 8 for PQ3.
        assertEquals("PQ1 5 PQ2 0 PQ3 8", df(sts, 0) + " " + df(sts, 1) + " " + df(sts, 2));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Joins one stList entry's stID and df with a space. For example, stID PQ3 and df 8 give "PQ3
     * 8".
     */
    private static String df(JsonArray sts, int i) {
        JsonObject st = sts.get(i).getAsJsonObject();
        return st.get("stID").getAsString() + " " + st.get("df").getAsString();
    }
}
