/*
 * Connects HealthCommitActivity to its layout. It binds the back row, the commit list, the title
 * text and the commit_success layout to fields, and sends back-row clicks through a debouncing
 * listener to the activity's no-argument onViewClicked. unbind clears all four fields and the
 * listener, and may run only once.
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

public class HealthCommitActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HealthCommitActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View view7f0901cd;

  @UiThread
  public HealthCommitActivity_ViewBinding(HealthCommitActivity target) {
    // With no explicit root, the ids are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthCommitActivity_ViewBinding(final HealthCommitActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.health_pulic_click, "field 'healthPulicClick' and method 'onViewClicked'");
    target.healthPulicClick = Utils.castView(view, R.id.health_pulic_click, "field 'healthPulicClick'", RelativeLayout.class);
    view7f0901cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the census screen's handler, this one takes no view, since only one view is bound
        // to it.
        target.onViewClicked();
      }
    });
    target.rvCommitlist = Utils.findRequiredViewAsType(source, R.id.rv_commitlist, "field 'rvCommitlist'", RecyclerView.class);
    target.healthPublicText = Utils.findRequiredViewAsType(source, R.id.health_public_text, "field 'healthPublicText'", TextView.class);
    target.commit_success = Utils.findRequiredViewAsType(source, R.id.commit_success, "field 'commit_success'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HealthCommitActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.healthPulicClick = null;
    target.rvCommitlist = null;
    target.healthPublicText = null;
    target.commit_success = null;

    view7f0901cd.setOnClickListener(null);
    view7f0901cd = null;

    super.unbind();
  }
}
