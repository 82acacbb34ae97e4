/*
 * Connects a service-row holder to its views. Five fields are looked up by id, and three views,
 * the do button, the cancel button and the content area, each get a click listener. Each listener
 * forwards the clicked view to the holder's onViewClicked, which tells them apart by id. unbind
 * reverses this: it clears the fields, detaches the listeners and drops the target.
 */
package com.dw.chopsticksdoctor.adapter.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class UnPublicServiceAdapter$ReceivingAddressViewHolder_ViewBinding<T extends UnPublicServiceAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  /**
   * The three click views are kept so unbind can detach their listeners. Without them, the views
   * would keep calling into a released holder.
   */
  private View view2131296504;

  private View view2131296497;

  private View view2131297059;

  public UnPublicServiceAdapter$ReceivingAddressViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'name'", TextView.class);
    target.simpleInfo = Utils.findRequiredViewAsType(source, R.id.item__simpleInfo, "field 'simpleInfo'", TextView.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    target.mTvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'mTvDone'", TextView.class);
    target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
    view2131296504 = Utils.findRequiredView(source, R.id.btn_do, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a quick double tap fires onViewClicked only once.
    view2131296504.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view2131296497 = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view2131296497.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view2131297059 = Utils.findRequiredView(source, R.id.ll_content, "method 'onViewClicked'");
    view2131297059.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.simpleInfo = null;
    target.mTvAll = null;
    target.mTvDone = null;
    target.swipeMenuLayout = null;

    // Each listener is removed before its reference is cleared, because the field is needed to
    // reach the view.
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131297059.setOnClickListener(null);
    view2131297059 = null;

    this.target = null;
  }
}
