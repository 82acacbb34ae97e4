/*
 * Looks up the title bar, layout and image view of Arguement_urlActivity in the source view and
 * assigns them to its fields. Each lookup fails with an exception naming the field if the view is
 * absent or has another type. unbind clears the fields and the target, and a repeated unbind
 * throws.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.loper7.base.widget.TitleBar;
import com.zlosft.nanandoctor.R;

public class Arguement_urlActivity_ViewBinding<T extends Arguement_urlActivity> implements Unbinder {
  protected T target;

  public Arguement_urlActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The title bar id comes from the com.zlosft.nanandoctor R class; the other two ids come from
    // com.dw.chopsticksdoctor.R.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.llLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.imgArguement = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.img_arguement, "field 'imgArguement'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.llLayout = null;
    target.imgArguement = null;

    this.target = null;
  }
}
