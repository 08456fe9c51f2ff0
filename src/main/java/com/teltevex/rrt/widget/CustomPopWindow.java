/*
 * Builds a PopupWindow around a caller's content view through PopupWindowBuilder, then shows it
 * below an anchor. When the dark background is on and the context is an Activity, showing lowers
 * the activity window's alpha. onDismiss, registered as the popup's dismiss listener, restores the
 * alpha and then passes the event on to the caller's listener. create must run before
 * showAsDropDown, because only build makes the PopupWindow.
 */
package com.teltevex.rrt.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow的构建与显示；可在弹出时使背景变暗
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {

    private final Context mContext;
    private View mContentView;
    private boolean isBackgroundDark;
    /**
     * -1 means keep the PopupWindow's default animation.
     */
    private int mAnimationStyle = -1;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private PopupWindow mPopupWindow;
    /**
     * Set only when showing dimmed the window, so onDismiss restores alpha only in that case.
     */
    private Window mWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (isBackgroundDark && mContext instanceof Activity) {
            mWindow = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = mWindow.getAttributes();
            // 0.7 dims the whole activity window, not just the area behind the popup.
            params.alpha = 0.7f;
            mWindow.setAttributes(params);
        }
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        if (mWindow != null) {
            WindowManager.LayoutParams params = mWindow.getAttributes();
            params.alpha = 1.0f;
            mWindow.setAttributes(params);
        }
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    private CustomPopWindow build() {
        // Sized to its content. Focusable true lets the popup take key events such as back.
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(true);
        // Registering this object means every way the popup closes, outside touches included, runs
        // the alpha restore.
        mPopupWindow.setOnDismissListener(this);
        return this;
    }

    /**
     * Writes straight into one CustomPopWindow. The content view and animation style are read once
     * in build, while the dark flag and dismiss listener are read later, at show and dismiss time.
     */
    public static class PopupWindowBuilder {
        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.isBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mCustomPopWindow.mAnimationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener) {
            mCustomPopWindow.mOnDismissListener = onDismissListener;
            return this;
        }

        public CustomPopWindow create() {
            return mCustomPopWindow.build();
        }
    }
}
