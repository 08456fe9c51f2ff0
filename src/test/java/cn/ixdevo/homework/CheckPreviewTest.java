/*
 * Robolectric test of CheckPreviewHWActivity for teacher T0002, opened on the first submission of
 * pre-study H0004 through the base class's helpers. It waits for one file in the materials list,
 * switches to basic practice and waits for one exercise page. It checks that the student's answer
 * text ends with A, then recreates the activity and checks the same on the restored view.
 */
package cn.ixdevo.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.Ui.tap;
import static testsupport.Ui.await;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.ixdevo.homework.ui.activity.CheckPreviewHWActivity;
import cn.ixdevo.homework.ui.adapter.ViewPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The teacher of a pre-study sees its materials and a student's exercise answers. */
public class CheckPreviewTest extends HomeworkTestBase {

    /**
     * Replaces the base class's teacher id with T0002.
     */
    @Override
    protected String teacher() {
        return "T0002";
    }

    @Test
    public void studentsPreStudyShowsMaterialsAndAnswers() throws Exception {
        ActivityController<CheckPreviewHWActivity> controller = Robolectric.buildActivity(CheckPreviewHWActivity.class,
                openStudent(openSubmissions("H0004"), 0, 0)).setup();
        CheckPreviewHWActivity check = controller.get();
        RecyclerView files = check.findViewById(R.id.rv_files_list);
        await("the preview's file", () -> files.getAdapter() != null && files.getAdapter().getItemCount() == 1);
        tap(check.findViewById(R.id.rb_basical_practice));
        ViewPager exercises = check.findViewById(R.id.vp_prep);
        await("the basic exercise", () -> exercises.getAdapter() != null && exercises.getAdapter().getCount() == 1);
        TextView answer = ((ViewPagerAdapter) exercises.getAdapter()).getData().get(0).getView().findViewById(R.id.tv_students_answer);
        // The message argument shows the actual text if the check fails.
        assertTrue(answer.getText().toString(), answer.getText().toString().endsWith("A"));
        controller.recreate(); // e.g. the device is rotated: the system brings the exercise page back
        // After recreate, the view is looked up on the new activity instance, because the old
        // instance was destroyed.
        TextView restored = controller.get().findViewById(R.id.tv_students_answer);
        assertTrue(restored.getText().toString(), restored.getText().toString().endsWith("A"));
    }
}
