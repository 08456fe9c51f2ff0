/*
 * Binds four views of SplashActivity by id from a root view into the activity's fields, and clears
 * them again on unbind. No click handling is wired. It has no base binding, so it implements
 * Unbinder itself.
 */
package com.teltevex.rrt.acitvity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltevex.rrt.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.imgSpl = Utils.findRequiredViewAsType(source, R.id.img_spl, "field 'imgSpl'", ImageView.class);
    target.textSpl = Utils.findRequiredViewAsType(source, R.id.text_spl, "field 'textSpl'", TextView.class);
    target.frameSpl = Utils.findRequiredViewAsType(source, R.id.frame_spl, "field 'frameSpl'", FrameLayout.class);
    target.rvSpl = Utils.findRequiredViewAsType(source, R.id.rv_spl, "field 'rvSpl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Bindings can be cleared only once, and @CallSuper requires subclasses that override this
    // method to call it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSpl = null;
    target.textSpl = null;
    target.frameSpl = null;
    target.rvSpl = null;
  }
}
