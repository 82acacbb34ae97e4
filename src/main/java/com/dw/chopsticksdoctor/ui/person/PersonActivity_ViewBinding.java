/*
 * Connects a PersonActivity, or a subclass, to the views of its layout and sends clicks on sixteen
 * of those views to the activity's one onViewClicked handler. The constructor finds each view in
 * the source view by its id, casts it to the field's declared type and stores it in the target's
 * field. For clickable views it also keeps its own reference so the listener can be detached
 * later. unbind reverses all of this and then drops the target, so it can run only once after
 * construction.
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
import com.loper7.base.widget.TitleBar;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Implements ButterKnife's Unbinder. The generic T lets one binding serve PersonActivity and its
 * subclasses, since every field and the handler are reached through T's members.
 */
public class PersonActivity_ViewBinding<T extends PersonActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind. A null value is how unbind detects
   * that the bindings are already gone.
   */
  protected T target;

  /**
   * Each private View field below holds one clickable view. It exists only so unbind can remove
   * that view's click listener. The target's field cannot be used for this because it is nulled
   * first.
   */
  private View view2131297298;

  private View view2131297320;

  private View view2131297338;

  private View view2131297318;

  private View view2131297305;

  private View view2131297317;

  private View view2131297310;

  private View view2131297307;

  private View view2131297316;

  private View view2131297302;

  private View view2131297297;

  private View view2131297825;

  private View view2131297827;

  private View view2131297826;

  private View view2131297906;

  private View view2131297907;

  /**
   * Runs every lookup in sequence. If any id is missing from source, or a view has the wrong type,
   * ButterKnife's Utils throws IllegalStateException with the quoted description, and the fields
   * assigned before that point stay set.
   */
  public PersonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one call. Views that only need a field, with no
    // click handler, use this form.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.person_titleBar, "field 'titleBar'", TitleBar.class);
    // Clickable views are found first as a plain View and then cast on the next line. This is
    // because the same reference is needed for the field, the stored copy and the listener. The
    // description names both the field and the method so a failure message points at either.
    view = Utils.findRequiredView(source, R.id.person_chat, "field 'personChat' and method 'onViewClicked'");
    target.personChat = Utils.castView(view, R.id.person_chat, "field 'personChat'", TextView.class);
    // Kept here so unbind can still reach the view after target.personChat has been set to null.
    view2131297298 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same method. The activity must tell them apart by the id
        // of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_member, "field 'personMember' and method 'onViewClicked'");
    target.personMember = Utils.castView(view, R.id.person_member, "field 'personMember'", TextView.class);
    view2131297320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom layout is bound as a field only; no click handler is attached here.
    target.linearBtn = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'linearBtn'", LinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.person_tv_userName, "field 'tvUserName'", TextView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.person_tv_userAge, "field 'tvUserAge'", TextView.class);
    // The phone text view is clickable, unlike the name and age views bound just above it.
    view = Utils.findRequiredView(source, R.id.person_tv_userPhone, "field 'tvUserPhone' and method 'onViewClicked'");
    target.tvUserPhone = Utils.castView(view, R.id.person_tv_userPhone, "field 'tvUserPhone'", TextView.class);
    view2131297338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.person_tv_userAddress, "field 'tvUserAddress'", TextView.class);
    // FluidLayout comes from a third-party library, so the layout must declare that exact class or
    // a subclass, or the cast fails.
    target.fluidLayoutUserTag = Utils.findRequiredViewAsType(source, R.id.person_fluidLayout_userTag, "field 'fluidLayoutUserTag'", FluidLayout.class);
    target.tvTagMore = Utils.findRequiredViewAsType(source, R.id.person_tv_tagMore, "field 'tvTagMore'", TextView.class);
    target.ivUserMore = Utils.findRequiredViewAsType(source, R.id.person_iv_userMore, "field 'ivUserMore'", ImageView.class);
    // Both the whole user row and the head image below it route to onViewClicked. A tap on the
    // image is reported with the image's id, not the row's.
    view = Utils.findRequiredView(source, R.id.person_linear_user, "field 'personLinearUser' and method 'onViewClicked'");
    target.personLinearUser = Utils.castView(view, R.id.person_linear_user, "field 'personLinearUser'", LinearLayout.class);
    view2131297318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_iv_userHead, "field 'personIvUserHead' and method 'onViewClicked'");
    // CircleImageView is required here. A plain ImageView in the layout would fail the cast.
    target.personIvUserHead = Utils.castView(view, R.id.person_iv_userHead, "field 'personIvUserHead'", CircleImageView.class);
    view2131297305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignInfoMore = Utils.findRequiredViewAsType(source, R.id.person_tv_signInfoMore, "field 'tvSignInfoMore'", TextView.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.person_tv_packageName, "field 'tvPackageName'", TextView.class);
    target.tvPackageTime = Utils.findRequiredViewAsType(source, R.id.person_tv_packageTime, "field 'tvPackageTime'", TextView.class);
    target.linearSignInfo = Utils.findRequiredViewAsType(source, R.id.person_linear_signInfo, "field 'linearSignInfo'", LinearLayout.class);
    target.tvAccesssTitle = Utils.findRequiredViewAsType(source, R.id.person_tv_accesssTitle, "field 'tvAccesssTitle'", TextView.class);
    // The sign-info content row and the sign-info title row (bound later) each get their own
    // listener, so both ids reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.person_linear_signInfo_content, "field 'linearSignInfoContent' and method 'onViewClicked'");
    target.linearSignInfoContent = Utils.castView(view, R.id.person_linear_signInfo_content, "field 'linearSignInfoContent'", LinearLayout.class);
    view2131297317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_linear_familyMember, "field 'linearFamilyMember' and method 'onViewClicked'");
    target.linearFamilyMember = Utils.castView(view, R.id.person_linear_familyMember, "field 'linearFamilyMember'", LinearLayout.class);
    view2131297310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The family member list is an EasyRecyclerView. Only the view is bound here; its adapter must
    // be set up by the activity.
    target.recyclerFamilyMember = Utils.findRequiredViewAsType(source, R.id.person_recycler_familyMember, "field 'recyclerFamilyMember'", EasyRecyclerView.class);
    target.ivSignInfoMore = Utils.findRequiredViewAsType(source, R.id.person_iv_signInfoMore, "field 'ivSignInfoMore'", ImageView.class);
    target.ivFamilyMember = Utils.findRequiredViewAsType(source, R.id.person_iv_familyMember, "field 'ivFamilyMember'", ImageView.class);
    // The id and field keep the spelling "Accesss" as written. Renaming one without the other
    // breaks the lookup.
    view = Utils.findRequiredView(source, R.id.person_linear_accesssTitle, "field 'linearAccesssTitle' and method 'onViewClicked'");
    target.linearAccesssTitle = Utils.castView(view, R.id.person_linear_accesssTitle, "field 'linearAccesssTitle'", LinearLayout.class);
    view2131297307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_linear_signInfoTitle, "field 'linearSignInfoTitle' and method 'onViewClicked'");
    target.linearSignInfoTitle = Utils.castView(view, R.id.person_linear_signInfoTitle, "field 'linearSignInfoTitle'", LinearLayout.class);
    view2131297316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivAddMember is cast to ImageView and is clickable, while the nearby sign-info and
    // family-member arrow images are not.
    view = Utils.findRequiredView(source, R.id.person_iv_addMember, "field 'ivAddMember' and method 'onViewClicked'");
    target.ivAddMember = Utils.castView(view, R.id.person_iv_addMember, "field 'ivAddMember'", ImageView.class);
    view2131297302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // LoadingLayout is bound as a field only, with no listener.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.person_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // Although the field name starts with btn, the cast is to TextView. A Button in the layout
    // also passes, since Button extends TextView.
    view = Utils.findRequiredView(source, R.id.person_btn_modifyMemberRelation, "field 'btnModifyMemberRelation' and method 'onViewClicked'");
    target.btnModifyMemberRelation = Utils.castView(view, R.id.person_btn_modifyMemberRelation, "field 'btnModifyMemberRelation'", TextView.class);
    view2131297297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearFamilyMemberContent = Utils.findRequiredViewAsType(source, R.id.person_linear_familyMemberContent, "field 'linearFamilyMemberContent'", LinearLayout.class);
    // The three health views each get a listener in turn: message, view, then plan.
    view = Utils.findRequiredView(source, R.id.tv_health_message, "field 'tvHealthMessage' and method 'onViewClicked'");
    target.tvHealthMessage = Utils.castView(view, R.id.tv_health_message, "field 'tvHealthMessage'", TextView.class);
    view2131297825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_health_view, "field 'tvHealthView' and method 'onViewClicked'");
    target.tvHealthView = Utils.castView(view, R.id.tv_health_view, "field 'tvHealthView'", TextView.class);
    view2131297827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_health_plan, "field 'tvHealthPlan' and method 'onViewClicked'");
    target.tvHealthPlan = Utils.castView(view, R.id.tv_health_plan, "field 'tvHealthPlan'", TextView.class);
    view2131297826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two service views follow the same pattern, so onViewClicked must also handle the
    // tv_service_access and tv_service_done ids.
    view = Utils.findRequiredView(source, R.id.tv_service_access, "field 'tvServiceAccess' and method 'onViewClicked'");
    target.tvServiceAccess = Utils.castView(view, R.id.tv_service_access, "field 'tvServiceAccess'", TextView.class);
    view2131297906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_done, "field 'tvServiceDone' and method 'onViewClicked'");
    target.tvServiceDone = Utils.castView(view, R.id.tv_service_done, "field 'tvServiceDone'", TextView.class);
    view2131297907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last five views are bound without listeners. rootLayout must be a LinearLayout in the
    // layout.
    target.personRecycler = Utils.findRequiredViewAsType(source, R.id.person_recycler, "field 'personRecycler'", EasyRecyclerView.class);
    target.llAccess = Utils.findRequiredViewAsType(source, R.id.ll_access, "field 'llAccess'", LinearLayout.class);
    target.unPublicServiceTv = Utils.findRequiredViewAsType(source, R.id.un_public_service_tv, "field 'unPublicServiceTv'", TextView.class);
    target.unPublicServiceLl = Utils.findRequiredViewAsType(source, R.id.un_public_service_ll, "field 'unPublicServiceLl'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  /**
   * Must be called at most once after the constructor. A second call throws, because target is
   * null by then.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fields can still be reached through it after this.target is cleared
    // at the end.
    T target = this.target;
    // Guards against a double unbind. Without this check, the code below would throw
    // NullPointerException on the already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding the view hierarchy. After this, any code
    // in the activity that reads these fields sees null.
    target.titleBar = null;
    target.personChat = null;
    target.personMember = null;
    target.linearBtn = null;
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
    target.tvAccesssTitle = null;
    target.linearSignInfoContent = null;
    target.linearFamilyMember = null;
    target.recyclerFamilyMember = null;
    target.ivSignInfoMore = null;
    target.ivFamilyMember = null;
    target.linearAccesssTitle = null;
    target.linearSignInfoTitle = null;
    target.ivAddMember = null;
    target.loadingLayout = null;
    target.btnModifyMemberRelation = null;
    target.linearFamilyMemberContent = null;
    target.tvHealthMessage = null;
    target.tvHealthView = null;
    target.tvHealthPlan = null;
    target.tvServiceAccess = null;
    target.tvServiceDone = null;
    target.personRecycler = null;
    target.llAccess = null;
    target.unPublicServiceTv = null;
    target.unPublicServiceLl = null;
    target.rootLayout = null;

    // Each listener is an anonymous class that captures target. Setting it to null breaks the
    // reference from the view back to the activity, and the stored View field is then released
    // too.
    view2131297298.setOnClickListener(null);
    view2131297298 = null;
    view2131297320.setOnClickListener(null);
    view2131297320 = null;
    view2131297338.setOnClickListener(null);
    view2131297338 = null;
    view2131297318.setOnClickListener(null);
    view2131297318 = null;
    view2131297305.setOnClickListener(null);
    view2131297305 = null;
    view2131297317.setOnClickListener(null);
    view2131297317 = null;
    view2131297310.setOnClickListener(null);
    view2131297310 = null;
    view2131297307.setOnClickListener(null);
    view2131297307 = null;
    view2131297316.setOnClickListener(null);
    view2131297316 = null;
    view2131297302.setOnClickListener(null);
    view2131297302 = null;
    view2131297297.setOnClickListener(null);
    view2131297297 = null;
    view2131297825.setOnClickListener(null);
    view2131297825 = null;
    view2131297827.setOnClickListener(null);
    view2131297827 = null;
    view2131297826.setOnClickListener(null);
    view2131297826 = null;
    view2131297906.setOnClickListener(null);
    view2131297906 = null;
    view2131297907.setOnClickListener(null);
    view2131297907 = null;

    // Clearing the target is done last. It is what makes a later unbind call hit the guard above.
    this.target = null;
  }
}
