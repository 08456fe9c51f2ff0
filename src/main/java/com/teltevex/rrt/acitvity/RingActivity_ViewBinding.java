/*
 * Binds RingActivity's add-discussion icon, refresh layout and page-status view on top of the base
 * activity binding. Clicks on the icon go to the activity's onClick. unbind clears these fields
 * and the icon's listener before letting the base class release its own bindings, and it throws if
 * called twice.
 */
package com.teltevex.rrt.acitvity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity_ViewBinding;
import com.teltevex.rrt.util.pagestatus.PageStatus;

public class RingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RingActivity target;

  /**
   * Held so unbind can remove the click listener after the activity's field has been nulled.
   */
  private View ivAddDiscussView;

  @UiThread
  public RingActivity_ViewBinding(RingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RingActivity_ViewBinding(final RingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks this id; the view is then checked to be an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_add_discuss, "field 'iv_Add_discuss' and method 'onClick'");
    target.iv_Add_discuss = Utils.castView(view, R.id.iv_add_discuss, "field 'iv_Add_discuss'", ImageView.class);
    ivAddDiscussView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_ring, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.TalkListPage = Utils.findRequiredViewAsType(source, R.id.Talk_list_page, "field 'TalkListPage'", PageStatus.class);
  }

  @Override
  public void unbind() {
    RingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Add_discuss = null;
    target.smartRefreshLayout = null;
    target.TalkListPage = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    ivAddDiscussView.setOnClickListener(null);
    ivAddDiscussView = null;

    super.unbind();
  }
}
