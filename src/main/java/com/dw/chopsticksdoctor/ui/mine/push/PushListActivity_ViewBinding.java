/*
 * Connects PushListActivity's title bar and list fields to views in its layout by id, failing if
 * either view is missing or has another type. unbind nulls both fields and clears the target, so a
 * second unbind throws.
 */
package com.dw.chopsticksdoctor.ui.mine.push;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.zlosft.nanandoctor.R;

public class PushListActivity_ViewBinding<T extends PushListActivity> implements Unbinder {
    protected T target;

    public PushListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        // The list's id comes from the base library's R class, so the layout must hold a view with
        // that id.
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.easyRecyclerView = null;

        this.target = null;
    }
}
