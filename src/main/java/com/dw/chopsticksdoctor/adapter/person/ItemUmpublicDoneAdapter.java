/*
 * Lists UnPublicDoneDetailbean items, one SuperTextView per row, with the service package name on
 * the left and the registrant time on the right. Each row tap goes to an optional
 * OnHandlerListener along with the item's data position.
 */
package com.dw.chopsticksdoctor.adapter.person;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.UnPublicDoneDetailbean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class ItemUmpublicDoneAdapter extends EasyRecyclerAdapter<UnPublicDoneDetailbean>{

    private OnHandlerListener onHandlerListener;
    private Context context;

    public ItemUmpublicDoneAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    /**
     * 标签处理点击事件
     */
    public interface OnHandlerListener{
        /*内容点击*/
        void onContentClick(int position);
    }

    /**
     * 简单模板
     */
    class ReceivingAddressViewHolder extends BaseViewHolder<UnPublicDoneDetailbean> {

        LinearLayout llparent;
        SuperTextView tvName;


        /**
         * Inflates item_un_public_done_list and binds tvName and llparent before any setData call.
         */
        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_un_public_done_list);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setData(UnPublicDoneDetailbean s) {
            super.setData(s);
            // The right text is set even when the time is null. The package name is shown only
            // when a time exists, so an item without a time gets an empty left side.
            tvName.setRightString(s.getRegistrant_time());
            if(s.getRegistrant_time()!=null) {
                tvName.setLeftString(s.getService_package_name());
            } else {
                // Blanking the left text is needed because a recycled row would otherwise keep the
                // previous item's package name.
                tvName.setLeftString("");
            }
            // Each bind replaces the previous listener. getDataPosition is read at click time, so
            // the tap reports the row's current position, and with no listener set the tap does
            // nothing.
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onHandlerListener != null)
                        onHandlerListener.onContentClick(getDataPosition());
                }
            });
        }
    }
}
