/*
 * Fills the activity's eight view fields by id from a root view and clears them again. Each lookup
 * in the constructor throws if the id is missing or the view has a different type. unbind nulls
 * every field and can succeed only once.
 */
package com.dw.chopsticksdoctor.ksutils.echometer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class MeasureEchoMeterActivity_ViewBinding<T extends MeasureEchoMeterActivity> implements Unbinder {
  protected T target;

  /**
   * Each description string names the field in the error raised when its lookup fails.
   */
  public MeasureEchoMeterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.aty_measure_echo_meter_tv_back, "field 'tvBack'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.aty_measure_echo_meter_tv_rate, "field 'tvRate'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.aty_measure_echo_meter_tv_mode, "field 'tvMode'", TextView.class);
    target.tvSwitchMode = Utils.findRequiredViewAsType(source, R.id.aty_measure_echo_meter_tv_switch_mode, "field 'tvSwitchMode'", TextView.class);
    target.waveView = Utils.findRequiredViewAsType(source, R.id.aty_measure_echo_meter_view_char, "field 'waveView'", EchometerWaveView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.aty_measure_echo_meter_tv_record_duration, "field 'tvDuration'", TextView.class);
    target.tvStartRecord = Utils.findRequiredViewAsType(source, R.id.aty_measure_echo_meter_tv_start_record, "field 'tvStartRecord'", TextView.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.aty_measure_echo_meter_tv_play, "field 'tvPlay'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvRate = null;
    target.tvMode = null;
    target.tvSwitchMode = null;
    target.waveView = null;
    target.tvDuration = null;
    target.tvStartRecord = null;
    target.tvPlay = null;

    // Clearing the target is what makes the check above reject later calls.
    this.target = null;
  }
}
