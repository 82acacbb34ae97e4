/*
 * Finds DeviceNumSettingActivity's edit box and submit button by id in the given root view and
 * stores them in the activity's fields; unbind sets both fields back to null.
 */
package com.dw.chopsticksdoctor.ui.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.xw.repo.XEditText;

public class DeviceNumSettingActivity_ViewBinding<T extends DeviceNumSettingActivity> implements Unbinder {
  protected T target;

  public DeviceNumSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must hold both views.
    target.signSureXetDevice = Utils.findRequiredViewAsType(source, R.id.signSure_xet_device, "field 'signSureXetDevice'", XEditText.class);
    target.updatePasswordBtnSubmit = Utils.findRequiredViewAsType(source, R.id.updatePassword_btn_submit, "field 'updatePasswordBtnSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signSureXetDevice = null;
    target.updatePasswordBtnSubmit = null;

    this.target = null;
  }
}
