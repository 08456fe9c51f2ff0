/*
 * A dialog with the bottom_dialog style that shows a Selector's view pinned to the bottom edge of
 * the screen. init must run before the dialog is shown.
 */
package com.teltevex.rrt.widget.jdSelect;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import com.teltevex.rrt.R;

/**
 * 底部弹出的多级选择对话框
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context) {
        super(context, R.style.bottom_dialog);
    }

    public void init(Context context, Selector selector) {
        setContentView(selector.getView());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }
}
