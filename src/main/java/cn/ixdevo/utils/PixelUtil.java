/*
 * Dp-to-pixel conversion by display density.
 */
package cn.ixdevo.utils;

import android.content.Context;

public class PixelUtil {

    /** dp 转 px */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds the result: 3dp at density 1.5 gives 4.5 + 0.5,
        // which truncates to 5.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
