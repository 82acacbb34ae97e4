/*
 * Shows service packages as expandable recycler rows, each with a name, a total price, a selection
 * icon and a nested ServicePackageSubListAdapter of the package's items. Item changes in the
 * nested list and package-level selection run the same steps. They mark the package chosen from
 * its items, recompute the total with CalculateUtils.modifyPrice, reclassify the type unless it is
 * 3, show and store the price, then call onSelectSubPackage. All row state (visible, choose,
 * price, oprice, items) lives in the package bean, so a rebind restores the row from it.
 */
package com.dw.chopsticksdoctor.adapter.sign.servicepackage.nosign;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.PackageProjetBean;
import com.dw.chopsticksdoctor.utils.CalculateUtils;
import com.dw.chopsticksdoctor.widget.ListViewForScrollView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServicePackageSubRecyclerAdapter extends EasyRecyclerAdapter<OrgAllPackageBean.PackagesBean> {
    private OnHandlerListener onHandlerListener;

    ServicePackageSubRecyclerAdapter(Context context) {
        super(context);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Holder for one package row; its secondAdapter is replaced on every bind.
     */
    class ViewHolder extends BaseViewHolder<OrgAllPackageBean.PackagesBean> {
        ImageView ivChoose, ivMore;
        TextView tvName, tvTotalPrice;
        ListViewForScrollView listViewSub;
        LinearLayout linearSub, linear;
        ServicePackageSubListAdapter secondAdapter;


        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_service_package_sub_list);
            tvName = $(R.id.item_servicePackage_tv_name);
            ivMore = $(R.id.item_servicePackage_iv_more);
            listViewSub = $(R.id.item_servicePackage_listView_sub);
            tvTotalPrice = $(R.id.item_servicePackage_tv_total_price);
            ivChoose = $(R.id.item_servicePackage_iv_choose);
            linearSub = $(R.id.item_servicePackage_linear_sub);
            linear = $(R.id.item_servicePackage_linear);

        }

        @Override
        public void setData(final OrgAllPackageBean.PackagesBean data) {
            // This runs on every bind, but oprice is taken only while it is unset,
            // before any selection changes the price. Type 3 is kept as is, and other types
            // are recomputed from the current selection.
            super.setData(data);
            //记录原始价格
            if (data.getOprice() == 0) {
                data.setOprice(data.getPrice());
            }
            //重新判断套餐类型
            if (data.getSing_pack_type() != 3) {
                data.setSing_pack_type(CalculateUtils.judgeServiceType(data));
            }

            tvName.setText(data.getPackage_name());
            // Shows the stored price, which after any change is the modifyPrice result rather than
            // the value kept in oprice.
            tvTotalPrice.setText(String.format("￥%s", data.getPrice()));

            // A new list of the same item beans, so selections made in the nested rows also change
            // the beans in data.getItems().
            final List<PackageProjetBean> service_items = new ArrayList<>();
            for (PackageProjetBean info : data.getItems()) {
                service_items.add(info);
            }

            // A fresh nested adapter on each bind drops the rows and listener left from the
            // package bound before.
            listViewSub.setAdapter(secondAdapter = new ServicePackageSubListAdapter(getContext()));
            linearSub.setVisibility(View.GONE);
            // Nested rows are loaded only while the package is expanded; a collapsed package
            // leaves the nested adapter empty.
            if (!data.isVisible()) {
                linearSub.setVisibility(View.GONE);
                ivMore.setImageResource(R.mipmap.ic_jiantou_down);
            } else {
                secondAdapter.clear();
                secondAdapter.addAll(service_items);
                linearSub.setVisibility(View.VISIBLE);
                ivMore.setImageResource(R.mipmap.ic_jiantou_top);
            }

            ivChoose.setImageResource(data.isChoose() ? R.mipmap.ic_choose_selected : R.mipmap.ic_choose_normal);

            //二级adapter修改
            secondAdapter.setOnHandlerListener(new ServicePackageSubListAdapter.OnHandlerListener() {
                @Override
                public void onModifyPackagePrice(double price, boolean isHasOffer) {

                    // The incoming price and isHasOffer are not used. The package counts as chosen
                    // if any item is chosen, and the total is recomputed from the beans, which
                    // also covers the 0 reported by plus and minus.
                    boolean isChoose = false;
                    for (PackageProjetBean info : data.getItems()) {
                        if (info.isChoose()) {
                            isChoose = true;
                        }
                    }
                    data.setChoose(isChoose);
                    ivChoose.setImageResource(isChoose ? R.mipmap.ic_choose_selected : R.mipmap.ic_choose_normal);

                    price = CalculateUtils.modifyPrice(data);

                    //重新判断套餐类型
                    if (data.getSing_pack_type() != 3) {
                        data.setSing_pack_type(CalculateUtils.judgeServiceType(data));
                    }
                    tvTotalPrice.setText(String.format("￥%s", price));
                    data.setPrice(price);
                    if (onHandlerListener != null) {
                        // Carries no data; the owner reads the updated beans.
                        onHandlerListener.onSelectSubPackage();
                    }


                }
            });
            //布局点击展开
            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Expansion state is stored in data.visible so a rebound row opens the same
                    // way; expanding reloads the nested rows from service_items.
                    if (linearSub.getVisibility() == View.VISIBLE) {
                        data.setVisible(false);
                        linearSub.setVisibility(View.GONE);
                        ivMore.setImageResource(R.mipmap.ic_jiantou_down);
                    } else {
                        secondAdapter.clear();
                        secondAdapter.addAll(service_items);
                        data.setVisible(true);
                        linearSub.setVisibility(View.VISIBLE);
                        ivMore.setImageResource(R.mipmap.ic_jiantou_top);
                    }
                }
            });
            //选用该套餐
            ivChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //设置选择状态
                    ivChoose.setImageResource(data.isChoose() ? R.mipmap.ic_choose_normal : R.mipmap.ic_choose_selected);
                    //反选
                    data.setChoose(!data.isChoose());
                    //同步
                    for (int i = 0; i < data.getItems().size(); i++) {
                        // Selecting the package selects every item and prices it with the offer at
                        // its item_limit_use count; deselecting only clears the flags and leaves
                        // prices as they were.
                        PackageProjetBean info = data.getItems().get(i);
                        info.setChoose(data.isChoose());
                        if (data.isChoose()) {
                            double surePrice = CalculateUtils.modifyOffer(info.getUnit_price(), info.getItem_limit_use(), info.getOffer_value());
                            info.setPrice(surePrice);
                        }
                    }
                    // Contained packages and their items get the same flag and pricing; a
                    // contained package whose item list is null gets only the flag.
                    for (int i = 0; i < data.getContains_service_packs().size(); i++) {
                        OrgAllPackageBean.PackagesBean bean = data.getContains_service_packs().get(i);
                        bean.setChoose(data.isChoose());
                        if (bean.getItems() != null) {
                            for (PackageProjetBean projetBean : bean.getItems()) {
                                projetBean.setChoose(data.isChoose());
                                if (projetBean.isChoose()) {
                                    double surePrice = CalculateUtils.modifyOffer(projetBean.getUnit_price(), projetBean.getItem_limit_use(), projetBean.getOffer_value());
                                    projetBean.setPrice(surePrice);
                                }
                            }
                        }
                    }
                    // Redraws the nested rows so their icons follow the new flags; a collapsed
                    // package has no rows to redraw.
                    secondAdapter.notifyDataSetChanged();
                    //更改价格
                    double price = CalculateUtils.modifyPrice(data);
                    //重新判断套餐类型
                    if (data.getSing_pack_type() != 3) {
                        data.setSing_pack_type(CalculateUtils.judgeServiceType(data));
                    }
                    tvTotalPrice.setText(String.format("￥%s", price));
                    data.setPrice(price);

                    if (onHandlerListener != null) {
                        onHandlerListener.onSelectSubPackage();
                    }

                }
            });

        }


    }


    public interface OnHandlerListener {

        /**
         * Called after any package or item selection change, once the package's price and type are
         * updated.
         */
        void onSelectSubPackage();
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        // Read when a click happens, so it may be set after rows are bound.
        this.onHandlerListener = onHandlerListener;
    }

}
