/*
 * Binds OrgListActivity's recycler view and title bar from the source view, throwing if either
 * view is missing or mistyped. unbind nulls both fields and the target; a second call throws
 * IllegalStateException.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;
import com.loper7.base.widget.TitleBar;

public class OrgListActivity_ViewBinding<T extends OrgListActivity> implements Unbinder {
  protected T target;

  public OrgListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The recycler id comes from com.loper7.base.R and the title bar id from
    // com.zlosft.nanandoctor.R.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, com.zlosft.nanandoctor.R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecyclerView = null;
    target.titleBar = null;

    this.target = null;
  }
}
