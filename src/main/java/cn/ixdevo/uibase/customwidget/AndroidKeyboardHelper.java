package cn.ixdevo.uibase.customwidget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * A fullscreen window does not resize for the soft keyboard. This follows the visible part of
 * the window and sizes the content view to it, so the keyboard does not cover the input.
 */
public class AndroidKeyboardHelper {
    private final View content;
    private int lastVisibleBottom;

    public static void assistActivity(Activity activity) {
        new AndroidKeyboardHelper(activity);
    }

    private AndroidKeyboardHelper(Activity activity) {
        content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        if (visible.bottom == lastVisibleBottom) {
            return;
        }
        lastVisibleBottom = visible.bottom;
        int fullHeight = content.getRootView().getHeight();
        // More than a quarter of the screen hidden means the keyboard is up.
        content.getLayoutParams().height = fullHeight - visible.bottom > fullHeight / 4
                ? visible.bottom : ViewGroup.LayoutParams.MATCH_PARENT;
        content.requestLayout();
    }
}
