/*
 * Connects a family-member row's views to its holder. The constructor finds five child views in
 * the row and stores them in the holder's fields. Clicks and long clicks on the relation label and
 * on the member-info block are routed to the holder's onViewClicked and onViewLongClicked. unbind
 * reverses this by clearing the fields and both views' listeners, and it works only once per
 * binding.
 */
package com.dw.chopsticksdoctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;

public class FamilyMemberAdapter$FamilyMemberViewHolder_ViewBinding<T extends FamilyMemberAdapter.FamilyMemberViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can still reach the relation label after the holder's tvRelation
   * field has been nulled.
   */
  private View view2131296920;

  /**
   * Same role for the member-info block, kept apart from the holder's rlMemberInfo field.
   */
  private View view2131296917;

  public FamilyMemberAdapter$FamilyMemberViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the row. The message names the field and
    // both handlers, so the error points at the holder member that needs the view.
    view = Utils.findRequiredView(source, R.id.item_family_tv_relation, "field 'tvRelation', method 'onViewClicked', and method 'onViewLongClicked'");
    target.tvRelation = Utils.castView(view, R.id.item_family_tv_relation, "field 'tvRelation'", TextView.class);
    view2131296920 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // dispatched, so a fast double tap fires the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The holder's return value is passed back. True consumes the press, so no ordinary click
    // follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
    target.ivSignState = Utils.findRequiredViewAsType(source, R.id.item_family_iv_signState, "field 'ivSignState'", ImageView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.item_family_tv_gender, "field 'tvGender'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_family_tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_family_rl_memberInfo, "field 'rlMemberInfo', method 'onViewClicked', and method 'onViewLongClicked'");
    target.rlMemberInfo = Utils.castView(view, R.id.item_family_rl_memberInfo, "field 'rlMemberInfo'", RelativeLayout.class);
    view2131296917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRelation = null;
    target.ivSignState = null;
    target.tvGender = null;
    target.tvName = null;
    target.rlMemberInfo = null;

    // Listeners are detached through the saved views, because the holder fields were already
    // cleared above.
    view2131296920.setOnClickListener(null);
    view2131296920.setOnLongClickListener(null);
    view2131296920 = null;
    view2131296917.setOnClickListener(null);
    view2131296917.setOnLongClickListener(null);
    view2131296917 = null;

    this.target = null;
  }
}
