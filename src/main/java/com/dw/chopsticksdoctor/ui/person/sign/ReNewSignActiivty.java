/*
 * Drives the contract-renewal form: it reads the previous signing record, a display name and the
 * chosen service packages from the launching intent, fills default dates, and asks the presenter
 * for the resident's default doctors. Presenter callbacks must run in order: setTheDefaultDoctor
 * sets the default team, the role flags and rows, and any preselected members, then requests the
 * team list, which setTeamList sorts by doctor_code into per-role candidate lists. Row taps open
 * OrgListActivity, and onActivityResult writes the picked team or member into the shared member
 * fields and SignRole objects. Submitting checks every visible row, fills requestSignInfoBean and
 * asks for protocols. selectionProtocol then sends the sign request, and signSuccess closes this
 * screen and ServicePackagesActivity.
 */
package com.dw.chopsticksdoctor.ui.person.sign;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.adapter.SignSurePackageAdapter;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.dw.chopsticksdoctor.bean.IdcardInformationBean;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.SignInfoListBean;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.bean.response.DefaultDoctor;
import com.dw.chopsticksdoctor.bean.response.RenewSignResponse;
import com.dw.chopsticksdoctor.bean.response.Role;
import com.dw.chopsticksdoctor.bean.response.SignProtocol;
import com.dw.chopsticksdoctor.bean.response.SignRole;
import com.dw.chopsticksdoctor.bean.response.Teams;
import com.dw.chopsticksdoctor.bean.response.TheDefaultDoctor;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.mine.team.OrgListActivity;
import com.dw.chopsticksdoctor.ui.person.sign.servicePackage.ServicePackagesActivity;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.dw.chopsticksdoctor.widget.MyLinearLayoutManager;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.SystemUtils;
import com.loper7.base.widget.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.ixvirel.basemvp.BaseMvpActivity;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 描   述: 续约
 */
