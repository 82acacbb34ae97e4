/*
 * Looks up the title bar, search field and list in the inflated layout and stores them in
 * OrgListActivity's fields, and unbind clears them again. A missing view or one of the wrong type
 * makes the constructor throw, and a second unbind throws IllegalStateException.
 */
package com.dw.chopsticksdoctor.ui.mine.team;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.loper7.base.widget.TitleBar;
import com.xw.repo.XEditText;
import com.zlosft.nanandoctor.R;

public class OrgListActivity_ViewBinding<T extends OrgListActivity> implements Unbinder {
  protected T target;

  public OrgListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.editText = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.edt_search, "field 'editText'", XEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.editText = null;
    target.recyclerView = null;

    this.target = null;
  }
}
