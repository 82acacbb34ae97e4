/*
 * Binds the seven views of a message row to the holder's fields by id, with no click listeners.
 * unbind nulls them all and can run once, throwing on a second call because target is then null.
 */
package com.dw.chopsticksdoctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class SystemMessageAdapter$ReceivingAddressViewHolder_ViewBinding<T extends SystemMessageAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SystemMessageAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view is not of the
    // given class.
    target.time = Utils.findRequiredViewAsType(source, R.id.item_message_time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_message_title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.item_message_message, "field 'message'", TextView.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.item_message_tv_look, "field 'tvLook'", TextView.class);
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.item_message_content, "field 'messageContent'", LinearLayout.class);
    target.unLook = Utils.findRequiredViewAsType(source, R.id.item_message_unLook, "field 'unLook'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.item_message_iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time = null;
    target.title = null;
    target.message = null;
    target.tvLook = null;
    target.messageContent = null;
    target.unLook = null;
    target.ivLogo = null;

    this.target = null;
  }
}
