/*
 * Connects a PersonHeader to the views inside the inflated header: the constructor looks up every
 * field by id and assigns it to the target, and unbind undoes that. Eight of the views also get a
 * debounced click listener that forwards to target.onViewClicked. Those eight views are also kept
 * in private fields, so that unbind can detach their listeners after the target's fields are
 * nulled. The required lookups make a missing id or a wrong view type fail at bind time instead of
 * at first use. Calling unbind a second time throws, because target has already been cleared.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.fynn.fluidlayout.FluidLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.CircleImageView;

/**
 * Generic over subclasses of PersonHeader, so one binding serves the header and anything extending
 * it.
 */
public class PersonHeader_ViewBinding<T extends PersonHeader> implements Unbinder {
  /**
   * Nulled by unbind. A null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each private View field holds a clickable view only so unbind can remove its listener.
   */
  private View personLinearUserView;

  private View personIvUserHeadView;

  private View linearHealthViewerView;

  private View linearHealthPlanView;

  private View linearSignInfoContentView;

  private View linearFamilyMemberView;

  private View linearAccesssTitleView;

  private View linearSignInfoTitleView;

  /**
   * Lookups run against source, the header view passed to ButterKnife.bind. Every view here is
   * required, so an id absent from the layout throws instead of leaving a field null.
   */
  public PersonHeader_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The error string names the field, so a failed lookup points at the field that could not be
    // bound.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.person_tv_userName, "field 'tvUserName'", TextView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.person_tv_userAge, "field 'tvUserAge'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.person_tv_userPhone, "field 'tvUserPhone'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.person_tv_userAddress, "field 'tvUserAddress'", TextView.class);
    target.fluidLayoutUserTag = Utils.findRequiredViewAsType(source, R.id.person_fluidLayout_userTag, "field 'fluidLayoutUserTag'", FluidLayout.class);
    target.tvTagMore = Utils.findRequiredViewAsType(source, R.id.person_tv_tagMore, "field 'tvTagMore'", TextView.class);
    target.ivUserMore = Utils.findRequiredViewAsType(source, R.id.person_iv_userMore, "field 'ivUserMore'", ImageView.class);
    // Clickable views take two steps: findRequiredView fetches the view, and castView checks its
    // type. The uncast view is then kept for unbind.
    view = Utils.findRequiredView(source, R.id.person_linear_user, "field 'personLinearUser' and method 'onViewClicked'");
    target.personLinearUser = Utils.castView(view, R.id.person_linear_user, "field 'personLinearUser'", LinearLayout.class);
    personLinearUserView = view;
    // The debouncing listener collapses rapid repeated taps into one call, so a double tap does
    // not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // In PersonHeader a tap here opens record_url only when setData supplied a non-empty value.
    view = Utils.findRequiredView(source, R.id.person_iv_userHead, "field 'personIvUserHead' and method 'onViewClicked'");
    target.personIvUserHead = Utils.castView(view, R.id.person_iv_userHead, "field 'personIvUserHead'", CircleImageView.class);
    personIvUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain display fields get no listener, so they need no extra View field for unbind.
    target.tvSignInfoMore = Utils.findRequiredViewAsType(source, R.id.person_tv_signInfoMore, "field 'tvSignInfoMore'", TextView.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.person_tv_packageName, "field 'tvPackageName'", TextView.class);
    target.tvPackageTime = Utils.findRequiredViewAsType(source, R.id.person_tv_packageTime, "field 'tvPackageTime'", TextView.class);
    target.linearSignInfo = Utils.findRequiredViewAsType(source, R.id.person_linear_signInfo, "field 'linearSignInfo'", LinearLayout.class);
    // The health viewer and health plan rows both lead to web pages in onViewClicked, built from
    // empi and siteid.
    view = Utils.findRequiredView(source, R.id.person_linear_healthViewer, "field 'linearHealthViewer' and method 'onViewClicked'");
    target.linearHealthViewer = Utils.castView(view, R.id.person_linear_healthViewer, "field 'linearHealthViewer'", LinearLayout.class);
    linearHealthViewerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_linear_healthPlan, "field 'linearHealthPlan' and method 'onViewClicked'");
    target.linearHealthPlan = Utils.castView(view, R.id.person_linear_healthPlan, "field 'linearHealthPlan'", LinearLayout.class);
    linearHealthPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAccesssTitle = Utils.findRequiredViewAsType(source, R.id.person_tv_accesssTitle, "field 'tvAccesssTitle'", TextView.class);
    // This view is both a click target and the view that the sign-info title shows or hides.
    view = Utils.findRequiredView(source, R.id.person_linear_signInfo_content, "field 'linearSignInfoContent' and method 'onViewClicked'");
    target.linearSignInfoContent = Utils.castView(view, R.id.person_linear_signInfo_content, "field 'linearSignInfoContent'", LinearLayout.class);
    linearSignInfoContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This row gets a listener, but PersonHeader.onViewClicked has no case for its id, so taps
    // reach the switch and do nothing.
    view = Utils.findRequiredView(source, R.id.person_linear_familyMember, "field 'linearFamilyMember' and method 'onViewClicked'");
    target.linearFamilyMember = Utils.castView(view, R.id.person_linear_familyMember, "field 'linearFamilyMember'", LinearLayout.class);
    linearFamilyMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Assigned but not read anywhere in PersonHeader.
    target.recyclerFamilyMember = Utils.findRequiredViewAsType(source, R.id.person_recycler_familyMember, "field 'recyclerFamilyMember'", EasyRecyclerView.class);
    target.ivSignInfoMore = Utils.findRequiredViewAsType(source, R.id.person_iv_signInfoMore, "field 'ivSignInfoMore'", ImageView.class);
    target.ivFamilyMember = Utils.findRequiredViewAsType(source, R.id.person_iv_familyMember, "field 'ivFamilyMember'", ImageView.class);
    target.ivAccesssTitle = Utils.findRequiredViewAsType(source, R.id.person_iv_accesssTitle, "field 'ivAccesssTitle'", ImageView.class);
    // Taps flip PersonHeader.isAccessTitleGone and call its listener, which must be set by then.
    view = Utils.findRequiredView(source, R.id.person_linear_accesssTitle, "field 'linearAccesssTitle' and method 'onViewClicked'");
    target.linearAccesssTitle = Utils.castView(view, R.id.person_linear_accesssTitle, "field 'linearAccesssTitle'", LinearLayout.class);
    linearAccesssTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Taps toggle the sign-info content's visibility.
    view = Utils.findRequiredView(source, R.id.person_linear_signInfoTitle, "field 'linearSignInfoTitle' and method 'onViewClicked'");
    target.linearSignInfoTitle = Utils.castView(view, R.id.person_linear_signInfoTitle, "field 'linearSignInfoTitle'", LinearLayout.class);
    linearSignInfoTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last required lookup. The constructor only completes once every id in the layout has
    // resolved.
    target.ivAddMember = Utils.findRequiredViewAsType(source, R.id.person_iv_addMember, "field 'ivAddMember'", ImageView.class);
  }

  /**
   * Reverses the constructor. Target fields are nulled first, then listeners are detached from the
   * saved views, and finally target is cleared.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call. The saved view fields would already be null and would throw
    // anyway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the target's references to the header views.
    target.tvUserName = null;
    target.tvUserAge = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
    target.fluidLayoutUserTag = null;
    target.tvTagMore = null;
    target.ivUserMore = null;
    target.personLinearUser = null;
    target.personIvUserHead = null;
    target.tvSignInfoMore = null;
    target.tvPackageName = null;
    target.tvPackageTime = null;
    target.linearSignInfo = null;
    target.linearHealthViewer = null;
    target.linearHealthPlan = null;
    target.tvAccesssTitle = null;
    target.linearSignInfoContent = null;
    target.linearFamilyMember = null;
    target.recyclerFamilyMember = null;
    target.ivSignInfoMore = null;
    target.ivFamilyMember = null;
    target.ivAccesssTitle = null;
    target.linearAccesssTitle = null;
    target.linearSignInfoTitle = null;
    target.ivAddMember = null;

    // Removing each listener drops the anonymous class's reference to target, so the views no
    // longer keep the header alive.
    personLinearUserView.setOnClickListener(null);
    personLinearUserView = null;
    personIvUserHeadView.setOnClickListener(null);
    personIvUserHeadView = null;
    linearHealthViewerView.setOnClickListener(null);
    linearHealthViewerView = null;
    linearHealthPlanView.setOnClickListener(null);
    linearHealthPlanView = null;
    linearSignInfoContentView.setOnClickListener(null);
    linearSignInfoContentView = null;
    linearFamilyMemberView.setOnClickListener(null);
    linearFamilyMemberView = null;
    linearAccesssTitleView.setOnClickListener(null);
    linearAccesssTitleView = null;
    linearSignInfoTitleView.setOnClickListener(null);
    linearSignInfoTitleView = null;
    // From here on, any further unbind throws IllegalStateException.
    this.target = null;
  }
}
