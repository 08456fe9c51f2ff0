package cn.ixdevo.homework;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.ixdevo.homework.ui.activity.HomeworkPZActivity;

import com.google.gson.JsonObject;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** T1: the published list of the stored teacher, newest first, 20 a page. */
public class HomeworkListTest extends HomeworkTestBase {

    @Test
    public void listPagesThroughTheTeachersHomework() throws Exception {
        synchronized (server.api.db) {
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
        HomeworkPZActivity activity = Robolectric.buildActivity(HomeworkPZActivity.class).setup().get();
        final RecyclerView rv = ((PullToRefreshRecyclerView) activity.findViewById(R.id.rv_homework_index_list)).getRecyclerView();
        await(() -> rv.getAdapter().getItemCount() == 20);
        layout(rv);
        assertEquals("H0003", ((cn.ixdevo.homework.ui.adapter.IndexHomeworkAdapter) rv.getAdapter()).getData().get(0).getZyID());
        assertEquals("1/2", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_item_submitNum)).getText().toString());
        rv.scrollToPosition(19);
        await(() -> rv.getAdapter().getItemCount() == 23);
    }
}
