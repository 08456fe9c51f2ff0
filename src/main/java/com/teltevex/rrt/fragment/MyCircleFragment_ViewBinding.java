/*
 * Fills MyCircleFragment's @BindView fields from the inflated view and wires the back view's click
 * to onViewClicked. Each findRequired call throws if its id is missing or the view has the wrong
 * type, so the layout must contain all nine views. unbind reverses this: it nulls each field,
 * removes the click listener and clears the target. A second call to unbind throws.
 */
package com.teltevex.rrt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.teltevex.rrt.R;
import com.teltevex.rrt.util.pagestatus.PageStatus;

public class MyCircleFragment_ViewBinding implements Unbinder {
  private MyCircleFragment target;

  /**
   * Holds the back view so unbind can remove the click listener set on it.
   */
  private View view2131297080;

  @UiThread
  public MyCircleFragment_ViewBinding(final MyCircleFragment target, View source) {
    this.target = target;

    View view;
    target.addCircle = Utils.findRequiredViewAsType(source, R.id.add_circle, "field 'addCircle'", ImageView.class);
    target.mycircleSearchImg = Utils.findRequiredViewAsType(source, R.id.mycircle_search_img, "field 'mycircleSearchImg'", ImageView.class);
    target.rvMyCircie = Utils.findRequiredViewAsType(source, R.id.rv_my_circie, "field 'rvMyCircie'", RelativeLayout.class);
    target.rv_MycirCle = Utils.findRequiredViewAsType(source, R.id.rv_myCircle, "field 'rv_MycirCle'", RecyclerView.class);
    // Looked up as a plain View first, so the same reference can carry the listener and be kept in
    // the field above. It is then cast for the target field.
    view = Utils.findRequiredView(source, R.id.mycircle_back, "field 'myCircle_back' and method 'onViewClicked'");
    target.myCircle_back = Utils.castView(view, R.id.mycircle_back, "field 'myCircle_back'", RelativeLayout.class);
    view2131297080 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before forwarding to
    // onViewClicked, on top of the fragment's own AntiShakeUtils check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.Circle_Search = Utils.findRequiredViewAsType(source, R.id.circle_search, "field 'Circle_Search'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mycircle_smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.MyCirclePageStatus = Utils.findRequiredViewAsType(source, R.id.MyCircle_PageStatus, "field 'MyCirclePageStatus'", PageStatus.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCircleFragment target = this.target;
    // Guards against a second unbind, since target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addCircle = null;
    target.mycircleSearchImg = null;
    target.rvMyCircie = null;
    target.rv_MycirCle = null;
    target.myCircle_back = null;
    target.Circle_Search = null;
    target.smartRefreshLayout = null;
    target.MyCirclePageStatus = null;
    target.classicsFooter = null;

    view2131297080.setOnClickListener(null);
    view2131297080 = null;
  }
}
