/*
 * Builds the rows of a to-do list whose layout depends on a type fixed at construction: 1 uses
 * ReservationViewHolder, 2 uses AccessViewHolder, and 3, 4, 5 or any other value uses
 * PrescriptionViewHolder. Each holder's setData fills its views from a MemosListBean.ItemsBean and
 * sets row texts, colours and visibility from the item's state or from type. Rows never act on
 * user input themselves. They forward each action, with the row's data position and sometimes
 * type, to the single OnHandlerListener registered through setOnHandlerListener. Every callback
 * checks for a null listener, so clicks made before registration are ignored.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.MemosListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;

/**
 * Describe:待办适配器,type：1预约、2随访、3处方单、4签约、5报告解析
 */
public class MemosAdapter extends EasyRecyclerAdapter<MemosListBean.ItemsBean> {
    /**
     * Chosen once in the constructor and read by every holder, so a single adapter instance always
     * shows one kind of row.
     */
    private int type = 1;                         //不同的类型显示不同的UI

    public MemosAdapter(Context context,int type) {
        super(context);
        this.type = type;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; the layout depends only on type.
        switch (type) {
            case 1:
                return new ReservationViewHolder(parent);

            case 2:
                return new AccessViewHolder(parent);

            case 3:
            case 4:
            case 5:
                return new PrescriptionViewHolder(parent);

        }
        // Reached for values outside 1 to 5, which therefore also get the prescription layout.
        return new PrescriptionViewHolder(parent);
    }

    //预约
    class ReservationViewHolder extends BaseViewHolder<MemosListBean.ItemsBean> {
        ImageView ivHead;
        TextView tvName;
        TextView tvStatus;
        TextView tvTimeDesc;
        TextView tvTime;
        TextView tvPrice;
        TextView tvAddress;
        TextView btnGary;
        TextView btnBlue;
        TextView tvType;

