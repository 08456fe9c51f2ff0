/*
 * Connects SelectPersonActivity's list and close button to its layout. One lookup of the close
 * button fills the field and also gets a debouncing listener that calls onViewClicked. unbind
 * clears both and may be called only once.
 */
package com.teltevex.rrt.acitvity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity_ViewBinding;

public class SelectPersonActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectPersonActivity target;

  private View view7f0900ec;

  @UiThread
  public SelectPersonActivity_ViewBinding(SelectPersonActivity target) {
    // With no root given, the window's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPersonActivity_ViewBinding(final SelectPersonActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rv_Select_Person = Utils.findRequiredViewAsType(source, R.id.rv_select_person, "field 'rv_Select_Person'", RecyclerView.class);
    // A single required lookup serves both the close_Select field and the click method. castView
    // then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.close_select, "field 'close_Select' and method 'onViewClicked'");
    target.close_Select = Utils.castView(view, R.id.close_select, "field 'close_Select'", ImageView.class);
    // Kept so unbind can remove the close button's listener.
    view7f0900ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectPersonActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_Select_Person = null;
    target.close_Select = null;

    // Removing the listener stops the button from keeping the activity reachable.
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;

    super.unbind();
  }
}
