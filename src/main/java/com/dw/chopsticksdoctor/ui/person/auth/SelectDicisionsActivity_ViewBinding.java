/*
 * Binds the title bar, tab layout and list of the divisions-selection screen to fields of
 * SelectDicisionsActivity, failing at construction if any id is absent or of another class, and
 * clears those fields again in unbind.
 */
package com.dw.chopsticksdoctor.ui.person.auth;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;

public class SelectDicisionsActivity_ViewBinding<T extends SelectDicisionsActivity> implements Unbinder {
    protected T target;

    public SelectDicisionsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.divisions_titleBar, "field 'titleBar'", TitleBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.divisions_tabLayout, "field 'tabLayout'", TabLayout.class);
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.divisions_easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; repeating it is reported instead of ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.tabLayout = null;
        target.easyRecyclerView = null;

        this.target = null;
    }
}
