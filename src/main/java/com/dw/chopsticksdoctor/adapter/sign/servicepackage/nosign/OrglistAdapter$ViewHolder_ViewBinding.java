/*
 * Copies the three views of an organization-list row into the matching fields of its ViewHolder
 * when constructed, and sets those fields back to null on unbind.
 */
package com.dw.chopsticksdoctor.adapter.sign.servicepackage.nosign;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class OrglistAdapter$ViewHolder_ViewBinding<T extends OrglistAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public OrglistAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from the row layout or has another
    // view type, so the layout and these fields must stay in step; the quoted text names the field
    // in that error.
    target.itemOrglistIvChoose = Utils.findRequiredViewAsType(source, R.id.item_orglist_iv_choose, "field 'itemOrglistIvChoose'", ImageView.class);
    target.itemOrglistTvName = Utils.findRequiredViewAsType(source, R.id.item_orglist_tv_name, "field 'itemOrglistTvName'", TextView.class);
    target.itemOrglistLinear = Utils.findRequiredViewAsType(source, R.id.item_orglist_linear, "field 'itemOrglistLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemOrglistIvChoose = null;
    target.itemOrglistTvName = null;
    target.itemOrglistLinear = null;

    // A null target is what marks these bindings as already cleared.
    this.target = null;
  }
}
