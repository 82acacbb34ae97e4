/*
 * Binds the signing-details screen's views onto a SignInfoActivity. The constructor finds every
 * required view in the source view and stores it in the activity's fields, and it makes a tap on
 * the reminder text call the activity's no-argument onViewClicked. These fields are null until the
 * constructor runs, so SignInfoActivity's initView and listeners depend on it having run. unbind
 * releases them once.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.TitleBar;
import com.weavey.loading.lib.LoadingLayout;
import com.zlosft.nanandoctor.R;

public class SignInfoActivity_ViewBinding<T extends SignInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the reminder's click listener after the field on the target
     * is cleared.
     */
    private View signMemosView;

    public SignInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.ivUserHead = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signInfo_iv_userHead, "field 'ivUserHead'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signInfo_tv_userName, "field 'tvUserName'", TextView.class);
        target.ivMineHead = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signInfo_iv_mineHead, "field 'ivMineHead'", CircleImageView.class);
        target.tvMineName = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signInfo_tv_mineName, "field 'tvMineName'", TextView.class);
        target.tvSignTimed = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signInfo_tv_signTimed, "field 'tvSignTimed'", TextView.class);
        target.tvHasTimed = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signInfo_tv_hasTimed, "field 'tvHasTimed'", TextView.class);

        // Fetched as a plain View because it is both stored and given a listener; a missing id
        // fails with the quoted description.
        View view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.signInfo_tv_signMemos, "field 'tvSignMemos' and method 'onViewClicked'");
        target.tvSignMemos = Utils.castView(view, com.dw.chopsticksdoctor.R.id.signInfo_tv_signMemos, "field 'tvSignMemos'", TextView.class);
        signMemosView = view;
        // The debouncing listener drops repeat taps that arrive before the previous click
        // completes, so a quick double tap does not send two reminder requests.
        signMemosView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        target.recyclerView = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signInfo_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.nstedScrollView = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signInfo_nstedScrollView, "field 'nstedScrollView'", NestedScrollView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.signInfo_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        // This is the button SignInfoActivity uses to open package selection.
        target.floatingActionButton = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.fab_add, "field 'floatingActionButton'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here. Otherwise every field is nulled, the listener is detached
        // and the target is released, so the activity's views are no longer held.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.ivUserHead = null;
        target.tvUserName = null;
        target.ivMineHead = null;
        target.tvMineName = null;
        target.tvSignTimed = null;
        target.tvHasTimed = null;
        target.tvSignMemos = null;
        target.recyclerView = null;
        target.nstedScrollView = null;
        target.loadingLayout = null;
        target.floatingActionButton = null;

        signMemosView.setOnClickListener(null);
        signMemosView = null;

        this.target = null;
    }
}
