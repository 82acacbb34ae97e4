/*
 * Binds OrgBean.ItemBean items to item_referral_org rows, where each row shows one organisation
 * name.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.OrgBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * Referral organisations: one row per organisation, showing its name.
 */
public class OrgListAdapter extends EasyRecyclerAdapter<OrgBean.ItemBean> {

    public OrgListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder.
        return new OrgViewHolder(parent);
    }

    class OrgViewHolder extends BaseViewHolder<OrgBean.ItemBean> {
        TextView tvName;

        OrgViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_referral_org);
            // The TextView is looked up once per holder, not on every bind.
            tvName = $(R.id.itemReferralOrg_tv_name);
        }

        @Override
        public void setData(OrgBean.ItemBean data) {
            super.setData(data);
            // Only org_name is displayed; the item itself stays reachable through the base holder.
            tvName.setText(data.getOrg_name());
        }
    }
}
