/*
 * Lets the user pick a signing team and one member for each team role, then returns the picks to
 * the caller as a DoctorRoleEvent. initView sends two presenter requests, one for the default
 * doctors of the ID card and one for page 1 of the team list. Their callbacks, setTheDefaultDoctor
 * and setTeamList, each end in loadDefaultTeam, which only runs once both the default team and the
 * team list are present. That method then groups the team's members into one list per role code.
 * Row clicks open OrgListActivity with a candidate list and a CHOSE_* request code, and
 * onActivityResult stores the pick in the matching member field and SignRole. The submit button
 * checks every visible row, serializes the SignRoles to JSON, saves the result in
 * SharedPreferences and finishes with result code 1024.
 */
package com.dw.chopsticksdoctor.ui.mine.team;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.allen.library.SuperTextView;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.bean.DoctorRoleEvent;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean.TeamItemsBean;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean.TeamItemsBean.MemberItemsBean;
import com.dw.chopsticksdoctor.bean.response.DefaultDoctor;
import com.dw.chopsticksdoctor.bean.response.Role;
import com.dw.chopsticksdoctor.bean.response.SignRole;
import com.dw.chopsticksdoctor.bean.response.Teams;
import com.dw.chopsticksdoctor.bean.response.TheDefaultDoctor;
import com.dw.chopsticksdoctor.iview.MineContract.TeamListView;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract.TeamListPresenter;
import com.dw.chopsticksdoctor.ui.person.sign.SignSureActivity;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.loper7.base.utils.AppConfig;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements TeamListView so the presenter can deliver its results through setTheDefaultDoctor and
 * setTeamList, and can drive the loading state through showLoading, hideLoading and noNetWork.
 */
public class SampleChoseRoleActivity extends BaseMvpActivity<TeamListView, TeamListPresenter> implements TeamListView {


    LoadingLayout loadingLayout;
    SuperTextView tvOrg;
    SuperTextView tvTeam;
    /**
     * Each role row's right string holds either the chosen member's name or the placeholder "请选择".
     * The submit handler compares that text against the placeholder to decide whether a row still
     * needs a pick.
     */
    SuperTextView tvAllDoctor;
    SuperTextView tvSpecialDoctor;
    SuperTextView tvPublicDoctor;
    SuperTextView tvNurse;
    SuperTextView tvHealthDoctor;
    SuperTextView tvDoctor;

    /**
     * These request codes go to backHelper.forward and are matched again in onActivityResult.
     * CHOSE_DOCTOR through CHOSE_HEALTHDOCTOR have the same numbers as role codes 1 to 6, in that
     * order.
     */
    private static final int CHOSE_DOCTOR = 1;
    private static final int CHOSE_ALLDOCTOR = 2;
    private static final int CHOSE_SPECIALDOCTOR = 3;
    private static final int CHOSE_PUBLICDOCTOR = 4;
    private static final int CHOSE_NURSE = 5;
    private static final int CHOSE_HEALTHDOCTOR = 6;
    private static final int CHOSE_TEAM = 1024;


    //所有签约团队列表数据
    private List<TeamItemsBean> teamItemsBeanList = new ArrayList<>();
    //团队中所有团队成员数据
    private List<MemberItemsBean> memberItemsBeanList = new ArrayList<>();
    //团队中所有家庭医生团队成员数据
    private List<MemberItemsBean> doctorList = new ArrayList<>();
    //团队中所有公卫医生团队成员数据
    private List<MemberItemsBean> allDoctorList = new ArrayList<>();
    //团队中所有特色医疗团队成员数据
    private List<MemberItemsBean> specialDoctorList = new ArrayList<>();
    //团队中所有预防团队成员数据
    private List<MemberItemsBean> publicdoctorList = new ArrayList<>();
    //团队中所有护理团队成员数据
    private List<MemberItemsBean> nurseList = new ArrayList<>();
    //团队中所有保健团队成员数据
    private List<MemberItemsBean> healthList = new ArrayList<>();

    /**
     * Filled with the default picks in setTheDefaultDoctor, then cleared and rebuilt from the
     * member fields on submit, so only the submit-time contents reach the output JSON.
     */
    private List<SignRole> signRolesList = new ArrayList<>();

    /**
     * Holds the default team from the server response. Its bid, id and name are copied into
     * teamItemsBean.
     */
    private Teams teams = new Teams();
    //选中的签约团队
    private TeamItemsBean teamItemsBean;
    //家庭医生
    private MemberItemsBean doctorMember;
    //公卫医生
    private MemberItemsBean allDoctorMember;
    //特色医疗
    private MemberItemsBean specialDoctorMember;
    //预防
    private MemberItemsBean publicDoctorMember;
    //护理
    private MemberItemsBean nurseMember;
    //保健
    private MemberItemsBean healthMember;


