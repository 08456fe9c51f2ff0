/*
 * Binds BannerFragment to its layout with ButterKnife: the constructor finds the view with id
 * banner in source and stores it as a Banner in the fragment's banner field, and unbind() clears
 * that field.
 */
package com.teltevex.rrt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltevex.rrt.R;
import com.youth.banner.Banner;

public class BannerFragment_ViewBinding implements Unbinder {
  private BannerFragment target;

  @UiThread
  public BannerFragment_ViewBinding(BannerFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerFragment target = this.target;
    // A second unbind() throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
