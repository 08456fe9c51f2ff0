package cn.ixdevo.phomework.utils;

import android.content.Context;

/**
 * dp / px conversion with the screen density.
 */
public class DensityUtils {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
