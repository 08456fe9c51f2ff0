/*
 * Fills nine view fields of TalkInfoActivity with views looked up by id. Three clickable views,
 * the back bar, the add-picture image and the send button, are all routed to one
 * onViewClicked(View). It receives the clicked view, so the activity can tell the three apart.
 * Every lookup is required and throws on a missing id or a wrong type, and the quoted field name
 * appears in the message. unbind clears the fields, then the listeners, and can run only once.
 */
package com.teltevex.rrt.acitvity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity_ViewBinding;

public class TalkInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TalkInfoActivity target;

  /**
   * Each clickable view is kept in its own field so that unbind can remove its listener.
   */
  private View newPublicTalkBackView;

  private View toAddpicView;

  private View talkinfoSendTalkView;

  @UiThread
  public TalkInfoActivity_ViewBinding(TalkInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TalkInfoActivity_ViewBinding(final TalkInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // view is reused for each clickable view. Each one's field, stored reference and listener are
    // all set before the next lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.new_public_talk_back, "field 'newPublicTalkBack' and method 'onViewClicked'");
    target.newPublicTalkBack = Utils.castView(view, R.id.new_public_talk_back, "field 'newPublicTalkBack'", RelativeLayout.class);
    newPublicTalkBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onViewClicked relies on it to tell the back bar from the
        // other two.
        target.onViewClicked(p0);
      }
    });
    target.newPublicTvTitle = Utils.findRequiredViewAsType(source, R.id.new_public_tv_title, "field 'newPublicTvTitle'", TextView.class);
    target.newPublicSendTalkText = Utils.findRequiredViewAsType(source, R.id.new_public_send_talk_text, "field 'newPublicSendTalkText'", TextView.class);
    target.newPublicSendTalk = Utils.findRequiredViewAsType(source, R.id.new_public_send_talk, "field 'newPublicSendTalk'", RelativeLayout.class);
    // talkInfo is the list RecyclerView, and smartRefreshLayout wraps it for pull-to-refresh.
    target.talkInfo = Utils.findRequiredViewAsType(source, R.id.rv_talk_info_main, "field 'talkInfo'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_talk_info, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.et_Name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_Name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.to_addpic, "field 'toAddpic' and method 'onViewClicked'");
    target.toAddpic = Utils.castView(view, R.id.to_addpic, "field 'toAddpic'", ImageView.class);
    toAddpicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.talkinfo_send_talk, "field 'talkinfoSendTalk' and method 'onViewClicked'");
    target.talkinfoSendTalk = Utils.castView(view, R.id.talkinfo_send_talk, "field 'talkinfoSendTalk'", Button.class);
    talkinfoSendTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TalkInfoActivity target = this.target;
    // A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPublicTalkBack = null;
    target.newPublicTvTitle = null;
    target.newPublicSendTalkText = null;
    target.newPublicSendTalk = null;
    target.talkInfo = null;
    target.smartRefreshLayout = null;
    target.et_Name = null;
    target.toAddpic = null;
    target.talkinfoSendTalk = null;

    // All three listeners are removed so that none of them keeps a reference to the activity.
    newPublicTalkBackView.setOnClickListener(null);
    newPublicTalkBackView = null;
    toAddpicView.setOnClickListener(null);
    toAddpicView = null;
    talkinfoSendTalkView.setOnClickListener(null);
    talkinfoSendTalkView = null;

    super.unbind();
  }
}
