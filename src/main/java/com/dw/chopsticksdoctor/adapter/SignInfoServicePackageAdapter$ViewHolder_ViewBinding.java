/*
 * Binds the row views of a service-package list item to the holder's fields by resource id, and
 * wires the name text and the arrow image to the holder's shared click handler. unbind reverses
 * this. The constructor runs on the UI thread against the inflated item view. unbind works only
 * once: it sets target to null, so a second call throws.
 */
package com.dw.chopsticksdoctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.widget.ListViewForScrollView;

public class SignInfoServicePackageAdapter$ViewHolder_ViewBinding<T extends SignInfoServicePackageAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields get filled. unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Kept so unbind can detach the listener from the name view after the holder field has been
   * cleared.
   */
  private View viewTvName;

  private View viewIvMore;

  @UiThread
  public SignInfoServicePackageAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, so a renamed id
    // shows up at bind time rather than on first click.
    view = Utils.findRequiredView(source, R.id.item_servicePackage_tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.item_servicePackage_tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    // The debouncing listener filters rapid repeated taps before calling doClick, so a quick
    // double tap on the name toggles the sub block once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBuyType = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_tv_buyType, "field 'tvBuyType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_servicePackage_iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.item_servicePackage_iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.listViewSub = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_listView_sub, "field 'listViewSub'", ListViewForScrollView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_tv_price, "field 'tvPrice'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_tv_endTime, "field 'tvEndTime'", TextView.class);
    target.linearSub = Utils.findRequiredViewAsType(source, R.id.item_servicePackage_linear_sub, "field 'linearSub'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check makes unbind one-shot: after the first call target is null and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvBuyType = null;
    target.ivMore = null;
    target.listViewSub = null;
    target.tvPrice = null;
    target.tvEndTime = null;
    target.linearSub = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture the holder.
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;

    this.target = null;
  }
}
