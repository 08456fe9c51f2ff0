/*
 * Binds TeachingMoreActivity's seven views from a root view into its fields and sends back-button
 * taps to onViewClicked. unbind nulls every field, detaches the click listener and throws if it is
 * called twice.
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

public class TeachingMoreActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TeachingMoreActivity target;

  /**
   * Holds the back-button view so unbind can clear its click listener.
   */
  private View view7f0801fb;

  @UiThread
  public TeachingMoreActivity_ViewBinding(TeachingMoreActivity target) {
    // Binds against the window's decor view, so every id below must be in the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachingMoreActivity_ViewBinding(final TeachingMoreActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so a missing back button fails at bind time.
    view = Utils.findRequiredView(source, R.id.new_public_talk_back, "field 'newPublicTalkBack' and method 'onViewClicked'");
    target.newPublicTalkBack = Utils.castView(view, R.id.new_public_talk_back, "field 'newPublicTalkBack'", RelativeLayout.class);
    view7f0801fb = view;
    // The debouncing listener drops rapid repeat taps, so a burst of taps calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.newPublicTvTitle = Utils.findRequiredViewAsType(source, R.id.new_public_tv_title, "field 'newPublicTvTitle'", TextView.class);
    target.newPublicSendTalkText = Utils.findRequiredViewAsType(source, R.id.new_public_send_talk_text, "field 'newPublicSendTalkText'", TextView.class);
    target.newPublicSendTalk = Utils.findRequiredViewAsType(source, R.id.new_public_send_talk, "field 'newPublicSendTalk'", RelativeLayout.class);
    target.rvTeaching = Utils.findRequiredViewAsType(source, R.id.rv_Teaching, "field 'rvTeaching'", RecyclerView.class);
    target.srTeaching = Utils.findRequiredViewAsType(source, R.id.sr_teaching, "field 'srTeaching'", SmartRefreshLayout.class);
    target.ps_Teaching = Utils.findRequiredViewAsType(source, R.id.ps_Teaching, "field 'ps_Teaching'", PageStatus.class);
  }

  @Override
  public void unbind() {
    TeachingMoreActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPublicTalkBack = null;
    target.newPublicTvTitle = null;
    target.newPublicSendTalkText = null;
    target.newPublicSendTalk = null;
    target.rvTeaching = null;
    target.srTeaching = null;
    target.ps_Teaching = null;

    // Removes the listener so the detached view stops referencing the activity, then drops the
    // view.
    view7f0801fb.setOnClickListener(null);
    view7f0801fb = null;

    super.unbind();
  }
}
