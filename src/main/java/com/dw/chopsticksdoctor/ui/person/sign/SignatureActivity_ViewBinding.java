/*
 * Binds the title bar, the signature pad and the clear and submit views of a SignatureActivity
 * layout to its fields. Clear and submit get debouncing listeners that forward to onViewClicked.
 * unbind nulls the fields, removes both listeners and can run only once.
 */
package com.dw.chopsticksdoctor.ui.person.sign;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.loper7.base.widget.TitleBar;
import com.netease.nim.uikit.R;
import com.williamww.silkysignature.views.SignaturePad;

public class SignatureActivity_ViewBinding<T extends SignatureActivity> implements Unbinder {
  protected T target;

  /**
   * These references are kept so unbind can remove the listeners after the activity's fields are
   * nulled.
   */
  private View tvClearView;

  private View tvSubmitView;

  public SignatureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The title bar id comes from a library R class imported as R. The other ids use the app's own
    // R.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.mSignaturePad = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signature_pad, "field 'mSignaturePad'", SignaturePad.class);
    View view;
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signature_tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signature_tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signature_tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signature_tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    // A second call throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleBar = null;
    target.mSignaturePad = null;
    target.tvClear = null;
    target.tvSubmit = null;

    tvClearView.setOnClickListener(null);
    tvClearView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    this.target = null;
  }
}
