/*
 * Connects HealthPersonInfoActivity's list, title text and back-button fields to views in its
 * layout, and routes taps on the back area to onViewClicked. Views are looked up by id and cast to
 * each field's type when the binding is built. unbind clears the fields and the click listener
 * before the base binding releases its own.
 */
package com.teltevex.rrt.acitvity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity_ViewBinding;

public class HealthPersonInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HealthPersonInfoActivity target;

  private View healthPulicClickView;

  @UiThread
  public HealthPersonInfoActivity_ViewBinding(HealthPersonInfoActivity target) {
    // Without a given root, the window's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthPersonInfoActivity_ViewBinding(final HealthPersonInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.HealthInfoLayout = Utils.findRequiredViewAsType(source, R.id.rv_Personinfo, "field 'HealthInfoLayout'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.health_pulic_click, "field 'healthPulicClick' and method 'onViewClicked'");
    target.healthPulicClick = Utils.castView(view, R.id.health_pulic_click, "field 'healthPulicClick'", RelativeLayout.class);
    healthPulicClickView = view;
    // The debouncing listener ignores taps that arrive in quick succession before calling
    // onViewClicked, which closes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup stands on its own, so the title field can be bound after the click wiring.
    target.healthPublicText = Utils.findRequiredViewAsType(source, R.id.health_public_text, "field 'healthPublicText'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthPersonInfoActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.HealthInfoLayout = null;
    target.healthPulicClick = null;
    target.healthPublicText = null;

    // Dropping the listener stops the view from referencing the activity after unbinding.
    healthPulicClickView.setOnClickListener(null);
    healthPulicClickView = null;

    super.unbind();
  }
}
