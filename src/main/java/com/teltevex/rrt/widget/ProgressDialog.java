/*
 * Hands out a shared instance whose getProgressbar builds a new dialog with no title around a
 * spinning progress bar on each call. The caller shows and dismisses that dialog.
 */
package com.teltevex.rrt.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中对话框
 */
public class ProgressDialog {

    private static ProgressDialog toast;

    public static ProgressDialog getToast() {
        if (toast == null) {
            toast = new ProgressDialog();
        }
        return toast;
    }

    public Dialog getProgressbar(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
