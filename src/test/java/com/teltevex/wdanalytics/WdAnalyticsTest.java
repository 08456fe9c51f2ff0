/*
 * Records one page view and then one click event through WdAnalytics. It then reads both rows back
 * from its greenDAO database, "wdanalytics.db", through a new session. The event row must name the
 * page that ended just before it as its prefix page. Its extra info map must be stored as a JSON
 * string.
 */
package com.teltevex.wdanalytics;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.teltevex.analytics.greendao.gen.DaoMaster;
import com.teltevex.wdanalytics.bean.EventBean;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WdAnalyticsTest {

    @Test
    public void recordsAPageAndThenAnEventThatNamesThePageBefore() {
        Context context = RuntimeEnvironment.getApplication();
        WdAnalytics.init(context, "云教育平台", false, 0);

        WdAnalytics.onPageStart();
        // The start and end of a page are expected to leave exactly one "page" row, carrying the
        // page id given here.
        WdAnalytics.onPageEnd("我的圈子", "rrt.circle.myCircleList");
        HashMap<String, Object> info = new HashMap<>();
        info.put("id", "c1");
        WdAnalytics.setAnalyticEvent(context, "点击我的圈子", "rrt.circle.clickMyCircle", false, info);

        List<EventBean> rows = DaoMaster.newDevSession(context, "wdanalytics.db").getEventBeanDao().loadAll();
        // Exactly two rows are expected, in the order they were written: the page first, then the
        // event.
        assertEquals(2, rows.size());
        EventBean page = rows.get(0);
        assertEquals("page", page.getType());
        assertEquals("rrt.circle.myCircleList", page.getPageId());
        EventBean event = rows.get(1);
        assertEquals("event", event.getType());
        assertEquals("rrt.circle.clickMyCircle", event.getEventId());
        // The event keeps the id of the page that ended before it, "rrt.circle.myCircleList",
        // although no page id was passed to setAnalyticEvent.
        assertEquals("rrt.circle.myCircleList", event.getPrefixPageId());
        assertEquals("{\"id\":\"c1\"}", event.getCustomInfo());
    }
}
