// Stands in for SmartRefreshLayout 1.0.x's ClassicsFooter (com.scwang.smartrefresh, not served by Maven Central):
// a footer text that keeps how long the "finished" state stays shown.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    private int finishDuration = 500;

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassicsFooter setFinishDuration(int delay) {
        finishDuration = delay;
        return this;
    }
}
