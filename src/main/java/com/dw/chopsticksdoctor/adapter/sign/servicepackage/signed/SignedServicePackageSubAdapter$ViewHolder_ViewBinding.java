/*
 * Binds the four view fields of the item row holder. unbind nulls them once, and a second call
 * throws.
 */
package com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class SignedServicePackageSubAdapter$ViewHolder_ViewBinding<T extends SignedServicePackageSubAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public SignedServicePackageSubAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws at bind time, naming the field, if an id is missing from
        // item_reservation_service_package_sub or has another view type.
        target.name = Utils.findRequiredViewAsType(source, R.id.item_servicePackageSub_name, "field 'name'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.item_servicePackageSub_price, "field 'price'", TextView.class);
        target.select = Utils.findRequiredViewAsType(source, R.id.item_servicePackageSub_select, "field 'select'", ImageView.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.item_servicePackageSub_parent, "field 'parent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.name = null;
        target.price = null;
        target.select = null;
        target.parent = null;

        this.target = null;
    }
}