    /**
     * There is one reused SignRole per role: rpId is the member's doctor_bid and roleId is the
     * role code. setTheDefaultDoctor, clearDataOrUI and onActivityResult change these instances in
     * place, so the list built on submit always carries the latest pick.
     */
    private SignRole doctorSignRole = new SignRole();
    private SignRole allDoctorSignRole = new SignRole();
    private SignRole specialDoctorSignRole = new SignRole();
    private SignRole publicDoctorSignRole = new SignRole();
    private SignRole nurseSignRole = new SignRole();
    private SignRole healthDoctorSignRole = new SignRole();

    /**
     * Each flag is set when the server's role list contains ids "2" to "6". The flags decide
     * whether a default member is taken for that role and whether loadDefaultTeam falls back to
     * the whole member list. Role 1 has no flag.
     */
    private boolean hasAllDoctor;
    private boolean hasSpecialDoctor;
    private boolean hasPublicDoctor;
    private boolean hasNurseDoctor;
    private boolean hasHealthDoctor;

    /**
     * Set when loadDefaultTeam finds the default team in this organization's team list. If it
     * stays false, the user is told to choose another team.
     */
    private boolean hasBeforeTeam;
    private DoctorRoleEvent mTeamData;

    private String idCard = "";
    /**
     * Decides whether the loading callbacks change loadingLayout. setTeamList sets it to true and
     * setTheDefaultDoctor sets it to false, so the flag reflects whichever callback ran last.
     */
    private boolean isFirst;

    @Override
    public TeamListPresenter initPresenter() {
        return new TeamListPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sample_chose_role;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // getStringExtra gives null when the extra is absent, which replaces the "" default before
        // idCard is sent to the presenter.
        idCard = getIntent().getStringExtra("idcard");
    }

    @Override
    protected void initView() {
        // The code does not depend on the order in which these two results arrive. Both callbacks
        // end in loadDefaultTeam, and that method returns early until both the default team and
        // the team list are present.
        presenter.getTheDefaultDoctor(idCard);
        presenter.getDoctorTeamItems(1);
        // The organization row shows the logged-in user's org name and is never changed
        // afterwards.
        tvOrg.setCenterString(UserManager.getInstance().getUser().getOrg_name());
    }


