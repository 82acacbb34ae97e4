/*
 * Lists organizations as rows, each showing the organization name and a choose icon. Tapping a row
 * toggles that bean's selected_default between "1" and "0" and redraws the icon. The selection
 * state lives on the OrgListBean objects themselves, so reading the adapter's data afterwards
 * yields the current choices. Each row is rebuilt from its bean in setData.
 */
package com.dw.chopsticksdoctor.adapter.sign.servicepackage.nosign;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.response.OrgListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

public class OrglistAdapter extends EasyRecyclerAdapter<OrgListBean> {

    public OrglistAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType){
        return new ViewHolder(parent);
    }

    class ViewHolder extends BaseViewHolder<OrgListBean> {
        @BindView(R.id.item_orglist_iv_choose)
        ImageView itemOrglistIvChoose;
        @BindView(R.id.item_orglist_tv_name)
        TextView itemOrglistTvName;
        @BindView(R.id.item_orglist_linear)
        LinearLayout itemOrglistLinear;
        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_orglist);
            // Binding must come after super has inflated item_orglist, because the views are
            // looked up inside itemView.
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void setData(final OrgListBean data) {
            itemOrglistTvName.setText(data.getOrgname());
            // Only the exact string "1" counts as selected; "0", an empty string or any other
            // value shows the normal icon, and a null value throws here.
            itemOrglistIvChoose.setImageResource(data.getSelected_default().equals("1")?R.mipmap.ic_choose_selected:R.mipmap.ic_choose_normal);
            // A fresh listener is set on every setData, so a recycled row always toggles the bean
            // it is currently showing.
            itemOrglistLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, "1" becomes "0", while "0" or any other value becomes "1".
                    if(data.getSelected_default().equals("1")){
                        data.setSelected_default("0");
                    }else{
                        data.setSelected_default("1");
                    }
                    // Only this row's icon is redrawn and the adapter is not notified; the new
                    // value stays on the bean and is shown again whenever the row is rebound.
                    itemOrglistIvChoose.setImageResource(data.getSelected_default().equals("1")?R.mipmap.ic_choose_selected:R.mipmap.ic_choose_normal);
                }
            });
        }
    }
}
