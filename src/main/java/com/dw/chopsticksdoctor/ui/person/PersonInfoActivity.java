/*
 * Shows one person's profile, identified by the "empi" intent extra, and lets the user open a
 * manager screen for that person's labels or indicators. initData stores the id and initView asks
 * the presenter for the record, so initData has to run first; the presenter answers through
 * setData, which fills the header, the detail rows and two tag flows. Both buttons open
 * TagManagerActivity with request code 0, and a return with result code 1024 fetches the record
 * again. The inherited isFirst flag chooses between the full-screen LoadingLayout states and the
 * base loading behaviour, and setData clears it after the first delivery.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.CrowdBean;
import com.dw.chopsticksdoctor.bean.IndicatordictionaryBean;
import com.dw.chopsticksdoctor.bean.PersonInfoBean;
import com.dw.chopsticksdoctor.bean.PersonLableBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.fynn.fluidlayout.FluidLayout;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonInfoActivity extends BaseMvpActivity<PersonContract.PersonInfoView, PersonPresenterContract.PersonInfoPresenter> implements PersonContract.PersonInfoView {

    TitleBar titleBar;
    CircleImageView ivUserHe;
    TextView tvUserName;
    TextView tvUserAge;
    TextView tvUserPhone;
    TextView tvUserAddress;
    TextView btnTagManager;
    FluidLayout fluidLayoutUserTag;
    SuperTextView tvUserCardNumber;
    SuperTextView tvUserJuWeiHui;
    SuperTextView tvUserCardAddress;
    SuperTextView tvUserLiveAddress;
    SuperTextView tvUserContactPerson;
    SuperTextView tvUserContactPhone;
    LoadingLayout loadingLayout;
    TextView btnIndicatorsManager;
    FluidLayout fluidLayoutIndicators;
    SuperTextView tvOrgname;

    /**
     * Record from the latest setData call; both manager buttons read it and send it on to
     * TagManagerActivity.
     */
    private PersonInfoBean personInfoBean;
    /**
     * Person id taken from the launching intent and reused for every fetch, including the reload
     * in onActivityResult.
     */
    private String empi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields and click handlers through PersonInfoActivity_ViewBinding; until
        // this runs every view field is null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void initData() {
        empi = getIntent().getStringExtra("empi");
    }

    @Override
    protected void initView() {
        // Starts the fetch; the result comes back through setData rather than as a return value.
        presenter.getPersonInfo(empi);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Reached only from the two buttons wired in the binding class; the "type" extra tells
     * TagManagerActivity which list it gets, 1 for labels and 2 for indicators.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personInfo_btn_tagManager:
                // only user-defined labels (type != 0) are passed on for editing
                List<PersonInfoBean.LabelBean> tagList = new ArrayList<>();
                if (personInfoBean.getLabel() != null) {
                    for (PersonInfoBean.LabelBean tag : personInfoBean.getLabel()) {
                        if (tag.getLabel_type() != 0)
                            tagList.add(tag);
                    }
                }
                Intent intent = new Intent(context, TagManagerActivity.class);
                intent.putExtra("tag", (Serializable) tagList);
                intent.putExtra("person", personInfoBean);
                intent.putExtra("type", 1);
                backHelper.forward(intent,0);
                break;
            case R.id.personInfo_btn_indicatorsManager:
                Intent indicatorsManageIntent = new Intent(context, TagManagerActivity.class);
                // Unlike the label branch, the indicator list is passed as it is, without
                // filtering by type.
                indicatorsManageIntent.putExtra("tag", (Serializable) personInfoBean.getIndex_para());
                indicatorsManageIntent.putExtra("person", personInfoBean);
                indicatorsManageIntent.putExtra("type", 2);
                backHelper.forward(indicatorsManageIntent,0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1024 reloads; the request code is not checked, and any other result
        // leaves the shown data as it was.
        if (resultCode == 1024)
            presenter.getPersonInfo(empi);
    }

    /**
     * The dictionary, label and crowd callbacks below are left empty, so those lists are ignored
     * on this screen.
     */
    @Override
    public void setIndicatordictionary(List<IndicatordictionaryBean> list) {
    }

    @Override
    public void setPersonLable(List<PersonLableBean.LabelBean> list) {

    }

    @Override
    public void setCrowdIdInformation(List<CrowdBean> list) {

    }

    @Override
    public PersonPresenterContract.PersonInfoPresenter initPresenter() {
        return new PersonPresenterContract.PersonInfoPresenter();
    }

    @Override
    public void HandleSuccess() {

    }

    @Override
    public void setData(PersonInfoBean personInfoBean) {
        this.personInfoBean = personInfoBean;
        // After the first delivery, showLoading falls back to the base loading and noNetWork no
        // longer changes the LoadingLayout.
        if (isFirst) isFirst = false;
        btnTagManager.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(personInfoBean.getAvatar()))
            ImageLoadTool.picassoLoad(context, ivUserHe, personInfoBean.getAvatar(), R.mipmap.ic_default_head);
        tvUserName.setText(personInfoBean.getName());
        // The age view shows the age text together with a gender icon, so it is hidden when either
        // value is empty.
        if (TextUtils.isEmpty(personInfoBean.getAge()) || TextUtils.isEmpty(personInfoBean.getGender())) {
            tvUserAge.setVisibility(View.GONE);
        }
        // Falls back to the contact number when the person has no phone of their own.
        if (!TextUtils.isEmpty(personInfoBean.getPhone())) {
            tvUserPhone.setText(personInfoBean.getPhone());
        } else {
            tvUserPhone.setText(personInfoBean.getContact_number());
        }
        tvUserAddress.setText(TextUtils.isEmpty(personInfoBean.getAddress()) ? "暂无地址信息" : personInfoBean.getAddress());
        tvUserAge.setText(personInfoBean.getAge());

        // Gender "1" gets the boy icon and "2" the girl icon; any other value, including empty,
        // also gets the boy icon.
        if (TextUtils.equals("1", personInfoBean.getGender()))
            HUtil.setTextViewDrawable(context, tvUserAge, R.mipmap.ic_boy_smail, 0, 10);
        else if (TextUtils.equals("2", personInfoBean.getGender()))
            HUtil.setTextViewDrawable(context, tvUserAge, R.mipmap.ic_girl_smail, 0, 10);
        else
            HUtil.setTextViewDrawable(context, tvUserAge, R.mipmap.ic_boy_smail, 0, 10);

        tvUserCardNumber.setRightString(HUtil.idCardFormat(personInfoBean.getId_card()));
        tvUserJuWeiHui.setRightString(personInfoBean.getNeighborhood());
        tvOrgname.setRightString(personInfoBean.getOrgname());
        // Skips the residence part when the province address already contains it, e.g. residence
        // "A" and province "A B" show "A B", while "X" and "Y" show "XY"; an empty residence
        // matches at index 0, so the province shows alone.
        if (personInfoBean.getProvince_address().indexOf(personInfoBean.getResid_address()) != -1) {
            tvUserCardAddress.setCenterString(personInfoBean.getProvince_address());
        } else {
            tvUserCardAddress.setCenterString(personInfoBean.getResid_address() + personInfoBean.getProvince_address());
        }
        // Same rule for the current address; when the address is empty it matches at index 0 and
        // only the current address is shown.
        if (personInfoBean.getCurrent_address().indexOf(personInfoBean.getAddress()) != -1) {
            tvUserLiveAddress.setCenterString(personInfoBean.getCurrent_address());
        } else {
            tvUserLiveAddress.setCenterString(personInfoBean.getAddress() + personInfoBean.getCurrent_address());
        }
        tvUserContactPhone.setRightString(personInfoBean.getContact_number());

        // One params object is shared by every tag in both flows: no left or top margin, 10dp
        // right and bottom, which spaces tags apart as they wrap.
        FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DisplayUtil.dip2px(context, 0), DisplayUtil.dip2px(context, 0), DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 10));

        // Clearing first keeps a reload after result 1024 from adding a second copy of each tag.
        fluidLayoutUserTag.removeAllViews();
        if (personInfoBean.getLabel() != null && personInfoBean.getLabel().size() > 0) {
            fluidLayoutUserTag.setVisibility(View.VISIBLE);
            for (PersonInfoBean.LabelBean labelBean : personInfoBean.getLabel()) {
                TextView tagView = createTag(labelBean);
                fluidLayoutUserTag.addView(tagView, layoutParams);
            }
        } else
            fluidLayoutUserTag.setVisibility(View.GONE);


        fluidLayoutIndicators.removeAllViews();
        if (personInfoBean.getIndex_para() != null && personInfoBean.getIndex_para().size() > 0) {
            fluidLayoutIndicators.setVisibility(View.VISIBLE);
            // Indicators use the same LabelBean type, so createTag colours them by label_type just
            // like labels.
            for (PersonInfoBean.LabelBean bean : personInfoBean.getIndex_para()) {
                TextView tagView = createTag(bean);
                fluidLayoutIndicators.addView(tagView, layoutParams);
            }
        } else
            fluidLayoutIndicators.setVisibility(View.GONE);
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Only the first load switches the whole page to the no-network state; later failures
        // leave the shown data in place.
        if (isFirst)
            loadingLayout.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void showLoading() {
        if (isFirst)
            loadingLayout.setStatus(LoadingLayout.Loading);
        else
            super.showLoading();
    }

    @Override
    public void hideLoading() {
        // Runs after either loading path, so the LoadingLayout always ends in the Success state.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    /**
     * Builds one 11sp single-line tag, cut with an ellipsis past 120dp and holding its label as
     * the view tag; type 0 is drawn orange and any other type in the accent colour, and a null
     * label yields null.
     */
    private TextView createTag(PersonInfoBean.LabelBean label) {
        if (label == null)
            return null;
        TextView tagView = new TextView(context);
        tagView.setText(label.getLabel_name());
        tagView.setTag(label);
        tagView.setTextSize(11f);
        tagView.setMaxLines(1);
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        tagView.setMaxWidth(DisplayUtil.dip2px(context, 120));
        tagView.setPadding(DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 3), DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 3));
        if (label.getLabel_type() == 0) {
            tagView.setTextColor(ContextCompat.getColor(context, R.color.colorTextOrange));
            tagView.setBackgroundResource(R.drawable.shape_btn_orange_hollow);
        } else {
            tagView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            tagView.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
        }
        return tagView;
    }
}
