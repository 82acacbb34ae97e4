/*
 * Binds the referral screen's views onto a ReferralActivity. The constructor finds each required
 * view in the source view and assigns it to the activity's fields. It also wires the organization
 * and sex text views so that a tap calls the activity's onViewClicked with the tapped view. unbind
 * is called once afterwards to drop every reference and detach both click listeners.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.loper7.base.widget.TitleBar;
import com.zlosft.nanandoctor.R;

public class ReferralActivity_ViewBinding<T extends ReferralActivity> implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener set on this view; personSexView serves the
     * same purpose for the sex field.
     */
    private View orgNameView;
    private View personSexView;


    public ReferralActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        View view;
        // Looked up as a plain View first because the same view is both stored as a field and
        // given a listener; a missing id fails here with the quoted description.
        view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.referral_tv_orgName, "field 'tvOrgName' and method 'onViewClicked'");
        target.tvOrgName = Utils.castView(view, com.dw.chopsticksdoctor.R.id.referral_tv_orgName, "field 'tvOrgName'", TextView.class);
        orgNameView = view;
        // Both clickable views share one handler, so onViewClicked must tell them apart by the
        // view it receives. The debouncing listener drops repeat taps that arrive before the
        // previous click finishes.
        orgNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvPersonName = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.referral_tv_personName, "field 'tvPersonName'", TextView.class);

        view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.referral_tv_personSex, "field 'tvPersonSex' and method 'onViewClicked'");
        target.tvPersonSex = Utils.castView(view, com.dw.chopsticksdoctor.R.id.referral_tv_personSex, "field 'tvPersonSex'", TextView.class);
        personSexView = view;
        personSexView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvPersonAge = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.referral_tv_personAge, "field 'tvPersonAge'", TextView.class);
        target.etImpression = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.referral_et_impression, "field 'etImpression'", EditText.class);
        target.etCause = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.referral_et_cause, "field 'etCause'", EditText.class);
        target.etOldSick = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.referral_et_oldSick, "field 'etOldSick'", EditText.class);
        target.etTreatmentOf = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.referral_et_treatmentOf, "field 'etTreatmentOf'", EditText.class);
        target.etDoctorName = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.referral_et_doctorName, "field 'etDoctorName'", EditText.class);
        target.etDoctorPhone = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.referral_et_doctorPhone, "field 'etDoctorPhone'", EditText.class);
        target.tvDoctorOrg = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.referral_tv_doctorOrg, "field 'tvDoctorOrg'", TextView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here instead of clearing fields on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.tvOrgName = null;
        target.tvPersonName = null;
        target.tvPersonSex = null;
        target.tvPersonAge = null;
        target.etImpression = null;
        target.etCause = null;
        target.etOldSick = null;
        target.etTreatmentOf = null;
        target.etDoctorName = null;
        target.etDoctorPhone = null;
        target.tvDoctorOrg = null;

        // Listeners are detached before the references are dropped, so the views no longer hold
        // the anonymous listeners, which capture the target.
        orgNameView.setOnClickListener(null);
        orgNameView = null;
        personSexView.setOnClickListener(null);
        personSexView = null;

        this.target = null;
    }
}
