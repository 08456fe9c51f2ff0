/*
 * Connects SearchRingActivity's fields and click handlers to its layout. The constructor looks up
 * each required view, assigns it to the activity field and wires the clear and cancel buttons
 * through debouncing listeners. unbind reverses this and may be called only once.
 */
package com.teltevex.rrt.acitvity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity_ViewBinding;
import com.teltevex.rrt.util.pagestatus.PageStatus;

public class SearchRingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchRingActivity target;

  /**
   * Keeps the clear button so unbind can remove its listener.
   */
  private View view7f090250;

  private View view7f090585;

  @UiThread
  public SearchRingActivity_ViewBinding(SearchRingActivity target) {
    // With no root given, the window's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchRingActivity_ViewBinding(final SearchRingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is missing or the view has another type, so
    // layout changes show up when binding.
    target.searchText = Utils.findRequiredViewAsType(source, R.id.tv_search_text, "field 'searchText'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl_ringlist, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.null_content, "field 'emptyContent'", PageStatus.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'clearText'");
    view7f090250 = view;
    // A debouncing listener drops clicks that arrive in quick succession before calling the
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'cancle'");
    view7f090585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchRingActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchText = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.emptyContent = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // callbacks.
    view7f090250.setOnClickListener(null);
    view7f090250 = null;
    view7f090585.setOnClickListener(null);
    view7f090585 = null;

    super.unbind();
  }
}
