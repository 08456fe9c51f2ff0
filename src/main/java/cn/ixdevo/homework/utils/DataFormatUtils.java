/*
 * Converts a "yyyy-MM-dd HH:mm" string, read in the device's time zone, into Unix seconds as a
 * decimal string, or returns null when parsing fails.
 */
package cn.ixdevo.homework.utils;

import cn.ixdevo.utils.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DataFormatUtils {
    /**
     * 字符串转long类型
     * @param time
     * @return
     */
    public static String strToLongTime(String time) {

        String trueTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm");
        int tras;
        try {
            // Epoch milliseconds are divided into whole seconds before the int cast.
            tras = (int) (sdf.parse(time).getTime() / 1000);
            Logger.getLogger().i("time------>>" + trueTime);
            trueTime =String.valueOf(tras) ;
        }catch (ParseException e){
            Logger.getLogger().i("e.toString()"+e.toString());
        }

        return trueTime;
    }
}
