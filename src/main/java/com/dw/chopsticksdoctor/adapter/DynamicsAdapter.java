/*
 * Shows doctor dynamics as a vertical timeline, each row with a year, a month, a title and a dot
 * joined to its neighbours by lines above and below. getViewType sorts positions into top, bottom
 * and middle. setData uses that kind to hide the line piece that would stick out past the first or
 * last entry. Every kind still uses the same holder and layout.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DynamicsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class DynamicsAdapter extends EasyRecyclerAdapter<DynamicsBean.DoctorDynamicBean> {
    /**
     * These values are only compared inside this adapter to pick which lines to show; all three
     * kinds share one holder.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_BOTTOM = 2;

    public DynamicsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        if (position == 0) {
            return TYPE_TOP;

        } else if (position == getAllData().size() - 1) {
            return TYPE_BOTTOM;
        } else {
            return TYPE_NORMAL;
        }
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<DynamicsBean.DoctorDynamicBean> {

        @BindView(R.id.item_order_content)
        TextView content;
        @BindView(R.id.line_month)
        TextView lineMonth;
        @BindView(R.id.line_year)
        TextView lineYear;
        @BindView(R.id.line_top)
        TextView lineTop;
        @BindView(R.id.line_dot)
        ImageView lineDot;
        @BindView(R.id.line_bottom)
        TextView lineBottom;


        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_dynamics);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(DynamicsBean.DoctorDynamicBean bean) {
            super.setData(bean);

            // Uses the data position, because getViewType compares it against indices of
            // getAllData.
            int itemType = getViewType(getDataPosition());
            switch (itemType) {
                case TYPE_TOP:
                    //第一个：隐藏顶部连线，总数大于1时显示底部连线
                    lineBottom.setVisibility(getCount() <= 1 ? View.INVISIBLE : View.VISIBLE);
                    lineTop.setVisibility(View.INVISIBLE);
                    break;
                case TYPE_BOTTOM:
                    //最后一个，只显示顶部连线
                    lineTop.setVisibility(View.VISIBLE);
                    lineBottom.setVisibility(View.INVISIBLE);
                    break;
                case TYPE_NORMAL:
                    //中间项，上下连线都显示
                    lineTop.setVisibility(View.VISIBLE);
                    lineBottom.setVisibility(View.VISIBLE);
                    break;
            }


            // The texts are set after the line visibility on each bind, so a recycled row shows
            // only the current entry's date and title.
            lineYear.setText(bean.getYears());
            lineMonth.setText(bean.getMonth());
            content.setText(bean.getDynamic_title());
        }
    }
}
