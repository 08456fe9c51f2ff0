/*
 * Returns an array of Animator objects built for the given view.
 */
package com.teltevex.rrt.util.recycleAdapterUtil.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
  Animator[] getAnimators(View view);
}
