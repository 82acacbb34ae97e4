/*
 * Wires the views of a person list row into the fields of a
 * PersonAdapter.ReceivingAddressViewHolder and sends clicks on four of them to its onViewClicked.
 * The constructor looks up each view by id in the row's source view and casts it to the field's
 * type. For the clickable views it also keeps the view and attaches a debouncing listener. unbind
 * reverses both steps and can run only once per instance, because it clears target and then
 * rejects a second call.
 */
package com.dw.chopsticksdoctor.adapter.person;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.fynn.fluidlayout.FluidLayout;
import com.loper7.base.widget.CircleImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class PersonAdapter$ReceivingAddressViewHolder_ViewBinding<T extends com.dw.chopsticksdoctor.adapter.person.PersonAdapter.ReceivingAddressViewHolder> implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is also how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of the four view fields keeps one clickable view so that unbind can detach its listener.
   * All four are null after unbind.
   */
  private View view2131296928;

  private View view2131297059;

  private View view2131296518;

  private View view2131296498;

  public PersonAdapter$ReceivingAddressViewHolder_ViewBinding(final T target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field text, when the id is
    // missing from the layout or the view has another type. A layout mismatch therefore fails at
    // bind time rather than later.
    target.head = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_head, "field 'head'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_name, "field 'name'", TextView.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_iv_choose, "field 'ivChoose'", ImageView.class);
    // For clickable views the lookup and the cast are separate steps, so the same View reference
    // can be stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.item_hospitalDoctor_tv_firstCheck, "field 'tvFirstCheck' and method 'onViewClicked'");
    target.tvFirstCheck = Utils.castView(view, R.id.item_hospitalDoctor_tv_firstCheck, "field 'tvFirstCheck'", TextView.class);
    view2131296928 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's dispatch is
    // re-enabled on the main thread, so a double tap fires once. All four listeners forward to the
    // same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.simpleInfo = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_simpleInfo, "field 'simpleInfo'", TextView.class);
    target.signTime = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_signTime, "field 'signTime'", TextView.class);
    target.liveAddress = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_liveAddress, "field 'liveAddress'", TextView.class);
    target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_content, "field 'linearLayout' and method 'onViewClicked'");
    target.linearLayout = Utils.castView(view, R.id.ll_content, "field 'linearLayout'", LinearLayout.class);
    view2131297059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onViewClicked'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onViewClicked'");
    target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", Button.class);
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.personFluidLayoutUserTag = Utils.findRequiredViewAsType(source, R.id.person_fluidLayout_userTag, "field 'personFluidLayoutUserTag'", FluidLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind stops here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;
    target.name = null;
    target.ivChoose = null;
    target.tvFirstCheck = null;
    target.simpleInfo = null;
    target.signTime = null;
    target.liveAddress = null;
    target.swipeMenuLayout = null;
    target.linearLayout = null;
    target.tvStatus = null;
    target.btnSign = null;
    target.btnChat = null;
    target.personFluidLayoutUserTag = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the target and would keep it reachable from the view.
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
    view2131297059.setOnClickListener(null);
    view2131297059 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;

    this.target = null;
  }
}
