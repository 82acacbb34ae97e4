/*
 * Connects the titleBar and etContent fields of the activity to views found under the source view,
 * and sets them to null on unbind. A required view that is missing or of the wrong type throws
 * while the binding is being built.
 */
package com.dw.chopsticksdoctor.ui.message.report;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.loper7.base.widget.TitleBar;
import com.zlosft.nanandoctor.R;

public class AddReportTaskActivity_ViewBinding<T extends AddReportTaskActivity> implements Unbinder {
    protected T target;

    public AddReportTaskActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.etContent = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.addDReportTask_et_content, "field 'etContent'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.etContent = null;

        this.target = null;
    }
}
