/*
 * Builds the profile header at the top of an EasyRecyclerView adapter for one person. onCreateView
 * inflates the layout, and onBindView binds the unprefixed view fields through ButterKnife on the
 * first call. setData then fills them from a PersonMainBean. setData also stores empi, siteid and
 * record_url, which onViewClicked later reads to build intents and URLs, so a tap before setData
 * carries null values. The access-title row keeps its open/closed state in isAccessTitleGone and
 * reports every flip to the listener set through setOnClickChatListener, so that listener must be
 * set before the row can be tapped.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.PersonMainBean;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.fynn.fluidlayout.FluidLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;

public class PersonHeader implements RecyclerArrayAdapter.ItemView {
    /**
     * Package-private so the generated binding class can assign it. Like the other unprefixed view
     * fields, it stays null until onBindView has run ButterKnife.bind.
     */
    TextView tvUserName;
    TextView tvUserAge;
    TextView tvUserPhone;
    TextView tvUserAddress;
    FluidLayout fluidLayoutUserTag;
    TextView tvTagMore;
    ImageView ivUserMore;
    LinearLayout personLinearUser;
    CircleImageView personIvUserHead;
    TextView tvSignInfoMore;
    TextView tvPackageName;
    TextView tvPackageTime;
    LinearLayout linearSignInfo;
    LinearLayout linearHealthViewer;
    LinearLayout linearHealthPlan;
    TextView tvAccesssTitle;
    LinearLayout linearSignInfoContent;
    LinearLayout linearFamilyMember;
    EasyRecyclerView recyclerFamilyMember;
    ImageView ivSignInfoMore;
    ImageView ivFamilyMember;
    ImageView ivAccesssTitle;
    LinearLayout linearAccesssTitle;
    LinearLayout linearSignInfoTitle;
    ImageView ivAddMember;
    private View view;
    private Context context;
    private Activity activity;
    private BackHelper backHelper;
    /**
     * Starts true. Each tap on the access title flips it, and the new value is passed to
     * onPersonHandleListener.
     */
    private Boolean isAccessTitleGone = true;// 展开  关闭
    private OnPersonHandleListener onPersonHandleListener;
    /**
     * Set by setData. The head image opens it in WebActivity only when it is non-empty.
     */
    private String record_url;//健康档案
    private String siteid;
    private String empi;


    /**
     * The same activity serves as context for views and intents and as activity for
     * WebActivity.openWeb. backHelper performs the screen forwards from onViewClicked.
     */
    public PersonHeader(BaseActivity activity, BackHelper backHelper) {
        context = activity;
        this.activity = activity;
        this.backHelper = backHelper;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // Inflating with a null root means layout params on the XML root are not applied; the
        // adapter attaches the returned view itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_person_header, null);
    }

    @Override
    public void onBindView(View headerView) {
        // onBindView can run again on later binds. The guard keeps the first header view and binds
        // ButterKnife only once, so later calls leave the fields pointing at that first view.
        if (view == null) {
            view = headerView;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called by every debounced click listener that the binding class installs. Ids with no case
     * here, such as the family member row, do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.person_iv_userHead:
                if (!TextUtils.isEmpty(record_url)) {
                    WebActivity.openWeb(activity, record_url);
                }
                break;
            case R.id.person_linear_user:// 用户信息
                Intent intent = new Intent(context, PersonInfoActivity.class);
                intent.putExtra("empi", empi);
                backHelper.forward(intent, 0);
                break;
            case R.id.person_linear_healthViewer:// 电子健康手册
                // Example: with empi "E1" and siteid "S1" the URL is healthViewer +
                // "?empi=E1&siteid=S1&apptype=2". The values are concatenated as they are, without
                // encoding.
                WebActivity.openWeb(activity, FactoryInters.healthViewer + "?empi=" + empi + "&siteid=" + siteid+"&apptype=2");
                break;
            case R.id.person_linear_healthPlan:// 重点人群随访
                WebActivity.openWeb(activity, FactoryInters.taskItems + "?empi=" + empi + "&siteid=" + siteid);
                break;
            case R.id.person_linear_signInfo_content:// 签约信息
                Intent signIntent = new Intent(context, SignInfoActivity.class);
                signIntent.putExtra("empi", empi);
                signIntent.putExtra("siteid", siteid);
                backHelper.forward(signIntent);
                break;
            case R.id.person_linear_accesssTitle:
                // Flip: true becomes false with the right-arrow icon, and false becomes true with
                // the down-arrow icon. The listener then receives the new value.
                if (isAccessTitleGone) {
                    isAccessTitleGone = false;
                    ivAccesssTitle.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_right));
                } else {
                    isAccessTitleGone = true;
                    ivAccesssTitle.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_jiantou_down));
                }
                onPersonHandleListener.onClickAccessTitle(isAccessTitleGone);
                break;
            case R.id.person_linear_signInfoTitle:
                // Unlike the access title, this toggle keeps no field; it reads the content view's
                // current visibility and inverts it.
                if (linearSignInfoContent.getVisibility()==View.VISIBLE){
                    linearSignInfoContent.setVisibility(View.GONE);
                    ivSignInfoMore.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_right));
                }else {
                    linearSignInfoContent.setVisibility(View.VISIBLE);
                    ivSignInfoMore.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_jiantou_down));
                }
                break;
        }
    }

    public void setData(PersonMainBean personMainBean) {
        empi = personMainBean.getEmpi();
        siteid = personMainBean.getSite();
        record_url = personMainBean.getRecord_url();
        // When the avatar is empty, no load is made and the image view keeps whatever it already
        // shows.
        if (!TextUtils.isEmpty(personMainBean.getAvatar())) {
            ImageLoadTool.picassoLoad(context, personIvUserHead, personMainBean.getAvatar(), R.mipmap.ic_default_head);
        }
        tvUserName.setText(personMainBean.getName());
        // The age view is hidden if either age or gender is empty. The text and icon below are
        // still set on it.
        if (TextUtils.isEmpty(personMainBean.getAge()) || TextUtils.isEmpty(personMainBean.getGender())) {
            tvUserAge.setVisibility(View.GONE);
        }
        tvUserAge.setText(personMainBean.getAge());
        // True for "1" and for every value other than "2", including null or empty. For example,
        // gender null gives the boy icon, and only "2" gives the girl icon.
        if (TextUtils.equals("1", personMainBean.getGender()) || !TextUtils.equals("2", personMainBean.getGender())) {//  1 男 2 女
            HUtil.setTextViewDrawable(context, tvUserAge, R.mipmap.ic_boy_smail, 0, 10);
        } else {
            HUtil.setTextViewDrawable(context, tvUserAge, R.mipmap.ic_girl_smail, 0, 10);
        }
        tvUserPhone.setText(personMainBean.getPhone());
        tvUserAddress.setText(TextUtils.isEmpty(personMainBean.getAddress()) ? "暂无地址信息" : personMainBean.getAddress());
        // One params object is shared by every tag, giving each a 10dp right and bottom margin so
        // they wrap with gaps.
        FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DisplayUtil.dip2px(context, 0), DisplayUtil.dip2px(context, 0),
                DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 10));
        // Clears tags from earlier setData calls, so rebinding does not duplicate them.
        fluidLayoutUserTag.removeAllViews();
        if (personMainBean.getLabel() != null && personMainBean.getLabel().size() > 0) {
            fluidLayoutUserTag.setVisibility(View.VISIBLE);
            for (PersonMainBean.LabelBean labelBean : personMainBean.getLabel()) {
                TextView textView = createTag(labelBean);
                fluidLayoutUserTag.addView(textView, layoutParams);
            }
        } else {
            fluidLayoutUserTag.setVisibility(View.GONE);
        }
        // Counts the views actually added. For example, 5 labels show tvTagMore and 4 hide it.
        tvTagMore.setVisibility(fluidLayoutUserTag.getChildCount() > 4 ? View.VISIBLE : View.GONE);

        // The sign block is shown only when there is at least one service pack, and only the first
        // pack is displayed. For example, packs "A" and "B" give "A 等", while a single "A" gives
        // "A".
        if(personMainBean.getService_pack()!=null&&personMainBean.getService_pack().size()>0){
            linearSignInfo.setVisibility(View.VISIBLE);
            tvPackageName.setText(personMainBean.getService_pack().size()>1?personMainBean.getService_pack().get(0).getService_pack_name()+" 等":personMainBean.getService_pack().get(0).getService_pack_name());
            // The period text appears only when both the first pack's start and end times are
            // present, joined as start + "至" + end.
            if(TextUtils.isEmpty(personMainBean.getService_pack().get(0).getAgre_effe_time())||TextUtils.isEmpty(personMainBean.getService_pack().get(0).getQgre_expi_time())){
                tvPackageTime.setText("暂无签约周期信息");
            }else {
                tvPackageTime.setText(personMainBean.getService_pack().get(0).getAgre_effe_time()+"至"+personMainBean.getService_pack().get(0).getQgre_expi_time());
            }
        }else {
            linearSignInfo.setVisibility(View.GONE);
        }

    }

    private TextView createTag(PersonMainBean.LabelBean labelscreenBean) {
        if (labelscreenBean == null) {
            return null;
        }
        TextView textView = new TextView(context);
        textView.setText(labelscreenBean.getLabel_name());
        textView.setTag(labelscreenBean);
        textView.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
        textView.setTextSize(11);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxWidth(DisplayUtil.dip2px(context, 120));
        textView.setPadding(DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 3),
                DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 3));
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        return textView;
    }

    public void setOnClickChatListener(OnPersonHandleListener onPersonHandleListener) {
        this.onPersonHandleListener = onPersonHandleListener;
    }

    /**
     * The callback receives isAccessTitleGone after it has been flipped, so true means the row has
     * just been switched back to the down-arrow state.
     */
    public interface OnPersonHandleListener {
        void onClickAccessTitle(Boolean isGone);
    }
}
