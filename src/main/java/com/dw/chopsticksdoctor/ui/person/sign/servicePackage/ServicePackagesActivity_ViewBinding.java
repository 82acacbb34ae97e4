/*
 * Binds the activity's tab layout, pager, total-price text, submit button and bottom bar from the
 * given root view, and routes clicks on the submit button to onViewClicked.
 */
package com.dw.chopsticksdoctor.ui.person.sign.servicePackage;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class ServicePackagesActivity_ViewBinding<T extends ServicePackagesActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit view so unbind can detach its click listener.
   */
  private View view2131297532;

  public ServicePackagesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.service_packages_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.service_packages_viewPager, "field 'viewPager'", ViewPager.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.service_packages_tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.service_packages_tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.service_packages_tv_submit, "field 'tvSubmit'", TextView.class);
    view2131297532 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs again after the
    // first, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.tvTotalPrice = null;
    target.tvSubmit = null;
    target.llBottom = null;

    view2131297532.setOnClickListener(null);
    view2131297532 = null;

    this.target = null;
  }
}
