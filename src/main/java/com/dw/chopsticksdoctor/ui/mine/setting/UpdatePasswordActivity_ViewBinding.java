/*
 * Generated ButterKnife binder for UpdatePasswordActivity. The constructor finds each view in the
 * source view, writes it into the activity's package-visible fields and routes submit clicks to
 * onViewClicked. unbind reverses this, so the activity no longer holds the views.
 */
package com.dw.chopsticksdoctor.ui.mine.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.xw.repo.XEditText;

public class UpdatePasswordActivity_ViewBinding<T extends UpdatePasswordActivity> implements Unbinder {
  protected T target;

  private View viewSubmit;

  public UpdatePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent or the view has another type, so a layout
    // missing any of these fails at bind time rather than later with a null.
    target.xetOldPassword = Utils.findRequiredViewAsType(source, R.id.updatePassword_xet_oldPassword, "field 'xetOldPassword'", XEditText.class);
    target.xetNewPassword = Utils.findRequiredViewAsType(source, R.id.updatePassword_xet_newPassword, "field 'xetNewPassword'", XEditText.class);
    target.xetRePassword = Utils.findRequiredViewAsType(source, R.id.updatePassword_xet_rePassword, "field 'xetRePassword'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.updatePassword_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.updatePassword_btn_submit, "field 'btnSubmit'", TextView.class);
    viewSubmit = view;
    // The debouncing listener drops clicks that arrive in quick succession, which keeps a double
    // tap from submitting the change twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.xetOldPassword = null;
    target.xetNewPassword = null;
    target.xetRePassword = null;
    target.btnSubmit = null;
    target.tvNotice = null;
    target.rootLayout = null;

    // viewSubmit is kept separately so its listener can still be removed here after the activity's
    // field has been nulled.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
