/*
 * Finds every view the authentication screen needs in the given source view and stores each one in
 * an activity field. Taps on eleven of these views are routed to the activity's single
 * onViewClicked(View) handler. Views with a listener are also held in private fields, so unbind
 * can later detach each listener and clear every reference. The constructor expects a view tree
 * that holds all the ids. unbind clears the activity's fields and may be called only once.
 */
package com.dw.chopsticksdoctor.ui.person.auth;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.TitleBar;

public class AuthenticationActivity_ViewBinding<T extends AuthenticationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for each View field
   * below.
   */
  private View authCardZhengView;

  private View authBtnSubmitZhengView;

  private View authCardFanView;

  private View authBtnSubmitFanView;

  private View addAddressAreaView;

  private View addAddressNeighView;

  private View authAgreementView;

  private View authOpenAuthByInputView;

  private View addAddressHouseholdAreaView;

  private View addAddressHouseholdNeighView;

  private View authBtnSubmitView;

  public AuthenticationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // One temporary is reused for each clickable view: it is looked up once, cast into the
    // activity field, then given its listener.
    View view;
    // findRequiredView fails with the quoted description when the id is absent, naming both the
    // field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.auth_iv_card_zheng, "field 'ivCardZheng' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws, citing the field, if it is
    // not.
    target.ivCardZheng = Utils.castView(view, R.id.auth_iv_card_zheng, "field 'ivCardZheng'", ImageView.class);
    authCardZhengView = view;
    // The debouncing wrapper drops a repeated tap that arrives before the previous one has been
    // handled, so a double tap does not enter onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener passes the tapped view, so onViewClicked must tell the eleven views apart
        // by id.
        target.onViewClicked(clicked);
      }
    });
    // Display-only views like these card text fields get no listener and so need no private field.
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardName, "field 'tvCardName'", TextView.class);
    target.tvCardSex = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardSex, "field 'tvCardSex'", TextView.class);
    target.tvCardNation = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardNation, "field 'tvCardNation'", TextView.class);
    target.tvCardBirthday = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardBirthday, "field 'tvCardBirthday'", TextView.class);
    target.tvCardAddress = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardAddress, "field 'tvCardAddress'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardNumber, "field 'tvCardNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_btn_submit_zheng, "field 'btnSubmitZheng' and method 'onViewClicked'");
    target.btnSubmitZheng = Utils.castView(view, R.id.auth_btn_submit_zheng, "field 'btnSubmitZheng'", TextView.class);
    authBtnSubmitZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_iv_card_fan, "field 'ivCardFan' and method 'onViewClicked'");
    target.ivCardFan = Utils.castView(view, R.id.auth_iv_card_fan, "field 'ivCardFan'", ImageView.class);
    authCardFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCardOffice = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardOffice, "field 'tvCardOffice'", TextView.class);
    target.tvCardTime = Utils.findRequiredViewAsType(source, R.id.auth_tv_cardTime, "field 'tvCardTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_btn_submit_fan, "field 'btnSubmitFan' and method 'onViewClicked'");
    target.btnSubmitFan = Utils.castView(view, R.id.auth_btn_submit_fan, "field 'btnSubmitFan'", TextView.class);
    authBtnSubmitFanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linearZheng = Utils.findRequiredViewAsType(source, R.id.auth_linear_zheng, "field 'linearZheng'", LinearLayout.class);
    target.linearFan = Utils.findRequiredViewAsType(source, R.id.auth_linear_fan, "field 'linearFan'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.auth_titleBar, "field 'titleBar'", TitleBar.class);
    // The address text views are clickable as well and feed the same handler.
    view = Utils.findRequiredView(source, R.id.addAddress_tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.addAddress_tv_area, "field 'tvArea'", TextView.class);
    addAddressAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addAddress_tv_neigh, "field 'tvNeigh' and method 'onViewClicked'");
    target.tvNeigh = Utils.castView(view, R.id.addAddress_tv_neigh, "field 'tvNeigh'", TextView.class);
    addAddressNeighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.addAddress_et_address, "field 'etAddress'", EditText.class);
    // The checkbox itself gets no listener here; only the tvAgreement text view is routed to
    // onViewClicked.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.auth_cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.auth_tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.auth_tv_agreement, "field 'tvAgreement'", TextView.class);
    authAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_tv_openAuthByInput, "field 'tvOpenAuthByInput' and method 'onViewClicked'");
    target.tvOpenAuthByInput = Utils.castView(view, R.id.auth_tv_openAuthByInput, "field 'tvOpenAuthByInput'", TextView.class);
    authOpenAuthByInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addAddress_tv_household_area, "field 'tvHouseholdArea' and method 'onViewClicked'");
    target.tvHouseholdArea = Utils.castView(view, R.id.addAddress_tv_household_area, "field 'tvHouseholdArea'", TextView.class);
    addAddressHouseholdAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.addAddress_tv_household_neigh, "field 'tvHouseholdNeigh' and method 'onViewClicked'");
    target.tvHouseholdNeigh = Utils.castView(view, R.id.addAddress_tv_household_neigh, "field 'tvHouseholdNeigh'", TextView.class);
    addAddressHouseholdNeighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound as an EditText despite its tv prefix, so the activity's field must accept an EditText.
    target.tvHouseholdAddress = Utils.findRequiredViewAsType(source, R.id.addAddress_tv_household_address, "field 'tvHouseholdAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.auth_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.auth_btn_submit, "field 'btnSubmit'", TextView.class);
    authBtnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvVerifiedString = Utils.findRequiredViewAsType(source, R.id.tv_verified_string, "field 'tvVerifiedString'", TextView.class);
    // These three are bound as SuperTextView, so the matching activity fields must be of that
    // type.
    target.tvDanganStatus = Utils.findRequiredViewAsType(source, R.id.tv_dangan_status, "field 'tvDanganStatus'", SuperTextView.class);
    target.tvStatisc = Utils.findRequiredViewAsType(source, R.id.tv_statisc, "field 'tvStatisc'", SuperTextView.class);
    target.tvOrgname = Utils.findRequiredViewAsType(source, R.id.tv_orgname, "field 'tvOrgname'", SuperTextView.class);
    // Stored under the name personLinearBtn although its id is ll_bottom; search by id when
    // editing the layout.
    target.personLinearBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'personLinearBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so a second unbind sees null and
    // throws instead of clearing twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty activity fields set in the constructor are cleared, so after unbinding any access
    // to them yields null.
    target.ivCardZheng = null;
    target.tvCardName = null;
    target.tvCardSex = null;
    target.tvCardNation = null;
    target.tvCardBirthday = null;
    target.tvCardAddress = null;
    target.tvCardNumber = null;
    target.btnSubmitZheng = null;
    target.ivCardFan = null;
    target.tvCardOffice = null;
    target.tvCardTime = null;
    target.btnSubmitFan = null;
    target.linearZheng = null;
    target.linearFan = null;
    target.titleBar = null;
    target.tvArea = null;
    target.tvNeigh = null;
    target.etAddress = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.tvOpenAuthByInput = null;
    target.tvHouseholdArea = null;
    target.tvHouseholdNeigh = null;
    target.tvHouseholdAddress = null;
    target.btnSubmit = null;
    target.tvVerifiedString = null;
    target.tvDanganStatus = null;
    target.tvStatisc = null;
    target.tvOrgname = null;
    target.personLinearBtn = null;

    // Each listener holds the constructor's target argument rather than the field, so nulling the
    // field alone would leave the activity reachable from these views; removing every listener
    // drops that reference.
    authCardZhengView.setOnClickListener(null);
    authCardZhengView = null;
    authBtnSubmitZhengView.setOnClickListener(null);
    authBtnSubmitZhengView = null;
    authCardFanView.setOnClickListener(null);
    authCardFanView = null;
    authBtnSubmitFanView.setOnClickListener(null);
    authBtnSubmitFanView = null;
    addAddressAreaView.setOnClickListener(null);
    addAddressAreaView = null;
    addAddressNeighView.setOnClickListener(null);
    addAddressNeighView = null;
    authAgreementView.setOnClickListener(null);
    authAgreementView = null;
    authOpenAuthByInputView.setOnClickListener(null);
    authOpenAuthByInputView = null;
    addAddressHouseholdAreaView.setOnClickListener(null);
    addAddressHouseholdAreaView = null;
    addAddressHouseholdNeighView.setOnClickListener(null);
    addAddressHouseholdNeighView = null;
    authBtnSubmitView.setOnClickListener(null);
    authBtnSubmitView = null;
  }
}
