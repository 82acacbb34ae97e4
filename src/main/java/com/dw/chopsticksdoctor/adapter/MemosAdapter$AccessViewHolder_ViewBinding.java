/*
 * Connects an AccessViewHolder to the views of its item layout. The constructor looks up each
 * required view by id, casts it into the holder's field, and sends clicks on the head image and
 * the write button to the holder's onViewClicked. The two clickable views are also kept here, so
 * unbind can detach their listeners. unbind is meant to run once: it clears the holder's fields,
 * then the listeners, then the target.
 */
package com.dw.chopsticksdoctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class MemosAdapter$AccessViewHolder_ViewBinding<T extends MemosAdapter.AccessViewHolder> implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the head image's click listener after the holder's own field is
   * nulled.
   */
  private View ivHeadView;

  private View btnWriteView;

  public MemosAdapter$AccessViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the text names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.itemAccess_iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.itemAccess_iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // Both clickable views share onViewClicked, which tells them apart by view id. The debouncing
    // listener drops a click that arrives while another click is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemAccess_tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.itemAccess_tv_status, "field 'tvStatus'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.itemAccess_tv_type, "field 'tvType'", TextView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.itemAccess_tv_record, "field 'tvRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itemAccess_btn_write, "field 'itemAccessBtnWrite' and method 'onViewClicked'");
    target.itemAccessBtnWrite = Utils.castView(view, R.id.itemAccess_btn_write, "field 'itemAccessBtnWrite'", TextView.class);
    btnWriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTimed = Utils.findRequiredViewAsType(source, R.id.itemAccess_tv_timed, "field 'tvTimed'", TextView.class);
    target.itemAccessLinearHead = Utils.findRequiredViewAsType(source, R.id.itemAccess_linear_head, "field 'itemAccessLinearHead'", LinearLayout.class);
    target.itemAccessTvState = Utils.findRequiredViewAsType(source, R.id.itemAccess_tv_state, "field 'itemAccessTvState'", TextView.class);
    target.itemAccessTvStarttime = Utils.findRequiredViewAsType(source, R.id.itemAccess_tv_starttime, "field 'itemAccessTvStarttime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here, before touching any cleared field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvType = null;
    target.tvRecord = null;
    target.itemAccessBtnWrite = null;
    target.tvTimed = null;
    target.itemAccessLinearHead = null;
    target.itemAccessTvState = null;
    target.itemAccessTvStarttime = null;

    // The listeners reference the target, so they are removed before the view references are
    // dropped.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    btnWriteView.setOnClickListener(null);
    btnWriteView = null;

    this.target = null;
  }
}
