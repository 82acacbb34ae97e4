/*
 * Connects the views in a SignSureActivity layout to that activity's fields when the binding is
 * constructed, and undoes the connection in unbind. Each lookup is by resource id and fails at
 * once if the view is missing or has the wrong type, so the layout must contain every id listed
 * here. Eight views also get a debouncing click listener, and each of them calls the single
 * target.onViewClicked. The binding keeps its own reference to each clickable view so that unbind
 * can detach the listener after the activity's fields are cleared. unbind works only once: it
 * clears target, and a second call throws.
 */
package com.dw.chopsticksdoctor.ui.person.sign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.xw.repo.XEditText;
import com.zlosft.nanandoctor.R;

public class SignSureActivity_ViewBinding<T extends SignSureActivity> implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it; a null value means
   * unbind has already run.
   */
  protected T target;

  /**
   * Holds the same view as target.stvDoctorTeamAndName. unbind nulls the activity field first, so
   * it needs this reference to remove the click listener.
   */
  private View stvDoctorTeamAndNameView;

  private View stvHouseholdhIdTypeView;

  private View tvSelectPackageView;

  private View stvRelationshipView;

  private View tvSubmitView;

  private View btnSendSMSView;

  private View stvLabelView;

  private View signSureStvSuperiorOrgListView;

  /**
   * The order of lookups does not matter, because each one is independent. Any single missing or
   * mistyped view throws from the constructor and stops the rest of the binding.
   */
  public SignSureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_orgName, "field 'tvOrgName'", SuperTextView.class);
    View view;
    // The local view is reused for each clickable view: look it up, cast it into the field, keep
    // it for unbind, then attach the listener.
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signSure_stv_doctorTeamAndName, "field 'stvDoctorTeamAndName' and method 'onViewClicked'");
    // castView checks the view found above against SuperTextView. The description string is only
    // used in the message of the exception thrown on a mismatch.
    target.stvDoctorTeamAndName = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signSure_stv_doctorTeamAndName, "field 'stvDoctorTeamAndName'", SuperTextView.class);
    stvDoctorTeamAndNameView = view;
    // The debouncing listener drops further clicks until it is re-enabled on the main thread, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eight clickable views route here with the clicked view. The activity must therefore
        // tell them apart by view id inside onViewClicked.
        target.onViewClicked(clicked);
      }
    });
    target.tvResidencAddress = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_tv_residencAddress, "field 'tvResidencAddress'", TextView.class);
    target.tvCurrentAddress = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_tv_currentAddress, "field 'tvCurrentAddress'", TextView.class);
    target.stvTime = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_stv_time, "field 'stvTime'", SuperTextView.class);
    target.linearDoctorInfo = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_linear_doctorInfo, "field 'linearDoctorInfo'", LinearLayout.class);
    target.stvName = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_stv_name, "field 'stvName'", SuperTextView.class);
    target.stvGender = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_stv_gender, "field 'stvGender'", SuperTextView.class);
    target.stvIdCard = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_stv_idCard, "field 'stvIdCard'", SuperTextView.class);
    target.linearResidentInfo = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_linear_residentInfo, "field 'linearResidentInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signSure_stv_householdhIdType, "field 'stvHouseholdhIdType' and method 'onViewClicked'");
    target.stvHouseholdhIdType = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signSure_stv_householdhIdType, "field 'stvHouseholdhIdType'", SuperTextView.class);
    stvHouseholdhIdTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.xetHouseholdIdCard = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_xet_householdIdCard, "field 'xetHouseholdIdCard'", XEditText.class);
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signSure_tv_selectPackage, "field 'tvSelectPackage' and method 'onViewClicked'");
    target.tvSelectPackage = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signSure_tv_selectPackage, "field 'tvSelectPackage'", TextView.class);
    tvSelectPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signSure_stv_relationship, "field 'stvRelationship' and method 'onViewClicked'");
    target.stvRelationship = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signSure_stv_relationship, "field 'stvRelationship'", SuperTextView.class);
    stvRelationshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linearHouseholderInfo = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_linear_householderInfo, "field 'linearHouseholderInfo'", LinearLayout.class);
    target.xetPhone = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_xet_phone, "field 'xetPhone'", XEditText.class);
    // This id and the title bar id below come from library resource classes, not from the app's
    // own R. The layout must still contain views with these ids.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    // The submit view is bound both as a field and as a click source. The field lets the activity
    // change it directly, and the click goes through onViewClicked like the others.
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signSure_tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signSure_tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.xetSMSCode = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_xet_SMSCode, "field 'xetSMSCode'", XEditText.class);
    // The field is named btnSendSMS, but it is a TextView with the id signSure_tv_sendSMS. The
    // cast checks against TextView.
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signSure_tv_sendSMS, "field 'btnSendSMS' and method 'onViewClicked'");
    target.btnSendSMS = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signSure_tv_sendSMS, "field 'btnSendSMS'", TextView.class);
    btnSendSMSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signSure_stv_label, "field 'stvLabel' and method 'onViewClicked'");
    target.stvLabel = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signSure_stv_label, "field 'stvLabel'", SuperTextView.class);
    stvLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSmsCode = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.ll_sms_code, "field 'llSmsCode'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.signSureXetMark = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_xet_mark, "field 'signSureXetMark'", XEditText.class);
    target.sureReservationLinearPayPrice = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.sureReservation_linear_payPrice, "field 'sureReservationLinearPayPrice'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    // This is the last clickable view bound. The three lookups after it are plain field bindings
    // with no listener.
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signSure_stv_SuperiorOrgList, "field 'signSureStvSuperiorOrgList' and method 'onViewClicked'");
    target.signSureStvSuperiorOrgList = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signSure_stv_SuperiorOrgList, "field 'signSureStvSuperiorOrgList'", SuperTextView.class);
    signSureStvSuperiorOrgListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.signSureStvSpeciledoctor = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_stv_speciledoctor, "field 'signSureStvSpeciledoctor'", SuperTextView.class);
    target.signSureStvEffectiveTime = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_stv_effectiveTime, "field 'signSureStvEffectiveTime'", SuperTextView.class);
    target.signSureStvEndTime = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_stv_endTime, "field 'signSureStvEndTime'", SuperTextView.class);
  }

  /**
   * Call this once when the activity's views are no longer used. Afterwards every bound field on
   * the activity is null, so code that runs later must not touch them.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvOrgName = null;
    target.stvDoctorTeamAndName = null;
    target.tvResidencAddress = null;
    target.tvCurrentAddress = null;
    target.stvTime = null;
    target.linearDoctorInfo = null;
    target.stvName = null;
    target.stvGender = null;
    target.stvIdCard = null;
    target.linearResidentInfo = null;
    target.stvHouseholdhIdType = null;
    target.xetHouseholdIdCard = null;
    target.tvSelectPackage = null;
    target.stvRelationship = null;
    target.linearHouseholderInfo = null;
    target.xetPhone = null;
    target.easyRecyclerView = null;
    target.titleBar = null;
    target.tvTotalPrice = null;
    target.tvSubmit = null;
    target.xetSMSCode = null;
    target.btnSendSMS = null;
    target.stvLabel = null;
    target.llSmsCode = null;
    target.llBottom = null;
    target.signSureXetMark = null;
    target.sureReservationLinearPayPrice = null;
    target.rootLayout = null;
    target.signSureStvSuperiorOrgList = null;
    target.signSureStvSpeciledoctor = null;
    target.signSureStvEffectiveTime = null;
    target.signSureStvEndTime = null;

    // Clearing each listener removes the anonymous listener, which holds the activity. After that,
    // a view that is still referenced elsewhere no longer keeps the activity alive.
    stvDoctorTeamAndNameView.setOnClickListener(null);
    stvDoctorTeamAndNameView = null;
    stvHouseholdhIdTypeView.setOnClickListener(null);
    stvHouseholdhIdTypeView = null;
    tvSelectPackageView.setOnClickListener(null);
    tvSelectPackageView = null;
    stvRelationshipView.setOnClickListener(null);
    stvRelationshipView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    btnSendSMSView.setOnClickListener(null);
    btnSendSMSView = null;
    stvLabelView.setOnClickListener(null);
    stvLabelView = null;
    signSureStvSuperiorOrgListView.setOnClickListener(null);
    signSureStvSuperiorOrgListView = null;

    // Clearing target last is what makes the guard at the top reject a repeat call.
    this.target = null;
  }
}
