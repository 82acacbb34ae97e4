/*
 * Looks up the name and value text views of the H1 device item holder by id in the source view and
 * stores them in the holder's fields; unbind clears those fields and the stored target. The
 * constructor must run first, and unbind may run only once: a second call finds no target and
 * throws IllegalStateException.
 */
package com.dw.chopsticksdoctor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class NimMessageItemH1DeviceAdapter$NimMessageItemH1DeviceAdapterViewHolder_ViewBinding<T extends NimMessageItemH1DeviceAdapter.NimMessageItemH1DeviceAdapterViewHolder> implements Unbinder {
  protected T target;

  public NimMessageItemH1DeviceAdapter$NimMessageItemH1DeviceAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.nim_message_item_h1device_name, "field 'tvName'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.nim_message_item_h1device_value, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvValue = null;

    this.target = null;
  }
}
