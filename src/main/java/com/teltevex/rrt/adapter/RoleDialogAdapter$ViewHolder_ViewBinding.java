/*
 * Fills the four view fields of RoleDialogAdapter.ViewHolder from an inflated row and clears them
 * again on unbind, in ButterKnife's generated binding style. The constructor looks each view up by
 * id and expected type. unbind drops the holder reference and nulls the fields so the holder no
 * longer points at the views.
 */
package com.teltevex.rrt.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltevex.rrt.R;

public class RoleDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoleDialogAdapter.ViewHolder target;

  @UiThread
  public RoleDialogAdapter$ViewHolder_ViewBinding(RoleDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another class, and names
    // the field in its message.
    target.roleName = Utils.findRequiredViewAsType(source, R.id.roledialogadapter_item_role_name, "field 'roleName'", TextView.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.roledialogadapter_item_school, "field 'school'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.roledialogadapter_item_linear, "field 'linear'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.roledialogadapter_item_school_head_iv, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoleDialogAdapter.ViewHolder target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roleName = null;
    target.school = null;
    target.linear = null;
    target.imageView = null;
  }
}
