/*
 * Binds the layout's views to SignAttachmentActivity's package-visible fields and routes clicks on
 * the three buttons to its onViewClicked. The constructor looks up each required view by id and
 * casts it to its widget type. It keeps the three clickable views so unbind can detach their
 * listeners. unbind then nulls the target's fields and may run only once.
 */
package com.dw.chopsticksdoctor.ui.person.sign;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class SignAttachmentActivity_ViewBinding<T extends SignAttachmentActivity> implements Unbinder {
  protected T target;

  private View viewLivePhoto;

  private View viewAgreementPhoto;

  private View viewSubmit;

  public SignAttachmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source; the quoted text names the
    // field in that error message.
    target.ivLivePhoto = Utils.findRequiredViewAsType(source, R.id.signAttachment_iv_livePhoto, "field 'ivLivePhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.signAttachment_btn_livePhoto, "field 'btnLivePhoto' and method 'onViewClicked'");
    target.btnLivePhoto = Utils.castView(view, R.id.signAttachment_btn_livePhoto, "field 'btnLivePhoto'", TextView.class);
    viewLivePhoto = view;
    // DebouncingOnClickListener filters clicks that come in quick succession before forwarding the
    // view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAgreementPhoto = Utils.findRequiredViewAsType(source, R.id.signAttachment_iv_agreementPhoto, "field 'ivAgreementPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.signAttachment_btn_agreementPhoto, "field 'btnAgreementPhoto' and method 'onViewClicked'");
    target.btnAgreementPhoto = Utils.castView(view, R.id.signAttachment_btn_agreementPhoto, "field 'btnAgreementPhoto'", TextView.class);
    viewAgreementPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbSignature = Utils.findRequiredViewAsType(source, R.id.signAttachment_cb_signature, "field 'cbSignature'", CheckBox.class);
    target.cbSignFace = Utils.findRequiredViewAsType(source, R.id.signAttachment_cb_signFace, "field 'cbSignFace'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.signAttachment_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.signAttachment_btn_submit, "field 'btnSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivLivePhoto = null;
    target.btnLivePhoto = null;
    target.ivAgreementPhoto = null;
    target.btnAgreementPhoto = null;
    target.cbSignature = null;
    target.cbSignFace = null;
    target.btnSubmit = null;

    // Listeners are removed so the views no longer hold the activity through these anonymous click
    // handlers.
    viewLivePhoto.setOnClickListener(null);
    viewLivePhoto = null;
    viewAgreementPhoto.setOnClickListener(null);
    viewAgreementPhoto = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
