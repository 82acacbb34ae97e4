/*
 * Shows a list of service packages, each row giving name, price, expiry time and a nested list of
 * its sub-items, with the nested block expanded or collapsed by tapping the name. The adapter only
 * creates holders. Each ViewHolder binds its views, builds its own sub-adapter once, and refills
 * it on every setData, because holders are recycled across packages. Tapping the name flips the
 * sub block's visibility and swaps the arrow icon to match.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.SignInfoBean;
import com.dw.chopsticksdoctor.widget.ListViewForScrollView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class SignInfoServicePackageAdapter extends EasyRecyclerAdapter<SignInfoBean.PackagesBean> {

    public SignInfoServicePackageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder and layout.
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<SignInfoBean.PackagesBean> {

        @BindView(R.id.item_servicePackage_tv_name)
        TextView tvName;
        @BindView(R.id.item_servicePackage_tv_buyType)
        TextView tvBuyType;
        @BindView(R.id.item_servicePackage_iv_more)
        ImageView ivMore;
        @BindView(R.id.item_servicePackage_listView_sub)
        ListViewForScrollView listViewSub;
        @BindView(R.id.item_servicePackage_tv_price)
        TextView tvPrice;
        @BindView(R.id.item_servicePackage_tv_endTime)
        TextView tvEndTime;
        @BindView(R.id.item_servicePackage_linear_sub)
        LinearLayout linearSub;

        /**
         * One sub-adapter per holder. It is attached to listViewSub once in the constructor and
         * reused for every package this holder shows.
         */
        private ServicePackageSubAdapter subAdapter;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_signinfo_service_package);
            // Binding must come before listViewSub is used two lines below, because the field is
            // null until bind fills it.
            ButterKnife.bind(this, itemView);
            subAdapter = new ServicePackageSubAdapter(getContext());
            listViewSub.setAdapter(subAdapter);
        }

        @Override
        public void setData(SignInfoBean.PackagesBean data) {
            super.setData(data);
            tvName.setText(data.getPackage_name());
            // Price is shown after the yuan sign, and the expiry value after a fixed label.
            tvPrice.setText("￥" + data.getPrice());
            tvEndTime.setText("到期时间：" + data.getQgre_expi_time());
            // The buy-type label is hidden on every bind, whatever the data holds.
            tvBuyType.setVisibility(View.GONE);

            // Clearing first stops sub-items from the package this recycled holder showed before
            // from remaining. A null item list leaves the nested list empty.
            subAdapter.clear();
            if (data.getItems() != null) {
                subAdapter.addAll(data.getItems());
            }
        }

        @OnClick({R.id.item_servicePackage_iv_more, R.id.item_servicePackage_tv_name})
        public void onViewClicked(View view) {
            // Both bound views share this handler, so the view id decides the action.
            switch (view.getId()) {
                case R.id.item_servicePackage_iv_more:
                    break;
                case R.id.item_servicePackage_tv_name:
                    // VISIBLE becomes GONE with the right arrow; any other state becomes VISIBLE
                    // with the down arrow. setData does not touch linearSub, so the expanded state
                    // belongs to the holder, not to the package.
                    if (linearSub.getVisibility() == View.VISIBLE) {
                        linearSub.setVisibility(View.GONE);
                        ivMore.setImageResource(R.mipmap.ic_right);
                    } else {
                        linearSub.setVisibility(View.VISIBLE);
                        ivMore.setImageResource(R.mipmap.ic_jiantou_down);
                    }
                    break;
            }
        }
    }
}
