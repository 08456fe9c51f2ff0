/*
 * Holds a helper that turns a "yyyy-MM-dd HH:mm" string into a timestamp string.
 */
package cn.ixdevo.phomework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DataFormatUtils {
    /**
     * 字符串时间转时间戳
     * @param str 为String 格式：yyyy-MM-dd HH:mm
     */
    private static String strToLongTime(String str){
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time=null;
        try {
            Date date= null;
            date = sdf.parse(str);
            // Millisecond values have 13 digits today, so keeping the first 10 gives seconds; on a
            // parse failure the method returns null.
            time=String.valueOf(date.getTime());
            time=time.substring(0,10);
        } catch (ParseException e) {
        }
        return time;

    }
}
