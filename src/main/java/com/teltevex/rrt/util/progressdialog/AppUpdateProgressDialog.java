/*
 * A dialog with no title whose only content is a horizontal progress bar on a 0 to 100 scale. It
 * is updated through setProgress, and touches outside it do not close it.
 */
package com.teltevex.rrt.util.progressdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 上传进度对话框
 */
public class AppUpdateProgressDialog extends Dialog {

    private final ProgressBar progressBar;

    public AppUpdateProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        setContentView(progressBar);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Read against the fixed maximum of 100, so pass a percentage.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
