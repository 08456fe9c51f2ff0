/*
 * Looks up the send-talk screen's views in a given root view, stores each in a field of
 * SendTalkInfoActivity, and wires the back and send buttons to that activity's onViewClicked. The
 * constructor first lets BaseActivity_ViewBinding bind its own part, then fills this class's
 * fields. unbind later clears the same fields, detaches both click listeners and hands over to the
 * base unbind last. The target reference doubles as the bound or unbound state, so unbind may run
 * only once per binding.
 */
package com.teltevex.rrt.acitvity;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity_ViewBinding;

public class SendTalkInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private SendTalkInfoActivity target;

  /**
   * The back button view, kept so unbind can remove the click listener set on it.
   */
  private View view2131297094;

  /**
   * The send button view, kept for the same reason as the back button field.
   */
  private View view2131297092;

  @UiThread
  public SendTalkInfoActivity_ViewBinding(SendTalkInfoActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout.
    // The activity's content must be set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendTalkInfoActivity_ViewBinding(final SendTalkInfoActivity target, View source) {
    // The base binding runs first, so its own views are bound before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException that names the quoted field when the id
    // is missing from source or the view has another type. A layout that drops one of these ids
    // therefore fails at binding rather than leaving a null field.
    target.rv_send_talk = Utils.findRequiredViewAsType(source, R.id.rv_send_talk, "field 'rv_send_talk'", RelativeLayout.class);
    target.sendmessageactivityAccessoryPicLeftNumTv = Utils.findRequiredViewAsType(source, R.id.sendmessageactivity_accessory_pic_left_num_tv, "field 'sendmessageactivityAccessoryPicLeftNumTv'", TextView.class);
    target.sendmessageactivityAccessoryWarpgridview = Utils.findRequiredViewAsType(source, R.id.sendmessageactivity_accessory_warpgridview, "field 'sendmessageactivityAccessoryWarpgridview'", RecyclerView.class);
    target.sendmessageactivityAccessoryFileWarpgridview = Utils.findRequiredViewAsType(source, R.id.sendmessageactivity_accessory_file_warpgridview, "field 'sendmessageactivityAccessoryFileWarpgridview'", RecyclerView.class);
    target.sendmessageactivityAccessoryFileLeftNumTv = Utils.findRequiredViewAsType(source, R.id.sendmessageactivity_accessory_file_left_num_tv, "field 'sendmessageactivityAccessoryFileLeftNumTv'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // titleLine and talkLine are bound as plain View, so any view type is accepted for them.
    target.titleLine = Utils.findRequiredView(source, R.id.talk_line1, "field 'titleLine'");
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.talkLine = Utils.findRequiredView(source, R.id.talk_line, "field 'talkLine'");
    target.sendmessageactivityAccessoryPicLeftTv = Utils.findRequiredViewAsType(source, R.id.sendmessageactivity_accessory_pic_left_tv, "field 'sendmessageactivityAccessoryPicLeftTv'", TextView.class);
    target.rvTalkinfo = Utils.findRequiredViewAsType(source, R.id.rv_talkinfo, "field 'rvTalkinfo'", RelativeLayout.class);
    target.cardTalkinfo = Utils.findRequiredViewAsType(source, R.id.card_talkinfo, "field 'cardTalkinfo'", CardView.class);
    // One View local serves both click targets. It is looked up, cast into the field, kept for
    // unbind, and given a debouncing listener that ignores a click while an earlier one is still
    // being handled.
    view = Utils.findRequiredView(source, R.id.new_public_talk_back, "field 'newPublicTalkBack' and method 'onViewClicked'");
    target.newPublicTalkBack = Utils.castView(view, R.id.new_public_talk_back, "field 'newPublicTalkBack'", RelativeLayout.class);
    view2131297094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons call the same onViewClicked with the clicked view, so the activity must
        // tell them apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    target.newPublicTvTitle = Utils.findRequiredViewAsType(source, R.id.new_public_tv_title, "field 'newPublicTvTitle'", TextView.class);
    target.newPublicSendTalkText = Utils.findRequiredViewAsType(source, R.id.new_public_send_talk_text, "field 'newPublicSendTalkText'", TextView.class);
    // Wired the same way as the back button, reusing the view local.
    view = Utils.findRequiredView(source, R.id.new_public_send_talk, "field 'newPublicSendTalk' and method 'onViewClicked'");
    target.newPublicSendTalk = Utils.castView(view, R.id.new_public_send_talk, "field 'newPublicSendTalk'", RelativeLayout.class);
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sendmessageactivityAccessoryFileLeftTv = Utils.findRequiredViewAsType(source, R.id.sendmessageactivity_accessory_file_left_tv, "field 'sendmessageactivityAccessoryFileLeftTv'", TextView.class);
    target.sendmessageactivityAccessoryWarpgridviewLine = Utils.findRequiredViewAsType(source, R.id.sendmessageactivity_accessory_warpgridview_line, "field 'sendmessageactivityAccessoryWarpgridviewLine'", TextView.class);
    target.et_Textnum = Utils.findRequiredViewAsType(source, R.id.et_textnum, "field 'et_Textnum'", TextView.class);
    target.file_RecycleView = Utils.findRequiredViewAsType(source, R.id.file_recycleview, "field 'file_RecycleView'", RecyclerView.class);
    target.selectfile_Num = Utils.findRequiredViewAsType(source, R.id.selectfile_num, "field 'selectfile_Num'", TextView.class);
    target.select_file_Text = Utils.findRequiredViewAsType(source, R.id.select_file_text, "field 'select_file_Text'", TextView.class);
  }

  @Override
  public void unbind() {
    SendTalkInfoActivity target = this.target;
    // A second unbind on the same binding throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so the activity must not
    // touch them after this.
    target.rv_send_talk = null;
    target.sendmessageactivityAccessoryPicLeftNumTv = null;
    target.sendmessageactivityAccessoryWarpgridview = null;
    target.sendmessageactivityAccessoryFileWarpgridview = null;
    target.sendmessageactivityAccessoryFileLeftNumTv = null;
    target.etTitle = null;
    target.titleLine = null;
    target.etContent = null;
    target.title = null;
    target.talkLine = null;
    target.sendmessageactivityAccessoryPicLeftTv = null;
    target.rvTalkinfo = null;
    target.cardTalkinfo = null;
    target.newPublicTalkBack = null;
    target.newPublicTvTitle = null;
    target.newPublicSendTalkText = null;
    target.newPublicSendTalk = null;
    target.sendmessageactivityAccessoryFileLeftTv = null;
    target.sendmessageactivityAccessoryWarpgridviewLine = null;
    target.et_Textnum = null;
    target.file_RecycleView = null;
    target.selectfile_Num = null;
    target.select_file_Text = null;

    // Removing the listeners breaks the link from the views to the anonymous listeners, which hold
    // the target activity.
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;

    // Base cleanup runs last, after this class's own state is gone.
    super.unbind();
  }
}
