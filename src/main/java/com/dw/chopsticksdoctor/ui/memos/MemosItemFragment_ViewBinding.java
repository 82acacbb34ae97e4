/*
 * Binds the fragment's easyRecyclerView field to a view found by id in the source view, failing if
 * it is absent; unbind sets the field to null, and a second unbind throws IllegalStateException.
 */
package com.dw.chopsticksdoctor.ui.memos;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;

public class MemosItemFragment_ViewBinding<T extends MemosItemFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MemosItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyRecyclerView = null;

    this.target = null;
  }
}
