/*
 * Looks up the three row views of an AccessViewHolder by id in the given source view and stores
 * them in the holder's fields, then clears them again in unbind. The constructor must run before
 * the holder reads those fields. unbind works once: a second call finds target already null and
 * throws IllegalStateException.
 */
package com.dw.chopsticksdoctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class AccessAdapter$AccessViewHolder_ViewBinding<T extends AccessAdapter.AccessViewHolder> implements Unbinder {
  protected T target;

  public AccessAdapter$AccessViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view is not of the
    // given type, so a layout without these ids breaks construction.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemAccess_tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.itemAccess_tv_state, "field 'tvState'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.itemAccess_iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvState = null;
    target.ivArrow = null;

    // Dropping target is what marks the bindings as cleared for the null check above.
    this.target = null;
  }
}
