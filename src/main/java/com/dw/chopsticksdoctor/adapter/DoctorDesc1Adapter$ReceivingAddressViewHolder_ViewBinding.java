/*
 * Binds the head ImageView and the name, sign-number, description and role TextViews of a
 * DoctorDesc1Adapter row, then clears all five on unbind. Lookups go through the row view passed
 * as source, and each field must exist with the stated type or construction fails. Calling unbind
 * a second time throws IllegalStateException.
 */
package com.dw.chopsticksdoctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class DoctorDesc1Adapter$ReceivingAddressViewHolder_ViewBinding<T extends DoctorDesc1Adapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  public DoctorDesc1Adapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_tv_name, "field 'tvName'", TextView.class);
    target.tvSignNumber = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_tv_signNumber, "field 'tvSignNumber'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_tv_desc, "field 'tvDesc'", TextView.class);
    // Unlike the other four ids, this one has no itemDoctorDesc prefix, so the row layout must
    // hold a view with exactly this id.
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvSignNumber = null;
    target.tvDesc = null;
    target.tvRole = null;

    // Clearing target after the fields lets the guard at the top of unbind detect a repeat call.
    this.target = null;
  }
}
