/*
 * Binds TeachMoreActivity's views from a root view into its fields and routes taps on the back
 * button to onViewClicked. unbind reverses this: it nulls the fields, detaches the listener and
 * refuses a second call.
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
import com.teltevex.rrt.util.pagestatus.PageStatus;

public class TeachMoreActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind, so a null here means the bindings are already gone.
   */
  private TeachMoreActivity target;

  /**
   * Keeps the back-button view so unbind can remove its click listener.
   */
  private View view7f0801fb;

  @UiThread
  public TeachMoreActivity_ViewBinding(TeachMoreActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachMoreActivity_ViewBinding(final TeachMoreActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so a layout without the back button fails at
    // bind time instead of later with a null field.
    view = Utils.findRequiredView(source, R.id.new_public_talk_back, "field 'newPublicTalkBack' and method 'onViewClicked'");
    target.newPublicTalkBack = Utils.castView(view, R.id.new_public_talk_back, "field 'newPublicTalkBack'", RelativeLayout.class);
    view7f0801fb = view;
    // The debouncing listener swallows rapid repeat clicks, so finish() is not triggered twice by
    // one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.newPublicTvTitle = Utils.findRequiredViewAsType(source, R.id.new_public_tv_title, "field 'newPublicTvTitle'", TextView.class);
    target.newPublicSendTalk = Utils.findRequiredViewAsType(source, R.id.new_public_send_talk, "field 'newPublicSendTalk'", RelativeLayout.class);
    target.rvTeachMore = Utils.findRequiredViewAsType(source, R.id.rv_teach_more, "field 'rvTeachMore'", RecyclerView.class);
    target.ps_Teachmore = Utils.findRequiredViewAsType(source, R.id.ps_teachmore, "field 'ps_Teachmore'", PageStatus.class);
    target.samrtTeachmore = Utils.findRequiredViewAsType(source, R.id.samrt_teachmore, "field 'samrtTeachmore'", SmartRefreshLayout.class);
    target.new_Sendtext = Utils.findRequiredViewAsType(source, R.id.new_public_send_talk_text, "field 'new_Sendtext'", TextView.class);
  }

  @Override
  public void unbind() {
    TeachMoreActivity target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPublicTalkBack = null;
    target.newPublicTvTitle = null;
    target.newPublicSendTalk = null;
    target.rvTeachMore = null;
    target.ps_Teachmore = null;
    target.samrtTeachmore = null;
    target.new_Sendtext = null;

    // Detaches the listener so the view no longer holds a reference back to the activity.
    view7f0801fb.setOnClickListener(null);
    view7f0801fb = null;

    super.unbind();
  }
}
