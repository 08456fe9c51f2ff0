/*
 * Drives one offline marking from start to finish. From the submissions of H0001 it opens the
 * first awaiting student and one of the student's answers in the doodle screen. It hands the
 * doodle's result back by hand and waits for the annotated image to upload. Then it enters a score
 * and a comment and returns the marking. Finally it reads the submission from the stub server and
 * checks zt, pf, py and the stored file. Each step waits on the one before, because requests and
 * uploads finish on other threads.
 */
package cn.ixdevo.homework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.await;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.hzw.doodle.DoodleActivity;
import cn.ixdevo.homework.ui.activity.NotOnLineHomeWorkCorrection;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import testsupport.Ui;

/** The teacher scores and comments a student's offline work and sends back the annotated image. */
public class MarkOfflineHomeworkTest extends HomeworkTestBase {

    @Test
    public void markingStoresScoreCommentAndAnnotatedImage() throws Exception {
        // In openStudent's numbering tab 1 is the awaiting tab, so row 0 is the first student who
        // has submitted but is not yet marked.
        NotOnLineHomeWorkCorrection mark = Robolectric.buildActivity(NotOnLineHomeWorkCorrection.class,
                openStudent(openSubmissions("H0001"), 1, 0)).setup().get();
        ShadowActivity shadow = shadowOf(mark);
        RecyclerView answers = mark.findViewById(R.id.rv_student_addition_file);
        // The answers arrive by request, so the list is laid out on every poll. Without a layout
        // the RecyclerView has no children to tap.
        await("the student's answers", () -> { layout(answers); return answers.getChildCount() > 0; });
        Ui.tap(answers.getChildAt(0));
        // started drains the marking screen's for-result launches until one targets
        // DoodleActivity. Any screen launched earlier is skipped.
        ShadowActivity.IntentForResult[] toDoodle = {started(mark, DoodleActivity.class)};
        DoodleActivity doodle = Robolectric.buildActivity(DoodleActivity.class, toDoodle[0].intent).setup().get();
        Ui.tap(((ViewGroup) ((ViewGroup) doodle.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0));
        // Robolectric does not pass results between activities that were built separately. The
        // doodle screen's result code and intent are therefore handed back by hand, under the
        // request intent that started it.
        shadow.receiveResult(toDoodle[0].intent, shadowOf(doodle).getResultCode(), shadowOf(doodle).getResultIntent());
        RecyclerView teacherFiles = mark.findViewById(R.id.rv_teacher_attachment);
        // The annotated image adds a row to the teacher grid, and binding that row starts its
        // upload. awaitUploaded keeps laying the grid out until the last row's upload flag is 2.
        awaitUploaded(teacherFiles);

        ((EditText) mark.findViewById(R.id.et_score)).setText("95");
        ((EditText) mark.findViewById(R.id.et_comment_for_std)).setText("Well done");
        Ui.tap(mark.findViewById(R.id.btn_return));
        // Returning the marking is asynchronous. The server copy is polled until zt is "1", and
        // only then are pf and py read.
        await("the submission marked", () -> "1".equals(submission("H0001", "S0001").get("zt").getAsString()));
        JsonObject sub = submission("H0001", "S0001");
        assertEquals(95f, sub.get("pf").getAsFloat(), 0);
        assertEquals("Well done", sub.get("py").getAsString());
        // The first teacher attachment's fjdz must be a key of the server's file store, which ties
        // the upload to the returned marking.
        String fileId = sub.getAsJsonArray("jsfjList").get(0).getAsJsonObject().get("fjdz").getAsString();
        assertEquals(true, server.api.files.containsKey(fileId));
    }
}
