/*
 * Binds the sixteen view fields of the agreement row holder by looking each one up by id in the
 * inflated row. It clears them again in unbind. The constructor must run on the row view before
 * setData reads any field. unbind works once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class AgreementAdapter$AgreementViewHolder_ViewBinding<T extends AgreementAdapter.AgreementViewHolder> implements Unbinder {
    /**
     * Holder whose fields get filled. It is nulled in unbind, and that null is what marks the
     * binding as cleared.
     */
    protected T target;

    public AgreementAdapter$AgreementViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing from the row or the
        // view is not of the given class. A layout change therefore fails at bind time, not later
        // in setData.
        target.tvSignNo = Utils.findRequiredViewAsType(source, R.id.item_agreement_signNo, "field 'tvSignNo'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.item_agreement_state, "field 'tvState'", TextView.class);
        target.tvSignOrg = Utils.findRequiredViewAsType(source, R.id.item_agreement_signOrg, "field 'tvSignOrg'", TextView.class);
        target.tvFamilyDoctor = Utils.findRequiredViewAsType(source, R.id.item_agreement_familyDoctor, "field 'tvFamilyDoctor'", TextView.class);
        target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.item_agreement_signTime, "field 'tvSignTime'", TextView.class);
        target.tvSignValidityPeriod = Utils.findRequiredViewAsType(source, R.id.item_agreement_signValidityPeriod, "field 'tvSignValidityPeriod'", TextView.class);
        target.btnSignPackages = Utils.findRequiredViewAsType(source, R.id.item_agreement_signPackages, "field 'btnSignPackages'", LinearLayout.class);
        target.btnSeeAgreement = Utils.findRequiredViewAsType(source, R.id.item_agreement_seeAgreement, "field 'btnSeeAgreement'", LinearLayout.class);
        target.renewSignLinearLayout = Utils.findRequiredViewAsType(source, R.id.item_rewsign, "field 'renewSignLinearLayout'", LinearLayout.class);
        target.itemCancelsign = Utils.findRequiredViewAsType(source, R.id.item_cancelsign, "field 'itemCancelsign'", LinearLayout.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.itemAgreementSpecildoctoe = Utils.findRequiredViewAsType(source, R.id.item_agreement_specildoctoe, "field 'itemAgreementSpecildoctoe'", TextView.class);
        target.llItemAgreementSpecildoctoe = Utils.findRequiredViewAsType(source, R.id.ll_item_agreement_specildoctoe, "field 'llItemAgreementSpecildoctoe'", LinearLayout.class);
        target.itemAgreementAdress = Utils.findRequiredViewAsType(source, R.id.item_agreement_adress, "field 'itemAgreementAdress'", TextView.class);
        target.llItemAgreementAdress = Utils.findRequiredViewAsType(source, R.id.ll_item_agreement_adress, "field 'llItemAgreementAdress'", LinearLayout.class);
        target.itemAgreementZhuanjia = Utils.findRequiredViewAsType(source, R.id.item_agreement_zhuanjia, "field 'itemAgreementZhuanjia'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind. Once target is null, no fields are left to clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvSignNo = null;
        target.tvState = null;
        target.tvSignOrg = null;
        target.tvFamilyDoctor = null;
        target.tvSignTime = null;
        target.tvSignValidityPeriod = null;
        target.btnSignPackages = null;
        target.btnSeeAgreement = null;
        target.renewSignLinearLayout = null;
        target.itemCancelsign = null;
        target.llContainer = null;
        target.itemAgreementSpecildoctoe = null;
        target.llItemAgreementSpecildoctoe = null;
        target.itemAgreementAdress = null;
        target.llItemAgreementAdress = null;
        target.itemAgreementZhuanjia = null;

        // Dropping the holder reference lets the holder be collected even if this binding object
        // is still held.
        this.target = null;
    }
}
