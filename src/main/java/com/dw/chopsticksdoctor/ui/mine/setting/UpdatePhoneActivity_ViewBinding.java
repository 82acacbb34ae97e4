/*
 * Generated ButterKnife binder for UpdatePhoneActivity. The constructor finds the phone and code
 * inputs plus the two clickable views and stores them in the activity's fields. It points both
 * click handlers at the same onViewClicked, passing the clicked view so the activity can branch on
 * its ID.
 */
package com.dw.chopsticksdoctor.ui.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.xw.repo.XEditText;

public class UpdatePhoneActivity_ViewBinding<T extends UpdatePhoneActivity> implements Unbinder {
  protected T target;

  private View viewGetCode;

  private View viewSubmit;

  public UpdatePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the ID is missing from the layout or the view has the wrong
    // type.
    target.xetPhone = Utils.findRequiredViewAsType(source, R.id.updatePhone_xet_phone, "field 'xetPhone'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.updatePhone_tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.updatePhone_tv_getCode, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    // Debouncing ignores rapid repeat taps, so a quick double tap asks for only one SMS code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.xetCode = Utils.findRequiredViewAsType(source, R.id.updatePhone_xet_code, "field 'xetCode'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.updatePhone_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.updatePhone_btn_submit, "field 'btnSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.xetPhone = null;
    target.tvGetCode = null;
    target.xetCode = null;
    target.btnSubmit = null;

    // Both listeners are removed through the kept view references, since the activity's fields
    // were already cleared above.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
