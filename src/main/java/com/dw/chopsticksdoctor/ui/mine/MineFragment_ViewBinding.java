/*
 * Wires MineFragment's layout views into the fragment's package-private fields and routes their
 * clicks to onViewClicked. The constructor looks up each required view by id, casts it to the
 * field's type and assigns it to the target. Eleven of the views also get a debouncing click
 * listener that forwards the clicked view. unbind reverses this: it nulls all seventeen target
 * fields, detaches the eleven listeners and drops the target, and it may run only once. The
 * fragment's initView, initListener and callbacks dereference these fields, so they rely on the
 * constructor having run first.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.CircleImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value marks the binding as
   * already released.
   */
  protected T target;

  /**
   * Each of these holds a view that received a click listener, so unbind can detach exactly those
   * listeners even after the target's fields are nulled.
   */
  private View tvNameView;

  private View tvNewDynamicsView;

  private View ivHeadView;

  private View myTvMyTeamView;

  private View myTvMyDynamicsView;

  private View myTvMyPushView;

  private View myTvFeedbackView;

  private View myTvSettingView;

  private View myIvErweimaView;

  private View myIvSaoyisaoView;

  private View tvAccountView;

  /**
   * A missing id or a view of the wrong type makes the lookup throw. The descriptive string names
   * the field and method in that error.
   */
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.my_tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    // The debouncing listener drops rapid repeated taps and passes the tapped view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_newDynamics, "field 'tvNewDynamics' and method 'onViewClicked'");
    target.tvNewDynamics = Utils.castView(view, R.id.my_tv_newDynamics, "field 'tvNewDynamics'", TextView.class);
    tvNewDynamicsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound without listeners: the two counters, the refresh layout, the
    // header background, the report entry and the total count.
    target.tvMySignNumber = Utils.findRequiredViewAsType(source, R.id.my_tv_mySignNumber, "field 'tvMySignNumber'", TextView.class);
    target.tvMyReplyNumber = Utils.findRequiredViewAsType(source, R.id.my_tv_myReplyNumber, "field 'tvMyReplyNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.my_iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mine_swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.my_iv_headerBackground, "field 'ivBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_tv_myTeam, "field 'myTvMyTeam' and method 'onViewClicked'");
    target.myTvMyTeam = Utils.castView(view, R.id.my_tv_myTeam, "field 'myTvMyTeam'", SuperTextView.class);
    myTvMyTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_myDynamics, "field 'myTvMyDynamics' and method 'onViewClicked'");
    target.myTvMyDynamics = Utils.castView(view, R.id.my_tv_myDynamics, "field 'myTvMyDynamics'", SuperTextView.class);
    myTvMyDynamicsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_myPush, "field 'myTvMyPush' and method 'onViewClicked'");
    target.myTvMyPush = Utils.castView(view, R.id.my_tv_myPush, "field 'myTvMyPush'", SuperTextView.class);
    myTvMyPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_feedback, "field 'myTvFeedback' and method 'onViewClicked'");
    target.myTvFeedback = Utils.castView(view, R.id.my_tv_feedback, "field 'myTvFeedback'", SuperTextView.class);
    myTvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_setting, "field 'myTvSetting' and method 'onViewClicked'");
    target.myTvSetting = Utils.castView(view, R.id.my_tv_setting, "field 'myTvSetting'", SuperTextView.class);
    myTvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_iv_erweima, "field 'myIvErweima' and method 'onViewClicked'");
    target.myIvErweima = Utils.castView(view, R.id.my_iv_erweima, "field 'myIvErweima'", ImageView.class);
    myIvErweimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_iv_saoyisao, "field 'myIvSaoyisao' and method 'onViewClicked'");
    target.myIvSaoyisao = Utils.castView(view, R.id.my_iv_saoyisao, "field 'myIvSaoyisao'", ImageView.class);
    myIvSaoyisaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", SuperTextView.class);
    tvAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The report entry is bound as a field only and gets no click listener here, so clicks on it
    // never reach onViewClicked.
    target.tv_qqz = Utils.findRequiredViewAsType(source, R.id.tv_qqz_report, "field 'tv_qqz'", SuperTextView.class);
    target.tvDjTotal = Utils.findRequiredViewAsType(source, R.id.tv_djtotal, "field 'tvDjTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails fast instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields is why the fragment null-checks swipeRefreshLayout in
    // hideLoading.
    target.tvName = null;
    target.tvNewDynamics = null;
    target.tvMySignNumber = null;
    target.tvMyReplyNumber = null;
    target.ivHead = null;
    target.swipeRefreshLayout = null;
    target.ivBackground = null;
    target.myTvMyTeam = null;
    target.myTvMyDynamics = null;
    target.myTvMyPush = null;
    target.myTvFeedback = null;
    target.myTvSetting = null;
    target.myIvErweima = null;
    target.myIvSaoyisao = null;
    target.tvAccount = null;
    target.tv_qqz = null;
    target.tvDjTotal = null;

    // Listeners are detached from the saved views, not through target fields, because those fields
    // were just nulled.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvNewDynamicsView.setOnClickListener(null);
    tvNewDynamicsView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    myTvMyTeamView.setOnClickListener(null);
    myTvMyTeamView = null;
    myTvMyDynamicsView.setOnClickListener(null);
    myTvMyDynamicsView = null;
    myTvMyPushView.setOnClickListener(null);
    myTvMyPushView = null;
    myTvFeedbackView.setOnClickListener(null);
    myTvFeedbackView = null;
    myTvSettingView.setOnClickListener(null);
    myTvSettingView = null;
    myIvErweimaView.setOnClickListener(null);
    myIvErweimaView = null;
    myIvSaoyisaoView.setOnClickListener(null);
    myIvSaoyisaoView = null;
    tvAccountView.setOnClickListener(null);
    tvAccountView = null;

    // Clearing the target last makes any later unbind hit the exception above.
    this.target = null;
  }
}
