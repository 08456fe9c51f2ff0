/*
 * Butter Knife binding for the join-request screen. It finds each annotated view by id, casts it
 * to the field's type and stores it in the activity. It also attaches a debouncing click listener
 * to the back icon and both bars that forwards to onViewClicked. unbind reverses all of this: it
 * nulls the activity fields, detaches the listeners and drops its own view references, then lets
 * the base binding clean up.
 */
package com.teltevex.rrt.acitvity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity_ViewBinding;

public class JoinRequestActivity_ViewBinding extends BaseActivity_ViewBinding {
  private JoinRequestActivity target;

  /**
   * These views are kept only so that unbind can remove the listeners set on them.
   */
  private View backJoinrequestView;
  private View rvJoinAllpassView;
  private View rvAllnopassView;

  @UiThread
  public JoinRequestActivity_ViewBinding(JoinRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinRequestActivity_ViewBinding(final JoinRequestActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.joingrequest_Headtext = Utils.findRequiredViewAsType(source, R.id.joingrequest_headtext, "field 'joingrequest_Headtext'", TextView.class);
    // The description names both the field and the method, so a missing view produces an error
    // message that points at both.
    view = Utils.findRequiredView(source, R.id.back_joinrequest, "field 'backJoinrequest' and method 'onViewClicked'");
    // castView checks the view's type before assigning it, so a layout that uses a different
    // widget for this id throws here.
    target.backJoinrequest = Utils.castView(view, R.id.back_joinrequest, "field 'backJoinrequest'", ImageView.class);
    backJoinrequestView = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list gets no click listener here. Row clicks go through the adapter set up in init.
    target.rvJoinrequestList = Utils.findRequiredViewAsType(source, R.id.rv_joinrequest_list, "field 'rvJoinrequestList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rv_join_allpass, "field 'rvJoinAllpass' and method 'onViewClicked'");
    target.rvJoinAllpass = Utils.castView(view, R.id.rv_join_allpass, "field 'rvJoinAllpass'", RelativeLayout.class);
    rvJoinAllpassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_allnopass, "field 'rvAllnopass' and method 'onViewClicked'");
    target.rvAllnopass = Utils.castView(view, R.id.rv_allnopass, "field 'rvAllnopass'", RelativeLayout.class);
    rvAllnopassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JoinRequestActivity target = this.target;
    // Calling unbind a second time throws instead of failing on null views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.joingrequest_Headtext = null;
    target.backJoinrequest = null;
    target.rvJoinrequestList = null;
    target.rvJoinAllpass = null;
    target.rvAllnopass = null;

    // Removing the listeners stops the views from keeping references to the anonymous listeners,
    // which hold the activity.
    backJoinrequestView.setOnClickListener(null);
    backJoinrequestView = null;
    rvJoinAllpassView.setOnClickListener(null);
    rvJoinAllpassView = null;
    rvAllnopassView.setOnClickListener(null);
    rvAllnopassView = null;

    // The base binding is unbound last, after this subclass has released its own fields.
    super.unbind();
  }
}
