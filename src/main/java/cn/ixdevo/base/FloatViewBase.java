/*
 * Base for a floating overlay window: the constructor prepares translucent, non-focusable,
 * wrap-content window parameters with the gravity a subclass supplies. show and dismiss add or
 * remove the protected view through the application's WindowManager, and both do nothing while
 * view is null.
 */
package cn.ixdevo.base;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * 悬浮窗基类：子类给出内容view和位置，show/dismiss把它加到窗口上或移除
 */
public abstract class FloatViewBase {

    protected Context context;
    protected View view;
    protected WindowManager windowManager;
    protected WindowManager.LayoutParams layoutParams;

    public FloatViewBase(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // Android O and later use TYPE_APPLICATION_OVERLAY for app overlays, and older versions
        // use TYPE_PHONE.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // setGravity runs inside this constructor, before any subclass field initializers, so its
        // result can only rest on constants.
        layoutParams.gravity = setGravity();
    }

    /** 悬浮窗的内容 */
    protected abstract View setContentView();

    /** 悬浮窗的对齐方式 */
    protected abstract int setGravity();

    public void show() {
        // The parent check keeps repeated show calls from adding the same view twice.
        if (view != null && view.getParent() == null) {
            windowManager.addView(view, layoutParams);
        }
    }

    public void dismiss() {
        if (view != null && view.getParent() != null) {
            windowManager.removeView(view);
        }
    }
}
