/*
 * Binds DicionsBean.CodingBean items to rows of item_divisions. Each holder looks up its TextView
 * once when created, and every bind only sets the text.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DicionsBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * Rows of the administrative-division picker: one division name per row.
 */
public class DicisionsAdapter extends EasyRecyclerAdapter<DicionsBean.CodingBean> {

    public DicisionsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, so the list has one row style.
        return new DicisionsViewHolder(parent);
    }

    class DicisionsViewHolder extends BaseViewHolder<DicionsBean.CodingBean> {
        TextView tvName;

        DicisionsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_divisions);
            tvName = $(R.id.item_divisions_tv_name);
        }

        @Override
        public void setData(DicionsBean.CodingBean data) {
            super.setData(data);
            // Only the coding name is shown; the rest of the bean is kept by the base holder
            // through super.setData.
            tvName.setText(data.getCoding_name());
        }
    }
}
