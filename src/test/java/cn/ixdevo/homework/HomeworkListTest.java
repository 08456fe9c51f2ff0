/*
 * Robolectric test of the homework list reached through the real login and home screens, checking
 * paging while the list is opened again and again. login replaces the base class's setup with
 * Launcher.loginToMain, and row waits for a home-screen row and lays it out. open taps a row,
 * builds the activity that the tap started and waits for its first page of 20. The test seeds 20
 * extra homework rows, opens the list five times from two entry points, and finally scrolls far
 * enough to trigger the second page.
 */
package cn.ixdevo.homework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.tap;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.ixdevo.homework.ui.activity.HomeworkPZActivity;
import cn.ixdevo.homework.ui.adapter.IndexHomeworkAdapter;

import com.google.gson.JsonObject;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.teltevex.rrt.MainActivity;
import com.teltevex.rrt.app.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import testsupport.Ui;
import testsupport.Launcher;

/** The published list of the teacher logged in on the login screen, opened from the home screen, newest first, 20 a page. */
@Config(application = MyApplication.class)
public class HomeworkListTest extends HomeworkTestBase {
    /**
     * The home screen reached by logging in; row and open read its views and the intents it
     * starts.
     */
    private MainActivity main;

    /** The app's way in: the launcher's login screen as teacher01, then the home screen it opens. */
    @Before
    @Override
    public void login() throws Exception {
        main = Launcher.loginToMain("teacher01");
    }

    /** A laid-out row of a home screen list, once the list has it. */
    private View row(int list, int position) throws Exception {
        RecyclerView rv = main.findViewById(list);
        Ui.await("row " + position + " of the home screen's list", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        // Scrolling and then laying out gives the row a view holder; without that layout pass,
        // findViewHolderForAdapterPosition can return null.
        rv.scrollToPosition(position);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the list from the home screen (智慧教与学 or the first homework row) and waits for its bound rows. */
    private RecyclerView open(View from) throws Exception {
        tap(from);
        // Under Robolectric the tap only records the intent on the shadow, so the test builds and
        // sets up that activity itself.
        HomeworkPZActivity list = Robolectric.buildActivity(HomeworkPZActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rv = ((PullToRefreshRecyclerView) list.findViewById(R.id.rv_homework_index_list)).getRecyclerView();
        Ui.await("the first page of the homework list", () -> rv.getAdapter().getItemCount() == 20);
        layout(rv);
        assertEquals("数学　口算拍照作业", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_homework_title)).getText().toString());
        // The check uses the last laid-out child, not item 19, so it holds however many rows fit
        // on the screen.
        assertEquals("数学", ((TextView) rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.tv_item_subject)).getText().toString());
        return rv;
    }

    @Test
    public void listPagesThroughTheTeachersHomework() throws Exception {
        synchronized (server.api.db) {
            // i running from 10 to 29 gives 20 rows, X10 to X29, all for T0001 in class C0301.
            for (int i = 10; i < 30; i++) {
                JsonObject hw = new JsonObject();
                hw.addProperty("zyID", "X" + i);
                hw.addProperty("zymc", "old " + i);
                hw.addProperty("zylx", "1");
                hw.addProperty("jsID", "T0001");
                hw.addProperty("kmID", "14");
                hw.addProperty("bjID", "C0301");
                hw.addProperty("fbsj", "2026-11-" + i + " 08:00");
                server.api.db.getAsJsonArray("homework").add(hw);
            }
        }
        assertEquals("智慧教与学", ((TextView) row(R.id.home_applist, 1).findViewById(R.id.app_name)).getText().toString());
        // Opening the list twice from each entry point checks that repeated opens still give a
        // fresh first page of 20.
        for (int i = 0; i < 2; i++) {
            open(row(R.id.home_applist, 1));
            open(row(R.id.rv_study, 0));
        }
        RecyclerView rv = open(row(R.id.home_applist, 1));
        // The newest homework, H0003, heads the list ahead of the seeded rows.
        assertEquals("H0003", ((IndexHomeworkAdapter) rv.getAdapter()).getData().get(0).getZyID());
        assertEquals("1/2", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_item_submitNum)).getText().toString());
        rv.scrollToPosition(19);
        // Reaching row 19 loads the next page; 23 is the 20 seeded rows plus three more from the
        // stub data.
        Ui.await("the second page of the homework list", () -> rv.getAdapter().getItemCount() == 23);
    }
}
