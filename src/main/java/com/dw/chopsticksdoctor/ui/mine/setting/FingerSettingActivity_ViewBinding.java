/*
 * Finds FingerSettingActivity's version text and fingerprint switch by id in the given root view
 * and stores them in the activity's fields; unbind sets both fields back to null.
 */
package com.dw.chopsticksdoctor.ui.mine.setting;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class FingerSettingActivity_ViewBinding<T extends FingerSettingActivity> implements Unbinder {
  protected T target;

  public FingerSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.settingTvVersion = Utils.findRequiredViewAsType(source, R.id.setting_tv_version, "field 'settingTvVersion'", TextView.class);
    // Throws if switch_finger is absent or is not a Switch, so the layout must declare it as one.
    target.switchFinger = Utils.findRequiredViewAsType(source, R.id.switch_finger, "field 'switchFinger'", Switch.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settingTvVersion = null;
    target.switchFinger = null;

    this.target = null;
  }
}
