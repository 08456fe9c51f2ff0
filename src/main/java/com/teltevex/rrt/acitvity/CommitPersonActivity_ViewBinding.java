/*
 * Connects CommitPersonActivity to its layout: it stores the back area, title text, list and
 * refresh layout in the activity's fields, and it routes taps on the first two to onViewClicked.
 * The constructor does one lookup for each clickable view, uses it both for the field and for the
 * click listener, and keeps the view so unbind can remove that listener later. unbind clears the
 * fields, detaches both listeners and throws if it is called twice.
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

public class CommitPersonActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommitPersonActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View view2131296717;

  private View view2131296716;

  @UiThread
  public CommitPersonActivity_ViewBinding(CommitPersonActivity target) {
    // With no explicit root, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitPersonActivity_ViewBinding(final CommitPersonActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One required lookup serves both the field and the click listener; castView then checks that
    // the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.health_pulic_click, "field 'healthPulicClick' and method 'onViewClicked'");
    target.healthPulicClick = Utils.castView(view, R.id.health_pulic_click, "field 'healthPulicClick'", RelativeLayout.class);
    view2131296717 = view;
    // ButterKnife's debouncing listener drops rapid repeated taps before passing the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.health_public_text, "field 'healthPublicText' and method 'onViewClicked'");
    target.healthPublicText = Utils.castView(view, R.id.health_public_text, "field 'healthPublicText'", TextView.class);
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get fields only and no listeners.
    target.rvCommitpersonInfo = Utils.findRequiredViewAsType(source, R.id.rv_commitperson_info, "field 'rvCommitpersonInfo'", RecyclerView.class);
    target.samrtCommitpersonInfo = Utils.findRequiredViewAsType(source, R.id.samrt_commitperson_info, "field 'samrtCommitpersonInfo'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommitPersonActivity target = this.target;
    // The target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.healthPulicClick = null;
    target.healthPublicText = null;
    target.rvCommitpersonInfo = null;
    target.samrtCommitpersonInfo = null;

    // Removing the listeners stops the views holding references to the activity after unbinding.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;

    super.unbind();
  }
}
