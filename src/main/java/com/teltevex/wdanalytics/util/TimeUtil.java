/*
 * Builds "yyyy-MM-dd HH:mm:ss" timestamps for the current time, computes the whole-second gap
 * between two such strings, and returns epoch milliseconds as text.
 */
package com.teltevex.wdanalytics.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    public static String longToDate() {

        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sd = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return sd.format(date);
    }

    public static String getTimeDifference(String startTime, String endTime) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1;
        Date d2;
        // Stays empty if either string fails to parse, so callers get "" rather than an exception.
        String result = "";
        try {
            d1 = df.parse(startTime);
            d2 = df.parse(endTime);
            //获取毫秒

            long diff = d2.getTime() - d1.getTime();
            //计算时间差（秒）
            int duration = (int) (diff / 1000);
            // Integer division truncates toward zero: for example, "10:00:00" to "10:01:30" gives
            // "90", and an end before the start gives a negative value.
            result=duration+"";

        } catch (ParseException e) {

            e.printStackTrace();
        }

        return result;
    }


    /**
     * 获取时间戳
     */
    public static String getTimeStame(){
        return String.valueOf(System.currentTimeMillis());
    }
}