public class ReNewSignActiivty extends BaseMvpActivity<PersonContract.NewSignView, PersonPresenterContract.NewSignPresenter>
        implements PersonContract.NewSignView{

    /**
     * Request code for the team picker. The doctor request codes below run from 1 to 6, the same
     * values as the doctor_code numbers used to sort team members into role lists, so each code
     * also names the role its result fills.
     */
    private static final int CHOSE_TEAM=1024;
    private static final int CHOSE_DOCTOR=1;
    private static final int CHOSE_ALLDOCTOR=2;
    private static final int CHOSE_SPECIALDOCTOR=3;
    private static final int CHOSE_PUBLICDOCTOR=4;
    private static final int CHOSE_NURSE=5;
    private static final int CHOSE_HEALTHDOCTOR=6;

    /**
     * Form rows. Each doctor row's right string holds either the chosen doctor's name or the 请选择
     * placeholder, and the submit checks compare against that placeholder text.
     */
    TitleBar titleBar;
    EasyRecyclerView easyRecyclerView;
    LinearLayout llBottom;
    TextView signSureTvSelectPackage;
    LinearLayout signSureLinearResidentInfo;
    SuperTextView signSureStvEndTime;
    SuperTextView signSureStvEffectiveTime;
    SuperTextView signSureStvFamilyDoctor;
    SuperTextView signSureStvPrimaryNurse;
    SuperTextView signSureStvPublicHealthDoctor;
    SuperTextView signSureStvSpecialist;
    SuperTextView tvHealthDoctor;
    SuperTextView signSureStvTeam;
    SuperTextView signSureStvName;
    SuperTextView signSureStvIdCard;
    SuperTextView signSureStvOrg;
    SuperTextView signSureStvTime;
    SuperTextView tvAllDoctor;
    LinearLayout sureReservationLinearPayPrice;
    TextView signSureTvTotalPrice;
    TextView signSureTvSubmit;
    LinearLayout rootLayout;

    /**
     * Shows packageList. Its positions line up with packageList because deletions remove from
     * both.
     */
    private SignSurePackageAdapter adapter;
    /**
     * Set to true when the team list arrives and to false at the end of setTheDefaultDoctor.
     */
    private boolean isFirst;
    /**
     * Teams returned by the presenter. The team picker opens only when this list is non-empty.
     */
    private List<DoctorTeamBean.TeamItemsBean> teamItemsBeanList = new ArrayList<>();
    /**
     * Replaced by the adopted team's member list. The specialist, public-health, nurse and health
     * rows fall back to it when their own list is empty.
     */
    private List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> memberItemsBeanList=new ArrayList<>();//选中的下属家医成员集合
    /**
     * The submit path rejects the form when this is empty, even if a family doctor was preselected
     * from the defaults.
     */
    private List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> doctorList=new ArrayList<>();//家庭医生列表
    private List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> allDoctorList=new ArrayList<>();
    private List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> specialDoctorList=new ArrayList<>();//上级专科医生
    private List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> publicdoctorList=new ArrayList<>();//公卫医生
    private List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> nurseList=new ArrayList<>();//责任护士
    private List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> healthList=new ArrayList<>();//健管医生
    /**
     * Role entries serialized as roleinfo. Default doctors add to it, and submit clears it and
     * rebuilds it from whichever member fields are set, so earlier additions never reach the
     * request twice.
     */
    private List<SignRole> signRolesList=new ArrayList<>();
    /**
     * Packages passed in the intent. Deleting a row removes it here as well, and submit serializes
     * this list as the service-package JSON.
     */
    private List<OrgAllPackageBean.PackagesBean> packageList;
    /**
     * Default team data from the presenter. Its id, bid and name are copied into a fresh
     * TeamItemsBean.
     */
    private Teams teams=new Teams();
    /**
     * The protocol chooser. It is dismissed and rebuilt on each selectionProtocol call that has
     * several protocols.
     */
    private BasePopupView popupView;
    private String username;
    /**
     * Passed to the protocol popup as its checked position. It is set to -1 just before the popup
     * is built.
     */
    private int checkPosition;
    /**
     * Chosen member for each role, starting with the family doctor. Null means not chosen: submit
     * rejects a visible row whose member is null, and a null member keeps that role out of
     * roleinfo.
     */
    private DoctorTeamBean.TeamItemsBean.MemberItemsBean doctorMember;//家庭医生
    private DoctorTeamBean.TeamItemsBean.MemberItemsBean allDoctorMember;
    private DoctorTeamBean.TeamItemsBean.MemberItemsBean specialDoctorMember;
    private DoctorTeamBean.TeamItemsBean.MemberItemsBean publicDoctorMember;
    private DoctorTeamBean.TeamItemsBean.MemberItemsBean nurseMember;
    private DoctorTeamBean.TeamItemsBean.MemberItemsBean healthMember;

    /**
     * One SignRole per role, reused and changed in place. A later pick therefore also updates any
     * reference already held in signRolesList.
     */
    private SignRole doctorSignRole=new SignRole();
    private SignRole allDoctorSignRole=new SignRole();
    private SignRole specialDoctorSignRole=new SignRole();
    private SignRole publicDoctorSignRole=new SignRole();
    private SignRole nurseSignRole=new SignRole();
    private SignRole healthDoctorSignRole=new SignRole();
    /**
     * Set from the default-doctor roles. They decide which preselected defaults are kept and which
     * roles get the whole team as fallback candidates in setTeamList. hasBeforeTeam records
     * whether the previous team appeared in the returned team list.
     */
    private boolean hasAllDoctor,hasNurseDoctor,hasSpecialDoctor,hasPublicDoctor,hasHealthDoctor,hasBeforeTeam;//医生需求
    /**
     * Sent to getTheDefaultDoctor. It is replaced by the record's card number only when a signing
     * record was passed.
     */
    private String idCard="";
    private SignInfoListBean.SignInfoBean signInfoBean;//上次签约的签约包和身份证等用户信息
    private DoctorTeamBean.TeamItemsBean teamItemsBean;//上次签约所属的团队信息
    /**
     * Filled at submit and sent by selectionProtocol, possibly after a report_id is added.
     */
    private DoctorSignInfoBean requestSignInfoBean=new DoctorSignInfoBean();
    /**
     * Protocol names shown in the bottom list, kept in the same order as the data list so a picked
     * position indexes both.
     */
    private List<String> protocolList=new ArrayList<>();


    @Override
    protected int getContentViewId() {
        return R.layout.renewsign_activity;
    }

    @Override
    protected void initView() {

    }

    /**
     * Loads intent extras, sets up the package list, and fills the name, start date, end date,
     * team and org rows. It ends by requesting the default doctors, which starts the callback
     * chain.
     */
    @Override
    protected void initData() {
        // May be null. In that case the team row stays enabled and idCard keeps its initial value.
        signInfoBean = (SignInfoListBean.SignInfoBean) getIntent().getSerializableExtra("signinfo");
        username=getIntent().getStringExtra("username");
        packageList = (List<OrgAllPackageBean.PackagesBean>) getIntent().getSerializableExtra("packages");
        easyRecyclerView.setLayoutManager(new MyLinearLayoutManager(context));
        // Divider in the background color, 0.6dp converted to pixels for this screen.
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f)));
        adapter= new SignSurePackageAdapter(context);
        easyRecyclerView.setAdapter(adapter);
        // Without packages the adapter stays empty, so the detail and delete callbacks cannot
        // fire.
        if(packageList!=null){
            adapter.clear();
            adapter.addAll(packageList);
            // Scrolls the list to position 1 after the packages are loaded.
            easyRecyclerView.scrollToPosition(1);
        }
        signSureStvName.setRightString(username);
        signSureStvEffectiveTime.setRightString(SystemUtils.getCurrentDate());
        // A fixed register-site code picks the end-date rule. For that site the end date starts at
        // the last day of the current year and the row stays enabled. For every other site it
        // starts one year after today and the row is disabled.
        if(UserManager.getInstance().getUser().getRegister_site().equals("321000000000")){
            signSureStvEndTime.setRightString(SystemUtils.getCurrYearLast().toString());
            signSureStvEndTime.setEnabled(true);
        }else {
            signSureStvEndTime.setRightString(SystemUtils.getDateAfterOneYear());
            signSureStvEndTime.setEnabled(false);
        }
        // A renewal keeps the previous team, so its name is shown and the team row is locked.
        if(signInfoBean!=null){
            idCard=signInfoBean.getCardno();
            signSureStvTeam.setRightString(signInfoBean.getTeam_name());
            signSureStvTeam.setEnabled(false);
        }
        // Must come before the team-list request: setTheDefaultDoctor sets the role flags that
        // setTeamList reads, and it requests the team list itself.
        presenter.getTheDefaultDoctor(idCard);
        signSureStvOrg.setRightString(UserManager.getInstance().getUser().getOrg_name());
    }

    @Override
    protected void initListener() {
        adapter.setOnHandlerListener(new SignSurePackageAdapter.OnHandlerListener() {
            @Override
            public void onClickDetail(int pos) {
                // pos indexes packageList, which stays aligned with the adapter.
                WebActivity.openWeb(activity,packageList.get(pos).getLinkurl());
            }

            @Override
            public void onClickDelete(int pos) {
                // Removes the package from both the backing list and the adapter. This keeps later
                // positions aligned and drops the package from the JSON sent at submit.
                packageList.remove(pos);
                adapter.remove(pos);
            }
        });
        signSureStvEffectiveTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks a new start date and shows it in the row.
                HSelector.chooseSingleDate2(context, new HSelector.TransparentDialogListener.OnChooseSingleTime() {
                    @Override
                    public void onChooseSingleTime(String timeStr) {
                        signSureStvEffectiveTime.setRightString(timeStr);
                        // Only for the fixed register site, a new start date also resets the end
                        // date through SystemUtils.beforeAfterDate with an offset of 364. If
                        // parsing fails, the stack trace is printed and the old end date stays.
                        if(UserManager.getInstance().getUser().getRegister_site().equals("321000000000")){
                            try {
                                signSureStvEndTime.setRightString(SystemUtils.beforeAfterDate(timeStr,364));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
        signSureStvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual end date replaces whatever the start-date rule set last.
                HSelector.chooseSingleDate2(context, new HSelector.TransparentDialogListener.OnChooseSingleTime() {
                    @Override
                    public void onChooseSingleTime(String timeStr) {
                        signSureStvEndTime.setRightString(timeStr);
                    }
                });
            }
        });
    }

    @Override
    public PersonPresenterContract.NewSignPresenter initPresenter() {
        return new PersonPresenterContract.NewSignPresenter();
    }

    /**
     * Once the success alert is confirmed, AppManager finishes ServicePackagesActivity and then
     * this activity, so the user returns past the package chooser.
     */
    @Override
    public void signSuccess(RenewSignResponse signResponse) {
        HSelector.alert(context, "签约成功", new HSelector.TransparentDialogListener.onClick() {
            @Override
            public void onClick() {
                AppManager.getAppManager().finishActivity(ServicePackagesActivity.class);
                ReNewSignActiivty.this.finish();
            }
        });
    }

    @Override
    public void signFailure(String message) {
        this.showMessage(message);
    }

    /**
     * Called after submit with the protocols on offer. With none, signs without a report_id. With
     * one, signs with that protocol's report_id. With several, the user picks from a bottom list.
     * Example: three protocols give three names, and picking position 2 sends data.get(2)'s
     * report_id.
     */
    @Override
    public void selectionProtocol(List<SignProtocol> data) {
        if (data ==null||data.size()==0){
            presenter.sign(requestSignInfoBean);
        }else if (data.size()==1){
            String report_id = data.get(0).getReport_id();
            requestSignInfoBean.setReport_id(report_id);
            presenter.sign(requestSignInfoBean);
        }else {
            // Cleared first so names left from an earlier call are not shown again.
            protocolList.clear();
            for (int i = 0; i < data.size(); i++) {
                protocolList.add(data.get(i).getReport_name());
            }
            // Sized to the name list so toArray fills it exactly.
            final String[] array = new String[protocolList.size()];
            if (checkPosition > protocolList.size()) checkPosition = 0;
            checkPosition = -1;
            // Any earlier popup is dismissed and a new one is built, so its listener reads this
            // call's data list.
            if (popupView != null) {
                // Dismisses the earlier popup so the new one's listener reads this call's data.
                popupView.dismiss();
                popupView = null;
            }
            if (popupView == null) {
                if (protocolList.size()==0)return;
                popupView = new XPopup.Builder(context)
                        .asBottomList("请选择其中一项协议", protocolList.toArray(array),
                                null, checkPosition,new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // position indexes data directly because protocolList was
                                        // built from data in the same order.
                                        String report_id = data.get(position).getReport_id();
                                        requestSignInfoBean.setReport_id(report_id);
                                        presenter.sign(requestSignInfoBean);
                                    }
                                }).show();
            } else {
                popupView.toggle();
            }
        }
    }

    /**
     * Left empty: the renewal screen takes no action on this callback.
     */
    @Override
    public void getIdcarInformationSuccess(IdcardInformationBean informationBean) {

    }

    @Override
    public void hideLodingView() {

    }

    @Override
    public void uploadImageSuccess(String key, int type) {

    }

    /**
     * Receives the team list requested at the end of setTheDefaultDoctor. It finds the team whose
     * id matches the previous signing record, adopts it, and sorts its members by doctor_code into
     * the role lists. A required role with no coded member gets every team member. Example:
     * members coded 1, 1 and 5 with hasSpecialDoctor set give two family doctors, one nurse, and
     * all three as specialist candidates.
     */
    @Override
    public void setTeamList(DoctorTeamBean doctorTeamBean) {
        isFirst=true;
        // A null or empty list hides the team row and shows an alert, leaving every role list
        // empty.
        if(doctorTeamBean!=null&&doctorTeamBean.getTeam_items()!=null&&doctorTeamBean.getTeam_items().size()!=0){
            teamItemsBeanList = doctorTeamBean.getTeam_items();
            if(teamItemsBean!=null){
                //第一个选中的是上次签约团队
                for(DoctorTeamBean.TeamItemsBean item:teamItemsBeanList){
                    // The match uses the previous record's team_id. The list item replaces the
                    // default team object because only the list item carries member_items.
                    if(item.getTeam_id().equals(signInfoBean.getTeam_id())){
                        teamItemsBean=item;
                        hasBeforeTeam=true;
                        memberItemsBeanList=teamItemsBean.getMember_items();
                        // Codes outside 1 to 6 go into no role list, but they stay in
                        // memberItemsBeanList for the fallback rows.
                        for(int i=0;i<memberItemsBeanList.size();i++){
                            DoctorTeamBean.TeamItemsBean.MemberItemsBean memberItem = memberItemsBeanList.get(i);
                            int doctor_code = memberItem.getDoctor_code();
                            if(doctor_code==1){
                                doctorList.add(memberItem);
                            }else if(doctor_code==2){
                                allDoctorList.add(memberItem);
                            }else if(doctor_code==3){
                                specialDoctorList.add(memberItem);
                            }else if(doctor_code==4){
                                publicdoctorList.add(memberItem);
                            }else if(doctor_code==5){
                                nurseList.add(memberItem);
                            }else if(doctor_code==6){
                                healthList.add(memberItem);
                            }
                        }
                        // The fallback is applied only when the role's flag was set by
                        // setTheDefaultDoctor. A role the form does not show keeps an empty list.
                        if(allDoctorList.size()==0&&hasAllDoctor){
                            allDoctorList.addAll(memberItemsBeanList);
                        }
                        if(specialDoctorList.size()==0&&hasSpecialDoctor){
                            specialDoctorList.addAll(memberItemsBeanList);
                        }
                        if(publicdoctorList.size()==0&&hasPublicDoctor){
                            publicdoctorList.addAll(memberItemsBeanList);
                        }
                        if(nurseList.size()==0&&hasNurseDoctor){
                            nurseList.addAll(memberItemsBeanList);
                        }
                        if(healthList.size()==0&&hasHealthDoctor){
                            healthList.addAll(memberItemsBeanList);
                        }
                    }
                }
                // If the previous team is missing from this org's list, the lists stay empty and
                // the user must pick another team.
                if(!hasBeforeTeam)HSelector.alert(context,"当前默认团队不在本机构,请重新选择");
            }else {
                // Runs the same matching when setTheDefaultDoctor found no default team, so
                // hasBeforeTeam and the role lists are filled the same way.
                for(DoctorTeamBean.TeamItemsBean item:teamItemsBeanList){
                    if(item.getTeam_id().equals(signInfoBean.getTeam_id())){
                        teamItemsBean=item;
                        hasBeforeTeam=true;
                        memberItemsBeanList=teamItemsBean.getMember_items();
                        for(int i=0;i<memberItemsBeanList.size();i++){
                            DoctorTeamBean.TeamItemsBean.MemberItemsBean memberItem = memberItemsBeanList.get(i);
                            int doctor_code = memberItem.getDoctor_code();
                            if(doctor_code==1){
                                doctorList.add(memberItem);
                            }else if(doctor_code==2){
                                allDoctorList.add(memberItem);
                            }else if(doctor_code==3){
                                specialDoctorList.add(memberItem);
                            }else if(doctor_code==4){
                                publicdoctorList.add(memberItem);
                            }else if(doctor_code==5){
                                nurseList.add(memberItem);
                            }else if(doctor_code==6){
                                healthList.add(memberItem);
                            }
                        }
                        if(allDoctorList.size()==0&&hasAllDoctor){
                            allDoctorList.addAll(memberItemsBeanList);
                        }
                        if(specialDoctorList.size()==0&&hasSpecialDoctor){
                            specialDoctorList.addAll(memberItemsBeanList);
                        }
                        if(publicdoctorList.size()==0&&hasPublicDoctor){
                            publicdoctorList.addAll(memberItemsBeanList);
                        }
                        if(nurseList.size()==0&&hasNurseDoctor){
                            nurseList.addAll(memberItemsBeanList);
                        }
                        if(healthList.size()==0&&hasHealthDoctor){
                            healthList.addAll(memberItemsBeanList);
                        }
                    }
                }
                if(!hasBeforeTeam)HSelector.alert(context,"当前默认团队不在本机构,请重新选择");
            }
        }else {
            // With no team to choose, the team row is hidden.
            signSureStvTeam.setVisibility(View.GONE);
            HSelector.alert(context,"未找到您的家庭医生团队");
        }
    }

    /**
     * Applies the resident's default assignment in three passes: the team, the roles the form must
     * show, and the preselected members. Its flags must exist before setTeamList runs, which is
     * why it requests the team list at its end.
     */
    @Override
    public void setTheDefaultDoctor(TheDefaultDoctor theDefaultDoctor) {
        // The default team is adopted only when it has a non-empty name. The copy has id, bid and
        // name but no members until setTeamList swaps in the list item.
        if(theDefaultDoctor.getTeams()!=null&&!TextUtils.isEmpty(theDefaultDoctor.getTeams().getTeam_name())){
            teams=theDefaultDoctor.getTeams();
            teamItemsBean=new DoctorTeamBean.TeamItemsBean();
            teamItemsBean.setTeam_bid(teams.getTeam_bid());
            teamItemsBean.setTeam_id(teams.getTeam_id());
            teamItemsBean.setTeam_name(teams.getTeam_name());
            signSureStvTeam.setCenterString(teamItemsBean.getTeam_name());
        }
        // Role ids "2" to "6" each set a flag, reveal a row and label it with the role's name. Any
        // other id changes nothing.
        if(theDefaultDoctor.getRoles()!=null){
            for(Role role:theDefaultDoctor.getRoles()){
                String roles_id = role.getId();
                switch (roles_id){
                    case "2"://全科医生
                        hasAllDoctor=true;
                        tvAllDoctor.setLeftString(role.getRoles_name());
                        tvAllDoctor.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        hasSpecialDoctor=true;
                        signSureStvSpecialist.setLeftString(role.getRoles_name());
                        signSureStvSpecialist.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        hasPublicDoctor=true;
                        signSureStvPublicHealthDoctor.setLeftString(role.getRoles_name());
                        signSureStvPublicHealthDoctor.setVisibility(View.VISIBLE);
                        break;
                    case "5":
                        hasNurseDoctor=true;
                        signSureStvPrimaryNurse.setLeftString(role.getRoles_name());
                        signSureStvPrimaryNurse.setVisibility(View.VISIBLE);
                        break;
                    case "6":
                        hasHealthDoctor=true;
                        tvHealthDoctor.setLeftString(role.getRoles_name());
                        tvHealthDoctor.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
        if(theDefaultDoctor.getDefault_doctor()!=null){
            List<DefaultDoctor> defaultDoctorList=theDefaultDoctor.getDefault_doctor();
            // Each default doctor becomes a member with bid, name, id and code, and its SignRole
            // takes rpId from doctor_bid and roleId from the code. A family doctor ("1") needs
            // only a team. Roles 2 to 6 also need their flag, so a default for a hidden role is
            // dropped.
            for(DefaultDoctor defaultDoctor:defaultDoctorList){
                String roles_id = defaultDoctor.getRoles_id();
                switch (roles_id){
                    case "1":
                        if(teamItemsBean!=null){
                            doctorMember=new DoctorTeamBean.TeamItemsBean.MemberItemsBean();
                            doctorMember.setDoctor_bid(defaultDoctor.getDoctor_bid());
                            doctorMember.setDoctor_name(defaultDoctor.getDoctor_name());
                            doctorMember.setDoctor_id(defaultDoctor.getDoctor_id());
                            // The case already matched a digit string, so the code parses to the
                            // same number, for example "1" gives 1.
                            doctorMember.setDoctor_code(Integer.parseInt(defaultDoctor.getRoles_id()));
                            signSureStvFamilyDoctor.setRightString(doctorMember.getDoctor_name());
                            doctorSignRole.setRpId(doctorMember.getDoctor_bid());
                            doctorSignRole.setRoleId(String.valueOf(doctorMember.getDoctor_code()));
                            // Added here for the default selection. Submit rebuilds signRolesList
                            // from the member fields anyway.
                            signRolesList.add(doctorSignRole);
                        }
                        break;
                    case "2":
                        if(hasAllDoctor&&teamItemsBean!=null){
                            allDoctorMember=new DoctorTeamBean.TeamItemsBean.MemberItemsBean();
                            allDoctorMember.setDoctor_bid(defaultDoctor.getDoctor_bid());
                            allDoctorMember.setDoctor_name(defaultDoctor.getDoctor_name());
                            allDoctorMember.setDoctor_id(defaultDoctor.getDoctor_id());
                            allDoctorMember.setDoctor_code(Integer.parseInt(defaultDoctor.getRoles_id()));
                            tvAllDoctor.setRightString(allDoctorMember.getDoctor_name());
                            allDoctorSignRole.setRpId(allDoctorMember.getDoctor_bid());
                            allDoctorSignRole.setRoleId(String.valueOf(allDoctorMember.getDoctor_code()));
                            signRolesList.add(allDoctorSignRole);
                        }
                        break;
                    case "3":
                        if(hasSpecialDoctor&&teamItemsBean!=null){
                            specialDoctorMember=new DoctorTeamBean.TeamItemsBean.MemberItemsBean();
                            specialDoctorMember.setDoctor_bid(defaultDoctor.getDoctor_bid());
                            specialDoctorMember.setDoctor_name(defaultDoctor.getDoctor_name());
                            specialDoctorMember.setDoctor_id(defaultDoctor.getDoctor_id());
                            specialDoctorMember.setDoctor_code(Integer.parseInt(defaultDoctor.getRoles_id()));
                            signSureStvSpecialist.setRightString(specialDoctorMember.getDoctor_name());
                            specialDoctorSignRole.setRpId(specialDoctorMember.getDoctor_bid());
                            specialDoctorSignRole.setRoleId(String.valueOf(specialDoctorMember.getDoctor_code()));
                            signRolesList.add(specialDoctorSignRole);
                        }
                        break;
                    case "4":
                        if(hasPublicDoctor&&teamItemsBean!=null){
                            publicDoctorMember=new DoctorTeamBean.TeamItemsBean.MemberItemsBean();
                            publicDoctorMember.setDoctor_bid(defaultDoctor.getDoctor_bid());
                            publicDoctorMember.setDoctor_name(defaultDoctor.getDoctor_name());
                            publicDoctorMember.setDoctor_id(defaultDoctor.getDoctor_id());
                            publicDoctorMember.setDoctor_code(Integer.parseInt(defaultDoctor.getRoles_id()));
                            signSureStvPublicHealthDoctor.setRightString(publicDoctorMember.getDoctor_name());
                            publicDoctorSignRole.setRpId(publicDoctorMember.getDoctor_bid());
                            publicDoctorSignRole.setRoleId(String.valueOf(publicDoctorMember.getDoctor_code()));
                            signRolesList.add(publicDoctorSignRole);
                        }
                        break;
                    case "5":
                        if(hasNurseDoctor&&teamItemsBean!=null){
                            nurseMember=new DoctorTeamBean.TeamItemsBean.MemberItemsBean();
                            nurseMember.setDoctor_bid(defaultDoctor.getDoctor_bid());
                            nurseMember.setDoctor_name(defaultDoctor.getDoctor_name());
                            nurseMember.setDoctor_id(defaultDoctor.getDoctor_id());
                            nurseMember.setDoctor_code(Integer.parseInt(defaultDoctor.getRoles_id()));
                            signSureStvPrimaryNurse.setRightString(nurseMember.getDoctor_name());
                            nurseSignRole.setRpId(nurseMember.getDoctor_bid());
                            nurseSignRole.setRoleId(String.valueOf(nurseMember.getDoctor_code()));
                            signRolesList.add(nurseSignRole);
                        }
                        break;
                    case "6":
                        if(hasHealthDoctor&&teamItemsBean!=null){
                            healthMember=new DoctorTeamBean.TeamItemsBean.MemberItemsBean();
                            healthMember.setDoctor_bid(defaultDoctor.getDoctor_bid());
                            healthMember.setDoctor_name(defaultDoctor.getDoctor_name());
                            healthMember.setDoctor_id(defaultDoctor.getDoctor_id());
                            healthMember.setDoctor_code(Integer.parseInt(defaultDoctor.getRoles_id()));
                            tvHealthDoctor.setRightString(healthMember.getDoctor_name());
                            healthDoctorSignRole.setRpId(healthMember.getDoctor_bid());
                            healthDoctorSignRole.setRoleId(String.valueOf(healthMember.getDoctor_code()));
                            signRolesList.add(healthDoctorSignRole);
                        }
                        break;
                }
            }
        }
        // Logs whether this callback runs on the main looper.
        Log.i("timo","looper="+((Looper.getMainLooper()==Looper.myLooper())+""));
        // Set just before the team-list request. Its reply arrives in setTeamList with the role
        // flags above already in place.
        isFirst=false;
        //获取团队列表
        presenter.getDoctorTeamItems(1);
    }

    /**
     * Handles taps on the form rows. Each picker opens OrgListActivity through backHelper with its
     * request code so onActivityResult knows which field to fill: teams go under teamlist with
     * isteam, and doctors under doctorlist.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.signSure_stv_team:
                // With no teams loaded, tapping the team row does nothing.
                if(teamItemsBeanList.size()!=0){
                    Intent intent=new Intent(activity, OrgListActivity.class);
                    intent.putExtra("teamlist",(Serializable) teamItemsBeanList);
                    intent.putExtra("isteam",true);
                    backHelper.forward(intent,CHOSE_TEAM);
                }
                break;
            case R.id.signSure_stv_familyDoctor:
                // The family doctor has no fallback to the whole team: with no member coded 1, the
                // user is asked to check the team's roles or pick another team.
                if(doctorList.size()==0){
                    HSelector.alert(context, "请检查该团队医生角色是否已配置或重选签约团队", "好的", new HSelector.TransparentDialogListener.onClick() {
                        @Override
                        public void onClick() {

                        }
                    },false);
                }else {
                    Intent intent1=new Intent(activity, OrgListActivity.class);
                    intent1.putExtra("doctorlist",(Serializable) doctorList);
                    backHelper.forward(intent1,CHOSE_DOCTOR);
                }
                break;
            case R.id.tv_all_doctor:
                // Opens with allDoctorList even when it is empty. The whole-team fallback for this
                // role happens only in setTeamList.
                Intent intent2=new Intent(activity, OrgListActivity.class);
                intent2.putExtra("doctorlist",(Serializable) allDoctorList);
                backHelper.forward(intent2,CHOSE_ALLDOCTOR);
                break;
            case R.id.signSure_stv_specialist:
                Intent intent3=new Intent(activity, OrgListActivity.class);
                // Candidates come from the role's own list, then from all members of the adopted
                // team. With neither, the user is asked to choose a team again.
                if(specialDoctorList.size()!=0){
                    intent3.putExtra("doctorlist",(Serializable) specialDoctorList);
                    backHelper.forward(intent3,CHOSE_SPECIALDOCTOR);
                }else {
                    if(memberItemsBeanList.size()!=0){
                        intent3.putExtra("doctorlist",(Serializable) memberItemsBeanList);
                        backHelper.forward(intent3,CHOSE_SPECIALDOCTOR);
                    }else {
                        showMessage("请重新选择签约团队");
                    }
                }
                break;
            case R.id.tv_health_doctor:
                Intent intent61=new Intent(activity, OrgListActivity.class);
                if(healthList.size()!=0){
                    intent61.putExtra("doctorlist",(Serializable) healthList);
                    backHelper.forward(intent61,CHOSE_HEALTHDOCTOR);
                }else {
                    if(memberItemsBeanList.size()!=0){
                        intent61.putExtra("doctorlist",(Serializable) memberItemsBeanList);
                        backHelper.forward(intent61,CHOSE_HEALTHDOCTOR);
                    }else {
                        showMessage("请重新选择签约团队");
                    }
                }
                break;
            case R.id.signSure_stv_publicHealthDoctor:
                Intent intent4=new Intent(activity, OrgListActivity.class);
                if(publicdoctorList.size()!=0){
                    intent4.putExtra("doctorlist",(Serializable) publicdoctorList);
                    backHelper.forward(intent4,CHOSE_PUBLICDOCTOR);
                }else {
                    if(memberItemsBeanList.size()!=0){
                        intent4.putExtra("doctorlist",(Serializable) memberItemsBeanList);
                        backHelper.forward(intent4,CHOSE_PUBLICDOCTOR);
                    }else {
                        showMessage("请重新选择签约团队");
                    }
                }
                break;
            case R.id.signSure_stv_primaryNurse:
                Intent intent5=new Intent(activity, OrgListActivity.class);
                if(nurseList.size()!=0){
                    intent5.putExtra("doctorlist",(Serializable) nurseList);
                    backHelper.forward(intent5,CHOSE_NURSE);
                }else {
                    if(memberItemsBeanList.size()!=0){
                        intent5.putExtra("doctorlist",(Serializable) memberItemsBeanList);
                        backHelper.forward(intent5,CHOSE_NURSE);
                    }else {
                        showMessage("请重新选择签约团队");
                    }
                }
                break;
            // Checks run in order and stop at the first failure: team, family doctor, then each
            // visible optional row. After that the roles are rebuilt, the request is filled, and
            // protocol selection starts.
            case R.id.signSure_tv_submit://提交
                if(teamItemsBean==null){
                    showMessage("请选择签约团队");
                    return;
                }
                // Both the shown text and the member field must be set. A row still on the
                // placeholder is rejected even if a member exists.
                if(signSureStvFamilyDoctor.getRightString().equals("请选择")){
                    showMessage("请选择家庭医生");
                    return;
                }
                if(doctorMember==null){
                    showMessage("请选择家庭医生");
                    return;
                }
                if(doctorList.size()==0){
                    showMessage("请重新选择签约团队");
                    return;
                }
                // A visible row needs a name, a member and, for the all-doctor row only, a
                // non-empty candidate list. The message reuses the row's label.
                if(tvAllDoctor.getVisibility()==View.VISIBLE&&(tvAllDoctor.getRightString().equals("请选择")||allDoctorMember==null||allDoctorList.size()==0)){
                    showMessage("请选择"+tvAllDoctor.getLeftString());
                    return;
                }
                if(signSureStvSpecialist.getVisibility()==View.VISIBLE){
                    // Logs the specialist row's current text before it is checked.
                    com.loper7.base.utils.img.Log.i("timo",""+signSureStvSpecialist.getRightString());
                    if(signSureStvSpecialist.getRightString().equals("请选择")||specialDoctorMember==null){
                        showMessage("请选择"+signSureStvSpecialist.getLeftString());
                        return;
                    }
                }
                if(signSureStvPublicHealthDoctor.getVisibility()==View.VISIBLE&&(signSureStvPublicHealthDoctor.getRightString().equals("请选择")||publicDoctorMember==null)){
                    showMessage("请选择"+signSureStvPublicHealthDoctor.getLeftString());
                    return;
                }
                if(signSureStvPrimaryNurse.getVisibility()==View.VISIBLE&&(signSureStvPrimaryNurse.getRightString().equals("请选择")||nurseMember==null)){
                    showMessage("请选择"+signSureStvPrimaryNurse.getLeftString());
                    return;
                }
                if(tvHealthDoctor.getVisibility()==View.VISIBLE&&(tvHealthDoctor.getRightString().equals("请选择")||healthMember==null)){
                    showMessage("请选择"+tvHealthDoctor.getLeftString());
                    return;
                }
                // Rebuilt in a fixed order of family, all, public health, specialist, nurse and
                // health, taking only roles whose member is set. Example: family doctor and nurse
                // chosen give two entries.
                signRolesList.clear();
                if(doctorMember!=null){
                    signRolesList.add(doctorSignRole);
                }
                if(allDoctorMember!=null){
                    signRolesList.add(allDoctorSignRole);
                }
                if(publicDoctorMember!=null){
                    signRolesList.add(publicDoctorSignRole);
                }
                if(specialDoctorMember!=null){
                    signRolesList.add(specialDoctorSignRole);
                }
                if(nurseMember!=null){
                    signRolesList.add(nurseSignRole);
                }
                if(healthMember!=null){
                    signRolesList.add(healthDoctorSignRole);
                }


                // The role list is serialized to JSON and sent as roleinfo.
                String roleinfo = GsonUtils.toJson(signRolesList);
                //表单参数
                requestSignInfoBean.setId_card(signInfoBean.getCardno());
                // Relies on signInfoBean from the intent. Card number and type come from the
                // previous record, not from any on-screen field.
                requestSignInfoBean.setId_card_type(signInfoBean.getCardtype());
                requestSignInfoBean.setRoleInfo(roleinfo);
                // The team and family doctor come from the form. The registering doctor and the
                // org come from the logged-in user.
                requestSignInfoBean.setTeam_id(teamItemsBean.getTeam_id());
                requestSignInfoBean.setDoctor_id(doctorMember.getDoctor_id());
                requestSignInfoBean.setRegister_id(UserManager.getInstance().getUser().getDoctor_id());
                requestSignInfoBean.setOrg_id(UserManager.getInstance().getUser().getOrg_id());
                requestSignInfoBean.setOrg_bid(UserManager.getInstance().getUser().getOrg_bid());
                // The package JSON reflects any rows deleted on this screen.
                requestSignInfoBean.setService_pack_json(GsonUtils.toJson(packageList));
                // The dates are sent as the rows display them, after any picker or start-date
                // recalculation.
                requestSignInfoBean.setEffective_time_agreement(signSureStvEffectiveTime.getRightString());
                requestSignInfoBean.setProtocol_expiration_time(signSureStvEndTime.getRightString());
                // Sent with the face-sign flag "0".
                requestSignInfoBean.setIs_face_sign("0");
                // The sign request is sent from selectionProtocol once the protocols arrive.
                presenter.protocolSelection();
                break;
        }
    }

    /**
     * Points the form at a newly picked team. With isClearUI the role lists are emptied and every
     * doctor row shows the placeholder before refilling. Without it the lists are added to
     * directly, which is used when no team was set yet.
     */
    private void clearDataOrUI(DoctorTeamBean.TeamItemsBean teamItemsBean,boolean isClearUI){
        if(isClearUI){
            doctorList.clear();
            allDoctorList.clear();
            specialDoctorList.clear();
            publicdoctorList.clear();
            nurseList.clear();
            healthList.clear();
            signSureStvFamilyDoctor.setRightString("请选择");
            tvAllDoctor.setRightString("请选择");
            signSureStvPublicHealthDoctor.setRightString("请选择");
            signSureStvSpecialist.setRightString("请选择");
            signSureStvPrimaryNurse.setRightString("请选择");
            tvHealthDoctor.setRightString("请选择");
        }
        // The picked team becomes current, its name fills the team row, and its members become the
        // fallback candidate list.
        this.teamItemsBean=teamItemsBean;
        signSureStvTeam.setRightString(this.teamItemsBean.getTeam_name());
        memberItemsBeanList=this.teamItemsBean.getMember_items();
        // Sorted by doctor_code in the same way as setTeamList, but with no whole-team fallback
        // for empty roles.
        for(int m=0;m<memberItemsBeanList.size();m++){
            DoctorTeamBean.TeamItemsBean.MemberItemsBean memberItem1 = memberItemsBeanList.get(m);
            int doctor_code1 = memberItem1.getDoctor_code();
            if(doctor_code1==1){
                doctorList.add(memberItem1);
            }else if(doctor_code1==2){
                allDoctorList.add(memberItem1);
            }else if(doctor_code1==3){
                specialDoctorList.add(memberItem1);
            }else if(doctor_code1==4){
                publicdoctorList.add(memberItem1);
            }else if(doctor_code1==5){
                nurseList.add(memberItem1);
            }else if(doctor_code1==6){
                healthList.add(memberItem1);
            }
        }
    }

    /**
     * Applies picker results by request code. The block runs when the result is RESULT_OK (-1) or
     * when data is present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==-1||data!=null){
            switch (requestCode){
                case CHOSE_TEAM:
                    DoctorTeamBean.TeamItemsBean choseteam = (DoctorTeamBean.TeamItemsBean) data.getSerializableExtra("choseteam");
                    if(this.teamItemsBean==null){
                        clearDataOrUI(choseteam,false);
                    }else {
                        // Picking the same team again (by equals) leaves the lists and rows
                        // unchanged. A different team resets them.
                        if (!this.teamItemsBean.equals(choseteam)){
                            clearDataOrUI(choseteam,true);
                        }
                    }
                    break;
                case CHOSE_DOCTOR:
                    // The family doctor's roleId comes from the member's doctor_code. The other
                    // roles use fixed ids that match their request codes.
                    doctorMember = (DoctorTeamBean.TeamItemsBean.MemberItemsBean) data.getSerializableExtra("choseitem");
                    signSureStvFamilyDoctor.setRightString(doctorMember.getDoctor_name());
                    doctorSignRole.setRoleId(String.valueOf(doctorMember.getDoctor_code()));
                    doctorSignRole.setRpId(doctorMember.getDoctor_bid());
                    break;
                case CHOSE_ALLDOCTOR:
                    allDoctorMember = (DoctorTeamBean.TeamItemsBean.MemberItemsBean) data.getSerializableExtra("choseitem");
                    tvAllDoctor.setRightString(allDoctorMember.getDoctor_name());
                    // Fixed role id "2", whatever doctor_code the picked member carries.
                    allDoctorSignRole.setRoleId("2");
                    allDoctorSignRole.setRpId(allDoctorMember.getDoctor_bid());
                    break;
                case CHOSE_SPECIALDOCTOR:
                    specialDoctorMember = (DoctorTeamBean.TeamItemsBean.MemberItemsBean) data.getSerializableExtra("choseitem");
                    signSureStvSpecialist.setRightString(specialDoctorMember.getDoctor_name());
                    specialDoctorSignRole.setRoleId("3");
                    specialDoctorSignRole.setRpId(specialDoctorMember.getDoctor_bid());
                    break;
                case CHOSE_PUBLICDOCTOR:
                    publicDoctorMember = (DoctorTeamBean.TeamItemsBean.MemberItemsBean) data.getSerializableExtra("choseitem");
                    signSureStvPublicHealthDoctor.setRightString(publicDoctorMember.getDoctor_name());
                    publicDoctorSignRole.setRoleId("4");
                    publicDoctorSignRole.setRpId(publicDoctorMember.getDoctor_bid());
                    break;
                case CHOSE_NURSE:
                    nurseMember = (DoctorTeamBean.TeamItemsBean.MemberItemsBean) data.getSerializableExtra("choseitem");
                    signSureStvPrimaryNurse.setRightString(nurseMember.getDoctor_name());
                    nurseSignRole.setRoleId("5");
                    nurseSignRole.setRpId(nurseMember.getDoctor_bid());
                    break;
                case CHOSE_HEALTHDOCTOR:
                    healthMember = (DoctorTeamBean.TeamItemsBean.MemberItemsBean) data.getSerializableExtra("choseitem");
                    tvHealthDoctor.setRightString(healthMember.getDoctor_name());
                    healthDoctorSignRole.setRoleId("6");
                    healthDoctorSignRole.setRpId(healthMember.getDoctor_bid());
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base activity setup runs first, then ButterKnife binds this activity.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
