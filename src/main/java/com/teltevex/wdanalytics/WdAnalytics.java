/*
 * Records page stays and custom events as EventBean rows in a local greenDAO database, all through
 * static state. init must run first, because it sets the log tag, the debug flag, the preferences
 * context and the DAO that save writes with. onPageStart stamps a start time, and the next
 * onPageEnd turns it into a page row with a duration and then clears it. setAnalyticEvent writes
 * an event row stamped with the current time. Both kinds go through save, which tags each row with
 * the page that most recently ended, so a page row carries the page before it, not itself.
 */
package com.teltevex.wdanalytics;

import android.content.Context;

import com.google.gson.Gson;
import com.teltevex.analytics.greendao.gen.DaoMaster;
import com.teltevex.analytics.greendao.gen.EventBeanDao;
import com.teltevex.wdanalytics.bean.EventBean;
import com.teltevex.wdanalytics.util.AnalyticsSharedPreference;
import com.teltevex.wdanalytics.util.LogUtil;
import com.teltevex.wdanalytics.util.TimeUtil;

import java.util.Map;

/**
 * @ClassName WdAnalytics (统计：WdAnalytics)
 * @Description 页面停留与事件记录，保存在本地数据库 wdanalytics.db 的 EVENT_BEAN 表
 */
public class WdAnalytics {

    /**
     * Log tag passed to LogUtil.e for every saved row.
     */
    private static String appName;
    /**
     * Null until init; save dereferences it, so recording before init throws a
     * NullPointerException.
     */
    private static EventBeanDao eventBeanDao;
    //当前页面开始时间，onPageEnd 后清空
    private static String pageStartTime;
    //上一个结束的页面
    private static String lastPageId;
    /**
     * Updated only after a page row is saved, so that row's prefix fields still hold the earlier
     * page.
     */
    private static String lastPageName;

    /**
     * @param appName      应用名称，作为日志标签
     * @param isDebug      是否输出日志
     * @param reportPolicy 上报策略（本版本只在本地记录）
     */
    public static void init(Context context, String appName, boolean isDebug, int reportPolicy) {
        WdAnalytics.appName = appName;
        LogUtil.isDebug = isDebug;
        AnalyticsSharedPreference.init(context.getApplicationContext());
        // The application context is used for both the helper and the preferences, so the static
        // state does not keep an Activity alive.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "wdanalytics.db");
        // Opens the writable database once; the single DAO is reused for every insert.
        eventBeanDao = new DaoMaster(helper.getWritableDb()).newSession().getEventBeanDao();
    }

    //页面开始
    public static void onPageStart() {
        pageStartTime = TimeUtil.longToDate();
    }

    //页面结束，记录停留时长（秒）；没有对应的开始则不记录
    public static void onPageEnd(String pageName, String pageId) {
        // An end with no start, or a second end in a row, writes nothing, because the previous end
        // cleared the start time.
        if (pageStartTime == null) {
            return;
        }
        EventBean bean = new EventBean();
        bean.setType("page");
        bean.setPageId(pageId);
        bean.setPageName(pageName);
        bean.setTime(pageStartTime);
        bean.setDuration(TimeUtil.getTimeDifference(pageStartTime, TimeUtil.longToDate()));
        save(bean);
        pageStartTime = null;
        lastPageId = pageId;
        lastPageName = pageName;
    }

    //事件，customInfo 以 JSON 保存
    public static void setAnalyticEvent(Context context, String eventName, String eventId, boolean isRealTime, Map<String, ?> customInfo) {
        EventBean bean = new EventBean();
        bean.setType("event");
        bean.setEventId(eventId);
        bean.setEventName(eventName);
        bean.setIsRealTime(isRealTime);
        bean.setTime(TimeUtil.longToDate());
        // A null map is stored as null rather than as the JSON text "null" that Gson would
        // produce.
        bean.setCustomInfo(customInfo == null ? null : new Gson().toJson(customInfo));
        save(bean);
    }

    private static void save(EventBean bean) {
        bean.setPrefixPageId(lastPageId);
        bean.setPrefixPageNameId(lastPageName);
        eventBeanDao.insert(bean);
        // Logged only when init turned debug on; the whole bean, prefix fields included, is
        // serialised.
        LogUtil.e(appName, bean.getType() + "：" + new Gson().toJson(bean));
    }
}
