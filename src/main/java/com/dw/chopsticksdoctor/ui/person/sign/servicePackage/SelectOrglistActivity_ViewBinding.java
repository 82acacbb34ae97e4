/*
 * Binds SelectOrglistActivity's list, root layout and title bar fields by id, and clears them on
 * unbind. The three ids are taken from three different resource classes, so each must exist in its
 * own R class.
 */
package com.dw.chopsticksdoctor.ui.person.sign.servicePackage;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.R;
import com.loper7.base.widget.TitleBar;

public class SelectOrglistActivity_ViewBinding<T extends SelectOrglistActivity> implements Unbinder {
    protected T target;

    public SelectOrglistActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Required lookups: a missing view or one of the wrong type fails here, and the quoted
        // field name appears in that error.
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.easyRecyclerView = null;
        target.rootLayout = null;
        target.titleBar = null;

        this.target = null;
    }
}
