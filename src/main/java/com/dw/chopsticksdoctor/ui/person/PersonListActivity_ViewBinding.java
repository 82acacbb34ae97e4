/*
 * Binds the views of PersonListActivity's layout onto the activity's fields and routes the search
 * button's click to onViewClicked, and unbind reverses all of it. The constructor must run once,
 * after the layout is inflated, because every lookup is a required lookup. unbind may run only
 * once after that, because it nulls target and a second call throws. The click view is kept in a
 * field only so that unbind can detach its listener.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fynn.fluidlayout.FluidLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.loper7.base.widget.TitleBar;
import com.weavey.loading.lib.LoadingLayout;
import com.zlosft.nanandoctor.R;

public class PersonListActivity_ViewBinding<T extends PersonListActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the search view only so unbind can clear its click listener. The listener's anonymous
   * class captures target, so leaving it set would keep the activity reachable from the view.
   */
  private View btnSearchClickView;

  /**
   * Each required lookup throws an IllegalStateException naming the field if the id is absent from
   * source or the view has another type, so a layout change fails here rather than later as a null
   * field. The ids come from three R classes: the app's own, a second application package and the
   * base library.
   */
  public PersonListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.fluidLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personList_fluidLayout, "field 'fluidLayout'", FluidLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personList_loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.easyRecyclerView = Utils.findRequiredViewAsType(source, com.loper7.base.R.id.easyRecyclerView, "field 'easyRecyclerView'", EasyRecyclerView.class);
    target.personListSubmit = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personList_submit, "field 'personListSubmit'", TextView.class);
    View view;
    // The search view is fetched once and then cast, so the same instance serves both as the field
    // and as the click source.
    view = Utils.findRequiredView(source, com.dw.chopsticksdoctor.R.id.personList_tv_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, com.dw.chopsticksdoctor.R.id.personList_tv_search, "field 'btnSearch'", TextView.class);
    btnSearchClickView = view;
    // The debouncing listener ignores clicks that arrive before its re-enable step runs on the
    // main thread, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.imgTowardSwitch = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.img_toward_switch, "field 'imgTowardSwitch'", ImageView.class);
    target.rlXtLabel = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.rl_xt_label, "field 'rlXtLabel'", RelativeLayout.class);
    target.labelListFluidLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personlabelList_fluidLayout, "field 'labelListFluidLayout'", FluidLayout.class);
    target.personListTvType = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personList_tv_type, "field 'personListTvType'", TextView.class);
    target.personListIvType = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.personList_iv_type, "field 'personListIvType'", ImageView.class);
    target.personListRlType = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.rl_personList__type, "field 'personListRlType'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, com.dw.chopsticksdoctor.R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.fluidLayout = null;
    target.loadingLayout = null;
    target.easyRecyclerView = null;
    target.personListSubmit = null;
    target.btnSearch = null;
    target.imgTowardSwitch = null;
    target.rlXtLabel = null;
    target.labelListFluidLayout = null;
    target.personListTvType = null;
    target.personListIvType = null;
    target.personListRlType = null;
    target.rootLayout = null;

    btnSearchClickView.setOnClickListener(null);
    btnSearchClickView = null;

    // target is nulled last because the guard at the top of unbind tests it to detect a second
    // call.
    this.target = null;
  }
}
