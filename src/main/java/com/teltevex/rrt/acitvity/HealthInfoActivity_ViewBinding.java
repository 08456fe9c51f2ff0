/*
 * Connects HealthInfoActivity's annotated fields and its back-button click handler to views in the
 * inflated layout. The constructor looks up each required view by id, casts it to the field's
 * type, stores it on the activity, and hooks up a click listener that calls onViewClicked. unbind
 * reverses this and then lets the base binding clean up its own views.
 */
package com.teltevex.rrt.acitvity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity_ViewBinding;

public class HealthInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HealthInfoActivity target;

  private View healthPulicClickView;

  @UiThread
  public HealthInfoActivity_ViewBinding(HealthInfoActivity target) {
    // With no explicit root, views are searched under the window's decor view, which contains the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthInfoActivity_ViewBinding(final HealthInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.healthPublicText = Utils.findRequiredViewAsType(source, R.id.health_public_text, "field 'healthPublicText'", TextView.class);
    target.rvHealthInfo = Utils.findRequiredViewAsType(source, R.id.rv_health_info, "field 'rvHealthInfo'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.samrt_health_info, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.health_pulic_click, "field 'healthPulicClick' and method 'onViewClicked'");
    target.healthPulicClick = Utils.castView(view, R.id.health_pulic_click, "field 'healthPulicClick'", RelativeLayout.class);
    healthPulicClickView = view;
    // The debouncing listener ignores taps that arrive in quick succession before passing a click
    // on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HealthInfoActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.healthPublicText = null;
    target.rvHealthInfo = null;
    target.smartRefreshLayout = null;
    target.healthPulicClick = null;

    // Removing the listener means the view no longer holds a reference to the activity.
    healthPulicClickView.setOnClickListener(null);
    healthPulicClickView = null;

    super.unbind();
  }
}
