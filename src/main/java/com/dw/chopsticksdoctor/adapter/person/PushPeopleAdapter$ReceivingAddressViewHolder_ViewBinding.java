/*
 * Connects a push-people row holder to its round head image and name text. unbind clears both
 * fields and the target, and a second unbind throws IllegalStateException.
 */
package com.dw.chopsticksdoctor.adapter.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.CircleImageView;

public class PushPeopleAdapter$ReceivingAddressViewHolder_ViewBinding<T extends PushPeopleAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  public PushPeopleAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw when the id is absent from the row or the view has a different type.
    target.head = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_head, "field 'head'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.zlosft.nanandoctor.R.id.tv_name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;
    target.name = null;

    this.target = null;
  }
}
