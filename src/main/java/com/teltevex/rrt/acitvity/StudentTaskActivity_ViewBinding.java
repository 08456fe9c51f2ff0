/*
 * Binds StudentTaskActivity's title bar, task list, page-status view and refresh layout from a
 * root view. It routes back-button clicks to the activity's no-argument onViewClicked.
 * Construction binds the base part first and then this class's fields. unbind reverses this: it
 * clears the fields, detaches the back listener and calls the base unbind last.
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

public class StudentTaskActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StudentTaskActivity target;

  /**
   * The back button view, kept only so unbind can remove its listener.
   */
  private View view2131297094;

  @UiThread
  public StudentTaskActivity_ViewBinding(StudentTaskActivity target) {
    // Uses the window decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentTaskActivity_ViewBinding(final StudentTaskActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.new_public_talk_back, "field 'newPublicTalkBack' and method 'onViewClicked'");
    target.newPublicTalkBack = Utils.castView(view, R.id.new_public_talk_back, "field 'newPublicTalkBack'", RelativeLayout.class);
    view2131297094 = view;
    // Debounced so that a second tap while one is still being handled does not call onViewClicked
    // again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.newPublicTvTitle = Utils.findRequiredViewAsType(source, R.id.new_public_tv_title, "field 'newPublicTvTitle'", TextView.class);
    target.newPublicSendTalkText = Utils.findRequiredViewAsType(source, R.id.new_public_send_talk_text, "field 'newPublicSendTalkText'", TextView.class);
    target.newPublicSendTalk = Utils.findRequiredViewAsType(source, R.id.new_public_send_talk, "field 'newPublicSendTalk'", RelativeLayout.class);
    target.rvStudyTask = Utils.findRequiredViewAsType(source, R.id.rv_study_task, "field 'rvStudyTask'", RecyclerView.class);
    target.psStudytask = Utils.findRequiredViewAsType(source, R.id.ps_studytask, "field 'psStudytask'", PageStatus.class);
    target.samrtStudytask = Utils.findRequiredViewAsType(source, R.id.samrt_studytask, "field 'samrtStudytask'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StudentTaskActivity target = this.target;
    // Throws if unbind already ran, since target is the only record of the bound state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPublicTalkBack = null;
    target.newPublicTvTitle = null;
    target.newPublicSendTalkText = null;
    target.newPublicSendTalk = null;
    target.rvStudyTask = null;
    target.psStudytask = null;
    target.samrtStudytask = null;

    // Detaching the listener drops the listener's hold on the activity.
    view2131297094.setOnClickListener(null);
    view2131297094 = null;

    super.unbind();
  }
}
