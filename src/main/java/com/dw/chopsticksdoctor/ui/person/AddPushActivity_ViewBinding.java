/*
 * Binds AddPushActivity's title bar, two text fields and image grid from the inflated root view,
 * throwing if any required view is missing or of the wrong type. unbind nulls those fields and
 * drops the target, so calling it a second time throws IllegalStateException.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.widget.GridViewForScrollView;
import com.loper7.base.widget.TitleBar;
import com.xw.repo.XEditText;
import com.zlosft.nanandoctor.R;

public class AddPushActivity_ViewBinding<T extends AddPushActivity> implements Unbinder {
  protected T target;

  public AddPushActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The title bar id comes from the com.zlosft.nanandoctor R class, while the other three ids
    // come from com.dw.chopsticksdoctor.R.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.addPush_et_title, "field 'etTitle'", XEditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.addPush_et_desc, "field 'etDesc'", EditText.class);
    target.gridViewImage = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.addPush_gridView_image, "field 'gridViewImage'", GridViewForScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etTitle = null;
    target.etDesc = null;
    target.gridViewImage = null;

    this.target = null;
  }
}
