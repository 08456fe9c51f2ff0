/*
 * Binds UpDatainfoActivity's views in ButterKnife's generated style. The constructor looks up each
 * required view by id in the source view and assigns it to the activity's field. Clickable views
 * get debouncing listeners that forward to onViewClicked. The six clickable views are also kept
 * here, so unbind can detach their listeners, null the activity's fields and then call the base
 * unbind. unbind may run only once; a second call throws.
 */
package com.teltevex.rrt.acitvity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity_ViewBinding;

public class UpDatainfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private UpDatainfoActivity target;

  /**
   * These are kept only so unbind can remove the listeners. For rvInfoSex and the two nick-clear
   * views they are the only references, since the activity has no fields for them.
   */
  private View infodataClearView;
  private View newPublicTalkBackView;
  private View newPublicSendTalkView;
  private View rvInfoSexView;
  private View infodataClearNickView;
  private View infodataClearRealNickView;

  @UiThread
  public UpDatainfoActivity_ViewBinding(UpDatainfoActivity target) {
    // Binds against the whole decor view, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpDatainfoActivity_ViewBinding(final UpDatainfoActivity target, View source) {
    // The base class binds its own views before this subclass fills its fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has the wrong class. The quoted
    // text names the field in that failure message.
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    View view;
    // A view bound both to a field and to a click method is looked up once, cast for the field,
    // and kept as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.infodata_clear, "field 'infodataClear' and method 'onViewClicked'");
    target.infodataClear = Utils.castView(view, R.id.infodata_clear, "field 'infodataClear'", ImageView.class);
    infodataClearView = view;
    // The debouncing listener ignores a click that arrives before it has re-enabled itself after
    // the previous one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newPublicSendTalkText = Utils.findRequiredViewAsType(source, R.id.new_public_send_talk_text, "field 'newPublicSendTalkText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_public_talk_back, "field 'newPublicTalkBack' and method 'onViewClicked'");
    target.newPublicTalkBack = Utils.castView(view, R.id.new_public_talk_back, "field 'newPublicTalkBack'", RelativeLayout.class);
    newPublicTalkBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newPublicTvTitle = Utils.findRequiredViewAsType(source, R.id.new_public_tv_title, "field 'newPublicTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.new_public_send_talk, "field 'newPublicSendTalk' and method 'onViewClicked'");
    target.newPublicSendTalk = Utils.castView(view, R.id.new_public_send_talk, "field 'newPublicSendTalk'", RelativeLayout.class);
    newPublicSendTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInfonick = Utils.findRequiredViewAsType(source, R.id.et_infonick, "field 'etInfonick'", EditText.class);
    target.etInforealNick = Utils.findRequiredViewAsType(source, R.id.et_inforeal_nick, "field 'etInforealNick'", EditText.class);
    target.loginSexText = Utils.findRequiredViewAsType(source, R.id.login_sex_text, "field 'loginSexText'", TextView.class);
    // Only a listener is attached here. The description names just the method because this id has
    // no field.
    view = Utils.findRequiredView(source, R.id.rv_info_sex, "method 'onViewClicked'");
    rvInfoSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.infodata_clearnick, "method 'onViewClicked'");
    infodataClearNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.infodata_clear_realnick, "method 'onViewClicked'");
    infodataClearRealNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpDatainfoActivity target = this.target;
    // Calling unbind a second time is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity keeps no view references after unbinding.
    target.etInfo = null;
    target.infodataClear = null;
    target.newPublicSendTalkText = null;
    target.newPublicTalkBack = null;
    target.newPublicTvTitle = null;
    target.newPublicSendTalk = null;
    target.etInfonick = null;
    target.etInforealNick = null;
    target.loginSexText = null;

    // Listeners are removed through the saved references, because the activity fields for these
    // views are already null or never existed.
    infodataClearView.setOnClickListener(null);
    infodataClearView = null;
    newPublicTalkBackView.setOnClickListener(null);
    newPublicTalkBackView = null;
    newPublicSendTalkView.setOnClickListener(null);
    newPublicSendTalkView = null;
    rvInfoSexView.setOnClickListener(null);
    rvInfoSexView = null;
    infodataClearNickView.setOnClickListener(null);
    infodataClearNickView = null;
    infodataClearRealNickView.setOnClickListener(null);
    infodataClearRealNickView = null;

    // The base unbind runs last, after this subclass's state is cleared.
    super.unbind();
  }
}
