/*
 * Connects AddFamilyMemberActivity's form to its layout by storing seventeen views in the
 * activity's fields and routing clicks on nine of them to the activity's single onViewClicked. The
 * title bar, the text inputs and the birth row are bound without a listener, so this binding gives
 * them no click handling. unbind clears every field and listener and may be called only once.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.TitleBar;
import com.xw.repo.XEditText;

public class AddFamilyMemberActivity_ViewBinding<T extends AddFamilyMemberActivity> implements Unbinder {
  /**
   * Cleared last in unbind; a null target means the bindings are gone, and another unbind throws.
   */
  protected T target;

  /**
   * Nine fields, one for each view given a click listener, kept only so unbind can detach those
   * listeners; the constructor assigns them in the order they are declared.
   */
  private View view2131296343;

  private View view2131296344;

  private View view2131296346;

  private View view2131296349;

  private View view2131296351;

  private View view2131296350;

  private View view2131296347;

  private View view2131296352;

  private View view2131296348;

  public AddFamilyMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The local view is reused: each clickable view is found once, cast for its activity field,
    // saved in its view field and then given a listener, so the field and the listener always
    // refer to the same view.
    View view;
    // Views with only a field use findRequiredViewAsType, which looks up and type-checks in one
    // call and throws naming the field if either fails.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.person_titleBar, "field 'titleBar'", TitleBar.class);
    target.xetIdcard = Utils.findRequiredViewAsType(source, R.id.addFamilyMember_xet_idcard, "field 'xetIdcard'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.addFamilyMember_btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.addFamilyMember_btn_search, "field 'btnSearch'", TextView.class);
    view2131296343 = view;
    // Every listener forwards to target.onViewClicked with the clicked view, so that method has to
    // branch on the view id; the debouncing base class drops a second tap that arrives too soon
    // after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addFamilyMember_iv_cvr, "field 'ivCvr' and method 'onViewClicked'");
    target.ivCvr = Utils.castView(view, R.id.addFamilyMember_iv_cvr, "field 'ivCvr'", ImageView.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xetName = Utils.findRequiredViewAsType(source, R.id.addFamilyMember_xet_name, "field 'xetName'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.addFamilyMember_stv_gender, "field 'stvGender' and method 'onViewClicked'");
    target.stvGender = Utils.castView(view, R.id.addFamilyMember_stv_gender, "field 'stvGender'", SuperTextView.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The birth row gets no listener, unlike the gender and relationship rows around it, so taps
    // on it do not reach onViewClicked.
    target.stvBirth = Utils.findRequiredViewAsType(source, R.id.addFamilyMember_stv_birth, "field 'stvBirth'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.addFamilyMember_stv_relationship, "field 'stvRelationship' and method 'onViewClicked'");
    target.stvRelationship = Utils.castView(view, R.id.addFamilyMember_stv_relationship, "field 'stvRelationship'", SuperTextView.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addFamilyMember_tv_addMember, "field 'btnAddMember' and method 'onViewClicked'");
    target.btnAddMember = Utils.castView(view, R.id.addFamilyMember_tv_addMember, "field 'btnAddMember'", TextView.class);
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xetIdcardInput = Utils.findRequiredViewAsType(source, R.id.addFamilyMember_xet_idcard_input, "field 'xetIdcardInput'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.addFamilyMember_stv_residencArea, "field 'stvResidencArea' and method 'onViewClicked'");
    target.stvResidencArea = Utils.castView(view, R.id.addFamilyMember_stv_residencArea, "field 'stvResidencArea'", SuperTextView.class);
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xetResidencAddress = Utils.findRequiredViewAsType(source, R.id.addFamilyMember_xet_residencAddress, "field 'xetResidencAddress'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.addFamilyMember_stv_liveArea, "field 'stvLiveArea' and method 'onViewClicked'");
    target.stvLiveArea = Utils.castView(view, R.id.addFamilyMember_stv_liveArea, "field 'stvLiveArea'", SuperTextView.class);
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xetLiveAddress = Utils.findRequiredViewAsType(source, R.id.addFamilyMember_xet_liveAddress, "field 'xetLiveAddress'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.addFamilyMember_tv_idcardType, "field 'tvIdcardType' and method 'onViewClicked'");
    target.tvIdcardType = Utils.castView(view, R.id.addFamilyMember_tv_idcardType, "field 'tvIdcardType'", TextView.class);
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addFamilyMember_stv_nation, "field 'stvNation' and method 'onViewClicked'");
    target.stvNation = Utils.castView(view, R.id.addFamilyMember_stv_nation, "field 'stvNation'", SuperTextView.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edtPhone is looked up by edt_phone, without the addFamilyMember_ prefix most other ids use;
    // if it is missing, the constructor throws after all nine listeners are already attached.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", XEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, so whoever calls unbind must do it once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling drops the activity's references to the views, so activity code that touches them
    // after unbind gets null.
    target.titleBar = null;
    target.xetIdcard = null;
    target.btnSearch = null;
    target.ivCvr = null;
    target.xetName = null;
    target.stvGender = null;
    target.stvBirth = null;
    target.stvRelationship = null;
    target.btnAddMember = null;
    target.xetIdcardInput = null;
    target.stvResidencArea = null;
    target.xetResidencAddress = null;
    target.stvLiveArea = null;
    target.xetLiveAddress = null;
    target.tvIdcardType = null;
    target.stvNation = null;
    target.edtPhone = null;

    // Removing each listener drops the reference it held to the activity, then the field itself is
    // cleared.
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;

    // Clearing target last is what lets the check at the top catch a repeated call.
    this.target = null;
  }
}
