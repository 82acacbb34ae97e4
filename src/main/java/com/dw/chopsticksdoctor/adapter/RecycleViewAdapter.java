/*
 * Shows a list of SystemMessage rows wrapped in AddFriendNotify items. Each row holds the sender's
 * avatar and name, the message text, and either agree/refuse buttons or a status label depending
 * on the message status. One holder type serves all rows; it binds its views through ButterKnife
 * and fills them in setData from the item's message and optional NimUserInfo. Agree, refuse, tap
 * and long press all go to one optional OnHandlerListener. Each call passes the sender account and
 * the row's data position; with no listener set, these actions do nothing.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.AddFriendNotify;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class RecycleViewAdapter extends EasyRecyclerAdapter<AddFriendNotify> {
    /**
     * Each callback receives the message's from-account, not its content, as the string, together
     * with the row's data position at the time of the click.
     */
    public interface OnHandlerListener {
        void onAgreeCheck(String message,int position);

        void onRefuseCheck(String message,int position);

        void onItemClick(String message,int position);

        void onItemLongClick(String message,int position);
    }
    private OnHandlerListener onHandlerListener;
    public RecycleViewAdapter(Context context) {
        super(context);
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    class ReceivingAddressViewHolder extends BaseViewHolder<AddFriendNotify> {

        @BindView(R.id.iv_head_picture)
        CircleImageView ivHeadPicture;
        @BindView(com.zlosft.nanandoctor.R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.msg_detail)
        LinearLayout msgDetail;
        @BindView(R.id.tv_do_agree)
        TextView tv_agree;
        @BindView(R.id.tv_do_refuse)
        TextView tv_refuse;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.layout_notify)
        LinearLayout layoutNotify;
        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_check_notify);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void setData(final AddFriendNotify item) {
            super.setData(item);
            // The item's message must be non-null; its account, content and status are read below
            // without a check.
            final SystemMessage msg = item.getMessage();
            NimUserInfo nimUserInfo = item.getUserInfo();
            // With user info, the avatar is loaded with the default head image passed to the
            // loader. Without it, the default head is set directly and the sender's account id is
            // shown as the name.
            if(nimUserInfo!=null){
                ImageLoadTool.picassoLoad(getContext(),ivHeadPicture,nimUserInfo.getAvatar(),R.mipmap.ic_default_head);
                tvName.setText(nimUserInfo.getName());
            }else {
                ivHeadPicture.setImageResource(R.mipmap.ic_default_head);
                tvName.setText(msg.getFromAccount());
            }
            tvContent.setText(msg.getContent());
            // Declined and passed show a status label, init shows the buttons; any other
            // status hides both.
            if(msg.getStatus() == SystemMessageStatus.declined){
                tv_agree.setVisibility(View.GONE);
                tv_refuse.setVisibility(View.GONE);
                tv_status.setText("已拒绝");
                tv_status.setVisibility(View.VISIBLE);
            }else if(msg.getStatus() == SystemMessageStatus.passed){
                tv_agree.setVisibility(View.GONE);
                tv_refuse.setVisibility(View.GONE);
                tv_status.setText("已同意");
                tv_status.setVisibility(View.VISIBLE);
            }else if(msg.getStatus() == SystemMessageStatus.init){
                tv_status.setText("");
                tv_status.setVisibility(View.GONE);
                tv_agree.setVisibility(View.VISIBLE);
                tv_refuse.setVisibility(View.VISIBLE);
            }else {
                tv_agree.setVisibility(View.GONE);
                tv_refuse.setVisibility(View.GONE);
                tv_status.setText("");
                tv_status.setVisibility(View.GONE);
            }

            // Listeners are replaced on every bind and read getDataPosition() only when tapped, so
            // a recycled holder reports the position of the item it currently shows.
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != onHandlerListener){
                        onHandlerListener.onAgreeCheck(msg.getFromAccount(),getDataPosition());
                    }
                }
            });
            tv_refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != onHandlerListener){
                        onHandlerListener.onRefuseCheck(msg.getFromAccount(),getDataPosition());
                    }
                }
            });
            layoutNotify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != onHandlerListener){
                        onHandlerListener.onItemClick(msg.getFromAccount(),getDataPosition());
                    }
                }
            });

            layoutNotify.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (null != onHandlerListener) {
                        onHandlerListener.onItemLongClick(msg.getFromAccount(),getDataPosition());
                    }
                    // Returning true consumes the long press, so releasing it does not also
                    // fire the click listener.
                    return true;
                }
            });
        }
    }
}
