/*
 * Binds the title bar, list and search box of DoctorListActivity and nulls them in unbind. The
 * three ids come from three different R classes: title_bar from the one imported here,
 * easyRecyclerView from the base library's and doctorList_xet_search from the app's own.
 */
package com.dw.chopsticksdoctor.ui.person.sign;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.netease.nim.uikit.R;
import com.xw.repo.XEditText;

public class DoctorListActivity_ViewBinding<T extends DoctorListActivity> implements Unbinder {
    protected T target;

    public DoctorListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
        target.xetSearch = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.doctorList_xet_search, "field 'xetSearch'", XEditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws instead of being ignored, since the target has already been
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.easyRecyclerView = null;
        target.xetSearch = null;

        this.target = null;
    }
}
