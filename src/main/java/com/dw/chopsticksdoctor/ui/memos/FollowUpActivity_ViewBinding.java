/*
 * Binds the nine views that FollowUpActivity reads to its fields, using ButterKnife's required
 * lookups, and can undo that once.
 */
package com.dw.chopsticksdoctor.ui.memos;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;

public class FollowUpActivity_ViewBinding<T extends FollowUpActivity> implements Unbinder {
  protected T target;

  /**
   * Each findRequiredViewAsType call looks up an id in source and assigns the typed view straight
   * to a package-visible field of target. ButterKnife's lookup fails with an exception that names
   * the field if a view is missing or has another type.
   */
  public FollowUpActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.floatingAction_Button, "field 'floatingActionButton'", FloatingActionButton.class);
    target.tvTodo = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.tv_todo, "field 'tvTodo'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.tv_year, "field 'tvYear'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target last makes a second unbind throw instead of silently nulling the fields
    // again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled so the activity no longer points at its views after unbinding.
    target.easyRecyclerView = null;
    target.floatingActionButton = null;
    target.tvTodo = null;
    target.tvBack = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvWeek = null;
    target.tvMonth = null;
    target.tvYear = null;

    this.target = null;
  }
}
