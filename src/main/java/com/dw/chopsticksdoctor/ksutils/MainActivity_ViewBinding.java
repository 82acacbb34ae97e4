/*
 * Wires the views of MainActivity's layout into the activity's fields and later releases them. The
 * constructor runs with the layout already present under source: it looks up each id, checks the
 * view's class and assigns it, so a missing id or wrong type fails at binding time instead of at
 * first use. unbind is the counterpart, meant to be called once when the screen goes away; it
 * nulls every field the constructor set and then drops its own reference to the activity, so the
 * only state kept between the two calls is target.
 */
package com.dw.chopsticksdoctor.ksutils;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

/**
 * Generic over T so the binding can fill a subclass of MainActivity; the fields it touches must be
 * visible from this package, since it assigns them directly.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set in the constructor and kept until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * source is the view tree searched for each id; lookups run in the order written, and the first
   * one that fails throws, leaving the fields before it already assigned.
   */
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each call finds the id under source, casts the view to the given class and throws
    // IllegalStateException if the view is absent or of another type; the quoted text names the
    // field in that error message.
    target.btnEcg = Utils.findRequiredViewAsType(source, R.id.btn_ecg, "field 'btnEcg'", TextView.class);
    target.showEcgWave = Utils.findRequiredViewAsType(source, R.id.show_ecg_wave, "field 'showEcgWave'", TextView.class);
    target.btnReplacePic = Utils.findRequiredViewAsType(source, R.id.btn_replace_pic, "field 'btnReplacePic'", TextView.class);
    target.tvHr = Utils.findRequiredViewAsType(source, R.id.tv_hr, "field 'tvHr'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.btnNibp = Utils.findRequiredViewAsType(source, R.id.btn_nibp, "field 'btnNibp'", TextView.class);
    target.btnNibpSet = Utils.findRequiredViewAsType(source, R.id.btn_nibp_set, "field 'btnNibpSet'", TextView.class);
    target.wave = Utils.findRequiredViewAsType(source, R.id.wave, "field 'wave'", TextView.class);
    target.tvSys = Utils.findRequiredViewAsType(source, R.id.tv_sys, "field 'tvSys'", TextView.class);
    target.tvDia = Utils.findRequiredViewAsType(source, R.id.tv_dia, "field 'tvDia'", TextView.class);
    target.btnSpo2 = Utils.findRequiredViewAsType(source, R.id.btn_spo2, "field 'btnSpo2'", TextView.class);
    target.tvSpo2 = Utils.findRequiredViewAsType(source, R.id.tv_spo2, "field 'tvSpo2'", TextView.class);
    target.tvPr = Utils.findRequiredViewAsType(source, R.id.tv_pr, "field 'tvPr'", TextView.class);
    // The layout element under this id must be a WaveFormSpo2, the custom view class from this
    // package; a plain view here fails the type check.
    target.spoWave = Utils.findRequiredViewAsType(source, R.id.spo_wave, "field 'spoWave'", WaveFormSpo2.class);
    target.btnOpenBluetooth = Utils.findRequiredViewAsType(source, R.id.btn_open_bluetooth, "field 'btnOpenBluetooth'", TextView.class);
    target.tvBiochemical = Utils.findRequiredViewAsType(source, R.id.tv_biochemical, "field 'tvBiochemical'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.tvGlu = Utils.findRequiredViewAsType(source, R.id.tv_glu, "field 'tvGlu'", TextView.class);
    target.tvUa = Utils.findRequiredViewAsType(source, R.id.tv_ua, "field 'tvUa'", TextView.class);
    target.tvHgb = Utils.findRequiredViewAsType(source, R.id.tv_hgb, "field 'tvHgb'", TextView.class);
    target.tvHct = Utils.findRequiredViewAsType(source, R.id.tv_hct, "field 'tvHct'", TextView.class);
    target.tvEag = Utils.findRequiredViewAsType(source, R.id.tv_eag, "field 'tvEag'", TextView.class);
    target.tvNgsp = Utils.findRequiredViewAsType(source, R.id.tv_ngsp, "field 'tvNgsp'", TextView.class);
    target.tvIfcc = Utils.findRequiredViewAsType(source, R.id.tv_ifcc, "field 'tvIfcc'", TextView.class);
    target.tvTc = Utils.findRequiredViewAsType(source, R.id.tv_tc, "field 'tvTc'", TextView.class);
    target.tvTrig = Utils.findRequiredViewAsType(source, R.id.tv_trig, "field 'tvTrig'", TextView.class);
    target.tvHdl = Utils.findRequiredViewAsType(source, R.id.tv_hdl, "field 'tvHdl'", TextView.class);
    target.tvLdl = Utils.findRequiredViewAsType(source, R.id.tv_ldl, "field 'tvLdl'", TextView.class);
    target.tvVLdl = Utils.findRequiredViewAsType(source, R.id.tv_v_ldl, "field 'tvVLdl'", TextView.class);
    target.tvUrt = Utils.findRequiredViewAsType(source, R.id.tv_urt, "field 'tvUrt'", TextView.class);
    target.tvWbc = Utils.findRequiredViewAsType(source, R.id.tv_wbc, "field 'tvWbc'", TextView.class);
    target.tvLym = Utils.findRequiredViewAsType(source, R.id.tv_lym, "field 'tvLym'", TextView.class);
    target.tvLymPercent = Utils.findRequiredViewAsType(source, R.id.tv_lym_percent, "field 'tvLymPercent'", TextView.class);
    target.tvMon = Utils.findRequiredViewAsType(source, R.id.tv_mon, "field 'tvMon'", TextView.class);
    target.tvMonPercent = Utils.findRequiredViewAsType(source, R.id.tv_mon_percent, "field 'tvMonPercent'", TextView.class);
    target.tvNeu = Utils.findRequiredViewAsType(source, R.id.tv_neu, "field 'tvNeu'", TextView.class);
    target.tvNeuPercent = Utils.findRequiredViewAsType(source, R.id.tv_neu_percent, "field 'tvNeuPercent'", TextView.class);
    target.tvEos = Utils.findRequiredViewAsType(source, R.id.tv_eos, "field 'tvEos'", TextView.class);
    target.tvEosPercent = Utils.findRequiredViewAsType(source, R.id.tv_eos_percent, "field 'tvEosPercent'", TextView.class);
    target.tvBas = Utils.findRequiredViewAsType(source, R.id.tv_bas, "field 'tvBas'", TextView.class);
    target.tvBasPercent = Utils.findRequiredViewAsType(source, R.id.tv_bas_percent, "field 'tvBasPercent'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvFatPercentage = Utils.findRequiredViewAsType(source, R.id.tv_fat_percentage, "field 'tvFatPercentage'", TextView.class);
    target.tvMuscle = Utils.findRequiredViewAsType(source, R.id.tv_muscle, "field 'tvMuscle'", TextView.class);
    target.tvPhysicalAge = Utils.findRequiredViewAsType(source, R.id.tv_physical_age, "field 'tvPhysicalAge'", TextView.class);
    target.tvVisceralFat = Utils.findRequiredViewAsType(source, R.id.tv_visceral_fat, "field 'tvVisceralFat'", TextView.class);
    target.tvBone = Utils.findRequiredViewAsType(source, R.id.tv_bone, "field 'tvBone'", TextView.class);
    target.tvBodyWater = Utils.findRequiredViewAsType(source, R.id.tv_body_water, "field 'tvBodyWater'", TextView.class);
    target.tvBmr = Utils.findRequiredViewAsType(source, R.id.tv_bmr, "field 'tvBmr'", TextView.class);
    // This id comes from the R class of the com.zlosft.nanandoctor package, not the one imported
    // above, so the lookup uses whatever integer that class assigns to tv_close.
    target.tvClose = Utils.findRequiredViewAsType(source, com.zlosft.nanandoctor.R.id.tv_close, "field 'tvClose'", TextView.class);
    // Bound as LinearLayout, so code reading llClose gets container methods rather than TextView
    // ones.
    target.llClose = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'llClose'", LinearLayout.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.tvDataState = Utils.findRequiredViewAsType(source, R.id.tv_data_state, "field 'tvDataState'", TextView.class);
    // The element under ecg_wave must be an EcgViewFor12 from this package, and the one under
    // iv_ecg_pic an ImageView; anything else throws here.
    target.ecgWave = Utils.findRequiredViewAsType(source, R.id.ecg_wave, "field 'ecgWave'", EcgViewFor12.class);
    target.ivEcgPic = Utils.findRequiredViewAsType(source, R.id.iv_ecg_pic, "field 'ivEcgPic'", ImageView.class);
    // A TextureView's surface becomes usable only later, through its listener, so binding it here
    // yields the view but not yet a surface to draw on.
    target.texture = Utils.findRequiredViewAsType(source, R.id.texture, "field 'texture'", TextureView.class);
  }

  @Override
  public void unbind() {
    // Copies the field into a local so the null check and all the clearing below act on one
    // reference.
    T target = this.target;
    // A second unbind lands here, because the last step of the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here so the activity stops holding the view
    // tree after unbinding; a field added to the constructor needs a matching line in this list.
    target.btnEcg = null;
    target.showEcgWave = null;
    target.btnReplacePic = null;
    target.tvHr = null;
    target.result = null;
    target.btnNibp = null;
    target.btnNibpSet = null;
    target.wave = null;
    target.tvSys = null;
    target.tvDia = null;
    target.btnSpo2 = null;
    target.tvSpo2 = null;
    target.tvPr = null;
    target.spoWave = null;
    target.btnOpenBluetooth = null;
    target.tvBiochemical = null;
    target.tvState = null;
    target.tvTemp = null;
    target.tvGlu = null;
    target.tvUa = null;
    target.tvHgb = null;
    target.tvHct = null;
    target.tvEag = null;
    target.tvNgsp = null;
    target.tvIfcc = null;
    target.tvTc = null;
    target.tvTrig = null;
    target.tvHdl = null;
    target.tvLdl = null;
    target.tvVLdl = null;
    target.tvUrt = null;
    target.tvWbc = null;
    target.tvLym = null;
    target.tvLymPercent = null;
    target.tvMon = null;
    target.tvMonPercent = null;
    target.tvNeu = null;
    target.tvNeuPercent = null;
    target.tvEos = null;
    target.tvEosPercent = null;
    target.tvBas = null;
    target.tvBasPercent = null;
    target.tvWeight = null;
    target.tvFatPercentage = null;
    target.tvMuscle = null;
    target.tvPhysicalAge = null;
    target.tvVisceralFat = null;
    target.tvBone = null;
    target.tvBodyWater = null;
    target.tvBmr = null;
    target.tvClose = null;
    target.llClose = null;
    target.tvData = null;
    target.tvDataState = null;
    target.ecgWave = null;
    target.ivEcgPic = null;
    target.texture = null;

    // Cleared last, after the fields; this is what makes a repeated call throw above.
    this.target = null;
  }
}
