/*
 * Fills the six view fields of a PrescriptionViewHolder from its item layout and clears them again
 * on unbind. No click handling is bound here, because the holder attaches its own listeners in
 * setData.
 */
package com.dw.chopsticksdoctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class MemosAdapter$PrescriptionViewHolder_ViewBinding<T extends MemosAdapter.PrescriptionViewHolder> implements Unbinder {
  protected T target;

  public MemosAdapter$PrescriptionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is not of the given class.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.itemPrescription_iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemPrescription_tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.itemPrescription_tv_status, "field 'tvStatus'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.itemPrescription_tv_desc, "field 'tvDesc'", TextView.class);
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvDesc = null;
    target.tvReturn = null;
    target.linearLayout = null;

    this.target = null;
  }
}
