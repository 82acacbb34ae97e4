/*
 * Binds the recycler and root layout of AgreementSignZhuanjiaActivity and nulls them in unbind.
 * The recycler's id is read from the base library's R class, imported as R here, while rootLayout
 * uses the app's own R.
 */
package com.dw.chopsticksdoctor.ui.person.sign;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;

public class AgreementSignZhuanjiaActivity_ViewBinding<T extends AgreementSignZhuanjiaActivity> implements Unbinder {
    protected T target;

    public AgreementSignZhuanjiaActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'recycler'", EasyRecyclerView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recycler = null;
        target.rootLayout = null;

        this.target = null;
    }
}
