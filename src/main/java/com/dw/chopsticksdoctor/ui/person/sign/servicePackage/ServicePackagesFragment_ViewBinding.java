/*
 * Binds the fragment's EasyRecyclerView by the id in com.loper7.base.R and clears it on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.dw.chopsticksdoctor.ui.person.sign.servicePackage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;

public class ServicePackagesFragment_ViewBinding<T extends ServicePackagesFragment> implements Unbinder {
  protected T target;

  public ServicePackagesFragment_ViewBinding(T target, View source) {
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
