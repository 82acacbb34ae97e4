/*
 * Binds AppointmentDetailsActivity's view fields to views found under a root view and sends clicks
 * on its two action buttons to the activity's onViewClicked. The constructor stores each view on
 * the target and fails on a missing id or a wrong view type. unbind clears every field and both
 * listeners, and it refuses a second call.
 */
package com.dw.chopsticksdoctor.ui.memos;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.weavey.loading.lib.LoadingLayout;

public class AppointmentDetailsActivity_ViewBinding<T extends AppointmentDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the view bound to itemReservation_tv_gary so that unbind can detach its listener.
   */
  private View btnGaryClickView;

  private View btnBlueClickView;

  public AppointmentDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent or the view is not of the
    // given class, and the quoted text names the field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_status, "field 'tvStatus'", TextView.class);
    target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_timeDesc, "field 'tvTimeDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.details_tv_price, "field 'tvPrice'", TextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.details_tv_personName, "field 'tvPersonName'", TextView.class);
    target.tvPersonPhone = Utils.findRequiredViewAsType(source, R.id.details_tv_personPhone, "field 'tvPersonPhone'", TextView.class);
    target.tvPersonTime = Utils.findRequiredViewAsType(source, R.id.details_tv_personTime, "field 'tvPersonTime'", TextView.class);
    target.tvPersonAddress = Utils.findRequiredViewAsType(source, R.id.details_tv_personAddress, "field 'tvPersonAddress'", TextView.class);
    // Each button is found once as a plain View, so the same object gets both the typed field and
    // the click listener.
    View view = Utils.findRequiredView(source, R.id.itemReservation_tv_gary, "field 'btnGray' and method 'onViewClicked'");
    target.btnGray = Utils.castView(view, R.id.itemReservation_tv_gary, "field 'btnGray'", TextView.class);
    btnGaryClickView = view;
    // Debounced so that a rapid double tap does not open two dialogs or start two calls;
    // onViewClicked then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemReservation_tv_blue, "field 'btnBlue' and method 'onViewClicked'");
    target.btnBlue = Utils.castView(view, R.id.itemReservation_tv_blue, "field 'btnBlue'", TextView.class);
    btnBlueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The loading layout is bound like any other view, and the activity drives its Loading,
    // No_Network and Success states.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.details_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.details_tv_remark, "field 'tvRemark'", TextView.class);
    target.linearRemark = Utils.findRequiredViewAsType(source, R.id.details_linear_remark, "field 'linearRemark'", LinearLayout.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.details_tv_itemName, "field 'tvItemName'", TextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.details_tv_itemPrice, "field 'tvItemPrice'", TextView.class);
    target.linearServiceInfo = Utils.findRequiredViewAsType(source, R.id.details_linear_serviceInfo, "field 'linearServiceInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvTimeDesc = null;
    target.tvPrice = null;
    target.tvPersonName = null;
    target.tvPersonPhone = null;
    target.tvPersonTime = null;
    target.tvPersonAddress = null;
    target.btnGray = null;
    target.btnBlue = null;
    target.loadingLayout = null;
    target.tvRemark = null;
    target.linearRemark = null;
    target.tvItemName = null;
    target.tvItemPrice = null;
    target.linearServiceInfo = null;

    // The listeners capture target, so detaching them removes the references these views hold to
    // the activity through this binding.
    btnGaryClickView.setOnClickListener(null);
    btnGaryClickView = null;
    btnBlueClickView.setOnClickListener(null);
    btnBlueClickView = null;

    this.target = null;
  }
}
