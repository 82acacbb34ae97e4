/*
 * Binds the views of ReNewSignActiivty from its layout into the activity's fields, wires eight
 * clickable views to its onViewClicked method, and undoes both on unbind. The constructor runs
 * once with the inflated layout as source, and each required lookup throws if the id is absent or
 * the view has another type. Every clickable view is also kept in a private field here, so unbind
 * can remove its listener after the activity's fields have been cleared.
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
import com.netease.nim.uikit.R;

public class ReNewSignActiivty_ViewBinding<T extends ReNewSignActiivty> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * Each of these fields holds a clickable view only so unbind can detach its listener; all are
   * non-null between the constructor and unbind.
   */
  private View stvTeamView;

  private View stvFamilyDoctorView;

  private View stvPublicHealthDoctorView;

  private View stvPrimaryNurseView;

  private View stvSpecialistView;

  private View tvHealthDoctorView;

  private View tvAllDoctorView;

  private View tvSubmitView;

  /**
   * Must be called with the root view of the inflated layout, because every lookup below searches
   * source for its id.
   */
  public ReNewSignActiivty_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: it is found first, cast into the activity field,
    // saved in its private field, and then given a listener.
    View view;
    // The title bar id comes from the R class imported at the top, com.netease.nim.uikit.R. The
    // other ids name their R class in full: com.dw.chopsticksdoctor.R for most and
    // com.loper7.base.R for the recycler view.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.signSureStvName = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_stv_name, "field 'signSureStvName'", SuperTextView.class);
    target.signSureStvIdCard = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_stv_idCard, "field 'signSureStvIdCard'", SuperTextView.class);
    target.signSureLinearResidentInfo = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_linear_residentInfo, "field 'signSureLinearResidentInfo'", LinearLayout.class);
    target.signSureStvOrg = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_stv_org, "field 'signSureStvOrg'", SuperTextView.class);
    target.signSureStvTime = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_stv_time, "field 'signSureStvTime'", SuperTextView.class);
    target.signSureStvEffectiveTime = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_stv_effectiveTime, "field 'signSureStvEffectiveTime'", SuperTextView.class);
    target.signSureStvEndTime = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_stv_endTime, "field 'signSureStvEndTime'", SuperTextView.class);
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signSure_stv_team, "field 'signSureStvTeam' and method 'onViewClicked'");
    target.signSureStvTeam = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signSure_stv_team, "field 'signSureStvTeam'", SuperTextView.class);
    stvTeamView = view;
    // DebouncingOnClickListener ignores repeat clicks until the main loop re-enables it after the
    // first one, then passes the clicked view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signSure_stv_familyDoctor, "field 'signSureStvFamilyDoctor' and method 'onViewClicked'");
    target.signSureStvFamilyDoctor = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signSure_stv_familyDoctor, "field 'signSureStvFamilyDoctor'", SuperTextView.class);
    stvFamilyDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.tv_all_doctor, "field 'tvAllDoctor' and method 'onViewClicked'");
    target.tvAllDoctor = Utils.castView(view, com.dw.chopsticksdoctor.R.id.tv_all_doctor, "field 'tvAllDoctor'", SuperTextView.class);
    tvAllDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signSure_stv_publicHealthDoctor, "field 'signSureStvPublicHealthDoctor' and method 'onViewClicked'");
    target.signSureStvPublicHealthDoctor = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signSure_stv_publicHealthDoctor, "field 'signSureStvPublicHealthDoctor'", SuperTextView.class);
    stvPublicHealthDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signSure_stv_primaryNurse, "field 'signSureStvPrimaryNurse' and method 'onViewClicked'");
    target.signSureStvPrimaryNurse = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signSure_stv_primaryNurse, "field 'signSureStvPrimaryNurse'", SuperTextView.class);
    stvPrimaryNurseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signSure_stv_specialist, "field 'signSureStvSpecialist' and method 'onViewClicked'");
    target.signSureStvSpecialist = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signSure_stv_specialist, "field 'signSureStvSpecialist'", SuperTextView.class);
    stvSpecialistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.tv_health_doctor, "field 'tvHealthDoctor' and method 'onViewClicked'");
    target.tvHealthDoctor = Utils.castView(view, com.dw.chopsticksdoctor.R.id.tv_health_doctor, "field 'tvHealthDoctor'", SuperTextView.class);
    tvHealthDoctorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without listeners are bound with findRequiredViewAsType, which finds and type-checks
    // in a single step.
    target.signSureTvSelectPackage = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_tv_selectPackage, "field 'signSureTvSelectPackage'", TextView.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.signSureTvTotalPrice = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signSure_tv_totalPrice, "field 'signSureTvTotalPrice'", TextView.class);
    target.sureReservationLinearPayPrice = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.sureReservation_linear_payPrice, "field 'sureReservationLinearPayPrice'", LinearLayout.class);
    // The submit button sends its clicks to the same onViewClicked as the seven views above, so
    // the activity tells all eight apart only by the view passed in.
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signSure_tv_submit, "field 'signSureTvSubmit' and method 'onViewClicked'");
    target.signSureTvSubmit = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signSure_tv_submit, "field 'signSureTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are set to null in the same order they were bound, so the activity cannot
    // reach these views after unbind.
    target.titleBar = null;
    target.signSureStvName = null;
    target.signSureStvIdCard = null;
    target.signSureLinearResidentInfo = null;
    target.signSureStvOrg = null;
    target.signSureStvTime = null;
    target.signSureStvEffectiveTime = null;
    target.signSureStvEndTime = null;
    target.signSureStvTeam = null;
    target.signSureStvFamilyDoctor = null;
    target.tvAllDoctor = null;
    target.signSureStvPublicHealthDoctor = null;
    target.signSureStvPrimaryNurse = null;
    target.signSureStvSpecialist = null;
    target.tvHealthDoctor = null;
    target.signSureTvSelectPackage = null;
    target.easyRecyclerView = null;
    target.signSureTvTotalPrice = null;
    target.sureReservationLinearPayPrice = null;
    target.signSureTvSubmit = null;
    target.llBottom = null;
    target.rootLayout = null;

    // Listeners are removed through the saved views, because the activity fields holding the same
    // views are already null at this point.
    stvTeamView.setOnClickListener(null);
    stvTeamView = null;
    stvFamilyDoctorView.setOnClickListener(null);
    stvFamilyDoctorView = null;
    stvPublicHealthDoctorView.setOnClickListener(null);
    stvPublicHealthDoctorView = null;
    stvPrimaryNurseView.setOnClickListener(null);
    stvPrimaryNurseView = null;
    stvSpecialistView.setOnClickListener(null);
    stvSpecialistView = null;
    tvHealthDoctorView.setOnClickListener(null);
    tvHealthDoctorView = null;
    tvAllDoctorView.setOnClickListener(null);
    tvAllDoctorView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;

    // Clearing target last is what makes the check at the top of unbind reject a second call.
    this.target = null;
  }
}
