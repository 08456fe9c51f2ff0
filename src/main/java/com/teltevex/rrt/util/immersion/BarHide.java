package com.teltevex.rrt.util.immersion;

/**
 * 作用：状态栏类型
 */
public enum BarHide {
    /**
     * Each constant picks which system bars to hide; FLAG_SHOW_BAR hides none of them.
     */
    FLAG_HIDE_STATUS_BAR,//隐藏状态栏
    FLAG_HIDE_NAVIGATION_BAR,//隐藏导航栏
    FLAG_HIDE_BAR, //隐藏状态栏和导航栏
    FLAG_SHOW_BAR//显示
}
