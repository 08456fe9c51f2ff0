/*
 * Receives both motion events of a fling with its velocities and returns a boolean result.
 */
package cn.ixdevo.uibase.customwidget.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
