/*
 * Connects a service-row holder of UnPublicServiceDoneAdapter to its views. Six fields, including
 * the do button typed as a Button, are found by id. The do button, the cancel button and the
 * content area each forward clicks to the holder's onViewClicked. unbind clears the six fields,
 * removes the three listeners and drops the target, and it throws if the bindings are already
 * cleared.
 */
package com.dw.chopsticksdoctor.adapter.person;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class UnPublicServiceDoneAdapter$ReceivingAddressViewHolder_ViewBinding<T extends UnPublicServiceDoneAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  /**
   * These are held so unbind can remove the click listeners. The do button view is shared with the
   * btdo field.
   */
  private View view2131296504;

  private View view2131296497;

  private View view2131297059;

  public UnPublicServiceDoneAdapter$ReceivingAddressViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'name'", TextView.class);
    target.simpleInfo = Utils.findRequiredViewAsType(source, R.id.item__simpleInfo, "field 'simpleInfo'", TextView.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    target.mTvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'mTvDone'", TextView.class);
    view2131296504 = Utils.findRequiredView(source, R.id.btn_do, "field 'btdo' and method 'onViewClicked'");
    // The do button is found once and then cast, so it serves both as the btdo field and as a
    // click source. The cast to Button throws an exception if the view is of another type.
    target.btdo = Utils.castView(view2131296504, R.id.btn_do, "field 'btdo'", Button.class);
    // Debouncing drops a second click that arrives before the first has been handled.
    view2131296504.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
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
    target.btdo = null;
    target.swipeMenuLayout = null;

    // Each listener is detached before its reference is nulled, so the views no longer call the
    // released holder.
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131297059.setOnClickListener(null);
    view2131297059 = null;

    this.target = null;
  }
}
