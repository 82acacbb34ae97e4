/*
 * Binds the package recycler and the renew-sign text view onto AgreementServicePackagesActivity.
 * unbind nulls both fields, and a second call throws IllegalStateException.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;

public class AgreementServicePackagesActivity_ViewBinding<T extends AgreementServicePackagesActivity> implements Unbinder {
  protected T target;

  public AgreementServicePackagesActivity_ViewBinding(T target, View source) {
    this.target = target;

    // R here is the library's R class, so easyRecyclerView resolves from the library, while the
    // next line names the app's R explicitly.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'recycler'", EasyRecyclerView.class);
    target.tvRenewSign = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.tv_renew_sign, "field 'tvRenewSign'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.tvRenewSign = null;

    this.target = null;
  }
}
