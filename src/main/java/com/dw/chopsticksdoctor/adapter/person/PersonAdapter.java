/*
 * Shows PersonBean rows in one of two modes chosen at construction. In the signing list (listType
 * 0), buttons and labels depend on crowd. In the selection list, each row shows a check mark
 * driven by the bean's choose flag. setData fills a recycled ReceivingAddressViewHolder row from
 * one bean. Clicks on the content area, first-check view, sign button and chat button go through
 * onViewClicked to the adapter's single OnHandlerListener with the row's data position. selectAll,
 * isSelectAll and chooseDatas read or change the choose flags across all data.
 */
package com.dw.chopsticksdoctor.adapter.person;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.bean.PersonBean;
import com.fynn.fluidlayout.FluidLayout;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersonAdapter extends EasyRecyclerAdapter<PersonBean> {


    //listType 0 我的家庭基层医生小组人员列表  1   签约确认-选择人员
    //crowd 1 可签约  2 已签约（可解约）  0 显示签约状态
    public PersonAdapter(Context context, int listType, int crowd) {
        // context is also kept in a field because the inner holder uses it for dip-to-pixel
        // conversion and for building tag views.
        super(context);
        listtype = listType;
        this.crowd = crowd;
        this.context = context;
    }

    private Context context;

    /**
     * listtype and crowd are read on every bind, and no method here changes them, so a different
     * mode needs a new adapter.
     */
    private int listtype;
    private int crowd;

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the same holder and the item_push_people layout.
        return new ReceivingAddressViewHolder(parent);
    }

    /**
     * This is a non-static inner class, so it reads context, listtype, crowd and onHandlerListener
     * from the owning adapter at bind or click time.
     */
    class ReceivingAddressViewHolder extends BaseViewHolder<PersonBean> {

        CircleImageView head;
        TextView name;
        ImageView ivChoose;
        TextView tvFirstCheck;
        TextView simpleInfo;
        TextView signTime;
        TextView liveAddress;
        SwipeMenuLayout swipeMenuLayout;
        LinearLayout linearLayout;

        TextView tvStatus;

        Button btnSign;
        Button btnChat;

        FluidLayout personFluidLayoutUserTag;

        public ReceivingAddressViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_push_people);
            // ButterKnife.bind finds the binding class from this holder's binary name plus
            // _ViewBinding, which is PersonAdapter$ReceivingAddressViewHolder_ViewBinding. That
            // class fills the fields above from itemView and attaches the click listeners, so its
            // field names and ids must match these fields.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(PersonBean data) {
            super.setData(data);

            FluidLayout.LayoutParams lp;
            // One LayoutParams object is shared by every tag added in this bind. It has no margin
            // on the left and top and 10dp on the right and bottom, so space appears only after
            // each tag.
            lp = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(DisplayUtil.dip2px(context, 0), DisplayUtil.dip2px(context, 0),
                    DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 10));
            // Holders are recycled, so the tags of the previously bound bean are removed first;
            // without this they would pile up across binds.
            personFluidLayoutUserTag.removeAllViews();


            // Tags show only when both crowd_id and crowd_list are non-null, so a bean with a
            // crowd list but a null crowd_id hides the whole tag row. The crowd_id null check also
            // guards the split below.
            if (data.getCrowd_id() != null && data.getCrowd_list() != null && !data.getCrowd_list().equals("")) {

                personFluidLayoutUserTag.setVisibility(View.VISIBLE);

                List<String> strings = new ArrayList<>(Arrays.asList(data.getCrowd_id().split(",")));

                // At most the first three crowd names become tags. For example, a list of five
                // entries yields tags for indexes 0, 1 and 2 only. A null name makes createTag
                // return null, so that entry is skipped but still counts toward the three.
                for (int i = 0; i < data.getCrowd_list().size(); i++) {
                    if (i < 3) {
                        TextView text = createTag(data.getCrowd_list().get(i).getCrowd_name());
                        if (text != null) personFluidLayoutUserTag.addView(text, lp);
                    }
                }
            } else {
                personFluidLayoutUserTag.setVisibility(View.GONE);
            }

            // With an empty imgurl no load is started and the head view shows the default
            // image.
            if (!TextUtils.isEmpty(data.getImgurl())) {
                ImageLoadTool.picassoLoad(getContext(), head, data.getImgurl(), R.mipmap.ic_default_head);
            } else {
                head.setImageResource(R.mipmap.ic_default_head);
            }
            name.setText(data.getName());
            // Gender, age and phone are joined with four spaces each. For example, sex "2" and age
            // 30 give "女    30    " followed by the phone. An unrecognised sex gives an empty
            // gender, so the line starts with spaces.
            simpleInfo.setText(getGenderName(data.getSex()) + "    " + data.getAge() + "    " + data.getPhone());


            liveAddress.setText("现住址：" + data.getPerson_live_address());

            // Any listtype other than 0 takes the selection branch below, not only 1.
            if (listtype == 0) {//我的家庭签约列表使用

                ivChoose.setVisibility(View.GONE);

                if (crowd == 1) {//基本信息 全显示  机构为管理机构名称
                    btnSign.setText("签约");
                    swipeMenuLayout.setIos(true).setLeftSwipe(true).setSwipeEnable(true);
                    // signTime is reused as the organisation line here. TextUtils.isEmpty treats
                    // null as empty, so a missing orgname prints 无 instead of a blank.
                    if (TextUtils.isEmpty(data.getOrgname())) {
                        signTime.setText("管理机构：无");
                    } else {
                        signTime.setText("管理机构：" + data.getOrgname());
                    }
                    tvFirstCheck.setVisibility(View.GONE);
                } else if (crowd == 2) {//显示签约时间，有首检权限时显示签约首检/签约复检

                    btnSign.setText("解约");
                    signTime.setText("签约时间：" + data.getSigntime());

                    swipeMenuLayout.setIos(true).setLeftSwipe(true).setSwipeEnable(true);

                    // The first-check view appears only when the current user's function flags
                    // allow sign-first-check; otherwise it stays hidden whatever the bean's
                    // isfirstcheck is.
                    if (!UserManager.getInstance().getFunction().isCanSignFirstCheck()) {
                        tvFirstCheck.setVisibility(View.GONE);
                    } else {//判断签约人员的复检状态 isfirstcheck:0:未复检；1：已复检
                        tvFirstCheck.setVisibility(View.VISIBLE);
                        //1：橙色风格的“签约复检”，其他：“签约首检”
                        if (TextUtils.equals("1", data.getIsfirstcheck())) {
                            tvFirstCheck.setBackgroundResource(R.drawable.shape_btn_orange_hollow);
                            tvFirstCheck.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextOrange));
                            tvFirstCheck.setText("签约复检");
                        } else {
                            tvFirstCheck.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
                            tvFirstCheck.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                            tvFirstCheck.setText("签约首检");
                        }
                    }
                } else if (crowd == 0) {
                    if (TextUtils.isEmpty(data.getOrgname())) {
                        signTime.setText("管理机构：无");
                    } else {
                        signTime.setText("管理机构：" + data.getOrgname());
                    }
                    tvFirstCheck.setVisibility(View.GONE);
                    if (data.getSignstate().equals("1")) {
                        tvStatus.setVisibility(View.VISIBLE);
                    } else {
                        tvStatus.setVisibility(View.GONE);
                    }


                } else {
                    if (TextUtils.isEmpty(data.getOrgname())) {
                        signTime.setText("管理机构：无");
                    } else {
                        signTime.setText("管理机构：" + data.getOrgname());
                    }
                    tvFirstCheck.setVisibility(View.GONE);
                }

            } else {//签约确认使用
                // In selection mode the check icon mirrors the bean's choose flag, which selectAll
                // changes before rebinding.
                ivChoose.setVisibility(View.VISIBLE);

                if (data.isChoose()) {
                    ivChoose.setImageResource(R.mipmap.ic_choose_selected);
                } else {
                    ivChoose.setImageResource(R.mipmap.ic_choose_normal);
                }

                // Unlike the signing branch, the organisation name is printed as it is, with no 无
                // fallback.
                signTime.setText("管理机构:" + data.getOrgname());


            }

        }

        @OnClick({R.id.ll_content, R.id.item_hospitalDoctor_tv_firstCheck, R.id.btn_sign, R.id.btn_chat})
        public void onViewClicked(View view) {
            // Each case passes getDataPosition() to the matching listener method, and the click is
            // ignored when no listener is set. These ids match the four views given listeners in
            // the binding class.
            switch (view.getId()) {
                case R.id.ll_content:
                    if (onHandlerListener != null) {
                        onHandlerListener.onContentClick(getDataPosition());
                    }
                    break;

                case R.id.item_hospitalDoctor_tv_firstCheck:
                    if (onHandlerListener != null) {
                        onHandlerListener.onFirstCheck(getDataPosition());
                    }
                    break;

                case R.id.btn_sign:
                    if (onHandlerListener != null) {
                        onHandlerListener.onFastSign(getDataPosition());
                    }
                    break;
                case R.id.btn_chat:
                    if (onHandlerListener != null) {
                        onHandlerListener.onChat(getDataPosition());
                    }
                    break;

                default:
                    break;

            }
        }

        private TextView createTag(String text) {
            if (text == null) {
                return null;
            }
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
            tv.setTextSize(11);
            tv.setMaxLines(1);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setMaxWidth( DisplayUtil.dip2px(context, 120));
            tv.setPadding(DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 3),
                    DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 3));
            tv.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));

            return tv;
        }

        /**
         * Maps a label id string to its display name, and any id not listed yields 其他. Two
         * different ids both map to 五保. label must be non-null, because a switch on a null String
         * throws NullPointerException.
         */
        private String switchLabel(String label) {
            String labelName = "";
            switch (label) {
                case "202003251315362216":
                    labelName = "城市低保";
                    break;
                case "202003251315578582":
                    labelName = "五保";
                    break;
                case "202003251316140977":
                    labelName = "三无";
                    break;
                case "201609071910243266":
                    labelName = "慢病高危";
                    break;
                case "202003251312319221":
                    labelName = "农村低保";
                    break;
                case "201609091806432821":
                    labelName = "中小学生";
                    break;
                case "201609091806577510":
                    labelName = "高级干部";
                    break;
                case "201609091806175537":
                    labelName = "白血病儿童";
                    break;
                case "201609091806302155":
                    labelName = "学生";
                    break;
                case "201609091806365510":
                    labelName = "离休干部";
                    break;
                case "201609091806498235":
                    labelName = "齿槽突萎缩";
                    break;
                case "201609091807047675":
                    labelName = "民兵";
                    break;
                case "201609091807250327":
                    labelName = "肺结核";
                    break;
                case "201608030939049738":
                    labelName = "肿瘤";
                    break;
                case "201608030939010111":
                    labelName = "冠";
                    break;
                case "201609091838212335":
                    labelName = "五保";
                    break;
                case "201608030938493113":
                    labelName = "糖尿病";
                    break;
                case "201608030938239928":
                    labelName = "高血压";
                    break;
                case "201609091838168581":
                    labelName = "贫困";
                    break;
                case "201608030942278523":
                    labelName = "儿童";
                    break;
                case "201609091838326265":
                    labelName = "低保";
                    break;
                case "201609091838387297":
                    labelName = "体弱学生";
                    break;
                case "201609091839117064":
                    labelName = "老年人";
                    break;
                case "201612011628174098":
                    labelName = "精神病";
                    break;
                case "202003091151543584":
                    labelName = "测试";
                    break;
                case "202003111459397488":
                    labelName = "计生特殊困难家庭";
                    break;
                case "202003191216522598":
                    labelName="低收入";
                    break;

                case "201608030939135068":
                    labelName="脑卒中";
                    break;
                case "201608030939274688":
                    labelName="慢阻肺";
                    break;
                case "201608030942092250":
                    labelName="孕产妇";
                    break;
                default:
                    labelName="其他";
                    break;

            }
            return labelName;
        }

    }

    /**
     * Maps "0", "1" and "2" to the unknown, male and female names, and anything else to an empty
     * string. sex must be non-null, because a switch on a null String throws NullPointerException.
     */
    public static String getGenderName(String sex) {
        String genderName = "";
        switch (sex) {
            case "0":
                genderName = "未知";
                break;
            case "1":
                genderName = "男";
                break;
            case "2":
                genderName = "女";
                break;
            default:
                genderName = "";
        }
        return genderName;
    }

    public void selectAll(boolean all) {
        // Sets every bean's choose flag, then notifyDataSetChanged rebinds the visible rows so
        // setData redraws each check icon.
        for (PersonBean bean : getAllData()) {
            bean.setChoose(all);
        }
        notifyDataSetChanged();
    }

    public boolean isSelectAll() {
        // A null or empty list counts as not all selected.
        if (getAllData() == null || getAllData().size() <= 0)
            return false;

        // Returns false at the first unchosen bean. For example, flags true, false, true stop at
        // the second bean.
        for (PersonBean bean : getAllData()) {
            if (!bean.isChoose())
                return false;
        }
        return true;
    }

    public List<PersonBean> chooseDatas() {
        // Builds a new list of the chosen beans in adapter order. Changing this list leaves the
        // adapter's data alone, though the bean objects are shared.
        List<PersonBean> datas = new ArrayList<>();
        for (PersonBean bean : getAllData()) {
            if (bean.isChoose())
                datas.add(bean);
        }
        return datas;
    }


    /**
     * A single listener shared by all rows. Holders read it at click time, so it can be set after
     * rows are bound.
     */
    private OnHandlerListener onHandlerListener;

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    public interface OnHandlerListener {

        void onContentClick(int position);//点击内容区域

        void onFirstCheck(int position);//签约首检/签约复检   根据：isfirstcheck:0:未复检；1：已复检

        void onFastSign(int position);//签约/解约

        void onChat(int position);//聊天
    }
}
