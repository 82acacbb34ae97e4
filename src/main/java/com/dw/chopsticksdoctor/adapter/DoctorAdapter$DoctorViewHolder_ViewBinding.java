/*
 * Fills a DoctorViewHolder's name and info TextViews and its CircleImageView avatar from the row
 * view by id, and nulls all three on unbind. unbind works once; calling it again throws
 * IllegalStateException because target is already null.
 */
package com.dw.chopsticksdoctor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.CircleImageView;

public class DoctorAdapter$DoctorViewHolder_ViewBinding<T extends DoctorAdapter.DoctorViewHolder> implements Unbinder {
  protected T target;

  public DoctorAdapter$DoctorViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_doctorTeam_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.item_doctorTeam_info, "field 'tvInfo'", TextView.class);
    // The avatar must be a CircleImageView, otherwise the typed lookup fails.
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.item_doctorTeam_avatar, "field 'civAvatar'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvInfo = null;
    target.civAvatar = null;

    this.target = null;
  }
}
