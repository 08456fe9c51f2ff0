/*
 * Connects HealthCensusActivity to its layout. It finds each annotated view by id, stores it in
 * the matching field, and sends clicks on the back row and the date row to onViewClicked through
 * debouncing listeners. unbind reverses this by nulling the fields and removing both listeners.
 */
package com.teltevex.rrt.acitvity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity_ViewBinding;

public class HealthCensusActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind and null afterwards, which is what makes a second unbind throw.
   */
  private HealthCensusActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0900c9;

  private View view7f090450;

  @UiThread
  public HealthCensusActivity_ViewBinding(HealthCensusActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthCensusActivity_ViewBinding(final HealthCensusActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the layout.
    target.rv_census_list = Utils.findRequiredViewAsType(source, R.id.rv_census_list, "field 'rv_census_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.census_pulic_click, "field 'healthPulicClick' and method 'onViewClicked'");
    target.healthPulicClick = Utils.castView(view, R.id.census_pulic_click, "field 'healthPulicClick'", RelativeLayout.class);
    view7f0900c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_select_date, "field 'rvSelectDate' and method 'onViewClicked'");
    target.rvSelectDate = Utils.castView(view, R.id.rv_select_date, "field 'rvSelectDate'", RelativeLayout.class);
    view7f090450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.census_dateText = Utils.findRequiredViewAsType(source, R.id.census_date_text, "field 'census_dateText'", TextView.class);
    target.public_text = Utils.findRequiredViewAsType(source, R.id.census_public_text, "field 'public_text'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthCensusActivity target = this.target;
    // The target is cleared first, so unbind can succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_census_list = null;
    target.healthPulicClick = null;
    target.rvSelectDate = null;
    target.census_dateText = null;
    target.public_text = null;

    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
    view7f090450.setOnClickListener(null);
    view7f090450 = null;

    // The parent's bindings are released after this class's own.
    super.unbind();
  }
}
