/*
 * Binds the report-details screen's views onto a ReportDetailsActivity and routes submit-button
 * clicks to its onViewClicked method. The constructor looks up each view by id in the source view.
 * ButterKnife's Utils throws if a view is missing or has the wrong type. unbind clears every bound
 * field and detaches the click listener. A binding can be unbound only once: unbind sets target to
 * null, so a second call throws IllegalStateException.
 */
package com.dw.chopsticksdoctor.ui.message.report;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.PriceTextView;
import com.weavey.loading.lib.LoadingLayout;

public class ReportDetailsActivity_ViewBinding<T extends ReportDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the submit button so unbind can still remove its listener after the target's btnSubmit
   * field has been nulled.
   */
  private View viewBtnSubmit;

  public ReportDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_title, "field 'tvTitle'", TextView.class);
    target.tvTimeAndType = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_timeAndType, "field 'tvTimeAndType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_price, "field 'tvPrice'", PriceTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_content, "field 'tvContent'", TextView.class);
    target.recyclerImg = Utils.findRequiredViewAsType(source, R.id.reportDetails_recycler_img, "field 'recyclerImg'", RecyclerView.class);
    target.tvImgTag = Utils.findRequiredViewAsType(source, R.id.reportDetails_tv_imgTag, "field 'tvImgTag'", TextView.class);
    View view;
    // The button is fetched as a plain View so the same reference can be cast into the typed
    // field, kept in viewBtnSubmit and given the click listener.
    view = Utils.findRequiredView(source, R.id.reportDetails_btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.reportDetails_btn_submit, "field 'btnSubmit'", TextView.class);
    viewBtnSubmit = view;
    // DebouncingOnClickListener ignores taps that follow a click too closely, so a quick double
    // tap produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.reportDetails_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'mPhotoView'", PhotoView.class);
    target.mParent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'mParent'", FrameLayout.class);
    target.relativeSubmit = Utils.findRequiredViewAsType(source, R.id.reportDetails_relative_submit, "field 'relativeSubmit'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since this.target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvTimeAndType = null;
    target.tvPrice = null;
    target.tvContent = null;
    target.recyclerImg = null;
    target.tvImgTag = null;
    target.btnSubmit = null;
    target.loadingLayout = null;
    target.mBg = null;
    target.mPhotoView = null;
    target.mParent = null;
    target.relativeSubmit = null;

    // Removing the listener releases the anonymous class's hold on target, so the activity is no
    // longer reachable through the button.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    this.target = null;
  }
}
