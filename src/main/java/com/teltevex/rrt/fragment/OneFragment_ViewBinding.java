/*
 * Binds OneFragment to its layout with ButterKnife: the constructor fills the fragment's list,
 * pull-to-refresh layout and page-status fields from source, and unbind() sets all three back to
 * null so the fragment stops holding those views.
 */
package com.teltevex.rrt.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltevex.rrt.R;
import com.teltevex.rrt.util.pagestatus.PageStatus;

public class OneFragment_ViewBinding implements Unbinder {
  private OneFragment target;

  @UiThread
  public OneFragment_ViewBinding(OneFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view has a different type, so
    // all three fields are non-null once the constructor returns.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycle, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.oneStatus = Utils.findRequiredViewAsType(source, R.id.one_status, "field 'oneStatus'", PageStatus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneFragment target = this.target;
    // Calling unbind() twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.oneStatus = null;
  }
}
