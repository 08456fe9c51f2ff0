package com.teltevex.rrt.util.date;

import com.teltevex.wdanalytics.util.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式转换：longToDate() (now as "yyyy-MM-dd HH:mm:ss") comes from TimeUtil. Census dates
 * are shown as month-day and sent as "yyyy-MM-dd".
 */
public class LongDate extends TimeUtil {

    public static String getCensusCurrentDate() {
        return getDateMothDay(new Date());
    }

    public static String censusDate() {
        return censusToDate(new Date());
    }

    public static String getDateMothDay(Date date) {
        return new SimpleDateFormat("MM月dd日").format(date);
    }

    public static String censusToDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Milliseconds since the epoch, as text, to "yyyy-MM-dd".
     */
    public static String stampToDate(String stamp) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(stamp)));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd HH:mm"; a time in another form is returned as it is.
     */
    public static String fomat(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
