/*
 * Butter Knife binding that finds the WebView by id in the activity's view tree and assigns it to
 * the activity's field, then clears that field again on unbind.
 */
package com.teltevex.rrt.acitvity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity_ViewBinding;

public class HealthWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HealthWebActivity target;

  @UiThread
  public HealthWebActivity_ViewBinding(HealthWebActivity target) {
    // With no root given, the window's decor view is used, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthWebActivity_ViewBinding(HealthWebActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or if the view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.health_web, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    HealthWebActivity target = this.target;
    // A second unbind fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
