/*
 * Single-method callback that hands a Context to its implementer for opening an Activity.
 */
package cn.ixdevo.homework.ui.fragment;

import android.content.Context;

/**
 * 打开新Activity
 */
public interface ChangeActivityCallBack {
    void changeActivity(Context context);
}
