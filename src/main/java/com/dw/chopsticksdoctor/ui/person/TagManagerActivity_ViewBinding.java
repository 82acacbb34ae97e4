/*
 * Binds TagManagerActivity's four view fields to the layout through ButterKnife's helpers and
 * routes the submit button's clicks to onViewClicked. unbind nulls those fields and detaches the
 * listener, and it may run only once per binding.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fynn.fluidlayout.FluidLayout;
import com.loper7.base.widget.TitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zlosft.nanandoctor.R;

public class TagManagerActivity_ViewBinding<T extends TagManagerActivity> implements Unbinder {
    protected T target;
    private View btnSubmitView;

    /**
     * The findRequired lookups throw if an id is missing from source, so every bound field is
     * non-null once the constructor returns.
     */
    public TagManagerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.flowlayoutTags = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.tagManager_flowlayout_tags, "field 'flowlayoutTags'", TagFlowLayout.class);
        target.fluidLayoutSamples = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.tagManager_fluidLayout_samples, "field 'fluidLayoutSamples'", FluidLayout.class);
        View view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.tagManager_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, com.dw.chopsticksdoctor.R.id.tagManager_btn_submit, "field 'btnSubmit'", TextView.class);
        // The raw button is kept so unbind can remove its listener even after target.btnSubmit is
        // nulled.
        btnSubmitView = view;
        // ButterKnife's debouncing listener ignores a click that arrives while a previous one is
        // still pending, so a quick double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleBar = null;
        target.flowlayoutTags = null;
        target.fluidLayoutSamples = null;
        target.btnSubmit = null;

        // Detaching the listener drops the reference it holds to target.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        this.target = null;
    }
}
