/*
 * Callback told whether the soft keyboard popped up and its height.
 */
package com.teltevex.rrt.util.immersion;

/**
 * 作用：软键盘变化监听
 */
public interface OnKeyboardListener {
    public void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
