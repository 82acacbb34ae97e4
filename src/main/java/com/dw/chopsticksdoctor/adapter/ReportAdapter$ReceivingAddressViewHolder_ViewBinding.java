/*
 * Finds the six views of the report item holder by id in the source view, checking each against
 * its declared type, including the CircleImageView and PriceTextView widgets. It stores them in
 * the holder's fields. unbind nulls those fields and the target, and throws IllegalStateException
 * if called again after the bindings were cleared.
 */
package com.dw.chopsticksdoctor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.PriceTextView;

public class ReportAdapter$ReceivingAddressViewHolder_ViewBinding<T extends ReportAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  public ReportAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.item_report_iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.item_report_tv_userName, "field 'tvUserName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_report_tv_status, "field 'tvStatus'", TextView.class);
    // This field is typed as PriceTextView, so the layout's view with this id must be that class
    // or a subclass, or the typed lookup fails when the holder is bound.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_report_tv_price, "field 'tvPrice'", PriceTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_report_tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.item_report_tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvUserName = null;
    target.tvStatus = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.tvSubmit = null;

    this.target = null;
  }
}
