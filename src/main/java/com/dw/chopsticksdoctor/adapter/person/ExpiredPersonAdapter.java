/*
 * Shows PersonBean records as swipeable rows, each with a photo, name, gender/age/phone line,
 * current address and signing doctor. Each item carries a chosen flag for batch selection. Every
 * row holder binds its views with ButterKnife when created and fills them in setData. Taps on the
 * row, the sign button and the chat button go to an optional OnHandlerListener along with the
 * item's data position. Selection lives in each bean's choose flag, so selectAll, isSelectAll and
 * chooseDatas all work on the same data list the adapter displays.
 */
package com.dw.chopsticksdoctor.adapter.person;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.PersonBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpiredPersonAdapter extends EasyRecyclerAdapter<PersonBean>{

    /**
     * Optional. When it is null, every click handler below does nothing.
     */
    private OnHandlerListener onHandlerListener;

    public ExpiredPersonAdapter(Context context) {
        super(context);
    }

    /**
     * Maps the codes "0", "1" and "2" to the unknown, male and female labels, and any other code
     * gives an empty string. A null gender throws NullPointerException, because a switch on a
     * String calls hashCode.
     */
    public static String getGenderName(String gender){
        String genderName = "";
        switch (gender){
            case "0":
                genderName = "未知";
                break;
            case "1":
                genderName = "男";
                break;
            case "2":
                genderName = "女";
                break;
        }
        return genderName;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceivingAddressViewHolder(parent);
    }

    /**
     * Sets the flag on every item, then notifyDataSetChanged redraws all rows so the new state
     * shows.
     */
    public void selectAll(boolean isSelect) {
        for (PersonBean bean : getAllData()) {
            bean.setChoose(isSelect);
        }
        notifyDataSetChanged();
    }

    /**
     * 判断是否是全选
     */
    public boolean isSelectAll() {
        // A null or empty list counts as not all selected. Otherwise a single unchosen item is
        // enough to return false.
        if (getAllData() != null && getAllData().size() > 0) {
            for (PersonBean s : getAllData()) {
                if (!s.isChoose()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 获取已选择的数据
     */
    public List<PersonBean> chooseDatas() {
        // Builds a new list in display order. Adding to or removing from it leaves the adapter
        // alone, but it holds the same beans, so changing their flags does affect the adapter.
        List<PersonBean> auditList = new ArrayList<>();
        for (PersonBean s : getAllData()) {
            if (s.isChoose()) {
                auditList.add(s);
            }
        }
        return auditList;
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
        /*快速签约*/
        void onFastSign(int position);
        /*联系*/
        void chat(int position);
    }

    /**
     * 简单模板
     */
    class ReceivingAddressViewHolder extends BaseViewHolder<PersonBean> {

        //头像
        CircleImageView head;
        //名字
        TextView name;
        //性别、年龄、电话
        TextView simpleInfo;
        //签约医生
        TextView signTime;
        //现住址
        TextView liveAddress;
        SwipeMenuLayout swipeMenuLayout;
        LinearLayout linearLayout;

        /**
         * Inflates item_expired_people into parent, then binds the fields. Without the bind call,
         * setData would find the view fields null.
         */
        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_expired_people);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Receives all three click sources from the binding. The view id picks the listener
         * method, and getDataPosition gives the item's index in the data list at the moment of the
         * click.
         */
        public void onViewClicked(View view) {
            switch (view.getId()) {
                //内容点击
                case R.id.ll_content:
                    if (onHandlerListener != null)
                        onHandlerListener.onContentClick(getDataPosition());
                    break;
                //快速签约
                case R.id.btn_sign:
                    if (onHandlerListener != null)
                        onHandlerListener.onFastSign(getDataPosition());
                    break;
                //联系
                case R.id.btn_chat:
                    if (onHandlerListener != null)
                        onHandlerListener.chat(getDataPosition());
                    break;
            }
        }

        @Override
        public void setData(PersonBean s) {
            super.setData(s);
            // Rows are recycled, so when there is no URL the head is reset to the default image.
            // Otherwise a previous row's photo would stay visible.
            if (!TextUtils.isEmpty(s.getImgurl())){
                ImageLoadTool.picassoLoad(getContext(), head, s.getImgurl(),R.mipmap.ic_default_head);
            } else {
                head.setImageResource(R.mipmap.ic_default_head);
            }
            name.setText(s.getName());
            //性别、年龄、电话
            simpleInfo.setText(getGenderName(s.getSex()) + "    " + s.getAge() + "    " + s.getPhone());
            //现住地址
            liveAddress.setText("现住址："+s.getPerson_live_address());
            //签约医生
            signTime.setText("签约医生: "+s.getDocto_name());
        }
    }
}
