/*
 * Finds SettingActivity's version text and setting rows by id in the given root view and stores
 * them in the activity's fields. It attaches a click listener to each row that passes the tapped
 * view to onViewClicked, where the view's id selects the action. unbind sets those fields back to
 * null, removes every listener it attached and drops the saved views. The order of the calls does
 * not matter, but unbind may run only once.
 */
package com.dw.chopsticksdoctor.ui.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Each view that gets a listener is kept in its own field so that unbind can later remove the
   * listener.
   */
  private View settingStvSettingView;

  private View updatePasswordView;

  private View helpView;

  private View loginOutView;

  private View updateVersionView;

  private View settingFingerView;

  private View deviceNumView;

  private View clearCacheView;

  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The version text only gets a field and no listener, so it has no matching saved view.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.setting_tv_version, "field 'tvVersion'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent. castView then checks that the view is a
    // SuperTextView before it is stored.
    view = Utils.findRequiredView(source, R.id.setting_stv_setting, "field 'stvSetting' and method 'onViewClicked'");
    target.stvSetting = Utils.castView(view, R.id.setting_stv_setting, "field 'stvSetting'", SuperTextView.class);
    settingStvSettingView = view;
    // DebouncingOnClickListener drops clicks until it has re-enabled itself on the main thread, so
    // a fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_stv_updatePassword, "field 'stvUpdatePassword' and method 'onViewClicked'");
    target.stvUpdatePassword = Utils.castView(view, R.id.setting_stv_updatePassword, "field 'stvUpdatePassword'", SuperTextView.class);
    updatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_stv_help, "field 'stvHelp' and method 'onViewClicked'");
    target.stvHelp = Utils.castView(view, R.id.setting_stv_help, "field 'stvHelp'", SuperTextView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_stv_loginOut, "field 'stvLoginOut' and method 'onViewClicked'");
    target.stvLoginOut = Utils.castView(view, R.id.setting_stv_loginOut, "field 'stvLoginOut'", SuperTextView.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_stv_updateVersion, "field 'stvUpdateVersion' and method 'onViewClicked'");
    target.stvUpdateVersion = Utils.castView(view, R.id.setting_stv_updateVersion, "field 'stvUpdateVersion'", SuperTextView.class);
    updateVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_stv_setting_finger, "field 'settingStvSettingFinger' and method 'onViewClicked'");
    target.settingStvSettingFinger = Utils.castView(view, R.id.setting_stv_setting_finger, "field 'settingStvSettingFinger'", SuperTextView.class);
    settingFingerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_stv_device_num, "field 'settingStvDeviceNum' and method 'onViewClicked'");
    target.settingStvDeviceNum = Utils.castView(view, R.id.setting_stv_device_num, "field 'settingStvDeviceNum'", SuperTextView.class);
    deviceNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clear cache view only gets a listener and no activity field, so it is kept here only so
    // unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "method 'onViewClicked'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVersion = null;
    target.stvSetting = null;
    target.stvUpdatePassword = null;
    target.stvHelp = null;
    target.stvLoginOut = null;
    target.stvUpdateVersion = null;
    target.settingStvSettingFinger = null;
    target.settingStvDeviceNum = null;

    // Removing the listeners stops taps from reaching onViewClicked after unbinding.
    settingStvSettingView.setOnClickListener(null);
    settingStvSettingView = null;
    updatePasswordView.setOnClickListener(null);
    updatePasswordView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    updateVersionView.setOnClickListener(null);
    updateVersionView = null;
    settingFingerView.setOnClickListener(null);
    settingFingerView = null;
    deviceNumView.setOnClickListener(null);
    deviceNumView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;

    // Clearing the target is what makes a second unbind call throw.
    this.target = null;
  }
}
