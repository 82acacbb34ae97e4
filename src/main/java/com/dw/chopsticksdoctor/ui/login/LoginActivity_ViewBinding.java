/*
 * Connects LoginActivity's view fields to the views under a given root and sends clicks on the
 * login and agreement text views to the activity's onViewClicked. The constructor looks up each
 * view by resource id, casts it to the field's type and stores it on the target. unbind reverses
 * this, clearing the fields and both listeners, and can run only once.
 */
package com.dw.chopsticksdoctor.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.xw.repo.XEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener, because unbind clears the typed field target.tvLogin
   * first.
   */
  private View tvLoginClickView;

  private View tvAgreementClickView;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw, and the quoted text names the field
    // in the message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'etPhone'", XEditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.login_et_psw, "field 'etPsw'", XEditText.class);
    View view = Utils.findRequiredView(source, R.id.login_tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.login_tv_login, "field 'tvLogin'", TextView.class);
    tvLoginClickView = view;
    // The debouncing listener drops repeat taps that arrive before the first one is handled. Both
    // clickable views share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.login_tv_org, "field 'tvOrg'", TextView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.register_cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.register_tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.register_tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYzm = Utils.findRequiredViewAsType(source, R.id.tv_yzm, "field 'tvYzm'", LinearLayout.class);
    target.identifyingcodeEdittext = Utils.findRequiredViewAsType(source, R.id.identifyingcode_edittext, "field 'identifyingcodeEdittext'", EditText.class);
    target.vYzm = Utils.findRequiredView(source, R.id.v_yzm, "field 'vYzm'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the last step sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.etPsw = null;
    target.tvLogin = null;
    target.tvOrg = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.tvYzm = null;
    target.identifyingcodeEdittext = null;
    target.vYzm = null;

    // The anonymous listeners hold target, so they are removed to drop that reference.
    tvLoginClickView.setOnClickListener(null);
    tvLoginClickView = null;
    tvAgreementClickView.setOnClickListener(null);
    tvAgreementClickView = null;

    this.target = null;
  }
}
