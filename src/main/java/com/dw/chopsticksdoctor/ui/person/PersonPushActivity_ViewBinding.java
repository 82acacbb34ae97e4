/*
 * Assigns PersonPushActivity's view fields from its inflated layout and routes clicks on the
 * submit view to onViewClicked, and unbind reverses this. Only the submit view gets a listener.
 * unbind throws if called twice, because it nulls target.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fynn.fluidlayout.FluidLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.weavey.loading.lib.LoadingLayout;
import com.zlosft.nanandoctor.R;

public class PersonPushActivity_ViewBinding<T extends PersonPushActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the submit listener, which holds a reference to target.
   */
  private View tvsubmitClickView;

  public PersonPushActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.fluidLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personList_fluidLayout, "field 'fluidLayout'", FluidLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personList_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    View view;
    // The submit view is fetched once and then cast, so the field and the click source are the
    // same instance. A missing id or a wrong view type throws here.
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.personList_submit, "field 'tvsubmit' and method 'onViewClicked'");
    target.tvsubmit = Utils.castView(view, com.dw.chopsticksdoctor.R.id.personList_submit, "field 'tvsubmit'", TextView.class);
    tvsubmitClickView = view;
    // Debounced, so a quick double tap runs onViewClicked and forwards to AddPushActivity only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.person_et_search, "field 'edtSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.fluidLayout = null;
    target.loadingLayout = null;
    target.tvsubmit = null;
    target.easyRecyclerView = null;
    target.edtSearch = null;

    tvsubmitClickView.setOnClickListener(null);
    tvsubmitClickView = null;

    // target is nulled last because the guard at the top of unbind tests it to detect a second
    // call.
    this.target = null;
  }
}
