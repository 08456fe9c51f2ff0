/*
 * Connects LoginActivity's name and password fields and its three clickable views to the
 * activity's fields. Every click goes to the activity's single onViewClicked handler, which
 * receives the clicked view so it can tell them apart. The constructor looks up each view under
 * the given root and keeps the clickable ones, so unbind can detach their listeners. unbind may
 * run only once; it nulls the activity's fields and removes the listeners so the views no longer
 * reference the activity.
 */
package com.teltevex.rrt.acitvity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.rrt.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These are kept separately from the activity's fields so unbind can still reach the views after
   * clearing those fields.
   */
  private View imgClearView;
  private View passShowHideView;
  private View loginButtonView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // findRequiredView throws if the id is missing from the layout, and castView then checks that
    // the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pass_show_hide, "field 'passShowHide' and method 'onViewClicked'");
    target.passShowHide = Utils.castView(view, R.id.pass_show_hide, "field 'passShowHide'", ImageView.class);
    passShowHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.imgClear = null;
    target.etPassword = null;
    target.passShowHide = null;
    target.loginButton = null;

    // Clearing the listeners removes the anonymous listeners' references to the activity.
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    passShowHideView.setOnClickListener(null);
    passShowHideView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
