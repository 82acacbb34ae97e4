/*
 * Binds four views of the post-composing layout to AddDynamicsActivity fields, and unbind sets
 * them back to null. The title bar id is taken from com.zlosft.nanandoctor.R, while the other
 * three ids come from com.dw.chopsticksdoctor.R, so each of those resource classes must define its
 * ids. The binding keeps the target until unbind, which throws if called twice.
 */
package com.dw.chopsticksdoctor.ui.mine.dynamics;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.widget.GridViewForScrollView;
import com.loper7.base.widget.TitleBar;
import com.zlosft.nanandoctor.R;

public class AddDynamicsActivity_ViewBinding<T extends AddDynamicsActivity> implements Unbinder {
  protected T target;

  public AddDynamicsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another type, and the message
    // names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.addDynamics_et_content, "field 'etContent'", EditText.class);
    target.gridViewImage = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.addDynamics_gridView_image, "field 'gridViewImage'", GridViewForScrollView.class);
    target.tvInputLimit = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.addDynamics_tv_inputLimit, "field 'tvInputLimit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etContent = null;
    target.gridViewImage = null;
    target.tvInputLimit = null;

    this.target = null;
  }
}
