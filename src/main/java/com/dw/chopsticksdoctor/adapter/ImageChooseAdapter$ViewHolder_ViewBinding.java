/*
 * Finds the picture, remove and add images of an image-picker cell and stores them in its holder.
 * unbind clears those fields and the target, and it throws if called twice.
 */
package com.dw.chopsticksdoctor.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class ImageChooseAdapter$ViewHolder_ViewBinding<T extends ImageChooseAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ImageChooseAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.itemImage_image, "field 'image'", ImageView.class);
    target.imageRemove = Utils.findRequiredViewAsType(source, R.id.itemImage_remove, "field 'imageRemove'", ImageView.class);
    // Every cell has both the picture and the add view. The adapter shows only one of them,
    // depending on the cell's index.
    target.add = Utils.findRequiredViewAsType(source, R.id.itemImage_image_add, "field 'add'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.imageRemove = null;
    target.add = null;

    this.target = null;
  }
}
