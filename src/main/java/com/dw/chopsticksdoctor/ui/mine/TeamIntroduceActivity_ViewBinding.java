/*
 * Assigns TeamIntroduceActivity's six view fields from its inflated layout and nulls them on
 * unbind. Every lookup is required, so a layout missing any of these ids fails at bind time with
 * an exception naming the field. initView and the later callbacks use these fields, so binding has
 * to finish before them. After unbind the fields and target are null, which makes a second unbind
 * throw.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.weavey.loading.lib.LoadingLayout;

public class TeamIntroduceActivity_ViewBinding<T extends TeamIntroduceActivity> implements Unbinder {
  protected T target;

  public TeamIntroduceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.teamIntroduce_tv_name, "field 'tvName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.teamIntroduce_tv_area, "field 'tvArea'", TextView.class);
    target.tvSignNum = Utils.findRequiredViewAsType(source, R.id.teamIntroduce_tv_signnum, "field 'tvSignNum'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.teamIntroduce_tv_desc, "field 'tvDesc'", TextView.class);
    target.recyclerDoctor = Utils.findRequiredViewAsType(source, R.id.teamIntroduce_recycler_doctor, "field 'recyclerDoctor'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvArea = null;
    target.tvSignNum = null;
    target.tvDesc = null;
    target.recyclerDoctor = null;
    target.loadingLayout = null;

    this.target = null;
  }
}
