/*
 * Binds the user-info screen's views to the activity's fields and routes a tap on the head image
 * to onViewClicked. unbind undoes each of these assignments. The constructor must run before
 * unbind. unbind can succeed only once, because it nulls target and throws on any later call.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.loper7.base.widget.CircleImageView;
import com.weavey.loading.lib.LoadingLayout;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the head view after the target's field is nulled, so unbind can still detach its click
   * listener.
   */
  private View ivHeadView;

  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.userInfo_iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.userInfo_iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives too soon and passes the
    // rest to target.onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.stvNickName = Utils.findRequiredViewAsType(source, R.id.userInfo_stv_nickName, "field 'stvNickName'", SuperTextView.class);
    target.stvPhone = Utils.findRequiredViewAsType(source, R.id.userInfo_stv_phone, "field 'stvPhone'", SuperTextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.stvNickName = null;
    target.stvPhone = null;
    target.loadingLayout = null;

    // The listener is removed through the saved view because target.ivHead was already cleared
    // just above.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;

    this.target = null;
  }
}
