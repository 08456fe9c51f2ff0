/*
 * A ProgressBar that uses the platform's horizontal style while still reading its attributes from
 * layout XML.
 */
package com.teltevex.rrt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 带数字的进度条
 */
public class NumberProgressBar extends ProgressBar {

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
