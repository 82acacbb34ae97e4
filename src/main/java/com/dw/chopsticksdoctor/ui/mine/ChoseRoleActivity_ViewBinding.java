/*
 * Connects ChoseRoleActivity's view fields to the inflated layout and wires its submit button. The
 * constructor looks up each view by id, fails fast if a required one is missing or of the wrong
 * type, and assigns it into the activity. It also attaches a click listener that calls the
 * activity's onViewClicked. unbind reverses all of this: it nulls every field, detaches the
 * listener and marks the binding as cleared, so it can run only once.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.loper7.base.widget.TitleBar;
import com.xw.repo.XEditText;
import com.zlosft.nanandoctor.R;

public class ChoseRoleActivity_ViewBinding<T extends ChoseRoleActivity> implements Unbinder {
  /**
   * Null after unbind; unbind uses it as the marker that the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the same view it was set on.
   */
  private View btnSubmitClickView;

  public ChoseRoleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted description names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.edtDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.edt_doctor, "field 'edtDoctor'", XEditText.class);
    target.imgDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.img_doctor, "field 'imgDoctor'", ImageView.class);
    target.llDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.ll_doctor, "field 'llDoctor'", LinearLayout.class);
    target.edtAllDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.edt_all_doctor, "field 'edtAllDoctor'", XEditText.class);
    target.imgAllDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.img_all_doctor, "field 'imgAllDoctor'", ImageView.class);
    target.llAllDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.ll_all_doctor, "field 'llAllDoctor'", LinearLayout.class);
    target.edtSpecialDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.edt_special_doctor, "field 'edtSpecialDoctor'", XEditText.class);
    target.imgSpecialDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.img_special_doctor, "field 'imgSpecialDoctor'", ImageView.class);
    target.llSpecialDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.ll_special_doctor, "field 'llSpecialDoctor'", LinearLayout.class);
    target.edtPublicDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.edt_public_doctor, "field 'edtPublicDoctor'", XEditText.class);
    target.imgPublicDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.img_public_doctor, "field 'imgPublicDoctor'", ImageView.class);
    target.llPublicDoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.ll_public_doctor, "field 'llPublicDoctor'", LinearLayout.class);
    target.edtNurse = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.edt_nurse, "field 'edtNurse'", XEditText.class);
    target.imgNurse = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.img_nurse, "field 'imgNurse'", ImageView.class);
    target.llNurse = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.ll_nurse, "field 'llNurse'", LinearLayout.class);
    target.edtHealth = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.edt_health, "field 'edtHealth'", XEditText.class);
    target.imgHealth = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.img_health, "field 'imgHealth'", ImageView.class);
    target.llHealth = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.ll_health, "field 'llHealth'", LinearLayout.class);
    // The button is fetched once and then cast, because the same view serves both as the btnSubmit
    // field and as the click target kept below.
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, com.dw.chopsticksdoctor.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
    // A DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // accepted one, which keeps a rapid double tap from running the submit check twice.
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
    // A second call to unbind lands here, because the first one set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.edtDoctor = null;
    target.imgDoctor = null;
    target.llDoctor = null;
    target.edtAllDoctor = null;
    target.imgAllDoctor = null;
    target.llAllDoctor = null;
    target.edtSpecialDoctor = null;
    target.imgSpecialDoctor = null;
    target.llSpecialDoctor = null;
    target.edtPublicDoctor = null;
    target.imgPublicDoctor = null;
    target.llPublicDoctor = null;
    target.edtNurse = null;
    target.imgNurse = null;
    target.llNurse = null;
    target.edtHealth = null;
    target.imgHealth = null;
    target.llHealth = null;
    target.btnSubmit = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so the view
    // no longer keeps it reachable.
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;

    this.target = null;
  }
}
