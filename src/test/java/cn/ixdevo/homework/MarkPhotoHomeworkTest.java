package cn.ixdevo.homework;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import cn.ixdevo.homework.ui.activity.HomeworkPhotoActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

/** T6: the teacher returns the marks of a student's photo homework, question by question. */
public class MarkPhotoHomeworkTest extends HomeworkTestBase {

    @Test
    public void marksAreStoredPerQuestion() throws Exception {
        HomeworkPhotoActivity mark = Robolectric.buildActivity(HomeworkPhotoActivity.class,
                openStudent(openSubmissions("H0003"), 1, 0)).setup().get();
        RecyclerView questions = mark.findViewById(R.id.rv_hw_photo);
        await(() -> { layout(questions); return questions.getChildCount() == 2; });
        mark.findViewById(R.id.btn_hw_photo_return).performClick();
        await(() -> "1".equals(submission("H0003", "S0001").get("zt").getAsString()));
        JsonObject fk = submission("H0003", "S0001").getAsJsonArray("fkList").get(0).getAsJsonObject();
        assertEquals("avatar-1.png", fk.get("zyfjID").getAsString());
        assertEquals("PQ2", fk.getAsJsonArray("stList").get(1).getAsJsonObject().get("stID").getAsString());
    }
}
