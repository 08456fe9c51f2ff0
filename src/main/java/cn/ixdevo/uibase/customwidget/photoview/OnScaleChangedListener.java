/*
 * Single-method listener for scale changes, so a lambda can implement it.
 */
package cn.ixdevo.uibase.customwidget.photoview;

public interface OnScaleChangedListener {
    /**
     * 回调函数的参数是图片缩放时，当前的缩放比例和缩放时的焦点位置
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
