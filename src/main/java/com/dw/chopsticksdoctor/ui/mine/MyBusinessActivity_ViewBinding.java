/*
 * Looks up the views that MyBusinessActivity's layout provides, stores them in the activity's
 * fields, and clears them again on unbind. The constructor resolves each id under source and casts
 * it to the field's type. Each lookup is required, so the layout must contain all five ids or
 * binding throws with the field's name.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.CircleImageView;
import com.weavey.loading.lib.LoadingLayout;

public class MyBusinessActivity_ViewBinding<T extends MyBusinessActivity> implements Unbinder {
  protected T target;

  public MyBusinessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.business_iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.business_tv_name, "field 'tvName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.business_tv_area, "field 'tvArea'", TextView.class);
    target.ivErweima = Utils.findRequiredViewAsType(source, R.id.business_iv_erweima, "field 'ivErweima'", ImageView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.business_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvArea = null;
    target.ivErweima = null;
    target.loadingLayout = null;

    this.target = null;
  }
}
