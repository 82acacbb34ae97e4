/*
 * Binds TeamListActivity's list and title bar and clears them on unbind. Neither id comes from the
 * app's own R class: the list id resolves through com.loper7.base.R and the title bar through
 * com.netease.nim.uikit.R, so the activity's layout must use those library ids.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;
import com.loper7.base.widget.TitleBar;

public class TeamListActivity_ViewBinding<T extends TeamListActivity> implements Unbinder {
  protected T target;

  public TeamListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.title_bar, "field 'titleBar'", TitleBar.class);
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
