/*
 * Lists the projects of a service package in one of two modes fixed at construction. Selected mode
 * shows each project with a delete icon and plus/minus use-count controls. The other mode shows a
 * read-only row whose name color follows the bean's choose flag. In selected mode, count changes
 * are written back into the bean's item_limit_use and chose_count, and delete removes the row.
 * Both changes are then reported through OnHandlerListener so the owner can recompute the price.
 * With no listener set, the beans still change but nobody is notified.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.PackageProjetBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class PackProjectAdapter extends EasyRecyclerAdapter<PackageProjetBean> {

    /**
     * onModifyPrice follows every change that can alter the total; onCancel receives the bean
     * removed by the delete icon and is always called before onModifyPrice.
     */
    public interface OnHandlerListener{
        void onModifyPrice();
        void onCancel(PackageProjetBean item);
    }

    /**
     * Set once in the constructor; it decides which holder OnCreateViewHolder builds, whatever the
     * view type.
     */
    private boolean selected;
    private OnHandlerListener onHandlerListener;

    public PackProjectAdapter(Context context,boolean selected) {
        super(context);
        this.selected = selected;
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return selected?new SelectedViewHolder(parent):new ViewHolder(parent);
    }

    // 套餐细项
    class SelectedViewHolder extends BaseViewHolder<PackageProjetBean> {
        ImageView ivChoose;
        TextView tvName;
        TextView tvPrice;
        TextView tvoffer;
        TextView btnPlus;
        TextView btnMinus;
        TextView tvCount;
        LinearLayout linearCount;
        View view1;
        View view2;

        /**
         * Working copy of the bound bean's use count; the plus and minus handlers change it and
         * mirror each new value into the bean.
         */
        int count;

        SelectedViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_service_package_sub);
            ivChoose = $(R.id.item_servicePackageSub_iv_choose);
            tvName = $(R.id.item_servicePackageSub_name);
            tvPrice = $(R.id.item_servicePackageSub_tv_price);
            tvPrice.setGravity(Gravity.CENTER);
            tvoffer = $(R.id.tv_offer);
            tvoffer.setVisibility(View.GONE);
            btnPlus = $(R.id.item_servicePackageSub_btn_plus);
            btnMinus = $(R.id.item_servicePackageSub_btn_minus);
            tvCount = $(R.id.item_servicePackageSub_tv_count);
            linearCount = $(R.id.item_servicePackageSub_linear_count);
            view1 = $(R.id.view_1);
            view2 = $(R.id.view_2);
        }


        @Override
        public void setData(PackageProjetBean data) {
            super.setData(data);
            count = data.getItem_limit_use();
            // Every bind resets chose_count to item_limit_use, so the two are equal after binding
            // and any earlier different chose_count is overwritten.
            data.setChose_count(data.getItem_limit_use());
            // A limit of 0 shows a fixed label instead of a number and hides the plus/minus
            // buttons and their dividers, so the count cannot be edited from this row.
            if(count == 0){
                tvCount.setText("无限制");
                btnPlus.setVisibility(View.GONE);
                btnMinus.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            }else {
                tvCount.setText(String.valueOf(count));
                btnPlus.setVisibility(View.VISIBLE);
                btnMinus.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
            }
            tvName.setText(data.getItem_name());
            tvPrice.setText(String.format("￥%s",data.getUnit_price()));
            ivChoose.setImageResource(R.mipmap.ic_composite_service_package_delete);
            // Delete clears the bean's choose flag, removes it from the adapter at its current
            // data position, then tells the listener which bean was cancelled.
            ivChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.setChoose(false);
                    remove(getDataPosition());
                    if (onHandlerListener!=null){
                        onHandlerListener.onCancel(data);
                        onHandlerListener.onModifyPrice();
                    }
                }
            });
            btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The minus button never takes the count below 1: at 1 a press does nothing
                    // and no listener is called. For example, 2 becomes 1, and both bean fields
                    // are set to 1.
                    if (count>1){
                        tvCount.setText(String.valueOf(--count));
                        data.setItem_limit_use(count);
                        data.setChose_count(count);
                        if (onHandlerListener!=null){
                            onHandlerListener.onModifyPrice();
                        }
                    }
                }
            });
            btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plus has no upper bound. For example, 3 becomes 4, and both bean fields are
                    // set before the listener is asked to reprice.
                    tvCount.setText(String.valueOf(++count));
                    data.setItem_limit_use(count);
                    data.setChose_count(count);
                    if (onHandlerListener!=null){
                        onHandlerListener.onModifyPrice();
                    }
                }
            });
        }
    }

    // 套餐细项
    class ViewHolder extends BaseViewHolder<PackageProjetBean> {
        ImageView ivChoose;
        TextView tvName;
        TextView tvPrice;
        TextView tvoffer;
        TextView btnPlus;
        TextView btnMinus;
        TextView tvCount;
        LinearLayout linearCount;
        int count;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_service_package_sub);
            ivChoose = $(R.id.item_servicePackageSub_iv_choose);
            tvName = $(R.id.item_servicePackageSub_name);
            tvPrice = $(R.id.item_servicePackageSub_tv_price);
            tvPrice.setGravity(Gravity.CENTER);
            tvoffer = $(R.id.tv_offer);
            tvoffer.setVisibility(View.GONE);
            btnPlus = $(R.id.item_servicePackageSub_btn_plus);
            btnMinus = $(R.id.item_servicePackageSub_btn_minus);
            tvCount = $(R.id.item_servicePackageSub_tv_count);
            linearCount = $(R.id.item_servicePackageSub_linear_count);
        }


        @Override
        public void setData(PackageProjetBean data) {
            super.setData(data);
            count = data.getItem_limit_use();
            tvName.setText(data.getItem_name());
            // Beans with choose set get the accent color and all others get dark grey.
            tvName.setTextColor(ContextCompat.getColor(getContext(),
                    data.isChoose()?R.color.colorAccent:R.color.colorTextGrayDark));
            tvPrice.setText(String.format("￥%s",data.getUnit_price()));
            // The count controls are hidden in this mode, so this holder never edits a count.
            linearCount.setVisibility(View.GONE);
            ivChoose.setImageResource(R.mipmap.ic_service_package_project);
        }
    }
}
