/*
 * Attaches FileDownloadActivity's open button to its openFile(View) method through a debouncing
 * click listener. The button is kept so unbind can remove the listener. unbind throws if it is
 * called a second time.
 */
package com.teltevex.rrt.acitvity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity_ViewBinding;

public class FileDownloadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FileDownloadActivity target;

  private View view2131297757;

  @UiThread
  public FileDownloadActivity_ViewBinding(FileDownloadActivity target) {
    // With no explicit root, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDownloadActivity_ViewBinding(final FileDownloadActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is found only to attach the click; no activity field is set.
    view = Utils.findRequiredView(source, R.id.tv_open, "method 'openFile'");
    view2131297757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFile(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removes the listener so the button no longer refers to the activity.
    view2131297757.setOnClickListener(null);
    view2131297757 = null;

    super.unbind();
  }
}
