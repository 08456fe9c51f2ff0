/*
 * Fills MyCircleActivity's annotated view fields from its layout and connects the mycircle_back
 * view's click to onViewClicked. The constructor runs the base binding first, then looks up each
 * required view by id and casts it to the field's type. unbind undoes this in reverse order: it
 * clears the fields and the click listener, then calls the base unbind. Calling unbind a second
 * time throws.
 */
package com.teltevex.rrt.acitvity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity_ViewBinding;
import com.teltevex.rrt.util.pagestatus.PageStatus;

public class MyCircleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyCircleActivity target;

  private View mycircleBackView;

  @UiThread
  public MyCircleActivity_ViewBinding(MyCircleActivity target) {
    // Uses the window's decor view as the root for the lookups, so the activity's content view
    // must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCircleActivity_ViewBinding(final MyCircleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.addCircle = Utils.findRequiredViewAsType(source, R.id.add_circle, "field 'addCircle'", ImageView.class);
    target.mycircleSearchImg = Utils.findRequiredViewAsType(source, R.id.mycircle_search_img, "field 'mycircleSearchImg'", ImageView.class);
    target.rvMyCircie = Utils.findRequiredViewAsType(source, R.id.rv_my_circie, "field 'rvMyCircie'", RelativeLayout.class);
    target.rv_MycirCle = Utils.findRequiredViewAsType(source, R.id.rv_myCircle, "field 'rv_MycirCle'", RecyclerView.class);
    View view;
    // The back view is kept in mycircleBackView so that unbind can remove its click listener
    // later.
    view = Utils.findRequiredView(source, R.id.mycircle_back, "field 'myCircle_back' and method 'onViewClicked'");
    target.myCircle_back = Utils.castView(view, R.id.mycircle_back, "field 'myCircle_back'", RelativeLayout.class);
    mycircleBackView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives too soon after the
    // previous one, so fast repeated taps call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mycircle_smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.MyCirclePageStatus = Utils.findRequiredViewAsType(source, R.id.MyCircle_PageStatus, "field 'MyCirclePageStatus'", PageStatus.class);
  }

  @Override
  public void unbind() {
    MyCircleActivity target = this.target;
    // A null target means the bindings were already cleared, so a second call fails here instead
    // of touching views that were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addCircle = null;
    target.mycircleSearchImg = null;
    target.rvMyCircie = null;
    target.rv_MycirCle = null;
    target.myCircle_back = null;
    target.smartRefreshLayout = null;
    target.MyCirclePageStatus = null;

    mycircleBackView.setOnClickListener(null);
    mycircleBackView = null;

    // The base unbind runs last, the reverse of the constructor, which calls super first.
    super.unbind();
  }
}
