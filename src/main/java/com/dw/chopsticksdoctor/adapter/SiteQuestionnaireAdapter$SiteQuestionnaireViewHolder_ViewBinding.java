/*
 * Binds a questionnaire row's name text, detail text and container layout to the holder, and wires
 * the detail text and the container to the holder's onViewClicked. unbind nulls the three fields,
 * removes both listeners and clears target, so a second call throws.
 */
package com.dw.chopsticksdoctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class SiteQuestionnaireAdapter$SiteQuestionnaireViewHolder_ViewBinding<T extends SiteQuestionnaireAdapter.SiteQuestionnaireViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the detail view after the field is cleared.
   */
  private View viewDetail;

  /**
   * Kept for the same reason for the container layout.
   */
  private View viewLinear;

  @UiThread
  public SiteQuestionnaireAdapter$SiteQuestionnaireViewHolder_ViewBinding(final T target,
      View source) {
    this.target = target;

    View view;
    target.itemSiteQuestionnaireName = Utils.findRequiredViewAsType(source, R.id.item_siteQuestionnaire_name, "field 'itemSiteQuestionnaireName'", TextView.class);
    // The description names both the field and the method, so a missing id reports what required
    // it.
    view = Utils.findRequiredView(source, R.id.item_siteQuestionnaire_detail, "field 'itemSiteQuestionnaireDetail' and method 'onViewClicked'");
    target.itemSiteQuestionnaireDetail = Utils.castView(view, R.id.item_siteQuestionnaire_detail, "field 'itemSiteQuestionnaireDetail'", TextView.class);
    viewDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The container is clickable too, so taps anywhere in the row reach onViewClicked carrying the
    // container's id.
    view = Utils.findRequiredView(source, R.id.item_siteQuestionnaire_linear, "field 'itemSiteQuestionnaireLinear' and method 'onViewClicked'");
    target.itemSiteQuestionnaireLinear = Utils.castView(view, R.id.item_siteQuestionnaire_linear, "field 'itemSiteQuestionnaireLinear'", LinearLayout.class);
    viewLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemSiteQuestionnaireName = null;
    target.itemSiteQuestionnaireDetail = null;
    target.itemSiteQuestionnaireLinear = null;

    // Listeners are detached before the references are dropped, so the views no longer reference
    // the holder.
    viewDetail.setOnClickListener(null);
    viewDetail = null;
    viewLinear.setOnClickListener(null);
    viewLinear = null;

    this.target = null;
  }
}
