/*
 * Connects ChosenServicePackagesActivity's list, total-price and submit fields to views found in
 * the given root, and routes clicks on the submit view to onViewClicked. unbind reverses all of
 * this and may only be called once.
 */
package com.dw.chopsticksdoctor.ui.person.sign.servicePackage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;

public class ChosenServicePackagesActivity_ViewBinding<T extends ChosenServicePackagesActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the submit view so unbind can detach its click listener.
     */
    private View view2131297532;

    public ChosenServicePackagesActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // This id comes from the base library's R class, while the other two come from the app's
        // own R class.
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
        target.servicePackagesTvTotalPrice = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.service_packages_tv_totalPrice, "field 'servicePackagesTvTotalPrice'", TextView.class);
        view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.service_packages_tv_submit, "field 'servicePackagesTvSubmit' and method 'onViewClicked'");
        target.servicePackagesTvSubmit = Utils.castView(view, com.dw.chopsticksdoctor.R.id.service_packages_tv_submit, "field 'servicePackagesTvSubmit'", TextView.class);
        view2131297532 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on submit does not
        // run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.easyRecyclerView = null;
        target.servicePackagesTvTotalPrice = null;
        target.servicePackagesTvSubmit = null;

        view2131297532.setOnClickListener(null);
        view2131297532 = null;

        this.target = null;
    }
}
