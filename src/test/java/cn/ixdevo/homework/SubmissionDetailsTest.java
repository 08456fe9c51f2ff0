/*
 * Checks a homework's submission details screen. It checks the three counts (marked, awaiting,
 * unsubmitted) and that tapping a submitted student starts NotOnLineHomeWorkCorrection with that
 * student's xsID, also after the screen is recreated. The last test holds the server's db lock so
 * that a student's detail request is still waiting while the screen is destroyed. It then lets the
 * answer arrive and checks that the main thread raised nothing.
 */
package cn.ixdevo.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.await;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.ixdevo.homework.ui.activity.NotOnLineHomeWorkCorrection;
import cn.ixdevo.homework.ui.activity.SubmissionPZActivity;
import cn.ixdevo.network.core.AFHttpClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import testsupport.Ui;

/** Marked / awaiting / unsubmitted of a homework, and a submitted student opens for marking. */
public class SubmissionDetailsTest extends HomeworkTestBase {

    @Test
    public void tabsCountTheClassAndOpenTheStudent() throws Exception {
        SubmissionPZActivity sub = openSubmissions("H0001");
        // H0001 has no marked student, one awaiting and one who has not submitted.
        assertEquals("0", ((TextView) sub.findViewById(R.id.tv_marked_num)).getText().toString());
        assertEquals("1", ((TextView) sub.findViewById(R.id.tv_responses_num)).getText().toString());
        assertEquals("1", ((TextView) sub.findViewById(R.id.tv_Uncommitted_num)).getText().toString());
        // Tab 1, row 0 is the awaiting student, S0001.
        Intent next = openStudent(sub, 1, 0);
        assertEquals(NotOnLineHomeWorkCorrection.class.getName(), next.getComponent().getClassName());
        assertEquals("S0001", next.getStringExtra("xsID"));
    }

    @Test
    public void recreatedTabsStillOpenTheStudent() throws Exception {
        ActivityController<SubmissionPZActivity> sub = submissions("H0001");
        // Laying out a student row on tab 1 before recreation gives the pager a page to save and
        // restore.
        assertNotNull(student(sub.get(), 1, 0));
        sub.recreate(); // e.g. the device is rotated: the system brings the tabs back
        // The recreated activity's adapter must report its three tabs again before a student is
        // tapped.
        await("the recreated screen's tabs", () -> sub.get().getAdapter().getCount() == 3);
        Intent next = openStudent(sub.get(), 1, 0);
        assertEquals(NotOnLineHomeWorkCorrection.class.getName(), next.getComponent().getClassName());
        assertEquals("S0001", next.getStringExtra("xsID"));
    }

    @Test
    public void leavingWhileAStudentsDetailsLoadIsQuiet() throws Exception {
        ActivityController<SubmissionPZActivity> sub = submissions("H0002");
        View student = student(sub.get(), 1, 0);
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        // The main thread's handler is swapped for one that collects anything thrown by a late
        // answer. It is put back in finally, so later tests keep the old handler.
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            synchronized (server.api.db) { // the stand-in answers the detail request only once the screen is gone
                student.performClick();
                // The dispatcher must count exactly one running call, the detail request, before
                // the screen is destroyed.
                await("the detail request sent", () -> AFHttpClient.getHttpClient().dispatcher().runningCallsCount() == 1);
                // The lifecycle runs in order while the lock is still held, so the request cannot
                // be answered yet.
                sub.pause().stop().destroy();
            }
            // Leaving the synchronized block lets the server answer. A count of 0 running calls
            // means the client has received the answer.
            await("the detail request over", () -> AFHttpClient.getHttpClient().dispatcher().runningCallsCount() == 0);
            Thread.sleep(200); // an answer would now be waiting on the main looper
            // Runs everything queued on the main looper, including whatever the answer posted for
            // the destroyed screen.
            Ui.idle();
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
        // Comparing the list's text puts any collected exception into the failure message.
        assertEquals("[]", crashes.toString());
    }
}
