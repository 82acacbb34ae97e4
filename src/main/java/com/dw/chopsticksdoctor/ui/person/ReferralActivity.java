/*
 * Builds and submits a referral for one person. The screen shows that person's name, age and
 * gender from the person extra and fills in the doctor's name, phone and organization from the
 * logged-in user. The user picks a receiving organization from OrgListActivity. The title bar menu
 * sends all fields to the presenter, and referralSuccess closes the screen after a confirmation
 * message.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.bean.OrgBean;
import com.dw.chopsticksdoctor.bean.PersonMainBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.util.List;

public class ReferralActivity extends BaseMvpActivity<PersonContract.ReferralView, PersonPresenterContract.ReferralPresenter> implements PersonContract.ReferralView {

    TitleBar titleBar;
    TextView tvPersonName;
    TextView tvPersonAge;
    TextView tvPersonSex;
    EditText etDoctorName;
    EditText etDoctorPhone;
    TextView tvDoctorOrg;
    TextView tvOrgName;
    EditText etImpression;//印象
    EditText etCause;//原因
    EditText etOldSick;//既往病史
    EditText etTreatmentOf;

    private PersonMainBean personMainBean;
    /**
     * Empty until an organization comes back from OrgListActivity; the submit sends whatever value
     * it holds.
     */
    private String into_org_id = "";//转入机构id

    @Override
    protected void initData() {

        // initView dereferences this bean at once, so the activity must be started with a
        // PersonMainBean under person.
        personMainBean = (PersonMainBean) getIntent().getSerializableExtra("person");
    }

    @Override
    protected void initView() {
        tvPersonName.setText(personMainBean.getName());
        tvPersonAge.setText(personMainBean.getAge());
        // Gender 1 shows 男; any other value, including null, shows 女.
        tvPersonSex.setText(TextUtils.equals("1", personMainBean.getGender()) ? "男" : "女");
        etDoctorName.setText(UserManager.getInstance().getUser().getUser_name());
        etDoctorPhone.setText(UserManager.getInstance().getUser().getPhone());
        tvDoctorOrg.setText(UserManager.getInstance().getUser().getOrg_name());
    }

    @Override
    protected void initListener() {

        // Submits the edited texts read through HUtil.ValueOf, the person's fields from the intent
        // bean and the current user's org id. No field is checked here before sending.
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                //提交转诊
                presenter.referral(personMainBean.getEmpi(), into_org_id, personMainBean.getName(), personMainBean.getGender(), personMainBean.getAge(),
                        HUtil.ValueOf(etImpression), HUtil.ValueOf(etCause),
                        HUtil.ValueOf(etOldSick), HUtil.ValueOf(etTreatmentOf), HUtil.ValueOf(etDoctorName),
                        HUtil.ValueOf(etDoctorPhone), UserManager.getInstance().getUser().getOrg_id());
            }
        });

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_referral;
    }

    /**
     * Only the organization field reacts; it opens OrgListActivity with request code 0.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.referral_tv_orgName:

                backHelper.forward(OrgListActivity.class, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is recognized by result code 1024 rather than by request code. Its org extra
        // supplies both the id sent on submit and the name shown.
        if (1024 == resultCode) {

            //返回选择的机构
            OrgBean.ItemBean org = (OrgBean.ItemBean) data.getSerializableExtra("org");
            into_org_id = org.getOrg_id();
            tvOrgName.setText(org.getOrg_name());
        }
    }

    @Override
    public PersonPresenterContract.ReferralPresenter initPresenter() {
        return new PersonPresenterContract.ReferralPresenter();
    }

    @Override
    public void setOrg(List<OrgBean.ItemBean> orgBeans) {

    }

    @Override
    public void referralSuccess() {

        // Confirms the submission, then leaves the screen through backHelper.
        showMessage("提交成功");
        backHelper.backward();
    }
}
