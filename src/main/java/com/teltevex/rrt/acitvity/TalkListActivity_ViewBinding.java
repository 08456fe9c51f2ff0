/*
 * Fills seven view fields of TalkListActivity with views looked up by id. It routes two clickable
 * views, the back bar and the bt_talk_list button, to a single onViewClicked(View) that receives
 * the clicked view. The one-argument constructor takes the window's decor view as its source, so
 * the content view has to be set first. Every lookup is required, and a missing id or wrong type
 * throws with the quoted field name. unbind clears the fields, then removes both listeners, and
 * can run only once.
 */
package com.teltevex.rrt.acitvity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity_ViewBinding;

public class TalkListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TalkListActivity target;

  private View newPublicTalkBackView;

  /**
   * Kept so that unbind can remove the button's click listener.
   */
  private View btTalkListView;

  @UiThread
  public TalkListActivity_ViewBinding(TalkListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TalkListActivity_ViewBinding(final TalkListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvTalkList = Utils.findRequiredViewAsType(source, R.id.arv_talk_list, "field 'rvTalkList'", RecyclerView.class);
    target.new_Public_Send_Talk = Utils.findRequiredViewAsType(source, R.id.new_public_send_talk, "field 'new_Public_Send_Talk'", RelativeLayout.class);
    target.new_Public_Tv_Title = Utils.findRequiredViewAsType(source, R.id.new_public_tv_title, "field 'new_Public_Tv_Title'", TextView.class);
    // The back bar's field and listener are set up in the middle of the plain lookups, so a
    // missing id further down still throws after this listener is attached.
    view = Utils.findRequiredView(source, R.id.new_public_talk_back, "field 'new_Public_Talk_Back' and method 'onViewClicked'");
    target.new_Public_Talk_Back = Utils.castView(view, R.id.new_public_talk_back, "field 'new_Public_Talk_Back'", RelativeLayout.class);
    newPublicTalkBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The button shares onViewClicked with the back bar, and the passed view tells them apart.
    view = Utils.findRequiredView(source, R.id.bt_talk_list, "field 'bt_Talk_List' and method 'onViewClicked'");
    target.bt_Talk_List = Utils.castView(view, R.id.bt_talk_list, "field 'bt_Talk_List'", Button.class);
    btTalkListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartTalkList = Utils.findRequiredViewAsType(source, R.id.smart_talk_list, "field 'smartTalkList'", SmartRefreshLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  public void unbind() {
    TalkListActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTalkList = null;
    target.new_Public_Send_Talk = null;
    target.new_Public_Tv_Title = null;
    target.new_Public_Talk_Back = null;
    target.bt_Talk_List = null;
    target.smartTalkList = null;
    target.etName = null;

    // Both listeners are removed so that neither one keeps a reference to the activity.
    newPublicTalkBackView.setOnClickListener(null);
    newPublicTalkBackView = null;
    btTalkListView.setOnClickListener(null);
    btTalkListView = null;

    super.unbind();
  }
}
