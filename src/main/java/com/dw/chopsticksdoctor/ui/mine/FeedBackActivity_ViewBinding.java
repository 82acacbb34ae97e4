/*
 * Binds FeedBackActivity's content field and submit button to the layout and routes submit clicks
 * to onViewClicked. unbind clears both fields, detaches the listener and nulls target. A second
 * call to unbind throws, because target is already gone.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  private View btnSubmitClickView;

  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if feedBack_et_content is missing from the layout or is not an EditText.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.feedBack_et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feedBack_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.feedBack_btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitClickView = view;
    // The debouncing listener drops repeat clicks that follow an accepted one, which keeps a
    // double tap from sending the same feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.btnSubmit = null;

    // Detaching the listener first breaks its reference to the activity before the stored view is
    // released.
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;

    this.target = null;
  }
}
