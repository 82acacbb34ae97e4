/*
 * Binds the person search screen's views onto a SearchPersonActivity: the constructor finds each
 * required view in the source view and stores it in the activity's fields, with no click handlers,
 * and unbind clears those fields once.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.zlosft.nanandoctor.R;

public class SearchPersonActivity_ViewBinding<T extends SearchPersonActivity> implements Unbinder {
    protected T target;

    public SearchPersonActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if the layout lacks the id, so a
        // layout that drops one of these views breaks construction rather than leaving a null
        // field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);

        // This list view's id comes from the base library's resources rather than the app's own,
        // so the layout must include that library view.
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.person_et_search, "field 'etSearch'", EditText.class);
        target.ivScan = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.iv_scan, "field 'ivScan'", ImageView.class);
        target.personListTvType = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personList_tv_type, "field 'personListTvType'", TextView.class);
        target.personListIvType = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personList_iv_type, "field 'personListIvType'", ImageView.class);
        target.personListRlType = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.rl_personList__type, "field 'personListRlType'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice fails here; otherwise every field is nulled and the target
        // reference is released, so the activity keeps no views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.easyRecyclerView = null;
        target.etSearch = null;
        target.ivScan = null;
        target.personListTvType = null;
        target.personListIvType = null;
        target.personListRlType = null;
        this.target = null;
    }
}
