/*
 * Binds UpPwdActivity's views in ButterKnife's generated style. The constructor fills the
 * activity's fields from the source view and attaches debouncing click listeners to three views,
 * each forwarding to onViewClicked. Those three views are kept here so unbind can detach their
 * listeners after clearing the activity's fields, and the base unbind runs last. A second unbind
 * throws.
 */
package com.teltevex.rrt.acitvity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity_ViewBinding;

public class UpPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which treats null as already cleared.
   */
  private UpPwdActivity target;

  /**
   * These references exist only so unbind can remove the three listeners.
   */
  private View showPwdView;
  private View confirmBtnView;
  private View newPublicTalkBackView;

  @UiThread
  public UpPwdActivity_ViewBinding(UpPwdActivity target) {
    // Uses the activity's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpPwdActivity_ViewBinding(final UpPwdActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    target.updatepwdloginnameactivityPwdEtv = Utils.findRequiredViewAsType(source, R.id.updatepwdloginnameactivity_pwd_etv, "field 'updatepwdloginnameactivityPwdEtv'", EditText.class);
    target.editPassworldAgin = Utils.findRequiredViewAsType(source, R.id.edit_passworld_agin, "field 'editPassworldAgin'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.show_pwd, "field 'showPwd' and method 'onViewClicked'");
    // The CheckBox is bound both as a field and as a click source; the activity tracks the display
    // mode in its own flag.
    target.showPwd = Utils.castView(view, R.id.show_pwd, "field 'showPwd'", CheckBox.class);
    showPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.new_Public_Tvtitle = Utils.findRequiredViewAsType(source, R.id.new_public_tv_title, "field 'new_Public_Tvtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.updatepwdloginnameactivity_confirm_btn, "field 'updatepwdloginnameactivityConfirmBtn' and method 'onViewClicked'");
    target.updatepwdloginnameactivityConfirmBtn = Utils.castView(view, R.id.updatepwdloginnameactivity_confirm_btn, "field 'updatepwdloginnameactivityConfirmBtn'", TextView.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The send control is bound as a field only, with no listener, and init hides it.
    target.new_Public_Send_Talk = Utils.findRequiredViewAsType(source, R.id.new_public_send_talk, "field 'new_Public_Send_Talk'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.new_public_talk_back, "field 'new_Public_Talk_Back' and method 'onViewClicked'");
    target.new_Public_Talk_Back = Utils.castView(view, R.id.new_public_talk_back, "field 'new_Public_Talk_Back'", RelativeLayout.class);
    newPublicTalkBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpPwdActivity target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updatepwdloginnameactivityPwdEtv = null;
    target.editPassworldAgin = null;
    target.showPwd = null;
    target.new_Public_Tvtitle = null;
    target.updatepwdloginnameactivityConfirmBtn = null;
    target.new_Public_Send_Talk = null;
    target.new_Public_Talk_Back = null;

    // Listeners are detached through the saved references after the fields are cleared.
    showPwdView.setOnClickListener(null);
    showPwdView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    newPublicTalkBackView.setOnClickListener(null);
    newPublicTalkBackView = null;

    // The base unbind runs after this subclass's state is cleared.
    super.unbind();
  }
}
