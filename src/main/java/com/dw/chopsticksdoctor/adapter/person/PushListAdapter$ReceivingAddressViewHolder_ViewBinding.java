/*
 * Connects a push-list row holder to its views: the constructor looks up five views in the row's
 * root view by id and stores them on the holder. unbind clears those fields and the target, so the
 * holder stops referencing them. unbind may run only once per binding.
 */
package com.dw.chopsticksdoctor.adapter.person;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class PushListAdapter$ReceivingAddressViewHolder_ViewBinding<T extends PushListAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  public PushListAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, and the
    // message names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.itemPush_tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.itemPush_tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.itemPush_tv_content, "field 'tvContent'", TextView.class);
    target.recyclerPeople = Utils.findRequiredViewAsType(source, R.id.itemPush_recycler_people, "field 'recyclerPeople'", RecyclerView.class);
    target.tvPeopleMore = Utils.findRequiredViewAsType(source, R.id.itemPush_tv_peopleMore, "field 'tvPeopleMore'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.recyclerPeople = null;
    target.tvPeopleMore = null;

    this.target = null;
  }
}
