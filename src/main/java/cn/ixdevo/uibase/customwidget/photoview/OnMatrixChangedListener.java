/*
 * Callback handed the displayed rectangle whenever the image matrix changes.
 */
package cn.ixdevo.uibase.customwidget.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {

    void onMatrixChanged(RectF rect);
}
