/*
 * Connects the fragment's easyRecyclerView field to the view with that id and clears it again;
 * unbind may run only once, and a second call throws.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;

public class UnPublicfragment_ViewBinding<T extends UnPublicfragment> implements Unbinder {
  protected T target;

  public UnPublicfragment_ViewBinding(T target, View source) {
    this.target = target;

    // The id comes from the base library's R class; a missing or wrongly typed view throws here.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyRecyclerView = null;
  }
}
