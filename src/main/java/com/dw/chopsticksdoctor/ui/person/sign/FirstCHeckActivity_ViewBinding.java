/*
 * Binds the title bar and web view of FirstCHeckActivity from its layout and clears them again on
 * unbind; a missing id or a view of the wrong type makes the constructor throw.
 */
package com.dw.chopsticksdoctor.ui.person.sign;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.just.agentweb.AgentWebView;
import com.loper7.base.widget.TitleBar;

public class FirstCHeckActivity_ViewBinding<T extends FirstCHeckActivity> implements Unbinder {
  protected T target;

  public FirstCHeckActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.firstCheck_titleBar, "field 'titleBar'", TitleBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.firstCheck__webview, "field 'webview'", AgentWebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.webview = null;

    this.target = null;
  }
}
