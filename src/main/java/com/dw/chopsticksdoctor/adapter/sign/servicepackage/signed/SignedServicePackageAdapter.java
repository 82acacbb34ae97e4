/*
 * Shows signed service packages as rows with collapsible contents. Each row holds a flat list of
 * items and a nested list of contained packages. That nested list uses this same adapter class, so
 * packages nest as deep as the data does. Every holder builds its own item adapter and nested
 * package adapter once, in its constructor. setData refills them and installs listeners. These
 * listeners forward any click inside the row to this adapter's listener, with this row's data
 * position. Tapping the name or the arrow toggles the container's visibility.
 */
package com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.widget.ListViewForScrollView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * 已签约的服务包，外层包
 */
public class SignedServicePackageAdapter extends EasyRecyclerAdapter<OrgAllPackageBean.PackagesBean> {

    /**
     * Passed unchanged to every nested adapter. It decides in SignedServicePackageSubAdapter
     * whether tapping an item toggles its selection or reports a click.
     */
    private boolean canClick;
    private OnHandlerListener onHandlerLisener;

    public SignedServicePackageAdapter(Context context, boolean canClick) {
        super(context);
        this.canClick = canClick;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public void setOnHandlerLisener(OnHandlerListener onHandlerLisener) {
        this.onHandlerLisener = onHandlerLisener;
    }

    /**
     * Gets the position of the outermost row that holds the clicked item, as explained at the
     * nested listener below.
     */
    public interface OnHandlerListener {
        void onClick(int position);
    }

    class ViewHolder extends BaseViewHolder<OrgAllPackageBean.PackagesBean> {

        @BindView(R.id.item_servicePackage_tv_name)
        TextView tvName;
        @BindView(R.id.item_servicePackage_iv_more)
        ImageView ivMore;
        @BindView(R.id.lv_item)
        ListViewForScrollView listViewSub;
        @BindView(R.id.rv_package)
        EasyRecyclerView tvPackage;

        @BindView(R.id.ll_sub)
        LinearLayout linearLayout;

        /**
         * Created once per holder and reused across binds. setData therefore clears them before
         * adding the new row's data.
         */
        SignedServicePackageSubAdapter subAdapter;
        SignedServicePackageAdapter packageAdapter;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_reservation_service_package);
            ButterKnife.bind(this, itemView);
            // Each new holder builds a nested adapter of this same class. Nested holders are only
            // created when that nested list has rows, so creation stops where contained packages
            // run out.
            listViewSub.setAdapter(subAdapter = new SignedServicePackageSubAdapter(getContext(), canClick));
            tvPackage.setLayoutManager(new LinearLayoutManager(getContext()));
            tvPackage.setAdapter(packageAdapter = new SignedServicePackageAdapter(getContext(), canClick));
        }

        @Override
        public void setData(OrgAllPackageBean.PackagesBean data) {
            super.setData(data);
            tvName.setText(data.getPackage_name());
            // Clear, then add, so a recycled holder does not keep the previous package's items. A
            // null items list is ignored by the sub adapter's addAll and leaves the list empty.
            subAdapter.clear();
            subAdapter.addAll(data.getItems());
            packageAdapter.clear();
            packageAdapter.addAll(data.getContains_service_packs());
            // Listeners are set again on each bind. The sub adapter's click carries no position,
            // so this row's data position is sent up instead.
            subAdapter.setOnHandlerListener(new SignedServicePackageSubAdapter.OnHandlerListener() {
                @Override
                public void onClick() {
                    if (onHandlerLisener != null)
                        onHandlerLisener.onClick(ViewHolder.this.getDataPosition());
                }
            });
            // The nested adapter's own position is discarded and replaced with this row's
            // position. Through several levels of nesting, the top adapter's listener therefore
            // gets the top-level row's position.
            packageAdapter.setOnHandlerLisener(new OnHandlerListener() {
                @Override
                public void onClick(int position) {
                    if (onHandlerLisener != null)
                        onHandlerLisener.onClick(ViewHolder.this.getDataPosition());
                }
            });
        }

        // 展开或收起子项列表
        @OnClick({R.id.item_servicePackage_tv_name, R.id.item_servicePackage_iv_more})
        public void onViewClicked(View view) {
            // Collapsed or expanded state lives only in the view's visibility. It is not reset in
            // setData, so a recycled holder keeps the previous row's expansion.
            if (linearLayout.getVisibility() == View.VISIBLE) {
                linearLayout.setVisibility(View.GONE);
                ivMore.setImageResource(R.mipmap.ic_right);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                ivMore.setImageResource(R.mipmap.ic_jiantou_down);
            }
        }
    }
}
