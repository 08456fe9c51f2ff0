/*
 * Fills StudyMoreActivity's view fields with views looked up by id under a source view, and sends
 * back-button clicks to onViewClicked. unbind reverses all of this. The one-argument constructor
 * uses the window's decor view as the source, so it only works after the activity's content view
 * has been set. Every lookup is required: a missing id or a view of the wrong type throws, and the
 * message names the quoted field.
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

public class StudyMoreActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StudyMoreActivity target;

  /**
   * The back view is kept so that unbind can take its click listener off again.
   */
  private View newPublicTalkBackView;

  @UiThread
  public StudyMoreActivity_ViewBinding(StudyMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyMoreActivity_ViewBinding(final StudyMoreActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.new_public_talk_back, "field 'newPublicTalkBack' and method 'onViewClicked'");
    target.newPublicTalkBack = Utils.castView(view, R.id.new_public_talk_back, "field 'newPublicTalkBack'", RelativeLayout.class);
    newPublicTalkBackView = view;
    // The debouncing listener filters rapid repeated clicks before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.newPublicTvTitle = Utils.findRequiredViewAsType(source, R.id.new_public_tv_title, "field 'newPublicTvTitle'", TextView.class);
    target.newPublicSendTalkText = Utils.findRequiredViewAsType(source, R.id.new_public_send_talk_text, "field 'newPublicSendTalkText'", TextView.class);
    target.newPublicSendTalk = Utils.findRequiredViewAsType(source, R.id.new_public_send_talk, "field 'newPublicSendTalk'", RelativeLayout.class);
    target.rvStudymore = Utils.findRequiredViewAsType(source, R.id.rv_Studymore, "field 'rvStudymore'", RecyclerView.class);
    target.psStudyMore = Utils.findRequiredViewAsType(source, R.id.ps_studyMore, "field 'psStudyMore'", PageStatus.class);
    target.sr_tudymore = Utils.findRequiredViewAsType(source, R.id.sr_studyMore, "field 'sr_tudymore'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StudyMoreActivity target = this.target;
    // unbind works only once. target is cleared below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPublicTalkBack = null;
    target.newPublicTvTitle = null;
    target.newPublicSendTalkText = null;
    target.newPublicSendTalk = null;
    target.rvStudymore = null;
    target.psStudyMore = null;
    target.sr_tudymore = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    newPublicTalkBackView.setOnClickListener(null);
    newPublicTalkBackView = null;

    super.unbind();
  }
}
