/*
 * Shows a Toast with the given text and duration through Toast.makeText.
 */
package cn.ixdevo.uibase.notify;

import android.content.Context;
import android.widget.Toast;

public class AFNotify {

    public static void Toast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

}
