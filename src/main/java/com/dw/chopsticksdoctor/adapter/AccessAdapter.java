/*
 * Shows a list of PersonAccessBean.ItemsBean rows, each with a title, a state name and an arrow.
 * Every view type gets the same AccessViewHolder, which inflates item_person_access and binds its
 * views through ButterKnife. Rows whose link url is empty get gray title text and a hidden arrow.
 * Other rows keep the title's original colors and show the arrow.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.PersonAccessBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.SystemUtils;

public class AccessAdapter extends EasyRecyclerAdapter<PersonAccessBean.ItemsBean> {
    public AccessAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccessViewHolder(parent);
    }




    class AccessViewHolder extends BaseViewHolder<PersonAccessBean.ItemsBean> {
        @BindView(R.id.itemAccess_tv_name)
        TextView tvName;
        @BindView(R.id.itemAccess_tv_state)
        TextView tvState;
        @BindView(R.id.itemAccess_iv_arrow)
        ImageView ivArrow;
        /**
         * Read once after binding, so setData can restore the layout's own title colors on a
         * reused holder that an earlier row grayed out.
         */
        private final ColorStateList defaultNameColors;

        AccessViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_person_access);
            ButterKnife.bind(this, itemView);
            defaultNameColors = tvName.getTextColors();
        }

        @Override
        public void setData(PersonAccessBean.ItemsBean bean) {
            super.setData(bean);
            // A null item returns early and leaves the views as the previous bind set them.
            if (bean == null) return;
            if (TextUtils.isEmpty(bean.getLinkurl())) {
                tvName.setTextColor(SystemUtils.getColor(getContext(), R.color.colorTextGray));
                // INVISIBLE rather than GONE keeps the arrow's space, so the row's layout does not
                // shift between linked and unlinked items.
                ivArrow.setVisibility(View.INVISIBLE);
            }else {
                // Each branch sets both color and arrow visibility because holders are reused;
                // setting only one would carry over the previous row's look.
                tvName.setTextColor(defaultNameColors);
                ivArrow.setVisibility(View.VISIBLE);
            }
            tvName.setText(bean.getTitle());
            tvState.setText(bean.getStatename());

        }
    }

}
