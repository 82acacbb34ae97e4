/*
 * Connects the activity's titleBar and easyRecyclerView fields to views found under the given
 * source view, and clears them again on unbind. Each lookup is required, so a missing view or a
 * view of the wrong type fails during construction.
 */
package com.dw.chopsticksdoctor.ui.message.nim;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.zlosft.nanandoctor.R;

public class ChooseQuestionnaireActivity_ViewBinding<T extends ChooseQuestionnaireActivity> implements Unbinder {
  protected T target;

  public ChooseQuestionnaireActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may be called only once, because target is set to null at the end and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.easyRecyclerView = null;

    this.target = null;
  }
}
