/*
 * Fills SampleChoseRoleActivity's view fields from the layout and attaches click listeners, then
 * unbind undoes both. The constructor keeps each clickable view in its own field so unbind can
 * later detach exactly the listeners it attached. unbind must run at most once per binding, since
 * it throws IllegalStateException once the target is cleared.
 */
package com.dw.chopsticksdoctor.ui.mine.team;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the view fields of SampleChoseRoleActivity. Clicks from seven rows plus the submit button
 * all go to one onViewClicked, which has to tell them apart by view id.
 */
public class SampleChoseRoleActivity_ViewBinding<T extends SampleChoseRoleActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; setting it to null at the end of unbind is what
   * marks the binding as cleared.
   */
  protected T target;

  /**
   * Each view field below holds a view given a listener in the constructor, kept so unbind can
   * remove that listener; for the submit button it is the only reference, as no target field is
   * assigned for that view.
   */
  private View view2131297923;

  private View view2131297806;

  private View view2131297891;

  private View view2131297873;

  private View view2131297914;

  private View view2131297824;

  private View view2131296520;

  private View view2131297790;

  public SampleChoseRoleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view: findRequiredView fetches it, castView checks
    // its type for the activity field, and the same view then gets the listener.
    View view;
    // The description string ends up in the exception message if the view is missing from the
    // layout or has the wrong type.
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_team, "field 'tvTeam' and method 'onViewClicked'");
    target.tvTeam = Utils.castView(view, R.id.tv_team, "field 'tvTeam'", SuperTextView.class);
    view2131297923 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // calls onViewClicked once; the listener captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_doctor, "field 'tvDoctor' and method 'onViewClicked'");
    target.tvDoctor = Utils.castView(view, R.id.tv_doctor, "field 'tvDoctor'", SuperTextView.class);
    view2131297806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_public_doctor, "field 'tvPublicDoctor' and method 'onViewClicked'");
    target.tvPublicDoctor = Utils.castView(view, R.id.tv_public_doctor, "field 'tvPublicDoctor'", SuperTextView.class);
    view2131297891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nurse, "field 'tvNurse' and method 'onViewClicked'");
    target.tvNurse = Utils.castView(view, R.id.tv_nurse, "field 'tvNurse'", SuperTextView.class);
    view2131297873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_special_doctor, "field 'tvSpecialDoctor' and method 'onViewClicked'");
    target.tvSpecialDoctor = Utils.castView(view, R.id.tv_special_doctor, "field 'tvSpecialDoctor'", SuperTextView.class);
    view2131297914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_health_doctor, "field 'tvHealthDoctor' and method 'onViewClicked'");
    target.tvHealthDoctor = Utils.castView(view, R.id.tv_health_doctor, "field 'tvHealthDoctor'", SuperTextView.class);
    view2131297824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_doctor, "field 'tvAllDoctor' and method 'onViewClicked'");
    target.tvAllDoctor = Utils.castView(view, R.id.tv_all_doctor, "field 'tvAllDoctor'", SuperTextView.class);
    view2131297790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // loadingLayout is bound but gets no listener.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    // Only a listener is bound here; the string names the method alone because no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrg = null;
    target.tvTeam = null;
    target.tvDoctor = null;
    target.tvPublicDoctor = null;
    target.tvNurse = null;
    target.tvSpecialDoctor = null;
    target.tvHealthDoctor = null;
    target.tvAllDoctor = null;
    target.loadingLayout = null;

    // Detaching each listener releases its hold on the activity; these fields are non-null here
    // because a constructor that did not set them all would have thrown.
    view2131297923.setOnClickListener(null);
    view2131297923 = null;
    view2131297806.setOnClickListener(null);
    view2131297806 = null;
    view2131297891.setOnClickListener(null);
    view2131297891 = null;
    view2131297873.setOnClickListener(null);
    view2131297873 = null;
    view2131297914.setOnClickListener(null);
    view2131297914 = null;
    view2131297824.setOnClickListener(null);
    view2131297824 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131297790.setOnClickListener(null);
    view2131297790 = null;

    this.target = null;
  }
}
