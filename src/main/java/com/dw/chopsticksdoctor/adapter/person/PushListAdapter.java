/*
 * Feeds a list of push messages into rows, each showing a title, time, intro and a horizontal
 * strip of recipient heads. Each row holder owns a nested PushPeopleHeadAdapter. setData empties
 * that adapter and refills it from the message's details, capping the strip and showing an
 * overflow count. Taps on any head are routed back to the outer adapter's item click listener.
 */
package com.dw.chopsticksdoctor.adapter.person;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.PushMessageBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;

public class PushListAdapter extends EasyRecyclerAdapter<PushMessageBean.ItemBean>{

    public PushListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<PushMessageBean.ItemBean> {

        TextView tvTitle;
        TextView tvTime;
        TextView tvContent;
        RecyclerView recyclerPeople;
        TextView tvPeopleMore;

        private PushPeopleHeadAdapter adapter;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_push);
            ButterKnife.bind(this, itemView);

            recyclerPeople.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerPeople.setAdapter(adapter = new PushPeopleHeadAdapter(getContext()));
        }

        @Override
        public void setData(final PushMessageBean.ItemBean data) {
            super.setData(data);

            // The holder is reused across messages, so the inner list must be emptied before
            // refilling; otherwise the previous message's heads would remain.
            adapter.clear();
            if (data.getDetails()==null){
                recyclerPeople.setVisibility(View.GONE);
                tvPeopleMore.setText("");
            }else {
                recyclerPeople.setVisibility(View.VISIBLE);
                // show at most six heads, the rest as a "+n" counter
                if (data.getDetails().size()>6){
                    for (int i=0; i<6; ++i){
                        adapter.add(data.getDetails().get(i));
                    }
                    tvPeopleMore.setVisibility(View.VISIBLE);
                    // With nine details, heads 0 to 5 are added and this shows "+3". With exactly
                    // six, the else branch adds all of them and hides the counter.
                    tvPeopleMore.setText("+"+(data.getDetails().size()-6));
                }else {
                    adapter.addAll(data.getDetails());
                    tvPeopleMore.setVisibility(View.GONE);
                }

                tvTitle.setText(data.getTitle());
                tvTime.setText(data.getCreate_time());
                tvContent.setText(data.getMessage_intro());

                // A tap on any head reports this row's data position, not the head's, so the outer
                // listener sees the whole message as clicked. Nothing happens if no listener is
                // set.
                adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (PushListAdapter.this.mItemClickListener != null) {
                            PushListAdapter.this.mItemClickListener.onItemClick(getDataPosition());
                        }
                    }
                });
            }
        }
    }

}
