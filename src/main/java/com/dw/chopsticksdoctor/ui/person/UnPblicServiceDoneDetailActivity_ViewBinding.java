/*
 * Fills UnPblicServiceDoneDetailActivity's nine view fields from the source view through
 * ButterKnife's required-view helpers, and nulls them all again in unbind. No click listener is
 * attached here; the activity sets the attachment row's listener itself in initListener.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.loper7.base.widget.TitleBar;
import com.netease.nim.uikit.R;

public class UnPblicServiceDoneDetailActivity_ViewBinding<T extends UnPblicServiceDoneDetailActivity> implements Unbinder {
    protected T target;

    public UnPblicServiceDoneDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from source or the view has a different type, so
        // all nine fields are non-null after construction.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tvName = Utils.findRequiredViewAsType(source, com.zlosft.nanandoctor.R.id.tv_name, "field 'tvName'", SuperTextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.tv_status, "field 'tvStatus'", SuperTextView.class);
        target.tvTimes = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.tv_times, "field 'tvTimes'", SuperTextView.class);
        target.tvDjr = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.tv_djr, "field 'tvDjr'", SuperTextView.class);
        target.tvDjsj = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.tv_djsj, "field 'tvDjsj'", SuperTextView.class);
        target.tvFj = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.tv_fj, "field 'tvFj'", SuperTextView.class);
        target.tvHealthMessage = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.tv_health_message, "field 'tvHealthMessage'", SuperTextView.class);
        target.etXq = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.et_xq, "field 'etXq'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind is single-use: target is nulled at the end, so calling it again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleBar = null;
        target.tvName = null;
        target.tvStatus = null;
        target.tvTimes = null;
        target.tvDjr = null;
        target.tvDjsj = null;
        target.tvFj = null;
        target.tvHealthMessage = null;
        target.etXq = null;

        // With target cleared, the binding no longer references the activity.
        this.target = null;
    }
}
