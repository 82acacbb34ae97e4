/*
 * Binds the six views of a DynamicsAdapter row: the content text, the month and year labels, and
 * the timeline pieces above, at and below the dot. Each lookup takes an id in the source view and
 * a required type, and fails if either does not match. unbind nulls all six fields and then the
 * target, so a repeat call throws IllegalStateException.
 */
package com.dw.chopsticksdoctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class DynamicsAdapter$ReceivingAddressViewHolder_ViewBinding<T extends DynamicsAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  public DynamicsAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.item_order_content, "field 'content'", TextView.class);
    target.lineMonth = Utils.findRequiredViewAsType(source, R.id.line_month, "field 'lineMonth'", TextView.class);
    target.lineYear = Utils.findRequiredViewAsType(source, R.id.line_year, "field 'lineYear'", TextView.class);
    target.lineTop = Utils.findRequiredViewAsType(source, R.id.line_top, "field 'lineTop'", TextView.class);
    // The dot is the only ImageView here; the line pieces above and below it are bound as
    // TextViews.
    target.lineDot = Utils.findRequiredViewAsType(source, R.id.line_dot, "field 'lineDot'", ImageView.class);
    target.lineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'lineBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;
    target.lineMonth = null;
    target.lineYear = null;
    target.lineTop = null;
    target.lineDot = null;
    target.lineBottom = null;

    this.target = null;
  }
}
