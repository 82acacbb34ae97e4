/*
 * Finds the eight views of the RecycleViewAdapter item holder by id in the source view, checking
 * each against its declared type, and assigns them to the holder's fields. unbind sets all eight
 * fields and the stored target back to null. A second unbind call throws IllegalStateException
 * because the target is already cleared.
 */
package com.dw.chopsticksdoctor.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.CircleImageView;

public class RecycleViewAdapter$ReceivingAddressViewHolder_ViewBinding<T extends RecycleViewAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  public RecycleViewAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHeadPicture = Utils.findRequiredViewAsType(source, R.id.iv_head_picture, "field 'ivHeadPicture'", CircleImageView.class);
    // Unlike the other lookups, this id is taken from another package's R class, and it has to
    // match the id in the holder's @BindView.
    target.tvName = Utils.findRequiredViewAsType(source, com.zlosft.nanandoctor.R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.msgDetail = Utils.findRequiredViewAsType(source, R.id.msg_detail, "field 'msgDetail'", LinearLayout.class);
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_do_agree, "field 'tv_agree'", TextView.class);
    target.tv_refuse = Utils.findRequiredViewAsType(source, R.id.tv_do_refuse, "field 'tv_refuse'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.layoutNotify = Utils.findRequiredViewAsType(source, R.id.layout_notify, "field 'layoutNotify'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadPicture = null;
    target.tvName = null;
    target.tvContent = null;
    target.msgDetail = null;
    target.tv_agree = null;
    target.tv_refuse = null;
    target.tv_status = null;
    target.layoutNotify = null;

    this.target = null;
  }
}
