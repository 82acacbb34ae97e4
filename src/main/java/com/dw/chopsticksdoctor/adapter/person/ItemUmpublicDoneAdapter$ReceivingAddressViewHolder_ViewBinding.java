/*
 * Binds the two views of an ItemUmpublicDoneAdapter row to its holder and clears them on unbind.
 * No click listeners are wired here, because the holder sets its own in setData.
 */
package com.dw.chopsticksdoctor.adapter.person;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.zlosft.nanandoctor.R;

public class ItemUmpublicDoneAdapter$ReceivingAddressViewHolder_ViewBinding<T extends ItemUmpublicDoneAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  public ItemUmpublicDoneAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // These lookups throw if the layout lacks either id or a view has a different type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", SuperTextView.class);
    target.llparent = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.llparent, "field 'llparent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Refuses a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.llparent = null;

    this.target = null;
  }
}
