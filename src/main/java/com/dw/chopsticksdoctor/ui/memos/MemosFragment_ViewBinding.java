/*
 * Binds MemosFragment's tab layout, pager and two labels from source, and nulls them again on
 * unbind.
 */
package com.dw.chopsticksdoctor.ui.memos;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class MemosFragment_ViewBinding<T extends MemosFragment> implements Unbinder {
  protected T target;

  public MemosFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.memos_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.memos_viewPager, "field 'viewPager'", ViewPager.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.memos_tv_type, "field 'tvType'", TextView.class);
    // tvTitle is bound to the tv_todo id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_todo, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.tvType = null;
    target.tvTitle = null;

    // Clearing target after the fields marks this binding as spent.
    this.target = null;
  }
}
