/*
 * Supplies one animator that fades a row's view from fully transparent to opaque. BaseQuickAdapter
 * plays it when a row is attached and sets its duration.
 */
package com.teltevex.rrt.util.recycleAdapterUtil.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 列表项渐显动画
 */
public class AlphaInAnimation implements BaseAnimation {

    @Override
    public Animator[] getAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)};
    }
}
