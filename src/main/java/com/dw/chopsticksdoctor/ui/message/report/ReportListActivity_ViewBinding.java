/*
 * Binds the title bar and recycler view onto ReportListActivity fields. unbind nulls both fields
 * and throws if it is called a second time.
 */
package com.dw.chopsticksdoctor.ui.message.report;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.zlosft.nanandoctor.R;

public class ReportListActivity_ViewBinding<T extends ReportListActivity> implements Unbinder {
  protected T target;

  public ReportListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    // The recycler's id is resolved from the base library's R class, unlike the title bar's id.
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
