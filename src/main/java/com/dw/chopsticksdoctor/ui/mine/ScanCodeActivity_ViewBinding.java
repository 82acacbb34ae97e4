/*
 * Binds ScanCodeActivity's back button, menu text and fragment container, and routes clicks on the
 * first two to onViewClicked. The clickable views are kept in their own fields because unbind must
 * remove their listeners. Clearing only the activity's fields would leave listeners that still
 * point at the activity.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class ScanCodeActivity_ViewBinding<T extends ScanCodeActivity> implements Unbinder {
    protected T target;

    private View ivBackView;
    private View tvMenuView;

    public ScanCodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // One lookup serves both the field cast and the listener, and the description names the
        // method as well, so an error for a missing view mentions both.
        View view = Utils.findRequiredView(source, R.id.scanCode_iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.scanCode_iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.scanCode_tv_menu, "field 'tvMenu' and method 'onViewClicked'");
        target.tvMenu = Utils.castView(view, R.id.scanCode_tv_menu, "field 'tvMenu'", TextView.class);
        tvMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.container = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'container'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.tvMenu = null;
        target.container = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvMenuView.setOnClickListener(null);
        tvMenuView = null;

        this.target = null;
    }
}
