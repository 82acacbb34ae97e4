/*
 * Binds the title bar and the recycler view of the done-service screen by id, and unbind nulls
 * both fields. The title bar id comes from the imported R class, and the recycler id comes from
 * com.loper7.base.R.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.netease.nim.uikit.R;

public class UnPublicServiceDoneActivity_ViewBinding<T extends UnPublicServiceDoneActivity>  implements Unbinder {
    protected T target;

    public UnPublicServiceDoneActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After the first unbind the target is null, so a second call throws instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.easyRecyclerView = null;
    }
}
