/*
 * Looks up AgentWebActivity's two views by id and stores them in its fields, failing if either
 * view is missing or has the wrong type. unbind clears both fields and throws if it is called a
 * second time.
 */
package com.teltevex.rrt.acitvity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.just.agentweb.AgentWebView;
import com.teltevex.rrt.R;
import com.teltevex.rrt.base.BaseActivity_ViewBinding;

public class AgentWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AgentWebActivity target;

  @UiThread
  public AgentWebActivity_ViewBinding(AgentWebActivity target) {
    // With no explicit root, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentWebActivity_ViewBinding(AgentWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.agentWeb = Utils.findRequiredViewAsType(source, R.id.agent_web, "field 'agentWeb'", AgentWebView.class);
    target.webparent = Utils.findRequiredViewAsType(source, R.id.web_parent, "field 'webparent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AgentWebActivity target = this.target;
    // The target is set to null on the first unbind, so a repeated call is reported here and not
    // silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agentWeb = null;
    target.webparent = null;

    super.unbind();
  }
}