    @Override
    public void setTheDefaultDoctor(TheDefaultDoctor bean) {
        // A default team is only accepted when its name is non-empty. The TeamItemsBean built here
        // carries only the bid, id and name. loadDefaultTeam later swaps it for the matching full
        // entry with its members, matched via TeamItemsBean.equals.
        if (bean.getTeams() != null && !TextUtils.isEmpty(bean.getTeams().getTeam_name())) {
            teams = bean.getTeams();
            teamItemsBean = new TeamItemsBean();
            teamItemsBean.setTeam_bid(teams.getTeam_bid());
            teamItemsBean.setTeam_id(teams.getTeam_id());
            teamItemsBean.setTeam_name(teams.getTeam_name());
            tvTeam.setCenterString(teamItemsBean.getTeam_name());
        }

        // Only role ids "2" to "6" reveal a row and set its flag, using the server's role name as
        // the label. Any other id, "1" included, is ignored here, so the tvDoctor row's visibility
        // is never changed by this loop.
        if (bean.getRoles() != null) {
            //确定可以选择的签约团队角色
            for (Role role : bean.getRoles()) {
                switch (role.getId()) {
                    case "2":
                        hasAllDoctor = true;
                        tvAllDoctor.setLeftString(role.getRoles_name());
                        tvAllDoctor.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        hasSpecialDoctor = true;
                        tvSpecialDoctor.setLeftString(role.getRoles_name());
                        tvSpecialDoctor.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        hasPublicDoctor = true;
                        tvPublicDoctor.setLeftString(role.getRoles_name());
                        tvPublicDoctor.setVisibility(View.VISIBLE);
                        break;
                    case "5":
                        hasNurseDoctor = true;
                        tvNurse.setLeftString(role.getRoles_name());
                        tvNurse.setVisibility(View.VISIBLE);
                        break;
                    case "6":
                        hasHealthDoctor = true;
                        tvHealthDoctor.setLeftString(role.getRoles_name());
                        tvHealthDoctor.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }


        // Each default doctor is applied only when a default team exists. Roles 2 to 6 must also
        // have been enabled by the loop above. For example, roles_id "3" with hasSpecialDoctor
        // true gives specialDoctorMember a doctor_code of 3, shows the doctor's name on
        // tvSpecialDoctor, and sets specialDoctorSignRole to roleId "3" and rpId = doctor_bid.
        if (bean.getDefault_doctor() != null) {
            //确定签约成员角色
            for (DefaultDoctor defaultDoctor : bean.getDefault_doctor()) {
                switch (defaultDoctor.getRoles_id()) {
                    case "1":
                        if (teamItemsBean == null) {
                            break;
                        }
                        doctorMember = new MemberItemsBean();
                        doctorMember.setDoctor_bid(defaultDoctor.getDoctor_bid());
                        doctorMember.setDoctor_name(defaultDoctor.getDoctor_name());
                        doctorMember.setDoctor_id(defaultDoctor.getDoctor_id());
                        // parseInt only sees values the switch has already matched ("1" to "6"),
                        // so it cannot throw here.
                        doctorMember.setDoctor_code(Integer.parseInt(defaultDoctor.getRoles_id()));
                        tvDoctor.setRightString(doctorMember.getDoctor_name());

                        doctorSignRole.setRpId(doctorMember.getDoctor_bid());
                        doctorSignRole.setRoleId(String.valueOf(doctorMember.getDoctor_code()));
                        // If two default doctors share a role id, the later one overwrites the
                        // member and the row text, and the same SignRole instance is added again.
                        // Submit rebuilds signRolesList, so such repeats never reach the JSON.
                        signRolesList.add(doctorSignRole);
                        break;
                    case "2":
                        if (!hasAllDoctor) {
                            break;
                        }
                        if (teamItemsBean == null) {
                            break;
                        }
                        allDoctorMember = new MemberItemsBean();
                        allDoctorMember.setDoctor_bid(defaultDoctor.getDoctor_bid());
                        allDoctorMember.setDoctor_name(defaultDoctor.getDoctor_name());
                        allDoctorMember.setDoctor_id(defaultDoctor.getDoctor_id());
                        allDoctorMember.setDoctor_code(Integer.parseInt(defaultDoctor.getRoles_id()));
                        tvAllDoctor.setRightString(allDoctorMember.getDoctor_name());

                        allDoctorSignRole.setRpId(allDoctorMember.getDoctor_bid());
                        allDoctorSignRole.setRoleId(String.valueOf(allDoctorMember.getDoctor_code()));
                        signRolesList.add(allDoctorSignRole);
                        break;
                    case "3":
                        if (!hasSpecialDoctor) {
                            break;
                        }
                        if (teamItemsBean == null) {
                            break;
                        }
                        specialDoctorMember = new MemberItemsBean();
                        specialDoctorMember.setDoctor_bid(defaultDoctor.getDoctor_bid());
                        specialDoctorMember.setDoctor_name(defaultDoctor.getDoctor_name());
                        specialDoctorMember.setDoctor_id(defaultDoctor.getDoctor_id());
                        specialDoctorMember.setDoctor_code(Integer.parseInt(defaultDoctor.getRoles_id()));
                        tvSpecialDoctor.setRightString(specialDoctorMember.getDoctor_name());

                        specialDoctorSignRole.setRpId(specialDoctorMember.getDoctor_bid());
                        specialDoctorSignRole.setRoleId(String.valueOf(specialDoctorMember.getDoctor_code()));
                        signRolesList.add(specialDoctorSignRole);
                        break;
                    case "4":
                        if (!hasPublicDoctor) {
                            break;
                        }
                        if (teamItemsBean == null) {
                            break;
                        }
                        publicDoctorMember = new MemberItemsBean();
                        publicDoctorMember.setDoctor_bid(defaultDoctor.getDoctor_bid());
                        publicDoctorMember.setDoctor_name(defaultDoctor.getDoctor_name());
                        publicDoctorMember.setDoctor_id(defaultDoctor.getDoctor_id());
                        publicDoctorMember.setDoctor_code(Integer.parseInt(defaultDoctor.getRoles_id()));
                        tvPublicDoctor.setRightString(publicDoctorMember.getDoctor_name());

                        publicDoctorSignRole.setRpId(publicDoctorMember.getDoctor_bid());
                        publicDoctorSignRole.setRoleId(String.valueOf(publicDoctorMember.getDoctor_code()));
                        signRolesList.add(publicDoctorSignRole);
                        break;
                    case "5":
                        if (!hasNurseDoctor) {
                            break;
                        }
                        if (teamItemsBean == null) {
                            break;
                        }
                        nurseMember = new MemberItemsBean();
                        nurseMember.setDoctor_bid(defaultDoctor.getDoctor_bid());
                        nurseMember.setDoctor_name(defaultDoctor.getDoctor_name());
                        nurseMember.setDoctor_id(defaultDoctor.getDoctor_id());
                        nurseMember.setDoctor_code(Integer.parseInt(defaultDoctor.getRoles_id()));
                        tvNurse.setRightString(nurseMember.getDoctor_name());

                        nurseSignRole.setRpId(nurseMember.getDoctor_bid());
                        nurseSignRole.setRoleId(String.valueOf(nurseMember.getDoctor_code()));
                        signRolesList.add(nurseSignRole);
                        break;
                    case "6":
                        if (!hasHealthDoctor) {
                            break;
                        }
                        if (teamItemsBean == null) {
                            break;
                        }
                        healthMember = new MemberItemsBean();
                        healthMember.setDoctor_bid(defaultDoctor.getDoctor_bid());
                        healthMember.setDoctor_name(defaultDoctor.getDoctor_name());
                        healthMember.setDoctor_id(defaultDoctor.getDoctor_id());
                        healthMember.setDoctor_code(Integer.parseInt(defaultDoctor.getRoles_id()));
                        tvHealthDoctor.setRightString(healthMember.getDoctor_name());

                        healthDoctorSignRole.setRpId(healthMember.getDoctor_bid());
                        healthDoctorSignRole.setRoleId(String.valueOf(healthMember.getDoctor_code()));
                        signRolesList.add(healthDoctorSignRole);
                        break;
                }
            }
        }
        // Only logs whether this callback is running on the main thread.
        boolean looperIsMain = Looper.getMainLooper() == Looper.myLooper();
        Log.i("timo", "looper=" + looperIsMain);
        // Resetting the flag means later presenter loading callbacks leave loadingLayout
        // unchanged.
        isFirst = false;
        loadDefaultTeam();
    }

    @Override
    public void setTeamList(DoctorTeamBean bean) {
        isFirst = true;
        //家庭签约团队列表
        if (bean == null || bean.getTeam_items() == null || bean.getTeam_items().size() == 0) {
            tvTeam.setVisibility(View.GONE);
            HSelector.alert(context, "未找到您的家庭医生团队");
            return;
        }
        teamItemsBeanList = bean.getTeam_items();
        loadDefaultTeam();
    }

    /**
     * Waits for both inputs. If the default doctors arrive first, the list is still empty and this
     * returns; the later setTeamList call then passes. With no default team at all, this always
     * returns, so the "not in this organization" alert is never shown.
     */
    private void loadDefaultTeam() {
        if (teamItemsBean == null || teamItemsBeanList.size() <= 0) {
            return;
        }
        //在本机构的团队列表中查找默认签约团队，并按角色分组其成员
        for (TeamItemsBean bean : teamItemsBeanList) {
            // The matching list entry replaces the default bean, which gives teamItemsBean its
            // member list. Later equals checks in onActivityResult compare against this entry.
            if (teamItemsBean.equals(bean)) {
                teamItemsBean = bean;
                hasBeforeTeam = true;
                memberItemsBeanList = teamItemsBean.getMember_items();
                for (int i = 0; i < memberItemsBeanList.size(); i++) {
                    MemberItemsBean bean1 = memberItemsBeanList.get(i);
                    // Members are appended by doctor_code. The lists are not cleared first. Codes
                    // outside 1 to 6 are left out of every role list but stay in
                    // memberItemsBeanList.
                    switch (bean1.getDoctor_code()) {
                        case 1:
                            doctorList.add(bean1);
                            break;
                        case 2:
                            allDoctorList.add(bean1);
                            break;
                        case 3:
                            specialDoctorList.add(bean1);
                            break;
                        case 4:
                            publicdoctorList.add(bean1);
                            break;
                        case 5:
                            nurseList.add(bean1);
                            break;
                        case 6:
                            healthList.add(bean1);
                            break;
                    }
                }
                // An enabled role with no member of its own code gets every team member as a
                // candidate. For example, with hasNurseDoctor true and no code-5 members,
                // nurseList becomes the full member list. Role 1 has no such fallback, so an empty
                // doctorList stays empty.
                if (allDoctorList.size() == 0 && hasAllDoctor) {
                    allDoctorList.addAll(memberItemsBeanList);
                }
                if (specialDoctorList.size() == 0 && hasSpecialDoctor) {
                    specialDoctorList.addAll(memberItemsBeanList);
                }
                if (publicdoctorList.size() == 0 && hasPublicDoctor) {
                    publicdoctorList.addAll(memberItemsBeanList);
                }
                if (nurseList.size() == 0 && hasNurseDoctor) {
                    nurseList.addAll(memberItemsBeanList);
                }
                if (healthList.size() == 0 && hasHealthDoctor) {
                    healthList.addAll(memberItemsBeanList);
                }
            }
        }
        if (!hasBeforeTeam) {
            HSelector.alert(context, "当前默认团队不在本机构,请重新选择");
        }
    }


    /**
     * Each role row opens OrgListActivity with its candidates under "doctorlist" and the matching
     * request code, and onActivityResult receives the pick. The Serializable casts depend on the
     * lists' runtime type being serializable.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_doctor:
                // The family doctor row has no fallback list. With no code-1 members it shows a
                // dialog whose confirm callback does nothing, and no picker opens.
                if (doctorList.size() == 0) {
                    HSelector.alert(context, "请检查该团队医生角色是否已配置或重选签约团队", "好的", new HSelector.TransparentDialogListener.onClick() {
                        @Override
                        public void onClick() {

                        }
                    }, false);
                    return;
                }
                Intent intent0 = new Intent(activity, OrgListActivity.class);
                intent0.putExtra("doctorlist", (Serializable) doctorList);
                backHelper.forward(intent0, CHOSE_DOCTOR);
                break;
            case R.id.tv_all_doctor:
                Intent intent1 = new Intent(activity, OrgListActivity.class);
                // Falls back to all team members when no member has this role, as the other rows do.
                if (allDoctorList.size() == 0) {
                    if (memberItemsBeanList.size() == 0) {
                        showMessage("请重新选择签约团队");
                        return;
                    }
                    // This row copies the full members into allDoctorList, so later clicks and the
                    // submit check on allDoctorList.size see a non-empty list.
                    allDoctorList.addAll(memberItemsBeanList);
                }
                intent1.putExtra("doctorlist", (Serializable) allDoctorList);
                backHelper.forward(intent1, CHOSE_ALLDOCTOR);
                break;
            case R.id.tv_special_doctor:
                Intent intent2 = new Intent(activity, OrgListActivity.class);
                // Unlike the all-doctor row, this row passes memberItemsBeanList directly and
                // leaves specialDoctorList empty, so the fallback is chosen again on every click.
                // The public, nurse and health rows below work the same way.
                if (specialDoctorList.size() == 0) {
                    if (memberItemsBeanList.size() == 0) {
                        showMessage("请重新选择签约团队");
                        return;
                    }
                    intent2.putExtra("doctorlist", (Serializable) memberItemsBeanList);
                    backHelper.forward(intent2, CHOSE_SPECIALDOCTOR);
                } else {
                    intent2.putExtra("doctorlist", (Serializable) specialDoctorList);
                    backHelper.forward(intent2, CHOSE_SPECIALDOCTOR);
                }
                break;
            case R.id.tv_public_doctor:
                Intent intent3 = new Intent(activity, OrgListActivity.class);
                if (publicdoctorList.size() == 0) {
                    if (memberItemsBeanList.size() == 0) {
                        showMessage("请重新选择签约团队");
                        return;
                    }
                    intent3.putExtra("doctorlist", (Serializable) memberItemsBeanList);
                    backHelper.forward(intent3, CHOSE_PUBLICDOCTOR);
                } else {
                    intent3.putExtra("doctorlist", (Serializable) publicdoctorList);
                    backHelper.forward(intent3, CHOSE_PUBLICDOCTOR);
                }
                break;
            case R.id.tv_nurse:
                Intent intent4 = new Intent(activity, OrgListActivity.class);
                if (nurseList.size() == 0) {
                    if (memberItemsBeanList.size() == 0) {
                        showMessage("请重新选择签约团队");
                        return;
                    }
                    intent4.putExtra("doctorlist", (Serializable) memberItemsBeanList);
                    backHelper.forward(intent4, CHOSE_NURSE);
                } else {
                    intent4.putExtra("doctorlist", (Serializable) nurseList);
                    backHelper.forward(intent4, CHOSE_NURSE);
                }
                break;
            case R.id.tv_health_doctor:
                Intent intent5 = new Intent(activity, OrgListActivity.class);
                if (healthList.size() == 0) {
                    if (memberItemsBeanList.size() == 0) {
                        showMessage("请重新选择签约团队");
                        return;
                    }
                    intent5.putExtra("doctorlist", (Serializable) memberItemsBeanList);
                    backHelper.forward(intent5, CHOSE_HEALTHDOCTOR);
                } else {
                    intent5.putExtra("doctorlist", (Serializable) healthList);
                    backHelper.forward(intent5, CHOSE_HEALTHDOCTOR);
                }
                break;
            case R.id.btn_submit:
                // Submit checks run in a fixed order and stop at the first failure with a message.
                // The family doctor is always required, through the placeholder text, doctorMember
                // and a non-empty doctorList.
                if (teamItemsBean == null) {
                    showMessage("请选择签约团队");
                    return;
                }
                if (tvDoctor.getRightString().equals("请选择")) {
                    showMessage("请选择家庭医生");
                    return;
                }
                if (doctorMember == null) {
                    showMessage("请选择家庭医生");
                    return;
                }
                if (doctorList.size() == 0) {
                    showMessage("请重新选择签约团队");
                    return;
                }
                // Only visible rows are required. A row counts as filled when its text is no
                // longer the placeholder and its member field is set. The all-doctor row also
                // needs a non-empty allDoctorList.
                if (tvAllDoctor.getVisibility() == View.VISIBLE) {
                    if (tvAllDoctor.getRightString().equals("请选择") || allDoctorMember == null || allDoctorList.size() == 0) {
                        showMessage("请选择" + tvAllDoctor.getLeftString());
                        return;
                    }
                }
                if (tvSpecialDoctor.getVisibility() == View.VISIBLE) {
                    com.loper7.base.utils.img.Log.i("timo", "" + tvSpecialDoctor.getRightString());
                    if (tvSpecialDoctor.getRightString().equals("请选择") || specialDoctorMember == null) {
                        showMessage("请选择" + tvSpecialDoctor.getLeftString());
                        return;
                    }
                }
                if (tvPublicDoctor.getVisibility() == View.VISIBLE) {
                    if (tvPublicDoctor.getRightString().equals("请选择") || publicDoctorMember == null) {
                        showMessage("请选择" + tvPublicDoctor.getLeftString());
                        return;
                    }
                }
                if (tvNurse.getVisibility() == View.VISIBLE) {
                    if (tvNurse.getRightString().equals("请选择") || nurseMember == null) {
                        showMessage("请选择" + tvNurse.getLeftString());
                        return;
                    }
                }
                if (tvHealthDoctor.getVisibility() == View.VISIBLE) {
                    if (tvHealthDoctor.getRightString().equals("请选择") || healthMember == null) {
                        showMessage("请选择" + tvHealthDoctor.getLeftString());
                        return;
                    }
                }

                // The list is rebuilt from the member fields in the order roles 1, 2, 4, 3, 5, 6.
                // Whether a role is included depends on its member being non-null, not on its row
                // being visible. For example, with only the family doctor and the nurse picked,
                // the JSON array holds roleId "1" and then "5".
                signRolesList.clear();
                if (doctorMember != null) {
                    signRolesList.add(doctorSignRole);
                }
                if (allDoctorMember != null) {
                    signRolesList.add(allDoctorSignRole);
                }
                if (publicDoctorMember != null) {
                    signRolesList.add(publicDoctorSignRole);
                }
                if (specialDoctorMember != null) {
                    signRolesList.add(specialDoctorSignRole);
                }
                if (nurseMember != null) {
                    signRolesList.add(nurseSignRole);
                }
                if (healthMember != null) {
                    signRolesList.add(healthDoctorSignRole);
                }
                // GsonUtils turns the SignRoles into JSON. That JSON goes into DoctorRoleEvent
                // together with the team id and name and the family doctor's id and name.
                String json = GsonUtils.toJson(signRolesList);
                com.loper7.base.utils.img.Log.i("timo", "sign--json=" + json);
                Log.i("timo", "sign--teamid=" + teamItemsBean.getTeam_id() + "teamname=" + teamItemsBean.getTeam_name() + "doctorid=" + doctorMember.getDoctor_id() + "doctorname=" + doctorMember.getDoctor_name());
                DoctorRoleEvent teamData = new DoctorRoleEvent(json, teamItemsBean.getTeam_id(), teamItemsBean.getTeam_name(), doctorMember.getDoctor_id(), doctorMember.getDoctor_name());
                // The same event is stored under AppConfig.TEAMDATA and also returned as a
                // Parcelable extra "teamdata". The cast needs DoctorRoleEvent to implement
                // Parcelable.
                SharedPreferencesUtils.saveObject(context, AppConfig.TEAMDATA, teamData);
                Intent mIntent = new Intent(this, SignSureActivity.class);
                mIntent.putExtra("teamdata", (Parcelable) teamData);
                // The result is set before backHelper.backward so the caller receives code 1024
                // with the team data. The SignSureActivity component on the intent is not started
                // here.
                setResult(1024, mIntent);
                backHelper.backward();
                break;
            case R.id.tv_team:
                // The team picker opens only when a team list has loaded. It gets the list under
                // "teamlist" and the flag "isteam", and the chosen team comes back as CHOSE_TEAM.
                if (teamItemsBeanList.size() != 0) {
                    Intent teamIntent = new Intent(activity, OrgListActivity.class);
                    teamIntent.putExtra("teamlist", (Serializable) teamItemsBeanList);
                    teamIntent.putExtra("isteam", true);
                    backHelper.forward(teamIntent, CHOSE_TEAM);
                }
                break;
        }
    }

    /**
     * 清除之前的Data 或UI
     *
     * @param teamItemsBean 新选中的签约团队
     * @param isclear       是否清除之前的成员数据和界面
     */
    private void clearDataOrUI(TeamItemsBean teamItemsBean, boolean isclear) {
        //在界面上清除 成员信息
        if (isclear) {
            // Passing isclear false keeps the role lists and row text as they are.
            // onActivityResult does this when no team was chosen before, in which case
            // loadDefaultTeam never filled the lists.
            doctorList.clear();
            allDoctorList.clear();
            specialDoctorList.clear();
            publicdoctorList.clear();
            nurseList.clear();
            healthList.clear();

            tvDoctor.setRightString("请选择");
            tvAllDoctor.setRightString("请选择");
            tvPublicDoctor.setRightString("请选择");
            tvSpecialDoctor.setRightString("请选择");
            tvNurse.setRightString("请选择");
            tvHealthDoctor.setRightString("请选择");
        }

        // The new team's members are regrouped by doctor_code. Unlike loadDefaultTeam there is no
        // fallback to the full member list here, so an enabled role with no members keeps an empty
        // list until its row is clicked.
        this.teamItemsBean = teamItemsBean;
        tvTeam.setCenterString(this.teamItemsBean.getTeam_name());
        memberItemsBeanList = this.teamItemsBean.getMember_items();
        for (int i = 0; i < memberItemsBeanList.size(); i++) {
            MemberItemsBean bean1 = memberItemsBeanList.get(i);
            switch (bean1.getDoctor_code()) {
                case 1:
                    doctorList.add(bean1);
                    break;
                case 2:
                    allDoctorList.add(bean1);
                    break;
                case 3:
                    specialDoctorList.add(bean1);
                    break;
                case 4:
                    publicdoctorList.add(bean1);
                    break;
                case 5:
                    nurseList.add(bean1);
                    break;
                case 6:
                    healthList.add(bean1);
                    break;
            }
        }
        // The first member of each non-empty role list becomes the pick, its name is shown and its
        // SignRole is updated. A role whose list is empty keeps the placeholder text, but its
        // member field is not reset here.
        if (doctorList != null && doctorList.size() > 0) {
            doctorMember = doctorList.get(0);
            tvDoctor.setRightString(doctorMember.getDoctor_name());
            doctorSignRole.setRoleId(String.valueOf(doctorMember.getDoctor_code()));
            doctorSignRole.setRpId(doctorMember.getDoctor_bid());
        }
        if (allDoctorList != null && allDoctorList.size() > 0) {
            allDoctorMember = allDoctorList.get(0);
            tvAllDoctor.setRightString(allDoctorMember.getDoctor_name());
            // Roles 2 to 6 get a fixed roleId, while the family doctor row takes its roleId from
            // the member's doctor_code. In loadDefaultTeam's list a family doctor's code is always
            // 1.
            allDoctorSignRole.setRoleId("2");
            allDoctorSignRole.setRpId(allDoctorMember.getDoctor_bid());
        }
        if (specialDoctorList != null && specialDoctorList.size() > 0) {
            specialDoctorMember = specialDoctorList.get(0);
            tvSpecialDoctor.setRightString(specialDoctorMember.getDoctor_name());
            specialDoctorSignRole.setRoleId("3");
            specialDoctorSignRole.setRpId(specialDoctorMember.getDoctor_bid());
        }
        if (publicdoctorList != null && publicdoctorList.size() > 0) {
            publicDoctorMember = publicdoctorList.get(0);
            tvPublicDoctor.setRightString(publicDoctorMember.getDoctor_name());
            publicDoctorSignRole.setRoleId("4");
            publicDoctorSignRole.setRpId(publicDoctorMember.getDoctor_bid());
        }
        if (nurseList != null && nurseList.size() > 0) {
            nurseMember = nurseList.get(0);
            tvNurse.setRightString(nurseMember.getDoctor_name());
            nurseSignRole.setRoleId("5");
            nurseSignRole.setRpId(nurseMember.getDoctor_bid());
        }
        if (healthList != null && healthList.size() > 0) {
            healthMember = healthList.get(0);
            tvHealthDoctor.setRightString(healthMember.getDoctor_name());
            healthDoctorSignRole.setRoleId("6");
            healthDoctorSignRole.setRpId(healthMember.getDoctor_bid());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handling is skipped only when the result is not RESULT_OK and there is also no data
        // intent.
        if (resultCode != RESULT_OK && data == null) {
            return;
        }
        switch (requestCode) {
            case CHOSE_DOCTOR:
                // The picker returns the chosen member under "choseitem". Only the member field,
                // the row text and this role's SignRole change. signRolesList picks up the change
                // on submit, because the SignRole instance is reused.
                doctorMember = (MemberItemsBean) data.getSerializableExtra("choseitem");
                tvDoctor.setRightString(doctorMember.getDoctor_name());
                doctorSignRole.setRoleId(String.valueOf(doctorMember.getDoctor_code()));
                doctorSignRole.setRpId(doctorMember.getDoctor_bid());
                break;


            case CHOSE_ALLDOCTOR:
                // The roleId is fixed per row, whatever code the picked member carries. For
                // example, if the fallback list was shown and a code-1 member is picked for this
                // row, allDoctorSignRole still gets roleId "2".
                allDoctorMember = (MemberItemsBean) data.getSerializableExtra("choseitem");
                tvAllDoctor.setRightString(allDoctorMember.getDoctor_name());
                allDoctorSignRole.setRoleId("2");
                allDoctorSignRole.setRpId(allDoctorMember.getDoctor_bid());
                break;


            case CHOSE_SPECIALDOCTOR:
                specialDoctorMember = (MemberItemsBean) data.getSerializableExtra("choseitem");
                tvSpecialDoctor.setRightString(specialDoctorMember.getDoctor_name());
                specialDoctorSignRole.setRoleId("3");
                specialDoctorSignRole.setRpId(specialDoctorMember.getDoctor_bid());
                break;


            case CHOSE_PUBLICDOCTOR:
                publicDoctorMember = (MemberItemsBean) data.getSerializableExtra("choseitem");
                tvPublicDoctor.setRightString(publicDoctorMember.getDoctor_name());
                publicDoctorSignRole.setRoleId("4");
                publicDoctorSignRole.setRpId(publicDoctorMember.getDoctor_bid());
                break;


            case CHOSE_NURSE:
                nurseMember = (MemberItemsBean) data.getSerializableExtra("choseitem");
                tvNurse.setRightString(nurseMember.getDoctor_name());
                nurseSignRole.setRoleId("5");
                nurseSignRole.setRpId(nurseMember.getDoctor_bid());
                break;

            case CHOSE_HEALTHDOCTOR:
                healthMember = (MemberItemsBean) data.getSerializableExtra("choseitem");
                tvHealthDoctor.setRightString(healthMember.getDoctor_name());
                healthDoctorSignRole.setRoleId("6");
                healthDoctorSignRole.setRpId(healthMember.getDoctor_bid());
                break;

            case CHOSE_TEAM:
                // The team picker returns the chosen team under "choseteam". If it equals the
                // current team, nothing changes and the existing picks stay.
                TeamItemsBean newteamItemsBean = (TeamItemsBean) data.getSerializableExtra("choseteam");
                //尚未有选定团队时,直接加载所选团队
                if (teamItemsBean == null) {
                    clearDataOrUI(newteamItemsBean, false);
                    return;
                }
                //如果默认团队和选择团队不一样,清空
                if (!teamItemsBean.equals(newteamItemsBean)) {
                    clearDataOrUI(newteamItemsBean, true);
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        // loadingLayout changes only while isFirst is true, that is, after setTeamList has run
        // more recently than setTheDefaultDoctor.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        }
    }

    @Override
    public void hideLoading() {
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Success);
        }
        // The superclass hideLoading runs whether or not the layout status changed.
        super.hideLoading();
    }

    @Override
    public void noNetWork() {
        // The superclass handles the no-network case first. The layout shows its no-network state
        // only while isFirst is true.
        super.noNetWork();
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }
}
