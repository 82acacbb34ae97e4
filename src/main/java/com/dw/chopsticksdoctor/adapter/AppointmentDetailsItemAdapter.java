/*
 * Lists the DetailitemsBean entries of an appointment, one row per item, each showing the item's
 * name and a price text. A single holder type that inflates item_appointment_details_service
 * serves every position, whatever the viewType.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.AppointmentDetailsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class AppointmentDetailsItemAdapter extends EasyRecyclerAdapter<AppointmentDetailsBean.ReservateItemBean.DetailitemsBean> {
    public AppointmentDetailsItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<AppointmentDetailsBean.ReservateItemBean.DetailitemsBean> {
        @BindView(R.id.itemService_tv_name)
        TextView tvName;
        @BindView(R.id.itemService_tv_price)
        TextView tvPrice;
        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_appointment_details_service);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(AppointmentDetailsBean.ReservateItemBean.DetailitemsBean data) {
            super.setData(data);
            tvName.setText(data.getItem_name());
            // When getIsff() is 1 the price is shown with a yuan sign in front, so a price of 30
            // gives "￥30". Any other value shows the price remark text as it is.
            tvPrice.setText(data.getIsff()==1?"￥"+data.getPrice():data.getPriceremark());
        }
    }
}
