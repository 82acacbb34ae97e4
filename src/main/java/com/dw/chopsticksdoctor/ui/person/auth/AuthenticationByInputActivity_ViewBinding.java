/*
 * Connects the views of the authentication-by-input layout to fields of the target activity and
 * sends clicks on ten of those views to its one onViewClicked(View) method, which must tell them
 * apart by the clicked view. The constructor does every lookup against source at once, so a
 * required view that is missing or of the wrong class makes binding fail right there. The ten
 * clickable views are also kept in private fields here, because unbind needs them to detach the
 * listeners after the target's own fields are nulled. unbind is meant to run once; a second call
 * throws.
 */
package com.dw.chopsticksdoctor.ui.person.auth;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.TitleBar;
import com.xw.repo.XEditText;

public class AuthenticationByInputActivity_ViewBinding<T extends AuthenticationByInputActivity> implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, and that null is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * Each of these private view fields holds one clickable view, so that unbind can remove its
     * listener, including for the two views that have no field on the target.
     */
    private View view2131297903;

    private View view2131297641;

    private View view2131297640;

    private View view2131297639;

    private View view2131297642;

    private View view2131297638;

    private View view2131296394;

    private View view2131297845;

    private View view2131296834;

    private View view2131296510;

    /**
     * Assumes source contains every id used below; the quoted strings only name the field or
     * method in the exception ButterKnife raises when a lookup fails.
     */
    public AuthenticationByInputActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.auth_titleBar, "field 'titleBar'", TitleBar.class);
        View view;
        // Clickable views are fetched untyped first, so the same View can be stored for unbinding
        // and given a listener, and are then cast for the typed field.
        view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvOpenAuthByScan' and method 'onViewClicked'");
        target.tvOpenAuthByScan = Utils.castView(view, R.id.tv_scan, "field 'tvOpenAuthByScan'", TextView.class);
        view2131297903 = view;
        // Every listener forwards to the same onViewClicked; ButterKnife's
        // DebouncingOnClickListener drops further clicks, on this or any other debounced view,
        // until a re-enable posted to the main thread has run, so a fast double tap triggers only
        // one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_idCard_type, "field 'stvIdCardType' and method 'onViewClicked'");
        target.stvIdCardType = Utils.castView(view, R.id.stv_idCard_type, "field 'stvIdCardType'", SuperTextView.class);
        view2131297641 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain fields are bound by type with no click listener, so they need no entry among the
        // private view fields.
        target.edtIdCard = Utils.findRequiredViewAsType(source, R.id.edt_idCard, "field 'edtIdCard'", XEditText.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", XEditText.class);
        view = Utils.findRequiredView(source, R.id.stv_household_area, "field 'tvHouseholdArea' and method 'onViewClicked'");
        target.tvHouseholdArea = Utils.castView(view, R.id.stv_household_area, "field 'tvHouseholdArea'", SuperTextView.class);
        view2131297640 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edtHouseHoldAddress = Utils.findRequiredViewAsType(source, R.id.edt_household_address, "field 'edtHouseHoldAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.stv_gender, "field 'stvGender' and method 'onViewClicked'");
        target.stvGender = Utils.castView(view, R.id.stv_gender, "field 'stvGender'", SuperTextView.class);
        view2131297639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_nation, "field 'stvNation' and method 'onViewClicked'");
        target.stvNation = Utils.castView(view, R.id.stv_nation, "field 'stvNation'", SuperTextView.class);
        view2131297642 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_birthday, "field 'stvBirthday' and method 'onViewClicked'");
        target.stvBirthday = Utils.castView(view, R.id.stv_birthday, "field 'stvBirthday'", SuperTextView.class);
        view2131297638 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The agreement check box is bound without a listener; only the agreement text view is
        // routed to onViewClicked.
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.authByInput_cb_agreement, "field 'cbAgreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.authByInput_tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = Utils.castView(view, R.id.authByInput_tv_agreement, "field 'tvAgreement'", TextView.class);
        view2131296394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_liveArea, "field 'tvLiveArea' and method 'onViewClicked'");
        target.tvLiveArea = Utils.castView(view, R.id.tv_liveArea, "field 'tvLiveArea'", TextView.class);
        view2131297845 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edtLiveAddress = Utils.findRequiredViewAsType(source, R.id.edt_liveAddress, "field 'edtLiveAddress'", EditText.class);
        target.tvNeigh = Utils.findRequiredViewAsType(source, R.id.tv_neigh, "field 'tvNeigh'", TextView.class);
        target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_orgname, "field 'tvOrgName'", SuperTextView.class);
        target.tvDangan = Utils.findRequiredViewAsType(source, R.id.tv_dangan_status, "field 'tvDangan'", SuperTextView.class);
        target.tvStatisc = Utils.findRequiredViewAsType(source, R.id.tv_statisc, "field 'tvStatisc'", SuperTextView.class);
        target.tvVerifiedString = Utils.findRequiredViewAsType(source, R.id.tv_verified_string, "field 'tvVerifiedString'", TextView.class);
        target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        // img_cvr and btn_next_step have no target field: they are looked up only to route clicks,
        // so the private field is the only reference kept to them.
        view = Utils.findRequiredView(source, R.id.img_cvr, "method 'onViewClicked'");
        view2131296834 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onViewClicked'");
        view2131296510 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Reverses the constructor: clears the target's view fields, then detaches and forgets each
     * listener, and finally drops the target. Afterwards the activity's view fields are null, so
     * code touching them must run before this or check for null.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise dereference the already-cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.tvOpenAuthByScan = null;
        target.stvIdCardType = null;
        target.edtIdCard = null;
        target.edtName = null;
        target.tvHouseholdArea = null;
        target.edtHouseHoldAddress = null;
        target.stvGender = null;
        target.stvNation = null;
        target.stvBirthday = null;
        target.cbAgreement = null;
        target.tvAgreement = null;
        target.tvLiveArea = null;
        target.edtLiveAddress = null;
        target.tvNeigh = null;
        target.tvOrgName = null;
        target.tvDangan = null;
        target.tvStatisc = null;
        target.tvVerifiedString = null;
        target.ivScan = null;

        // The listeners hold the final target captured in the constructor, so removing them from
        // the views stops those views from keeping the activity reachable through this binding.
        view2131297903.setOnClickListener(null);
        view2131297903 = null;
        view2131297641.setOnClickListener(null);
        view2131297641 = null;
        view2131297640.setOnClickListener(null);
        view2131297640 = null;
        view2131297639.setOnClickListener(null);
        view2131297639 = null;
        view2131297642.setOnClickListener(null);
        view2131297642 = null;
        view2131297638.setOnClickListener(null);
        view2131297638 = null;
        view2131296394.setOnClickListener(null);
        view2131296394 = null;
        view2131297845.setOnClickListener(null);
        view2131297845 = null;
        view2131296834.setOnClickListener(null);
        view2131296834 = null;
        view2131296510.setOnClickListener(null);
        view2131296510 = null;

        this.target = null;
    }
}
