/*
 * Binds the name and info TextViews of a DoctorTeamViewHolder by id, then nulls them on unbind; a
 * second unbind throws IllegalStateException. The ids are the same ones DoctorAdapter's binding
 * uses, since both holders inflate item_doctor_team.
 */
package com.dw.chopsticksdoctor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class DoctorTeamAdapter$DoctorTeamViewHolder_ViewBinding<T extends DoctorTeamAdapter.DoctorTeamViewHolder> implements Unbinder {
  protected T target;

  public DoctorTeamAdapter$DoctorTeamViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_doctorTeam_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.item_doctorTeam_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvInfo = null;

    this.target = null;
  }
}
