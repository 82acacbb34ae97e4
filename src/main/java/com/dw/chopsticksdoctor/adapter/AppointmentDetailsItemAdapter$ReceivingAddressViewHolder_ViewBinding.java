/*
 * Binds the name and price TextViews of a ReceivingAddressViewHolder from the row view by id, and
 * nulls them again on unbind. A second unbind call throws IllegalStateException because target is
 * already cleared.
 */
package com.dw.chopsticksdoctor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class AppointmentDetailsItemAdapter$ReceivingAddressViewHolder_ViewBinding<T extends AppointmentDetailsItemAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  public AppointmentDetailsItemAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails when the id is absent from source or the view found is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemService_tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.itemService_tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvPrice = null;

    this.target = null;
  }
}
