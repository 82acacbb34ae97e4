/*
 * Shows a list of measured device values, one row per item, each row holding a name label and the
 * value text. The adapter builds the same holder for every view type. The holder binds its two
 * text views through ButterKnife in its constructor. setData then fills them, choosing the label
 * from the item's numeric type and hiding the row content for types it does not know.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.nim.session.entity.H1DeviceDataBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class NimMessageItemH1DeviceAdapter extends EasyRecyclerAdapter<H1DeviceDataBean.H1Item> {
    public NimMessageItemH1DeviceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
      return new NimMessageItemH1DeviceAdapterViewHolder(parent);
    }
    class NimMessageItemH1DeviceAdapterViewHolder extends BaseViewHolder<H1DeviceDataBean.H1Item> {
        @BindView(R.id.nim_message_item_h1device_name)
        TextView tvName;
        @BindView(R.id.nim_message_item_h1device_value)
        TextView tvValue;
        public NimMessageItemH1DeviceAdapterViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_nim_message_item_h1device);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setData(H1DeviceDataBean.H1Item item) {
            super.setData(item);
            // A null item returns before any view is touched, so the row keeps whatever text and
            // visibility it had from an earlier bind.
            if(item==null)return;
            // Both views are made visible first because a recycled holder may have been hidden by
            // the default branch for an earlier item.
            tvName.setVisibility(View.VISIBLE);
            tvValue.setVisibility(View.VISIBLE);
            // type codes of the measured device values
            switch (item.getType()){
                case 1:
                    tvName.setText("空腹血糖");
                    break;
                case 2:
                    tvName.setText("身高");
                    break;
                case 3:
                    tvName.setText("收缩压");
                    break;
                case 4:
                    tvName.setText("舒张压");
                    break;
                case 5:
                    tvName.setText("体温");
                    break;
                case 6:
                    tvName.setText("体重");
                    break;
                case 7:
                    tvName.setText("心电");
                    break;
                case 8:
                    tvName.setText("血氧");
                    break;
                case 9:
                    tvName.setText("腰围");
                    break;
                case 10:
                    tvName.setText("心率");
                    break;
                // Any type outside 1 to 10 hides both views, so the row shows no content even
                // though the value text is still set below.
                default:
                    tvName.setVisibility(View.GONE);
                    tvValue.setVisibility(View.GONE);
                    break;
            }
            // The value is set after the switch for every type, so it takes whatever visibility
            // the switch chose.
            tvValue.setText(item.getValue());
        }
    }
}
