/*
 * Connects PersonInfoActivity's view fields to its layout: each id is looked up in the source view
 * and cast to the field's type, and the tag and indicator manager buttons also get a debouncing
 * click listener that calls onViewClicked. The constructor does all binding at once, so every
 * field is set before it returns. The two buttons are also kept here so unbind can detach their
 * listeners. unbind clears every field and the stored target, so it works once; a second call
 * throws IllegalStateException.
 */
package com.dw.chopsticksdoctor.ui.person;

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

public class PersonInfoActivity_ViewBinding<T extends PersonInfoActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards means the bindings were already cleared.
   */
  protected T target;

  /**
   * Tag manager button, kept only so unbind can remove its listener.
   */
  private View view2131297278;

  /**
   * Indicator manager button, kept for the same reason.
   */
  private View view2131297277;

  public PersonInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Resolved through the imported R class, while every other id below uses the fully qualified
    // com.dw.chopsticksdoctor.R.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivUserHe = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfoInfo_iv_userHe, "field 'ivUserHe'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userName, "field 'tvUserName'", TextView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userAge, "field 'tvUserAge'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userPhone, "field 'tvUserPhone'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userAddress, "field 'tvUserAddress'", TextView.class);
    // Lookup and cast are separate steps so the raw view can also receive the click listener; the
    // description string names the field and method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.personInfo_btn_tagManager, "field 'btnTagManager' and method 'onViewClicked'");
    target.btnTagManager = Utils.castView(view, com.dw.chopsticksdoctor.R.id.personInfo_btn_tagManager, "field 'btnTagManager'", TextView.class);
    view2131297278 = view;
    // Debouncing drops a repeated click that arrives before the listener re-enables, so a double
    // tap does not open TagManagerActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view so onViewClicked can pick its branch by id.
        target.onViewClicked(clicked);
      }
    });
    target.fluidLayoutUserTag = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_fluidLayout_userTag, "field 'fluidLayoutUserTag'", FluidLayout.class);
    target.tvUserCardNumber = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userCardNumber, "field 'tvUserCardNumber'", SuperTextView.class);
    target.tvUserJuWeiHui = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userJuWeiHui, "field 'tvUserJuWeiHui'", SuperTextView.class);
    target.tvUserCardAddress = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userCardAddress, "field 'tvUserCardAddress'", SuperTextView.class);
    target.tvUserLiveAddress = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userLiveAddress, "field 'tvUserLiveAddress'", SuperTextView.class);
    target.tvUserContactPerson = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userContactPerson, "field 'tvUserContactPerson'", SuperTextView.class);
    target.tvUserContactPhone = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_tv_userContactPhone, "field 'tvUserContactPhone'", SuperTextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfoInfo_iv_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.personInfo_btn_indicatorsManager, "field 'btnIndicatorsManager' and method 'onViewClicked'");
    target.btnIndicatorsManager = Utils.castView(view, com.dw.chopsticksdoctor.R.id.personInfo_btn_indicatorsManager, "field 'btnIndicatorsManager'", TextView.class);
    view2131297277 = view;
    // Same listener setup as the tag button; both buttons share one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.fluidLayoutIndicators = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personInfo_fluidLayout_indicators, "field 'fluidLayoutIndicators'", FluidLayout.class);
    target.tvOrgname = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.tv_orgname, "field 'tvOrgname'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast on a second unbind instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.ivUserHe = null;
    target.tvUserName = null;
    target.tvUserAge = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
    target.btnTagManager = null;
    target.fluidLayoutUserTag = null;
    target.tvUserCardNumber = null;
    target.tvUserJuWeiHui = null;
    target.tvUserCardAddress = null;
    target.tvUserLiveAddress = null;
    target.tvUserContactPerson = null;
    target.tvUserContactPhone = null;
    target.loadingLayout = null;
    target.btnIndicatorsManager = null;
    target.fluidLayoutIndicators = null;
    target.tvOrgname = null;

    // Removing the listeners stops the anonymous listeners, which hold the target, from being
    // called on the activity after unbinding.
    view2131297278.setOnClickListener(null);
    view2131297278 = null;
    view2131297277.setOnClickListener(null);
    view2131297277 = null;

    // Marks this binding as cleared, which the guard above checks.
    this.target = null;
  }
}
