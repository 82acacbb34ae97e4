/*
 * Finds the six child views of a follow-up row and stores them in its holder's fields, with no
 * listeners attached. unbind clears the fields and the target, and it can run only once.
 */
package com.dw.chopsticksdoctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.netease.nim.uikit.common.ui.drop.DropFake;

public class FollowUpAdapter$ReceivingAddressViewHolder_ViewBinding<T extends FollowUpAdapter.ReceivingAddressViewHolder> implements Unbinder {
  protected T target;

  public FollowUpAdapter$ReceivingAddressViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // This id is taken from the base library's R class instead of the app's. The row layout must
    // therefore use that library's easyRecyclerView id.
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    // DropFake comes from the imported uikit package. It is the badge that FollowUpAdapter fills
    // with the pending count.
    target.dfUndone = Utils.findRequiredViewAsType(source, R.id.df_undone, "field 'dfUndone'", DropFake.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemName = null;
    target.llContent = null;
    target.easyRecyclerView = null;
    target.llParent = null;
    target.imgRight = null;
    target.dfUndone = null;

    this.target = null;
  }
}
