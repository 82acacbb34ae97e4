/*
 * Fills the activity's three view fields from the inflated layout by resource id, and unbind
 * clears them again. The title bar's id comes from the imported R class, while the tab layout and
 * pager ids come from com.dw.chopsticksdoctor.R.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.loper7.base.widget.TitleBar;
import com.zlosft.nanandoctor.R;

public class UnPublicServiceActivity_ViewBinding<T extends UnPublicServiceActivity> implements Unbinder {
    protected T target;

    public UnPublicServiceActivity_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the view is missing or has a different type, so a
        // mismatched layout fails at bind time.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.memos_tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.memos_viewPager, "field 'viewPager'", ViewPager.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind call is detected
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
