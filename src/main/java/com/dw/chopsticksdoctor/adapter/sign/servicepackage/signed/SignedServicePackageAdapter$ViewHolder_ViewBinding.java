/*
 * Binds the outer package holder's five fields. It also wires both the name text and the arrow
 * icon to the holder's onViewClicked. unbind nulls the fields and detaches both click listeners. A
 * second call to unbind throws because target is already null.
 */
package com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.widget.ListViewForScrollView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class SignedServicePackageAdapter$ViewHolder_ViewBinding<T extends SignedServicePackageAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listeners. The holder's own fields alone would not
     * allow that after they are nulled.
     */
    private View tvNameView;
    private View ivMoreView;

    public SignedServicePackageAdapter$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View first, so the same reference can take both the typed cast and
        // the click listener.
        view = Utils.findRequiredView(source, R.id.item_servicePackage_tv_name, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, R.id.item_servicePackage_tv_name, "field 'tvName'", TextView.class);
        tvNameView = view;
        // ButterKnife's debouncing listener drops further clicks until the next frame. A fast
        // double tap therefore toggles the sub list once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_servicePackage_iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.item_servicePackage_iv_more, "field 'ivMore'", ImageView.class);
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These three are bound without click handling. They only hold the nested lists and their
        // container.
        target.listViewSub = Utils.findRequiredViewAsType(source, R.id.lv_item, "field 'listViewSub'", ListViewForScrollView.class);
        target.tvPackage = Utils.findRequiredViewAsType(source, R.id.rv_package, "field 'tvPackage'", EasyRecyclerView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvName = null;
        target.ivMore = null;
        target.listViewSub = null;
        target.tvPackage = null;
        target.linearLayout = null;

        // Detaching the listeners drops the anonymous classes that hold target. Their views may
        // outlive this holder.
        tvNameView.setOnClickListener(null);
        tvNameView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;

        this.target = null;
    }
}
