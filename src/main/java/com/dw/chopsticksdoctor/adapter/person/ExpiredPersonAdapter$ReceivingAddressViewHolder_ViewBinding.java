/*
 * Connects an ExpiredPersonAdapter row holder to the views in its item layout and sends clicks
 * back to it. The constructor looks up each required view by id and stores it in the holder's
 * fields. It also attaches debouncing click listeners to the content row and to the sign and chat
 * buttons, and all three call the holder's onViewClicked. unbind reverses this: it nulls the
 * holder's fields, detaches the listeners and drops its own references, so it can run only once
 * per binding.
 */
package com.dw.chopsticksdoctor.adapter.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.CircleImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class ExpiredPersonAdapter$ReceivingAddressViewHolder_ViewBinding<T extends ExpiredPersonAdapter.ReceivingAddressViewHolder> implements Unbinder {
  /**
   * The holder being filled in. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * The click-source views are kept here only so that unbind can detach their listeners.
   */
  private View viewContent;

  private View viewSign;

  private View viewChat;

  public ExpiredPersonAdapter$ReceivingAddressViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is not of the given class, and the
    // quoted text names the field in that error. After construction the holder's fields are
    // therefore non-null.
    target.head = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_head, "field 'head'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_name, "field 'name'", TextView.class);
    target.simpleInfo = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_simpleInfo, "field 'simpleInfo'", TextView.class);
    target.signTime = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_signTime, "field 'signTime'", TextView.class);
    target.liveAddress = Utils.findRequiredViewAsType(source, R.id.item_hospitalDoctor_liveAddress, "field 'liveAddress'", TextView.class);
    target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
    // The content row is both a bound field and a click source, so it is looked up once and then
    // cast separately.
    View view = Utils.findRequiredView(source, R.id.ll_content, "field 'linearLayout' and method 'onViewClicked'");
    target.linearLayout = Utils.castView(view, R.id.ll_content, "field 'linearLayout'", LinearLayout.class);
    viewContent = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has already handled,
    // so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sign and chat buttons are not stored on the holder. Only their clicks are wired, all to
    // the same onViewClicked, which tells them apart by view id.
    viewSign = Utils.findRequiredView(source, R.id.btn_sign, "method 'onViewClicked'");
    viewSign.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewChat = Utils.findRequiredView(source, R.id.btn_chat, "method 'onViewClicked'");
    viewChat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.head = null;
    target.name = null;
    target.simpleInfo = null;
    target.signTime = null;
    target.liveAddress = null;
    target.swipeMenuLayout = null;
    target.linearLayout = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, which capture
    // target.
    viewContent.setOnClickListener(null);
    viewContent = null;
    viewSign.setOnClickListener(null);
    viewSign = null;
    viewChat.setOnClickListener(null);
    viewChat = null;

    // Clearing target last marks this binding as spent.
    this.target = null;
  }
}
