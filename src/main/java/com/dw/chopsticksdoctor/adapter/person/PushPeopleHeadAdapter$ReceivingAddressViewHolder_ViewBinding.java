/*
 * Connects a push-head holder to its single round image view by id. unbind nulls that field and
 * the target, and throws IllegalStateException if called again after the bindings are cleared. The
 * lookup throws an exception if the layout lacks the view.
 */
package com.dw.chopsticksdoctor.adapter.person;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.CircleImageView;

public class PushPeopleHeadAdapter$ReceivingAddressViewHolder_ViewBinding<T extends PushPeopleHeadAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  public PushPeopleHeadAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_head, "field 'head'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;

    this.target = null;
  }
}
