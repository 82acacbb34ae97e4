/*
 * Fills the two view fields of SystemMessageActivity from a root view and clears them again. Views
 * are looked up by id, and the recycler id comes from the library's own R class rather than the
 * app's.
 */
package com.dw.chopsticksdoctor.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.zlosft.nanandoctor.R;

public class SystemMessageActivity_ViewBinding<T extends SystemMessageActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SystemMessageActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Fails with an exception if the layout lacks this id or the view is of another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.easyRecyclerView = null;

        this.target = null;
    }
}
