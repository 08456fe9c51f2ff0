/*
 * Builder for a screen's status and navigation bar look. with() captures the activity's window,
 * the chained setters only record choices, and init() turns them into window flags, a blended
 * status bar color, system UI visibility flags, the fitsSystemWindows setting of the content's
 * first child and the soft-input mode. Nothing changes on screen until init() runs; destroy()
 * resets the visibility flags.
 */
package com.teltevex.rrt.util.immersion;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：状态栏颜色与透明度、深色字体、隐藏状态栏/导航栏、全屏、fitsSystemWindows、软键盘顶起布局
 */
public class ImmersionBar {

    private final Activity activity;
    private final Window window;
    private int statusBarColor = Color.TRANSPARENT;
    /**
     * Share of black mixed into statusBarColor by blend(): 0 keeps the color, 1 gives black.
     */
    private float statusBarAlpha;
    private boolean darkFont;
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;
    private boolean fullScreen;
    private boolean fits;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        this.window = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * 字体变深；不支持深色字体的系统用alpha压暗状态栏
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        // Dark status-bar icons exist only from API 23 (M), so on older versions a dark font
        // instead stores the alpha that darkens the bar; from M on, the alpha argument is ignored
        // here.
        if (isDarkFont && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            statusBarAlpha = statusAlpha;
        }
        return this;
    }

    public ImmersionBar statusBarColor(String statusBarColor) {
        // Color.parseColor throws IllegalArgumentException for text it cannot read, such as a
        // color without its leading #.
        this.statusBarColor = Color.parseColor(statusBarColor);
        return this;
    }

    public ImmersionBar statusBarAlpha(float statusAlpha) {
        statusBarAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    public ImmersionBar fullScreen(boolean isFullScreen) {
        fullScreen = isFullScreen;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        this.fits = fits;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public void init() {
        // These flags always lay content out under the status bar; fitsSystemWindows(true) pads
        // the content's first child back below it.
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (fullScreen) {
            uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        // setStatusBarColor exists from Lollipop on, and the color only shows once translucent
        // status is cleared and bar backgrounds are enabled; earlier versions keep their default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(blend(statusBarColor, statusBarAlpha));
        }
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Hiding the navigation bar also lays content out under it; FLAG_SHOW_BAR and any other
        // value add no flags.
        switch (barHide) {
            case FLAG_HIDE_STATUS_BAR:
                uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
                break;
            case FLAG_HIDE_NAVIGATION_BAR:
                uiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                break;
            case FLAG_HIDE_BAR:
                uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                break;
            default:
                break;
        }
        window.getDecorView().setSystemUiVisibility(uiFlags);
        // Only the first child of the content frame gets fitsSystemWindows, so init() must run
        // after setContentView or there is no child to change.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fits);
        }
        if (keyboardEnable) {
            // ADJUST_RESIZE shrinks the window when the keyboard opens so the layout moves up;
            // false leaves the current mode unchanged.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * 状态栏颜色与黑色按alpha混合
     */
    private static int blend(int color, float alpha) {
        // Each color channel is scaled by 1 - alpha and truncated while the color's own alpha
        // stays, e.g. RGB (100, 50, 200) with alpha 0.5 becomes (50, 25, 100).
        float keep = 1 - alpha;
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * keep), (int) (Color.green(color) * keep),
                (int) (Color.blue(color) * keep));
    }

    public void destroy() {
        // Resets only the system UI visibility flags to visible; window flags, bar color and
        // soft-input mode are left as init() set them.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
