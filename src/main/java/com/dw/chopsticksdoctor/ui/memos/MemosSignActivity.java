/*
 * Shows one resident's sign-up details and lets the doctor phone the resident, phone the signing
 * doctor or open a chat. initData copies three intent extras into fields, and initView and the
 * reload listener pass them to the presenter's doctorAssessmentInfor. The presenter hands its
 * answer back through setData, which keeps the bean for the click handler and fills the views. The
 * inherited isFirst flag decides whether loading and network errors appear in the full-page
 * loadingLayout or through the base activity. setData clears that flag as soon as any answer
 * arrives.
 */
package com.dw.chopsticksdoctor.ui.memos;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DoctorAssessmentInforBean;
import com.dw.chopsticksdoctor.bean.QuestionnaireBean;
import com.dw.chopsticksdoctor.iview.MemosContract;
import com.dw.chopsticksdoctor.presenter.MemosPresenterContract;
import com.dw.chopsticksdoctor.utils.IdcardValidatorUtil;
import com.fynn.fluidlayout.FluidLayout;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.TitleBar;
import com.netease.nim.uikit.api.NimUIKit;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

@SuppressLint("NonConstantResourceId")
public class MemosSignActivity extends BaseMvpActivity<MemosContract.SignDetailsView, MemosPresenterContract.SignDetailsPresenter>
        implements MemosContract.SignDetailsView {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.SignPersonInfo_tv_userName)
    TextView tvUserName;
    @BindView(R.id.SignPersonInfo_tv_userPhone)
    TextView tvUserPhone;
    @BindView(R.id.SignPersonInfo_symptom_fluidLayout)
    FluidLayout fluidLayoutSymptom;
    @BindView(R.id.SignPersonInfo_tv_assessmentInfo)
    TextView tvAssessmentInfo;
    @BindView(R.id.SignPersonInfo_package_fluidLayout)
    FluidLayout fluidLayoutPackage;
    @BindView(R.id.SignPersonInfo_package_intro)
    TextView tvPackageIntro;
    @BindView(R.id.SignPersonInfo_signInfo_stv_time)
    SuperTextView signInfoStvTime;
    @BindView(R.id.SignPersonInfo_signInfo_stv_place)
    SuperTextView signInfoStvPlace;
    @BindView(R.id.SignPersonInfo_signInfo_stv_org)
    SuperTextView signInfoStvOrg;
    @BindView(R.id.SignPersonInfo_signInfo_stv_doctorName)
    SuperTextView signInfoStvDoctorName;
    @BindView(R.id.SignPersonInfo_signInfo_stv_doctorPhone)
    SuperTextView signInfoStvDoctorPhone;
    @BindView(R.id.SignPersonInfo_btn_chat)
    TextView btnChat;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.SignPersonInfo_iv_userHead)
    CircleImageView ivUserHead;
    @BindView(R.id.SignPersonInfo_tv_userIDcard)
    TextView tvUserIDcard;

    /**
     * Request keys read once from the launching intent. Every load and reload sends the same three
     * values, and any of them is null if its extra was absent.
     */
    private String empi,idcard,user_phone;
    /**
     * Last answer given to setData. It is null until the first answer arrives, or when the answer
     * itself was null, so onViewClicked checks it before reading any number.
     */
    private DoctorAssessmentInforBean doctorAssessmentInforBean;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // ButterKnife fills the @BindView fields and wires the @OnClick handler here; until this
        // call those fields are null.
        ButterKnife.bind(this);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.SignPersonInfo_tv_userPhone, R.id.SignPersonInfo_signInfo_stv_doctorPhone, R.id.SignPersonInfo_btn_chat})
    public void onViewClicked(View view) {
        // The resident phone view dials getPhone(), which is also the number shown in
        // tvUserPhone; the doctor phone row dials getDoctor_phone(). An empty number shows a
        // message instead of dialing.
        if (doctorAssessmentInforBean == null) {
            // With no bean yet, each of the three clickable views shows this same message and does
            // nothing else.
            showMessage("未获取到居民信息！");
            return;
        }
        switch (view.getId()) {
            case R.id.SignPersonInfo_signInfo_stv_doctorPhone:
                if (TextUtils.isEmpty(doctorAssessmentInforBean.getDoctor_phone())) {
                    showMessage("未获取到居民信息！");
                }else
                {
                    HUtil.call(context,doctorAssessmentInforBean.getDoctor_phone());
                }
                break;
            case R.id.SignPersonInfo_tv_userPhone:
                if (TextUtils.isEmpty(doctorAssessmentInforBean.getPhone())) {
                    showMessage("未获取到居民信息！");
                }else
                {
                    HUtil.call(context,doctorAssessmentInforBean.getPhone());
                }
                break;
            case R.id.SignPersonInfo_btn_chat:
                // The chat is opened with the bean's IM account, so a resident without one only
                // gets the message.
                if (TextUtils.isEmpty(doctorAssessmentInforBean.getIm_account())) {
                    showMessage("未获取到居民信息！");
                }else
                {
                    NimUIKit.startP2PSession(context, doctorAssessmentInforBean.getIm_account());
                }
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_memos_sign;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    @Override
    protected void initData() {
        // getStringExtra returns null for a missing extra; the values are passed on unchanged.
        empi =  getIntent().getStringExtra("empi");
        idcard = getIntent().getStringExtra("idcard");
        user_phone = getIntent().getStringExtra("user_phone");
    }

    @Override
    protected void initView() {
        // Starts the first load with the fields set in initData, so it relies on initData having
        // run already.
        presenter.doctorAssessmentInfor(empi,idcard,user_phone);
    }

    @Override
    protected void initListener() {
        // The loading layout's reload button repeats exactly the same request.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.doctorAssessmentInfor(empi,idcard,user_phone);
            }
        });
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    @Override
    public void setData(DoctorAssessmentInforBean bean) {
        doctorAssessmentInforBean = bean;
        // Cleared before the null check, so after any answer, even a null one, later loads and
        // network errors go through the base activity instead of the full-page states.
        isFirst = false;
        // A null answer leaves the views as they were, but the stored bean is now null, so every
        // click only shows the message.
        if(bean == null)
            return;
        tvUserName.setText(bean.getPerson_name());
        tvUserPhone.setText(bean.getPhone());
        // The ID number is displayed only after passing through encryptIdCard, not as received.
        tvUserIDcard.setText("证件号:  "+IdcardValidatorUtil.encryptIdCard(bean.getIdcard()));
        //疾病症状
        if(bean == null){
            loadingLayout.setStatus(LoadingLayout.Empty);
            return;
        }
        isFirst = false;
        // The questionnaire arrives as a JSON string, and every option title across all questions
        // becomes one tag. For example, two questions with 2 and 3 titled options give 5 tags.
        QuestionnaireBean questionnaireBean = GsonUtils.fromJson(bean.getQuestionnaire(),QuestionnaireBean.class);
        // One params object with 5dp margins on each side is shared by every tag in both layouts.
        FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5),
                DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5));
        // Emptied first so that a reload replaces the tags instead of appending to them.
        fluidLayoutSymptom.removeAllViews();
        if(questionnaireBean == null) {
            // When parsing gives null, the whole symptom area is hidden.
            fluidLayoutSymptom.setVisibility(View.GONE);
        }else {
            for (int i = 0; i < questionnaireBean.getQuestions().size(); i++) {
                for (int j = 0; j < questionnaireBean.getQuestions().get(i).getOptions().size(); j++) {
                    TextView tvLabel = createTag(questionnaireBean.getQuestions().get(i).getOptions().get(j).getTitle());
                    // options without a title get no tag
                    if (tvLabel != null) {
                        fluidLayoutSymptom.addView(tvLabel, layoutParams);
                    }
                }
            }
        }
        if(!TextUtils.isEmpty(bean.getDoctor_assessment_infor())){
            // Two leading spaces indent the text. With no assessment, a placeholder is shown in
            // the accent colour.
            tvAssessmentInfo.setText("  "+bean.getDoctor_assessment_infor());
        }else{
            tvAssessmentInfo.setText("  暂无评估信息");
            tvAssessmentInfo.setTextColor(getResources().getColor(R.color.colorAccent));
        }
        //服务包
        if(TextUtils.isEmpty(bean.getServicepack())){
            // With no service packages, the package tags are hidden and the intro text is shown in
            // their place.
            fluidLayoutPackage.setVisibility(View.GONE);
            tvPackageIntro.setVisibility(View.VISIBLE);
        }else{
            tvPackageIntro.setVisibility(View.GONE);
            // The package list is a comma-separated string, so "A,B" gives tags A and B. split
            // drops trailing empty pieces, so "A,B," also gives two tags.
            String[] packageNames = bean.getServicepack().split(",");
            // Cleared so a reload does not duplicate the package tags.
            fluidLayoutPackage.removeAllViews();
            for (String label : packageNames) {
                TextView tvLabel = createTag(label);
                // split never yields a null element, so createTag always returns a view here.
                fluidLayoutPackage.addView(tvLabel, layoutParams);
            }
        }
        // The sign-info rows show bean values as right-hand text. The doctor phone row shows the
        // same number its click dials.
        signInfoStvDoctorName.setRightString(bean.getSign_doctor_name());
        signInfoStvDoctorPhone.setRightString(bean.getDoctor_phone());
        signInfoStvOrg.setRightString(bean.getSign_org_name());
        signInfoStvPlace.setRightString(bean.getSign_location());
        signInfoStvTime.setRightString(bean.getSign_time());

    }

    @Override
    public void hanldeSuccess(String reqTag) {
        // Only the acceptReservate request refreshes this page. Any other successful request sets
        // result code 1024 for the caller and leaves the page.
        if(TextUtils.equals(reqTag,"acceptReservate")){
            presenter.doctorAssessmentInfor(empi,idcard,user_phone);
        }else{
            setResult(1024);
            backHelper.backward();
        }

    }

    @Override
    public MemosPresenterContract.SignDetailsPresenter initPresenter() {
        return new MemosPresenterContract.SignDetailsPresenter();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The full page switches to its no-network state only before the first answer; afterwards
        // only the base handling applies.
        if(isFirst){
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void showLoading() {
        // The first load shows the full-page loading state. Later loads use the base activity's
        // indicator, so the filled page stays visible.
        if(isFirst){
            loadingLayout.setStatus(LoadingLayout.Loading);
        }else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Switches the full page to its content state on every call, whatever the request's
        // outcome.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    private TextView createTag(String label) {
        // A null title gives no tag, so callers must check for null before adding the result.
        if (label == null) return null;
        TextView tvLabel = new TextView(context);
        tvLabel.setText(label);
        tvLabel.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
        // Size 11 in the default unit, scaled pixels. Long labels are cut to one line with an
        // ellipsis once they pass 120dp.
        tvLabel.setTextSize(11);
        tvLabel.setMaxLines(1);
        tvLabel.setEllipsize(TextUtils.TruncateAt.END);
        tvLabel.setMaxWidth(DisplayUtil.dip2px(context, 120));
        tvLabel.setPadding(DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 5),
                DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 5));
        tvLabel.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        return tvLabel;
    }
}
