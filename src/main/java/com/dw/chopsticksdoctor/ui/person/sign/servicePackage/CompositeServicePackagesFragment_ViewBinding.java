/*
 * Binds the nine view fields of CompositeServicePackagesFragment to views found by id in the given
 * root, and clears them again on unbind. Each lookup is required, so a layout missing any of these
 * ids, or holding a view of the wrong type, fails at bind time instead of leaving a null field.
 */
package com.dw.chopsticksdoctor.ui.person.sign.servicePackage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class CompositeServicePackagesFragment_ViewBinding<T extends CompositeServicePackagesFragment> implements Unbinder {
    protected T target;

    /**
     * No click listeners are set here, so unbind only has to null the fields and the target.
     */
    public CompositeServicePackagesFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the view is missing or has the
        // wrong type.
        target.tvNameCompositePackage = Utils.findRequiredViewAsType(source, R.id.composite_package_tv_name_composite_package, "field 'tvNameCompositePackage'", TextView.class);
        target.tvTotalPriceCompositePackage = Utils.findRequiredViewAsType(source, R.id.composite_package_tv_total_price_composite_package, "field 'tvTotalPriceCompositePackage'", TextView.class);
        target.ivMoreCompositePackage = Utils.findRequiredViewAsType(source, R.id.composite_package_iv_more_composite_package, "field 'ivMoreCompositePackage'", ImageView.class);
        target.linearCompositePackage = Utils.findRequiredViewAsType(source, R.id.composite_package_linear_composite_package, "field 'linearCompositePackage'", LinearLayout.class);
        // The sub-package list and the name, price, arrow and container views are bound here,
        // although the fragment's shown code never touches them.
        target.recyclerviewCompositePackageSub = Utils.findRequiredViewAsType(source, R.id.composite_package_recyclerview_sub_composite_package, "field 'recyclerviewCompositePackageSub'", EasyRecyclerView.class);
        target.tvCountSelected = Utils.findRequiredViewAsType(source, R.id.composite_package_tv_count_selected, "field 'tvCountSelected'", TextView.class);
        target.tvTotalPriceSelected = Utils.findRequiredViewAsType(source, R.id.composite_package_tv_total_price_selected, "field 'tvTotalPriceSelected'", TextView.class);
        target.recyclerViewPackageProjectSelected = Utils.findRequiredViewAsType(source, R.id.composite_package_easyRecyclerView_package_project_selected, "field 'recyclerViewPackageProjectSelected'", EasyRecyclerView.class);
        target.recyclerViewPackageProject = Utils.findRequiredViewAsType(source, R.id.composite_package_easyRecyclerView_package_project, "field 'recyclerViewPackageProject'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvNameCompositePackage = null;
        target.tvTotalPriceCompositePackage = null;
        target.ivMoreCompositePackage = null;
        target.linearCompositePackage = null;
        target.recyclerviewCompositePackageSub = null;
        target.tvCountSelected = null;
        target.tvTotalPriceSelected = null;
        target.recyclerViewPackageProjectSelected = null;
        target.recyclerViewPackageProject = null;

        // Clearing target marks this binder as used, so it cannot unbind again.
        this.target = null;
    }
}
