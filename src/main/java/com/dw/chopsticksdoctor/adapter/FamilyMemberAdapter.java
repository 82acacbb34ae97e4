/*
 * Shows a family's members as list rows, each filled from a MemberFamilyBean, and reports taps to
 * the screen through OnHandlerListener. Each holder binds its views with ButterKnife and fills
 * them in setData. It then passes the row's data position to one of three callbacks. A tap on the
 * relation label asks to change the relationship, and a tap on the info block asks to switch the
 * main member. A long press on either view asks to delete the member. setOnHandlerListener must be
 * called before any row is tapped, because the handlers call the listener without a null check.
 */
package com.dw.chopsticksdoctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.FamilyBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

/**
 * 家庭成员适配器
 */

public class FamilyMemberAdapter extends EasyRecyclerAdapter<FamilyBean.MemberFamilyBean> {

    private OnHandlerListener onHandlerListener;

    public FamilyMemberAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FamilyMemberViewHolder(parent);
    }

    class FamilyMemberViewHolder extends BaseViewHolder<FamilyBean.MemberFamilyBean> {
        TextView tvRelation;
        ImageView ivSignState;
        TextView tvGender;
        TextView tvName;
        RelativeLayout rlMemberInfo;

        FamilyMemberViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_member);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(FamilyBean.MemberFamilyBean data) {
            super.setData(data);
            tvRelation.setText(data.getMember_relation());
            tvName.setText(data.getMember_name());
            // Only the string "1" shows 男. Any other value, null included, shows 女.
            tvGender.setText("1".equals(data.getMember_sex()) ? "男" : "女");
            // Holders are reused, so every branch sets visibility again. "1" shows
            // ic_member_signed and "2" shows signstauspass. "3" or "5" shows signstausstop. Any
            // other value, null included, hides the icon but keeps its space.
            if (TextUtils.equals(data.getIs_sign(), "1")) {
                ivSignState.setVisibility(View.VISIBLE);
                ivSignState.setImageResource(R.mipmap.ic_member_signed);
            } else if (TextUtils.equals(data.getIs_sign(), "2")) {
                ivSignState.setVisibility(View.VISIBLE);
                ivSignState.setImageResource(R.mipmap.signstauspass);
            } else if (TextUtils.equals(data.getIs_sign(), "3") || TextUtils.equals(data.getIs_sign(), "5")) {
                ivSignState.setVisibility(View.VISIBLE);
                ivSignState.setImageResource(R.mipmap.signstausstop);
            } else {
                ivSignState.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Bound to both the relation label and the info block. The view id picks the action, and
         * getDataPosition gives the item's index in the adapter's data list.
         */
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.item_family_tv_relation:
                    //用户关系修改
                    onHandlerListener.onModifyRelationship(getDataPosition());
                    break;
                case R.id.item_family_rl_memberInfo:
                    //切换主用户
                    onHandlerListener.onChangeMember(getDataPosition());
                    break;
                default:
                    break;
            }
        }

        /**
         * The same delete request is sent whichever of the two views was long-pressed, because the
         * id is not checked here.
         */
        public boolean onViewLongClicked(View view) {
            //删除此成员
            onHandlerListener.onDeleteMember(getDataPosition());
            return true;
        }

    }

    public interface OnHandlerListener {
        void onChangeMember(int position);

        void onModifyRelationship(int position);

        void onDeleteMember(int position);
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }
}
