/*
 * Binds a confirmation row's name, time and price text views and its delete and detail buttons to
 * the holder's fields. Taps on the two buttons go to the holder's shared onViewClicked. unbind
 * clears the fields and both listeners and can run once; a second call throws because target is
 * already null.
 */
package com.dw.chopsticksdoctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class SignSurePackageAdapter$ViewHolder_ViewBinding<T extends SignSurePackageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Retains the delete view so unbind can remove its listener.
   */
  private View viewDelete;

  private View viewDetail;

  @UiThread
  public SignSurePackageAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain fields use findRequiredViewAsType, which finds and casts in one step. Clickable views
    // are found first so the same reference can also receive a listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_signSure_tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_signSure_tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_signSure_tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_signSure_btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.item_signSure_btn_delete, "field 'btnDelete'", TextView.class);
    viewDelete = view;
    // Rapid repeated taps are filtered by the debouncing listener, so one burst of taps gives one
    // delete callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_signSure_btn_detail, "field 'btnDetail' and method 'onViewClicked'");
    target.btnDetail = Utils.castView(view, R.id.item_signSure_btn_detail, "field 'btnDetail'", TextView.class);
    viewDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.btnDelete = null;
    target.btnDetail = null;

    // Removing the listeners breaks the link from the views back to the holder and its adapter.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewDetail.setOnClickListener(null);
    viewDetail = null;

    this.target = null;
  }
}
