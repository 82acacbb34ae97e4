/*
 * Lets the user assign one member of a team to each of up to six roles and returns the choice to
 * the calling screen. initData reads the team from the "team_members" extra and sorts its members
 * into six per-role lists by doctor code. initListener gives each role row a search field that
 * filters that role's list by name, and an icon that shows the whole list in the row's attach
 * view. onViewClicked, fired by the bound submit button, checks every visible row and serializes
 * their role objects to JSON. It then returns them with the team and doctor identity under result
 * code 1024 and goes back.
 */
package com.dw.chopsticksdoctor.ui.mine;

import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.DoctorRoleEvent;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.dw.chopsticksdoctor.bean.response.SignRole;
import com.dw.chopsticksdoctor.bean.response.TheDefaultDoctor;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.dw.chopsticksdoctor.presenter.MinePresenterContract;
import com.dw.chopsticksdoctor.widget.TeamCustomAttachView;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.HUtil;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.xw.repo.XEditText;

import java.util.ArrayList;
import java.util.List;

public class ChoseRoleActivity extends BaseMvpActivity<MineContract.TeamListView,
        MinePresenterContract.TeamListPresenter> implements MineContract.TeamListView, TeamCustomAttachView.OnItemClickListener {
    
    /**
     * Package-private rather than private so that ChoseRoleActivity_ViewBinding, in the same
     * package, can assign these views from the layout and null them again on unbind.
     */
    TitleBar titleBar;
    XEditText edtDoctor, edtAllDoctor, edtSpecialDoctor, edtPublicDoctor, edtNurse, edtHealth;
    ImageView imgDoctor, imgAllDoctor, imgSpecialDoctor, imgPublicDoctor, imgNurse, imgHealth;
    LinearLayout llDoctor, llAllDoctor, llSpecialDoctor, llPublicDoctor, llNurse, llHealth;
    Button btnSubmit;
    private TextView tvTitle;
    /**
     * Codes matched against getDoctor_code() in initData; a member whose code is outside 1 to 6
     * lands in no list and so never appears in any popup.
     */
    private static final int DOCTOR = 1, ALLDOCTOR = 2, SPECIALDOCTOR = 3, PUBLICDOCTOR = 4, NURSE = 5, HEAITH = 6;
    private DoctorTeamBean.TeamItemsBean teamItemsBean;
    private TeamCustomAttachView doctorAttachView, allDoctorAttachView, specialDoctorAttachView, publicDoctorAttachView, nurseAttachView, healthAttachView;
    /**
     * The member picked for each role; onViewClicked accepts a visible row only when this is
     * non-null and its name equals the text now in that row's field.
     */
    private DoctorTeamBean.TeamItemsBean.MemberItemsBean doctorMember, allDoctorMember, specialDoctorMember, publicDoctorMember, nurseMember, healthMember;
    /**
     * Role objects appended to signRolesList by onViewClicked, one per visible row that passes the
     * check.
     */
    private SignRole doctorRole, alldoctorRole, speciladoctorRole, publicdoctorRole, nurseRole, healthRole;
    /**
     * Filled once by initData and handed by reference to the listeners, so a listener reads
     * whatever the list holds at the moment it fires.
     */
    private List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> doctorList = new ArrayList<>(),
            allDoctorList = new ArrayList<>(),
            specialDoctorList = new ArrayList<>(),
            publicdoctorList = new ArrayList<>(),
            nurseList = new ArrayList<>(),
            healthList = new ArrayList<>();
    private List<SignRole> signRolesList = new ArrayList<>();  //标注角色列表

    @Override
    protected void initView() {
    
    }
    
    @Override
    public MinePresenterContract.TeamListPresenter initPresenter() {
        return new MinePresenterContract.TeamListPresenter();
    }
    
    @Override
    protected void initData() {
        // getSerializableExtra gives null when the extra is absent, in which case the title is
        // left unchanged and all six lists stay empty.
        teamItemsBean = (DoctorTeamBean.TeamItemsBean) getIntent().getSerializableExtra("team_members");
        if (teamItemsBean != null) {
            titleBar.setNameText(teamItemsBean.getTeam_name());
            // Example: members with codes 1, 3 and 3 leave one entry in doctorList and two in
            // specialDoctorList, keeping the order they had in the team.
            for (int i = 0; i < teamItemsBean.getMember_items().size(); i++) {
                DoctorTeamBean.TeamItemsBean.MemberItemsBean memberItemsBean = teamItemsBean.getMember_items().get(i);
                // No default branch, so unknown codes are dropped silently.
                switch (memberItemsBean.getDoctor_code()) {
                    case DOCTOR:
                        doctorList.add(memberItemsBean);
                        break;
                    case ALLDOCTOR:
                        allDoctorList.add(memberItemsBean);
                        break;
                    case SPECIALDOCTOR:
                        specialDoctorList.add(memberItemsBean);
                        break;
                    case PUBLICDOCTOR:
                        publicdoctorList.add(memberItemsBean);
                        break;
                    case NURSE:
                        nurseList.add(memberItemsBean);
                        break;
                    case HEAITH:
                        healthList.add(memberItemsBean);
                        break;
                }
            }
        }
    
    }
    
    @Override
    protected int getContentViewId() {
        return R.layout.activity_chose_role;
    }
    
    @Override
    protected void initListener() {
        // Each attach view field is passed by value here, so the listeners keep the reference the
        // field holds when initListener runs; assigning the field later does not reach them.
        initEditListener(edtDoctor, doctorList, doctorAttachView);
        initEditListener(edtAllDoctor, allDoctorList, allDoctorAttachView);
        initEditListener(edtPublicDoctor, publicdoctorList, publicDoctorAttachView);
        initEditListener(edtSpecialDoctor, specialDoctorList, specialDoctorAttachView);
        initEditListener(edtNurse, nurseList, nurseAttachView);
        initEditListener(edtHealth, healthList, healthAttachView);
        initImageViewListener(doctorList, imgDoctor, doctorAttachView);
        initImageViewListener(allDoctorList, imgAllDoctor, allDoctorAttachView);
        initImageViewListener(specialDoctorList, imgSpecialDoctor, specialDoctorAttachView);
        initImageViewListener(publicdoctorList, imgPublicDoctor, publicDoctorAttachView);
        initImageViewListener(nurseList, imgNurse, nurseAttachView);
        initImageViewListener(healthList, imgHealth, healthAttachView);
    }
    
    /**
     * Handles only the keyboard search action: it collects the members whose name contains the
     * field's text and, if any match, loads them into the attach view and toggles it. Returning
     * true consumes the search action even when nothing matched; false lets other actions keep
     * their default handling.
     */
    private void initEditListener(XEditText editText, List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> memberList, TeamCustomAttachView attachView) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
//                    如果搜索关键字与列表里的关键字一致  弹出popwindow
                    if (memberList != null) {
                        List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> listTemp = new ArrayList<>();
                        for (DoctorTeamBean.TeamItemsBean.MemberItemsBean memberItemsBean : memberList) {
                            // A case-sensitive substring test on the raw name, so a query matches
                            // anywhere in the name, not just at its start.
                            if (memberItemsBean.getDoctor_name().contains(HUtil.ValueOf(editText))) {
                                listTemp.add(memberItemsBean);
                            }
                        }
                        // With no match the popup is neither refreshed nor toggled, so nothing on
                        // screen changes and no message is shown.
                        if (listTemp.size() != 0 && attachView != null) {
                            attachView.refreshData(listTemp);
                            attachView.toggle();
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }
    
    /**
     * Unlike the search field, the icon always offers the role's full, unfiltered list.
     */
    private void initImageViewListener(List<DoctorTeamBean.TeamItemsBean.MemberItemsBean> memberList, ImageView imgview, TeamCustomAttachView attachView) {
        imgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attachView != null) {
//                    更新列表
                    attachView.refreshData(memberList);
                    // Data is refreshed before the toggle so the popup shows this role's full list
                    // and not an earlier search result.
                    attachView.toggle();
                }
            }
        });
    }
    
    @Override
    public void onClick(int code, int index, DoctorTeamBean.TeamItemsBean.MemberItemsBean last) {
        
    }
    
    /**
     * Called by the view binding when the submit button is clicked. Rows are checked in order
     * doctor, all, special, public, nurse, health, and the first failure shows a toast and returns
     * without setting a result. Example: a nurse picked with name "Ann" whose field was then
     * edited to "Anna" fails the equals check, so the toast appears.
     */
    public void onViewClicked() {
        // Rebuild the role list on every submit attempt
        signRolesList.clear();
        // Only GONE exempts a row; an INVISIBLE row is still checked.
        if (llDoctor.getVisibility() != View.GONE) {
            if (doctorMember == null || !HUtil.ValueOf(edtDoctor).equals(doctorMember.getDoctor_name())) {
                ToastUtils.showShort(R.string.notify_chose_doctor);
                return;
            }
            signRolesList.add(doctorRole);
        }
        if (llAllDoctor.getVisibility() != View.GONE) {
            if (allDoctorMember == null || !HUtil.ValueOf(edtAllDoctor).equals(allDoctorMember.getDoctor_name())) {
                ToastUtils.showShort(R.string.notify_chose_doctor);
                return;
            }
            signRolesList.add(alldoctorRole);
        }
        if (llSpecialDoctor.getVisibility() != View.GONE) {
            if (specialDoctorMember == null || !HUtil.ValueOf(edtSpecialDoctor).equals(specialDoctorMember.getDoctor_name())) {
                ToastUtils.showShort(R.string.notify_chose_doctor);
                return;
            }
            signRolesList.add(speciladoctorRole);
        }
        if (llPublicDoctor.getVisibility() != View.GONE) {
            if (publicDoctorMember == null || !HUtil.ValueOf(edtPublicDoctor).equals(publicDoctorMember.getDoctor_name())) {
                ToastUtils.showShort(R.string.notify_chose_doctor);
                return;
            }
            signRolesList.add(publicdoctorRole);
        }
        if (llNurse.getVisibility() != View.GONE) {
            if (nurseMember == null || !HUtil.ValueOf(edtNurse).equals(nurseMember.getDoctor_name())) {
                ToastUtils.showShort(R.string.notify_chose_doctor);
                return;
            }
            signRolesList.add(nurseRole);
        }
        if (llHealth.getVisibility() != View.GONE) {
            if (healthMember == null || !HUtil.ValueOf(edtHealth).equals(healthMember.getDoctor_name())) {
                ToastUtils.showShort(R.string.notify_chose_doctor);
                return;
            }
            signRolesList.add(healthRole);
        }
        
        // The JSON array holds the role objects of the visible rows only, in the fixed row order
        // used above.
        String role = GsonUtils.toJson(signRolesList);
        // Team id and name come from the intent's team bean, and the doctor id and name from the
        // member picked in the first row.
        DoctorRoleEvent doctorRoleEvent = new DoctorRoleEvent(role, teamItemsBean.getTeam_id(), teamItemsBean.getTeam_name(), doctorMember.getDoctor_id(),doctorMember.getDoctor_name());
        Intent intent = new Intent(this, TeamListActivity.class);
        // The cast requires DoctorRoleEvent to implement Parcelable; otherwise it throws
        // ClassCastException before any result is set.
        intent.putExtra("teamdata", (Parcelable) doctorRoleEvent);
        // setResult hands this intent back to whichever activity started this one; the
        // TeamListActivity class named in it does not launch anything.
        setResult(1024, intent);
        backHelper.backward();
        // Logged after the back navigation is requested, so the JSON is written even though the
        // screen is leaving.
        Log.i("timo", role);
    }
    
    @Override
    public void setTeamList(DoctorTeamBean bean) {
        
    }
    
    @Override
    public void setTheDefaultDoctor(TheDefaultDoctor doctor) {
        
    }
}
