/*
 * Binds the two views WebActivity needs from its layout. The constructor finds web_container and
 * web_TitleBar in source, assigns them to the target's fields and fails if either is missing.
 * unbind clears both fields and drops the target, so a second unbind throws.
 */
package com.dw.chopsticksdoctor.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.TitleBar;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  public WebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mLinearLayout'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.web_TitleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.titleBar = null;
  }
}