        public ReservationViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_memos_reservation);
            ButterKnife.bind(this, itemView);

        }


        /**
         * Kept so onViewClicked can read the state of the item this holder last bound.
         */
        MemosListBean.ItemsBean data;

        @Override
        public void setData(final MemosListBean.ItemsBean data) {
            super.setData(data);
            this.data = data;

            // An empty or null url shows the default head. Otherwise the image is loaded, with the
            // default head as placeholder.
            if (!TextUtils.isEmpty(data.getUserimgurl())) {
                ImageLoadTool.picassoLoad(getContext(), ivHead, data.getUserimgurl(), R.mipmap.ic_default_head);
            } else {
                ivHead.setImageResource(R.mipmap.ic_default_head);
            }
            tvName.setText(data.getUsername());

            // endday counts the days until the visit: 3 gives 距离就诊还有 3天(...) and -2 gives
            // 已过期2天(...). Both branches take the first ten characters of reservetime, so it must
            // be at least ten characters long or substring throws.
            if (data.getEndday() >= 0) {
                tvTimeDesc.setText("距离就诊还有 " + data.getEndday() + "天("+data.getReservetime().substring(0,10)+")");
            } else {
                tvTimeDesc.setText("已过期" + (-data.getEndday()) + "天("+data.getReservetime().substring(0,10)+")");
            }
            tvStatus.setText(data.getStatename());
            tvTime.setText(data.getReservetime());
            tvPrice.setText(data.getTitle());
            tvAddress.setText(data.getRemark());
            tvType.setText(formatType(data.getReservetype()));


            // State decides which buttons show and what they say. 0 shows both buttons, to accept
            // or refuse. 1 shows only the contact button. 2 to 4 hide both. Any other state leaves
            // visibility and colours as the recycled view last had them.
            int state = data.getState();
            switch (state) {
                case 0:
                    btnBlue.setVisibility(View.VISIBLE);
                    btnGary.setVisibility(View.VISIBLE);
                    btnBlue.setText("受理预约");
                    btnGary.setText("拒绝申请");
                    tvTimeDesc.setVisibility(View.GONE);
                    tvTime.setTextColor(ContextCompat.getColor(getContext(),R.color.colorTextRedLight));
                    tvStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.colorTextOrange));
                    break;
                case 1:
                    btnBlue.setVisibility(View.VISIBLE);
                    btnGary.setVisibility(View.GONE);
                    btnBlue.setText("联系居民");
                    tvTimeDesc.setVisibility(View.VISIBLE);
                    tvTime.setTextColor(ContextCompat.getColor(getContext(),R.color.colorTextBlack));
                    tvStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.colorAccent));

                    break;
                case 2:
                case 3:
                case 4:
                    btnBlue.setVisibility(View.GONE);
                    btnGary.setVisibility(View.GONE);
                    tvTimeDesc.setVisibility(View.GONE);
                    tvTime.setTextColor(ContextCompat.getColor(getContext(),R.color.colorTextBlack));
                    tvStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.colorTextGray));
                    break;
            }


            // A new listener is made on each bind and reads getDataPosition at click time, so it
            // reports the row's current position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onClick(type, getDataPosition());
                    }
                }
            });

            // This replaces the listener the binding attached to the head image in its
            // constructor, so head taps call onSeePersonHomePage directly instead of going through
            // onViewClicked.
            ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onSeePersonHomePage(getDataPosition());
                    }
                }
            });

        }

        /**
         * Receives clicks from the listeners the binding installed and tells them apart by view
         * id.
         */
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.itemDoctorDesc_iv_head:
                    if (onHandlerListener != null) {
                        onHandlerListener.onSeePersonHomePage(getDataPosition());
                    }
                    break;
                // What the blue button does depends on the bound item's state: 0 accepts the
                // reservation, 1 contacts the resident, and other states do nothing.
                case R.id.itemReservation_btn_blue:

                    int state = data.getState();
                    switch (state) {
                        case 0:
                            if (onHandlerListener != null) {
                                onHandlerListener.onAcceptReservate(type, getDataPosition());
                            }
                            break;
                        case 1:
                            if (onHandlerListener != null) {
                                onHandlerListener.onCellPerson(getDataPosition());
                            }
                            break;
                    }

                    break;
                case R.id.itemReservation_btn_gary:
                    if (onHandlerListener != null) {
                        onHandlerListener.onDisagreeReservate(getDataPosition());
                    }
                    break;
            }
        }
    }

    //处方单、签约和报告解析
    class PrescriptionViewHolder extends BaseViewHolder<MemosListBean.ItemsBean> {
        ImageView ivHead;
        TextView tvName;
        TextView tvStatus;
        TextView tvDesc;
        TextView tvReturn;
        LinearLayout linearLayout;
        public PrescriptionViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_memos_prescription);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final MemosListBean.ItemsBean data) {
            super.setData(data);
            if (!TextUtils.isEmpty(data.getUserimgurl())) {
                ImageLoadTool.picassoLoad(getContext(), ivHead, data.getUserimgurl(), R.mipmap.ic_default_head);
            } else {
                ivHead.setImageResource(R.mipmap.ic_default_head);
            }
            tvName.setText(data.getUsername());
            tvStatus.setText(data.getStatename());
            // Only the description changes with type. Because type is fixed per adapter, every row
            // of one list takes the same branch. The return button is made visible only for type 4
            // and is never hidden here, so for other types it keeps whatever visibility the layout
            // gives it.
            switch (type) {
                case 3:

                    tvDesc.setText("申请了处方单");
                    break;
                case 4:
                    tvReturn.setVisibility(View.VISIBLE);
                    tvDesc.setText("发起了签约信息");
                    break;
                case 5:
                    tvDesc.setText("发起了报告解析");
                    break;
            }


            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onClick(type, getDataPosition());
                    }
                }
            });

            // The return button reports through onDisagreeReservate, the same callback used for
            // refusing a reservation.
            tvReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHandlerListener != null) {
                        onHandlerListener.onDisagreeReservate(getDataPosition());
                    }
                }
            });

        }


    }
    //近期随访
    class AccessViewHolder extends BaseViewHolder<MemosListBean.ItemsBean> {
        ImageView ivHead;
        TextView tvName;
        TextView tvStatus;
        TextView tvType;
        TextView tvRecord;
        TextView itemAccessBtnWrite;
        TextView tvTimed;
        LinearLayout itemAccessLinearHead;
        TextView itemAccessTvState;
        TextView itemAccessTvStarttime;
        public AccessViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_memos_access);
            ButterKnife.bind(this, itemView);
        }

        MemosListBean.ItemsBean data;

        @Override
        public void setData(MemosListBean.ItemsBean data) {
            super.setData(data);
            this.data = data;
            // The write button is shown only when the item has a link url.
            if (TextUtils.isEmpty(data.getLinkurl()) || data.getLinkurl() == null) {
                itemAccessBtnWrite.setVisibility(View.GONE);
            }else{
                itemAccessBtnWrite.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(data.getUserimgurl())) {
                ImageLoadTool.picassoLoad(getContext(), ivHead, data.getUserimgurl(), R.mipmap.ic_default_head);
            } else {
                ivHead.setImageResource(R.mipmap.ic_default_head);
            }
            tvName.setText(data.getUsername());

            // States 0 and 1 count as pending and offer to fill in the follow-up form. Every other
            // state counts as done and offers to view the record instead.
            int state = data.getState();
            switch (state) {
                case 0:
                case 1:
                    tvStatus.setText("待执行");
                    itemAccessBtnWrite.setText("填写随访单");
                    break;
                default:
                    tvStatus.setText("已执行");
                    itemAccessBtnWrite.setText("查看随访记录");
                    break;
            }

            tvType.setText(data.getTitle());



            tvTimed.setVisibility(View.VISIBLE);
            // The time range is shown only when a planned start exists, and planned_endtime is
            // appended as it is.
            if(data.getPlanned_starttime() != null){

                itemAccessTvStarttime.setText("随访时间："+data.getPlanned_starttime()+"～～"+data.getPlanned_endtime());
            } else {
                itemAccessTvStarttime.setText("");
            }



            // Same sign rule as for reservations: 5 gives 距随访5天 and -1 gives 已过1天.
            if (data.getEndday() >= 0) {
               tvTimed.setText("距随访" + data.getEndday() + "天");
            }  else {
                tvTimed.setText("已过" + (-data.getEndday()) + "天");
            }

            tvType.setText(data.getTitle());
            // An empty or null remark shows a placeholder text instead.
            if(TextUtils.isEmpty(data.getRemark())){
                tvRecord.setText("暂无随访记录");
            }else{
                tvRecord.setText(data.getRemark());
            }


        }

        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.itemAccess_iv_head:
                    if (onHandlerListener != null) {
                        onHandlerListener.onSeePersonHomePage(getDataPosition());
                    }
                    break;
                // The write button reports through onAcceptReservate with type, the same callback
                // the reservation accept button uses. The type argument lets a listener tell the
                // two apart.
                case R.id.itemAccess_btn_write:
                    if (onHandlerListener != null) {
                        onHandlerListener.onAcceptReservate(type, getDataPosition());
                    }
                    break;
            }
        }
    }



    /**
     * Callbacks through which rows hand user actions back to the caller. Positions come from
     * getDataPosition, so they index the adapter's data, not the views.
     */
    public interface OnHandlerListener {
        /**
         * 查看个人主页
         */
        void onSeePersonHomePage(int position);

        /**
         * 点击item
         */
        void onClick(int type, int position);

        /**
         * 填写随访单
         */
        void onWriteAccess(int position);

        /**
         * 受理预约
         */
        void onAcceptReservate(int type, int position);

        /**
         * 拒绝申请
         */
        void onDisagreeReservate(int position);

        /**
         * 联系居民
         */
        void onCellPerson(int position);

        /**
         * 退回
         */
        void onReturn(int position);

    }

    /**
     * May stay null, and every call site checks it before use.
     */
    private OnHandlerListener onHandlerListener;

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }


    /**
     * Maps reservetype 1 to 4 to a label and gives 未知类型 for any other value. Its parameter hides
     * the adapter's type field inside this method.
     */
    private String formatType(int type){
        switch (type){
            case 1:
                return "预约就诊";
            case 2:
                return "预约上门";
            case 3:
                return "预约专家";
            case 4:
                return "预约服务";
        }
        return "未知类型";
    }



}
