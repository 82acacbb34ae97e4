/*
 * Binds SignSpecialistBean entries to item_agreement_zhuanjia rows. Each holder finds its two
 * TextViews once, and every bind fills in the crowd name and the special-disease name.
 */
package com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.SignSpecialistBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * Specialist entries of one signing: the crowd and the special disease it is signed for.
 */
public class AgreementZhuanjiaAdapter extends EasyRecyclerAdapter<SignSpecialistBean> {

    public AgreementZhuanjiaAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder.
        return new ZhuanjiaViewHolder(parent);
    }

    class ZhuanjiaViewHolder extends BaseViewHolder<SignSpecialistBean> {
        TextView tvCrowd;
        TextView tvSpecial;

        ZhuanjiaViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_agreement_zhuanjia);
            tvCrowd = $(R.id.item_zhuanjia_tv_crowd);
            // Both views are looked up in the constructor, so binding only sets text.
            tvSpecial = $(R.id.item_zhuanjia_tv_special);
        }

        @Override
        public void setData(SignSpecialistBean data) {
            super.setData(data);
            // The two names are set independently; the bean's getters decide what an absent value
            // shows.
            tvCrowd.setText(data.getCrowdName());
            tvSpecial.setText(data.getSpecialName());
        }
    }
}
