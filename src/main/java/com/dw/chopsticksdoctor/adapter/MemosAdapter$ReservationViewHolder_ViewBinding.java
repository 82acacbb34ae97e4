/*
 * Binds a ReservationViewHolder to its item layout. Ten view fields are looked up by id and cast.
 * Three of them, the head image and the two buttons, get debounced click listeners that all call
 * the holder's onViewClicked. Those three views are stored so unbind can detach their listeners
 * after clearing the holder's fields. unbind is meant to run once, and a repeat call throws.
 */
package com.dw.chopsticksdoctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class MemosAdapter$ReservationViewHolder_ViewBinding<T extends MemosAdapter.ReservationViewHolder> implements Unbinder {
  protected T target;

  /**
   * These three View fields exist only so unbind can still reach the clicked views after the
   * holder's own fields are nulled.
   */
  private View ivHeadView;

  private View btnGaryView;

  private View btnBlueView;

  public MemosAdapter$ReservationViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The head and name ids use a different id prefix from the other views, but the layout must
    // still contain each of them, or this lookup throws.
    view = Utils.findRequiredView(source, R.id.itemDoctorDesc_iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.itemDoctorDesc_iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // The listener forwards the clicked view to onViewClicked, which picks the action by view id.
    // Repeated clicks arriving while one is being handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.itemDoctorDesc_tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_status, "field 'tvStatus'", TextView.class);
    target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_timeDesc, "field 'tvTimeDesc'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_price, "field 'tvPrice'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.itemReservation_btn_gary, "field 'btnGary' and method 'onViewClicked'");
    target.btnGary = Utils.castView(view, R.id.itemReservation_btn_gary, "field 'btnGary'", TextView.class);
    btnGaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemReservation_btn_blue, "field 'btnBlue' and method 'onViewClicked'");
    target.btnBlue = Utils.castView(view, R.id.itemReservation_btn_blue, "field 'btnBlue'", TextView.class);
    btnBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.itemReservation_tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once target has been cleared, any further unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvTimeDesc = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.tvAddress = null;
    target.btnGary = null;
    target.btnBlue = null;
    target.tvType = null;

    // Listeners are detached before the View references are dropped, so the views no longer point
    // back at the holder.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    btnGaryView.setOnClickListener(null);
    btnGaryView = null;
    btnBlueView.setOnClickListener(null);
    btnBlueView = null;

    this.target = null;
  }
}
