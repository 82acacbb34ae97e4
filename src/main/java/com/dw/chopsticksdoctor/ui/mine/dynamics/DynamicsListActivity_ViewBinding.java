/*
 * Binds the posts screen's title bar and list view to DynamicsListActivity fields, and unbind
 * clears them, throwing if called again. The list id comes from com.loper7.base.R and the title
 * bar id from com.zlosft.nanandoctor.R, so each of those resource classes must define its id.
 */
package com.dw.chopsticksdoctor.ui.mine.dynamics;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.zlosft.nanandoctor.R;

public class DynamicsListActivity_ViewBinding<T extends DynamicsListActivity> implements Unbinder {
  protected T target;

  public DynamicsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.easyRecyclerView = null;

    this.target = null;
  }
}
