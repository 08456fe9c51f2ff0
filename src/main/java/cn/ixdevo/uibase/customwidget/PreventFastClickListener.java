package cn.ixdevo.uibase.customwidget;

import android.view.View;

/**
 * Click listener that ignores a click coming less than a second after the last one it passed on.
 */
public abstract class PreventFastClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY = 1000;
    private long lastClickTime = 0;

    public abstract void onPreventFastClick(View view);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY) {
            lastClickTime = now;
            onPreventFastClick(v);
        }
    }
}
