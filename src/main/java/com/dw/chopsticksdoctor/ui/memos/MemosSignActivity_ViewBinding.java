/*
 * Connects MemosSignActivity's annotated fields to the views under a given root and routes their
 * clicks. The constructor looks up each required view and casts it to its field's type. It gives
 * the resident phone, doctor phone and chat views a debounced listener that calls
 * target.onViewClicked. Those three views are also kept here so unbind can remove their listeners.
 * unbind then clears every field and the target, and a second call throws.
 */
package com.dw.chopsticksdoctor.ui.memos;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fynn.fluidlayout.FluidLayout;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.TitleBar;
import com.weavey.loading.lib.LoadingLayout;
import com.zlosft.nanandoctor.R;

/**
 * T lets the same binding serve MemosSignActivity or a subclass of it.
 */
public class MemosSignActivity_ViewBinding<T extends MemosSignActivity> implements Unbinder {
  /**
   * The activity being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can clear this view's click listener; the same view is also stored in
   * target.tvUserPhone.
   */
  private View tvUserPhoneView;

  private View signInfoStvDoctorPhoneView;

  private View btnChatView;

  public MemosSignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain every bound id.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_iv_userHead, "field 'ivUserHead'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_tv_userName, "field 'tvUserName'", TextView.class);
    // Clickable views are first found untyped, so the same View can be cast into the field and
    // also given the listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_tv_userPhone, "field 'tvUserPhone' and method 'onViewClicked'");
    target.tvUserPhone = Utils.castView(view, com.dw.chopsticksdoctor.R.id.SignPersonInfo_tv_userPhone, "field 'tvUserPhone'", TextView.class);
    tvUserPhoneView = view;
    // DebouncingOnClickListener ignores further clicks until it resets, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fluidLayoutSymptom = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_symptom_fluidLayout, "field 'fluidLayoutSymptom'", FluidLayout.class);
    target.tvAssessmentInfo = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_tv_assessmentInfo, "field 'tvAssessmentInfo'", TextView.class);
    target.fluidLayoutPackage = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_package_fluidLayout, "field 'fluidLayoutPackage'", FluidLayout.class);
    target.tvPackageIntro = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_package_intro, "field 'tvPackageIntro'", TextView.class);
    target.signInfoStvTime = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_signInfo_stv_time, "field 'signInfoStvTime'", SuperTextView.class);
    target.signInfoStvPlace = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_signInfo_stv_place, "field 'signInfoStvPlace'", SuperTextView.class);
    target.signInfoStvOrg = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_signInfo_stv_org, "field 'signInfoStvOrg'", SuperTextView.class);
    target.signInfoStvDoctorName = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_signInfo_stv_doctorName, "field 'signInfoStvDoctorName'", SuperTextView.class);
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_signInfo_stv_doctorPhone, "field 'signInfoStvDoctorPhone' and method 'onViewClicked'");
    target.signInfoStvDoctorPhone = Utils.castView(view, com.dw.chopsticksdoctor.R.id.SignPersonInfo_signInfo_stv_doctorPhone, "field 'signInfoStvDoctorPhone'", SuperTextView.class);
    signInfoStvDoctorPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_btn_chat, "field 'btnChat' and method 'onViewClicked'");
    target.btnChat = Utils.castView(view, com.dw.chopsticksdoctor.R.id.SignPersonInfo_btn_chat, "field 'btnChat'", TextView.class);
    btnChatView = view;
    // The anonymous listener captures target, so the activity stays reachable from this view until
    // unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tvUserIDcard = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.SignPersonInfo_tv_userIDcard, "field 'tvUserIDcard'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Bindings are single-use: after the first unbind, target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.fluidLayoutSymptom = null;
    target.tvAssessmentInfo = null;
    target.fluidLayoutPackage = null;
    target.tvPackageIntro = null;
    target.signInfoStvTime = null;
    target.signInfoStvPlace = null;
    target.signInfoStvOrg = null;
    target.signInfoStvDoctorName = null;
    target.signInfoStvDoctorPhone = null;
    target.btnChat = null;
    target.loadingLayout = null;
    target.tvUserIDcard = null;

    // Removing the listeners drops each view's reference to the activity held by the anonymous
    // listener.
    tvUserPhoneView.setOnClickListener(null);
    tvUserPhoneView = null;
    signInfoStvDoctorPhoneView.setOnClickListener(null);
    signInfoStvDoctorPhoneView = null;
    btnChatView.setOnClickListener(null);
    btnChatView = null;

    // Cleared last, so that the null check at the top rejects any later call.
    this.target = null;
  }
}
