/*
 * Shows one resident's record to the signed-in doctor and lets them act on it. Loading runs as a
 * chain: presenter.getPerson fills the header, tags and service pack through setData, which
 * requests the family; setFamilyMember then selects the pending-tasks tab, which requests that
 * resident's task list. The empi field follows whichever resident was loaded last, so switching to
 * a family member re-runs the whole chain for that member. The isFirst flag decides whether
 * loading, network and error states fill the whole screen or use the base activity's indicators.
 * memberList is kept index-aligned with the family adapter so that relationship edits and
 * deletions address the same member in both.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.adapter.AccessAdapter;
import com.dw.chopsticksdoctor.adapter.FamilyMemberAdapter;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.FamilyBean;
import com.dw.chopsticksdoctor.bean.MemberRelationshipBean;
import com.dw.chopsticksdoctor.bean.PersonAccessBean;
import com.dw.chopsticksdoctor.bean.PersonMainBean;
import com.dw.chopsticksdoctor.bean.ResidentAccessBean;
import com.dw.chopsticksdoctor.bean.request.PushItemBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.nim.session.SessionHelper;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.person.auth.AuthenticationByInputActivity;
import com.dw.chopsticksdoctor.utils.TypeCodeUtils;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.dw.chopsticksdoctor.widget.MyLinearLayoutManager;
import com.fynn.fluidlayout.FluidLayout;
import com.jaeger.library.StatusBarUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.loper7.base.utils.SystemUtils;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：居民档案
 */

public class PersonActivity extends BaseMvpActivity<PersonContract.PersonMainView,
        PersonPresenterContract.PersonMainPresenter> implements PersonContract.PersonMainView {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.person_linear_user)
    LinearLayout personLinearUser;
    @BindView(R.id.person_iv_userHead)
    CircleImageView personIvUserHead;
    @BindView(R.id.iv_user_more)
    ImageView ivUserMore;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_age)
    TextView tvUserAge;
    @BindView(R.id.person_tv_userPhone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.fluidLayout_userTag)
    FluidLayout fluidLayoutUserTag;
    @BindView(R.id.tv_tag_more)
    TextView tvTagMore;
    @BindView(R.id.tv_package_name)
    TextView tvPackageName;
    @BindView(R.id.tv_package_time)
    TextView tvPackageTime;
    @BindView(R.id.iv_signInfo_more)
    ImageView ivSignInfoMore;
    @BindView(R.id.tv_signInfo_more)
    TextView tvSignInfoMore;
    @BindView(R.id.person_linear_signInfoTitle)
    LinearLayout linearSignInfoTitle;
    @BindView(R.id.linear_signInfo)
    LinearLayout linearSignInfo;
    @BindView(R.id.person_linear_signInfo_content)
    LinearLayout linearSignInfoContent;
    @BindView(R.id.person_btn_modifyMemberRelation)
    TextView btnModifyMemberRelation;
    @BindView(R.id.iv_family_member)
    ImageView ivFamilyMember;
    @BindView(R.id.person_linear_familyMember)
    LinearLayout linearFamilyMember;
    @BindView(R.id.recycler_familyMember)
    EasyRecyclerView recyclerFamilyMember;
    @BindView(R.id.person_iv_addMember)
    ImageView ivAddMember;
    @BindView(R.id.linear_family_member_content)
    LinearLayout linearFamilyMemberContent;

    @BindView(R.id.person_linear_accesssTitle)
    LinearLayout linearAccesssTitle;
    @BindView(R.id.tv_accesss_title)
    TextView tvAccesssTitle;
    @BindView(R.id.unpublic_service_tv)
    TextView unPublicServiceTv;
    @BindView(R.id.unPublicService_ll)
    LinearLayout unPublicServiceLl;
    @BindView(R.id.tv_service_access)
    TextView tvServiceAccess;
    @BindView(R.id.tv_service_done)
    TextView tvServiceDone;
    @BindView(R.id.person_chat)
    TextView personChat;
    @BindView(R.id.person_member)
    TextView personMember;

    @BindView(R.id.tv_health_view)
    TextView tvHealthView;
    @BindView(R.id.tv_health_plan)
    TextView tvHealthPlan;
    @BindView(R.id.tv_health_message)
    TextView tvHealthMessage;

    @BindView(R.id.linear_btn)
    LinearLayout linearBtn;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.person_recycler)
    EasyRecyclerView personRecycler;
    @BindView(R.id.ll_access)
    LinearLayout llAccess;

    /**
     * Read from the launch intent. When false, the sign button is hidden both in initView and
     * again in setData.
     */
    private boolean isIntention;
    /**
     * Starts as the intent extra and is overwritten in setData with the loaded record's empi, so
     * after switching to a family member every later request uses that member's id.
     */
    private String empi;
    private String orgid;  //当前医生 所属机构ID
    /**
     * When empty, the sign button opens authentication directly without any organisation
     * comparison.
     */
    private String userOrgId;  //当前居民 所在 机构ID

    /**
     * Its item at position i describes the same member as memberList.get(i), because both are
     * filled in one loop and trimmed together on delete.
     */
    private FamilyMemberAdapter familyMemberAdapter;

    /**
     * Set when the relationship dialog opens, even if no choice is made, and cleared after a
     * successful save; the save button refuses to submit while it is false.
     */
    private boolean isHaveModified;
    /**
     * Holds each member's empi and relation code, serialized to JSON as the body of the
     * relationship save.
     */
    private List<MemberRelationshipBean> memberList;

    /**
     * Null until the first successful setData; the title-bar menu returns early while it is null.
     */
    private PersonMainBean personMainBean;

    /**
     * Refreshed on every record fill and opened when the avatar is tapped, but only if non-empty.
     */
    private String record_url;
    /**
     * Reused for every relationship dialog and refilled by FillRelationshipOptions just before it
     * is shown.
     */
    private ArrayList<String> options;
    /**
     * Cleared on every menu tap, so it always carries exactly one entry, the current resident.
     */
    private List<PushItemBean> pushItemBeanList = new ArrayList<>();
    private AccessAdapter accessAdapter;
    /**
     * Only overwritten when a loaded record has a non-empty site, so a record without one keeps
     * the previous value; it goes into both health page URLs.
     */
    private String siteid;

    @Override
    protected void setStatusBar(int statusBarStyle) {
        // Tints the status bar with the accent colour at alpha 0, ignoring the requested style.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorAccent), 0);
    }

    @Override
    protected void initData() {
        // Reads the launch extras; userOrgId is the resident's organisation and orgid is the
        // signed-in doctor's, which the sign button compares later.
        isHaveModified = false;
        memberList = new ArrayList<>();
        options = new ArrayList<>();
        isIntention = getIntent().getBooleanExtra("isIntention", false);
        empi = getIntent().getStringExtra("empi");
        userOrgId = getIntent().getStringExtra("orgid");
        orgid = UserManager.getInstance().getUser().getOrg_id();
    }

    @Override
    protected void initView() {
        // The non-public service entry is only made visible with the matching permission;
        // otherwise it keeps its layout default.
        if (UserManager.getInstance().getFunction().isCanUnPublic()) {
            unPublicServiceLl.setVisibility(View.VISIBLE);
        }
        // The sign button stays only in intention mode with sign permission; setData decides again
        // once the record arrives.
        if (isIntention) {
            if (!UserManager.getInstance().getFunction().isCanSign()) {
                personMember.setVisibility(View.GONE);
            }
        } else {
            personMember.setVisibility(View.GONE);
        }
        // Each RecyclerView gets its own layout manager, because one instance cannot be attached
        // to two RecyclerViews.
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        MyLinearLayoutManager familyMemberLayoutManager = new MyLinearLayoutManager(context);
        recyclerFamilyMember.setLayoutManager(familyMemberLayoutManager);
        // Both lists use a 0.6dp divider in the background colour.
        recyclerFamilyMember.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround),
                DisplayUtil.dip2px(context, 0.6f)));
        familyMemberAdapter = new FamilyMemberAdapter(context);
        recyclerFamilyMember.setAdapter(familyMemberAdapter);

        personRecycler.setLayoutManager(layoutManager);
        personRecycler.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround),
                DisplayUtil.dip2px(context, 0.6f)));
        accessAdapter = new AccessAdapter(context);
        personRecycler.setAdapter(accessAdapter);

        // Paired with the "timeend" log in setPersonAccess to time the whole load chain, from this
        // request until the task list arrives.
        Log.d("timo", "timestart" + SystemUtils.getCurrentDateAndTime());
        // First step of the chain: getPerson, then setData, then myFamilyMember, then
        // setFamilyMember, then the task list.
        presenter.getPerson(empi);
    }

    @Override
    protected void initListener() {
        // Retries with the current empi, which may already be a family member's after a switch.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getPerson(empi);
            }
        });

        // Wraps the resident's avatar, empi and name in a one-item list and passes it as JSON to
        // AddPushActivity; the menu only becomes visible in setPersonAccess.
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                if (personMainBean == null) {
                    return;
                }
                pushItemBeanList.clear();
                PushItemBean pushItemBean = new PushItemBean();
                pushItemBean.setImg(personMainBean.getAvatar());
                pushItemBean.setEmpi(personMainBean.getEmpi());
                pushItemBean.setName(personMainBean.getName());
                pushItemBeanList.add(pushItemBean);
                Intent intent = new Intent(activity, AddPushActivity.class);
                intent.putExtra("persons", GsonUtils.toJson(pushItemBeanList));
                backHelper.forward(intent);
            }
        });

        accessAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Appends face flags and the doctor id to the item link with "&", so the link must
                // already carry a query. Example: "a?id=5" with face follow-up on and profile
                // upload off becomes "a?id=5&isface=1&recordfaceiconbool=0&docbid=" plus the
                // doctor id. Request code 2001 makes onActivityResult reload only the current
                // tab's tasks. Items without a link show the offline alert instead.
                if (!TextUtils.isEmpty(accessAdapter.getItem(position).getLinkurl())) {
                    String isFace = "0";
                    if (UserManager.getInstance().getFunction().isIsface_followup()) {
                        isFace = "1";
                    }

                    String recordfaceiconbool = "0";
                    if (UserManager.getInstance().getFunction().isNeedUpProfile()) {
                        recordfaceiconbool = "1";
                    }

                    WebActivity.openWeb(activity, accessAdapter.getItem(position).getLinkurl() + "&isface=" + isFace + "&recordfaceiconbool=" + recordfaceiconbool + "&docbid=" + UserManager.getInstance().getUser().getId(), 2001);
                } else {
                    HSelector.alert(context, "该服务请到线下系统执行");
                }
            }
        });

        familyMemberAdapter.setOnHandlerListener(new FamilyMemberAdapter.OnHandlerListener() {
            @Override
            public void onModifyRelationship(int position) {
                // Set before the user chooses, so cancelling the dialog still enables the save
                // button.
                isHaveModified = true;
                // The offered relations depend on the member's sex code; see
                // FillRelationshipOptions.
                FillRelationshipOptions(familyMemberAdapter.getItem(position).getMember_sex());
                HSelector.chooseSingleText(context, "请选择与户主的关系", options, new HSelector.TransparentDialogListener.onChooseSingleText() {
                    @Override
                    public void onChooseSingeText(String relation) {
                        // Updates the shown label in the adapter and the stored code in memberList
                        // at the same position, so the list and the save body stay in step.
                        familyMemberAdapter.getItem(position).setMember_relation(relation);
                        familyMemberAdapter.notifyDataSetChanged();
                        memberList.get(position).setSocialRelations(TypeCodeUtils.getRelationshipCode(relation));
                    }
                });
            }

            @Override
            public void onChangeMember(int position) {
                // Marks the load as a first load, so progress and errors use the full-screen
                // layout while the screen switches to the tapped member.
                isFirst = true;
                presenter.getPerson(familyMemberAdapter.getItem(position).getMember_empi());
            }

            @Override
            public void onDeleteMember(int position) {
                // After confirmation the member is split into a new family;
                // deleteFamilyMemberSuccess receives the same position and removes it from both
                // lists.
                HSelector.choose(context, "确认删除家庭成员", new HSelector.TransparentDialogListener.onClick() {
                    @Override
                    public void onClick() {
                        presenter.independentNewFamily(familyMemberAdapter.getItem(position).getMember_empi(), position);
                    }
                });
            }
        });

        unPublicServiceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the whole loaded record to the next screen as an intent extra.
                Intent intent = new Intent(activity, UnPublicServiceActivity.class);
                intent.putExtra("personMainBean", personMainBean);
                backHelper.forward(intent);
            }
        });
    }

    @Override
    public PersonPresenterContract.PersonMainPresenter initPresenter() {
        return new PersonPresenterContract.PersonMainPresenter();
    }

    @Override
    public void modifyRelationshipSuccess() {
        // Clears the edit flag, so another save needs another relationship edit first.
        isHaveModified = false;
        showMessage("修改成功");
    }

    @Override
    public void deleteFamilyMemberSuccess(int position) {
        // Removes the same index from the adapter and memberList to keep them aligned.
        familyMemberAdapter.remove(position);
        memberList.remove(position);
        showMessage("删除成功");
    }

    @Override
    public void setData(PersonMainBean personMainBean) {
        // A null record shows the empty state and ends the chain, so no family or task requests
        // follow.
        if (personMainBean == null) {
            loadingLayout.setStatus(LoadingLayout.Empty);
            return;
        }
        // Saves the record to shared preferences under the key "resident" before the screen is
        // filled.
        SharedPreferencesUtils.saveObject(context, "resident", personMainBean);
        empi = personMainBean.getEmpi();
        this.personMainBean = personMainBean;
        // This overrides the sign button visibility set in initView: once data arrives, the
        // signed state, intention mode and sign permission decide it.
        if (this.personMainBean.getIs_sign().equals("1") || !isIntention
                || !UserManager.getInstance().getFunction().isCanSign()) {

            personMember.setVisibility(View.GONE);
        } else {

            personMember.setVisibility(View.VISIBLE);
        }
        fillCurrentUIPersonInfo(this.personMainBean);
        // Next step of the chain, using the empi just taken from the record.
        presenter.myFamilyMember(empi);

    }

    @Override
    public void setFamilyMember(FamilyBean familyBean) {
        // Rebuilds both lists from scratch; a null result or a null member list leaves both empty.
        familyMemberAdapter.clear();
        memberList = new ArrayList<>();

        if (familyBean != null && familyBean.getMember_family() != null) {
            for (FamilyBean.MemberFamilyBean member : familyBean.getMember_family()) {
                // Keeps only the member's empi and relation id, which is what the save request
                // sends.
                MemberRelationshipBean bean = new MemberRelationshipBean(
                        member.getMember_empi(), member.getMember_relation_id());
                memberList.add(bean);
            }
            familyMemberAdapter.addAll(familyBean.getMember_family());
        }

        // Simulates a tap on the pending tab, which restyles the tabs and requests the pending
        // tasks, so every reload ends on that tab whatever was selected before.
        onViewClicked(tvServiceAccess);

    }

    @Override
    public void setPersonAccess(ResidentAccessBean personAccess) {
        // Closes the timing started in initView.
        Log.d("timo", "timeend" + SystemUtils.getCurrentDateAndTime());
        mAccessBean = personAccess;
        // Clears the first-load flag, so later requests use the base class's loading and message
        // handling rather than the full-screen states.
        isFirst = false;
        // The menu, action buttons and task area are revealed only once the first pending-task
        // list arrives.
        titleBar.setMenuVisible(View.VISIBLE);
        linearBtn.setVisibility(View.VISIBLE);
        llAccess.setVisibility(View.VISIBLE);
        accessAdapter.clear();
        if (mAccessBean != null && mAccessBean.getItems() != null) {
            accessAdapter.addAll(mAccessBean.getItems());
        } else {
            accessAdapter.addAll((PersonAccessBean.ItemsBean[]) null);
        }
    }

    @Override
    public void setHadFinishedTasksListByUser(ResidentAccessBean finishedTasks) {
        // Fills the same adapter with the done list; unlike the pending setter it leaves isFirst
        // and the menu unchanged.
        mDoneBean = finishedTasks;
        llAccess.setVisibility(View.VISIBLE);
        accessAdapter.clear();
        if (mDoneBean != null && mDoneBean.getItems() != null) {
            accessAdapter.addAll(mDoneBean.getItems());
        } else {
            accessAdapter.addAll((PersonAccessBean.ItemsBean[]) null);
        }
    }

    /**
     * Hold the last result for each tab; they are only read inside the two setters that assign
     * them.
     */
    private ResidentAccessBean mAccessBean, mDoneBean;
    // Whether the executed tab (tv_service_done) is the selected one.
    private boolean isDoneTab;

    /**
     * Single handler for all listed views; setFamilyMember also calls it directly with the pending
     * tab.
     */
    @OnClick({R.id.person_iv_addMember, R.id.person_iv_userHead, R.id.person_linear_user,
            R.id.person_linear_accesssTitle, R.id.person_linear_signInfoTitle,
            R.id.person_linear_signInfo_content, R.id.person_btn_modifyMemberRelation,
            R.id.person_linear_familyMember, R.id.tv_service_access, R.id.tv_service_done,
            R.id.person_tv_userPhone, R.id.person_chat, R.id.person_member, R.id.tv_health_message,
            R.id.tv_health_plan, R.id.tv_health_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.person_iv_addMember:                          //居民档案 新增家庭成员
                // Needs both the resident id and a family id; otherwise the tap does nothing.
                if (TextUtils.isEmpty(empi) || TextUtils.isEmpty(personMainBean.getFamily_id())) {
                    return;
                }
                Intent intent = new Intent(activity, AddFamilyMemberActivity.class);
                intent.putExtra("empi", empi);
                intent.putExtra("family_id", personMainBean.getFamily_id());
                // Request code 0; if the opened screen returns result 1024, onActivityResult
                // reloads the whole record.
                backHelper.forward(intent, 0);
                break;
            case R.id.person_iv_userHead:                           //查看 居民档案
                // Uses the URL from the most recently filled record.
                if (!TextUtils.isEmpty(record_url)) {
                    Log.d("personUrl", "okhttp:onViewClicked: " + record_url);
                    WebActivity.openWeb(activity, record_url);
                }
                break;
            case R.id.person_linear_user:                           //居民基本信息
                Intent intent1 = new Intent(context, PersonInfoActivity.class);
                intent1.putExtra("empi", empi);
                backHelper.forward(intent1, 0);
                break;
            case R.id.person_linear_accesssTitle:
                // Toggles the task area. The arrow points right when collapsed and down when
                // expanded.
                if (llAccess.getVisibility() == View.VISIBLE) {
                    llAccess.setVisibility(View.GONE);
                    Drawable imgDrawable = getResources().getDrawable(R.mipmap.ic_right);
                    imgDrawable.setBounds(0, 0, imgDrawable.getMinimumWidth(), imgDrawable.getMinimumHeight());//This line is very important.
                    tvAccesssTitle.setCompoundDrawables(null, null, imgDrawable, null);
                } else {
                    llAccess.setVisibility(View.VISIBLE);
                    Drawable imgDrawable = getResources().getDrawable(R.mipmap.ic_jiantou_down);
                    imgDrawable.setBounds(0, 0, imgDrawable.getMinimumWidth(), imgDrawable.getMinimumHeight());//This line is very important.
                    tvAccesssTitle.setCompoundDrawables(null, null, imgDrawable, null);
                }

                break;
            case R.id.person_linear_familyMember:
                // Same toggle for the family member list, using the separate arrow ImageView
                // instead of a compound drawable.
                if (linearFamilyMemberContent.getVisibility() == View.VISIBLE) {
                    linearFamilyMemberContent.setVisibility(View.GONE);
                    ivFamilyMember.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_right));
                } else {
                    linearFamilyMemberContent.setVisibility(View.VISIBLE);

                    ivFamilyMember.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_jiantou_down));
                }
                break;
            case R.id.person_linear_signInfoTitle:                                      //服务包收起与展开
                if (linearSignInfoContent.getVisibility() == View.VISIBLE) {
                    linearSignInfoContent.setVisibility(View.GONE);
                    ivSignInfoMore.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_right));
                } else {
                    linearSignInfoContent.setVisibility(View.VISIBLE);
                    ivSignInfoMore.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_jiantou_down));
                }
                break;
            case R.id.person_linear_signInfo_content:                               //服务包信息详情跳转页
                Intent intent3 = new Intent(context, SignInfoActivity.class);
                intent3.putExtra("empi", empi);
                intent3.putExtra("personal_id", personMainBean.getPersonal_id());
                intent3.putExtra("siteid", personMainBean.getSite());
                backHelper.forward(intent3);

                break;
            case R.id.person_btn_modifyMemberRelation: {
                if (!isHaveModified) {
                    showMessage("请选择您的家庭成员");
                    return;
                }
                // Counts members coded "0" and saves only when there is exactly one. Examples:
                // codes "0","0","3" give 2 and a "only one" message; "1","3" give 0 and a prompt
                // to choose one; "0","3" give 1 and send memberList as JSON with the family id.
                int hostNumber = 0;
                for (MemberRelationshipBean bean : memberList) {
                    if (TextUtils.equals("0", bean.getSocialRelations())) {
                        hostNumber++;
                    }
                }
                if (hostNumber > 1) {
                    showMessage("本人或户主只能有一个");
                } else if (hostNumber < 1) {
                    showMessage("请指定本人或户主");
                } else {
                    presenter.modifyRelationship(GsonUtils.toJson(memberList),
                            personMainBean.getFamily_id());
                }

            }
            break;
            case R.id.tv_service_access: {
                // Selects the pending tab's styling. isDoneTab=false makes a 2001 result reload
                // this tab.
                tvServiceAccess.setTextColor(getResources().getColor(R.color.white));
                tvServiceAccess.setBackgroundResource(R.drawable.shape_btn_round_rect);
                tvServiceDone.setTextColor(getResources().getColor(R.color.colorAccent));
                tvServiceDone.setBackgroundResource(R.drawable.shape_btn_rect_round_line);
                isDoneTab = false;
                presenter.getPersonAccess(empi, orgid);

            }
            break;
            case R.id.tv_service_done: {
                // Mirror of the pending tab. isDoneTab=true makes a 2001 result reload the done
                // list.
                tvServiceAccess.setTextColor(getResources().getColor(R.color.colorAccent));
                tvServiceAccess.setBackgroundResource(R.drawable.shape_btn_round_rect_line);

                tvServiceDone.setTextColor(getResources().getColor(R.color.white));
                tvServiceDone.setBackgroundResource(R.drawable.shape_btn_rect_round);
                isDoneTab = true;
                presenter.getDoFoloowTasksListByUser(empi, orgid);
            }
            break;
            case R.id.person_tv_userPhone:
                // Dials the number currently shown in the phone field rather than reading it from
                // the record.
                if (!TextUtils.isEmpty(HUtil.ValueOf(tvUserPhone))) {
                    HUtil.call(context, HUtil.ValueOf(tvUserPhone));
                }
                break;
            case R.id.person_chat:
                //跳转单聊窗口并开始聊天
                if (TextUtils.isEmpty(personMainBean.getIm_account())) {
                    HSelector.alert(context, getString(R.string.not_online));
                } else {
                    // The account is lower-cased before the chat session starts.
                    SessionHelper.startP2PSession(activity, personMainBean.getIm_account().toLowerCase());
                }
                break;

            case R.id.person_member:
                // With no resident organisation, authentication opens directly. Otherwise it needs
                // the cross-organisation permission or equal ids: userOrgId "A" and orgid "B"
                // without the permission show only the alert, whose button does nothing.
                if (TextUtils.isEmpty(userOrgId)) {
                    Intent intent2 = new Intent(activity, AuthenticationByInputActivity.class);
                    intent2.putExtra("idcard", personMainBean.getId_card());
                    intent2.putExtra("id_card_type", personMainBean.getId_card_type());
                    backHelper.forward(intent2);
                } else {
                    // 允许跨机构签约
                    if (UserManager.getInstance().getFunction().isCanSignCrossOrg()) {
                        judge();

                    } else {
                        Log.d("timo", "userOrgId: " + userOrgId + "orgid:" + orgid);
                        if (TextUtils.equals(userOrgId, orgid)) {
                            judge();
                        } else {
                            HSelector.alert(context, "当前医生站点不支持跨机构签约","好的",new HSelector.TransparentDialogListener.onClick() {
                                @Override
                                public void onClick() {

                                }
                            }, false);
                        }
                    }
                }

                break;


            case R.id.tv_health_view:

                // Health view page: viewer base URL plus empi, the stored siteid and apptype=2.
                WebActivity.openWeb(activity, FactoryInters.healthViewer + "?empi=" + empi + "&siteid=" + siteid + "&apptype=2");
                break;

            case R.id.tv_health_plan:
                // Health plan page: same query without apptype.
                WebActivity.openWeb(activity, FactoryInters.taskItems + "?empi=" + empi + "&siteid=" + siteid);
                break;

            case R.id.tv_health_message:

                // isOpen starts false, so the first tap shows the two health entries and points
                // the arrow up; the left divider icon stays the same in both states.
                if (isOpen) {
                    tvHealthPlan.setVisibility(View.GONE);
                    tvHealthView.setVisibility(View.GONE);
                    Drawable right = getResources().getDrawable(R.mipmap.ic_right);
                    Drawable shu = getResources().getDrawable(R.mipmap.ic_shu);
                    tvHealthMessage.setCompoundDrawablesWithIntrinsicBounds(shu, null, right, null);
                    isOpen = false;
                } else {
                    tvHealthPlan.setVisibility(View.VISIBLE);
                    tvHealthView.setVisibility(View.VISIBLE);
                    Drawable jian = getResources().getDrawable(R.mipmap.ic_jiantou_top);
                    Drawable shu = getResources().getDrawable(R.mipmap.ic_shu);
                    tvHealthMessage.setCompoundDrawablesWithIntrinsicBounds(shu, null, jian, null);
                    isOpen = true;
                }

                break;

            default:
                break;
        }
    }

    private TextView createTag(PersonMainBean.LabelBean label) {
        // Builds a one-line pill with 11sp accent text and a 120dp maximum width, ending long
        // names with an ellipsis; the label object is kept as the view's tag.
        if (label == null) return null;
        TextView tv = new TextView(context);
        tv.setText(label.getLabel_name());
        tv.setTag(label);
        tv.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
        tv.setTextSize(11.0f);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setMaxWidth(DisplayUtil.dip2px(context, 120));
        tv.setPadding(DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 3),
                DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 3));
        tv.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        return tv;
    }


    private void fillCurrentUIPersonInfo(PersonMainBean personMainBean) {
        // Keeps the previous siteid when this record has none.
        if (!TextUtils.isEmpty(personMainBean.getSite())) {
            siteid = personMainBean.getSite();
        }
        record_url = personMainBean.getRecord_url();

        // Loads the avatar only when a URL is present; otherwise the view keeps whatever image it
        // already shows.
        if (!TextUtils.isEmpty(personMainBean.getAvatar())) {
            ImageLoadTool.picassoLoad(context, personIvUserHead, personMainBean.getAvatar(), R.mipmap.ic_default_head);
        }
        tvUserName.setText(personMainBean.getName());

        // The age line is hidden if age or gender is missing, but its text and icon are still set.
        // Gender "1" uses the boy icon, "2" the girl icon, and any other value the boy icon.
        if (TextUtils.isEmpty(personMainBean.getAge()) || TextUtils.isEmpty(personMainBean.getGender())) {
            tvUserAge.setVisibility(View.GONE);
        } else {
            tvUserAge.setVisibility(View.VISIBLE);
        }
        tvUserAge.setText(personMainBean.getAge());
        if (TextUtils.equals("1", personMainBean.getGender())) {
            HUtil.setTextViewDrawable(context, tvUserAge, R.mipmap.ic_boy_smail, 0, 10);
        } else if (TextUtils.equals("2", personMainBean.getGender())) {
            HUtil.setTextViewDrawable(context, tvUserAge, R.mipmap.ic_girl_smail, 0, 10);
        } else {
            HUtil.setTextViewDrawable(context, tvUserAge, R.mipmap.ic_boy_smail, 0, 10);
        }
        tvUserPhone.setText(personMainBean.getPhone());
        tvUserAddress.setText(TextUtils.isEmpty(personMainBean.getAddress()) ? "暂无地址信息" : personMainBean.getAddress());

        // One params object is shared by every tag and gives each a 10dp right and bottom margin.
        FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DisplayUtil.dip2px(context, 0), DisplayUtil.dip2px(context, 0),
                DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 10));


        // Cleared first so a reload or member switch does not append to the old tags.
        fluidLayoutUserTag.removeAllViews();
        if (personMainBean.getLabel() != null && personMainBean.getLabel().size() > 0) {
            fluidLayoutUserTag.setVisibility(View.VISIBLE);
            for (PersonMainBean.LabelBean label : personMainBean.getLabel()) {
                TextView textView = createTag(label);
                fluidLayoutUserTag.addView(textView, params);
            }

        } else {
            fluidLayoutUserTag.setVisibility(View.GONE);
        }
        // The "more" link shows only above four tags: five tags show it, four hide it.
        tvTagMore.setVisibility(fluidLayoutUserTag.getChildCount() > 4 ? View.VISIBLE : View.GONE);

        if (personMainBean.getService_pack() != null && personMainBean.getService_pack().size() > 0) {
            linearSignInfo.setVisibility(View.VISIBLE);
            // Shows the first package's name, with " 等" appended when there are more. Example:
            // packages A and B show "A 等".
            tvPackageName.setText(personMainBean.getService_pack().size() > 1 ? personMainBean.getService_pack().get(0).getService_pack_name() + " 等" : personMainBean.getService_pack().get(0).getService_pack_name());
            if (!TextUtils.isEmpty(personMainBean.getService_pack().get(0).getAgre_effe_time()) && !TextUtils.isEmpty(personMainBean.getService_pack().get(0).getQgre_expi_time())) {
                // Keeps only the part before the first space of each time. Example: "D T" and "E
                // F" become "D至E"; a value without a space is used whole.
                String beforeTime = personMainBean.getService_pack().get(0).getAgre_effe_time();
                String timeOne = "";
                int index = beforeTime.indexOf(" ");
                if (index != -1) {
                    timeOne = beforeTime.substring(0, index);
                } else {
                    timeOne = beforeTime;
                }
                String endTime = personMainBean.getService_pack().get(0).getQgre_expi_time();
                String timeTwo = "";
                int indexTwo = endTime.indexOf(" ");
                if (indexTwo != -1) {
                    timeTwo = endTime.substring(0, indexTwo);
                } else {
                    timeTwo = endTime;
                }
                tvPackageTime.setText(String.format("%s至%s", timeOne, timeTwo));
            } else {
                tvPackageTime.setText("暂无签约周期信息");
            }
        } else {
            linearSignInfo.setVisibility(View.GONE);
        }
    }

    private void FillRelationshipOptions(String sex) {
        // Rebuilt on each call, starting with "本人或户主" and ending with "其他". Sex "1" adds son and
        // son-in-law, "2" adds daughter and daughter-in-law, any other value adds neither: 9, 9 or
        // 7 options.
        options.clear();
        options.add("本人或户主");
        if (TextUtils.equals("1", sex)) {
            options.add("子");
            options.add("女婿");
        }
        if (TextUtils.equals("2", sex)) {
            options.add("女");
            options.add("儿媳");
        }
        options.add("配偶");
        options.add("孙子、孙女或外孙子、外孙女");
        options.add("父母");
        options.add("祖父母或外祖父母");
        options.add("兄、弟、姊、妹");
        options.add("其他");
    }


    @Override
    public void showLoading() {
        // Full-screen loading only while isFirst is set; later requests use the base class
        // indicator.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Each hide marks the layout as Success and also lets the base class hide its own
        // indicator.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The base class always handles it; the full-screen no-network state is added only on a
        // first load.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        // On a first load the message also becomes the text of the full-screen error, set through
        // LoadingLayout's shared config before the status switches.
        if (isFirst) {
            LoadingLayout.getConfig().setErrorText(msg);
            loadingLayout.setStatus(LoadingLayout.Error);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1024 triggers a refresh; other result codes are ignored.
        if (1024 == resultCode) {
            // 2001 is the request code used when opening an access item's link. Only the task list
            // of the selected tab is reloaded then, not the resident record.
            if (requestCode == 2001) {
                if (isDoneTab) {
                    presenter.getDoFoloowTasksListByUser(empi, orgid);
                } else {
                    presenter.getPersonAccess(empi, orgid);
                }
            } else {
                // Any other request code reloads the whole record with full-screen loading.
                isFirst = true;
                presenter.getPerson(empi);
            }
        }
    }

    /**
     * Whether the health view and plan entries are shown; toggled by the health message row.
     */
    private boolean isOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the click handler to this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewId() {
        // Layout holding every view bound above.
        return R.layout.activity_person;
    }

    /**
     * Asks the doctor to complete the resident's information, and on confirmation opens
     * authentication with the id card number and type.
     */
    public void showDialog() {
        HSelector.choose(context, "此居民信息不完整，需要完善", new HSelector.TransparentDialogListener.onClick() {
            @Override
            public void onClick() {
                Intent intent = new Intent(activity, AuthenticationByInputActivity.class);
                intent.putExtra("idcard", personMainBean.getId_card());
                intent.putExtra("id_card_type", personMainBean.getId_card_type());
                backHelper.forward(intent);
            }
        });
    }

    /**
     * Opens authentication for signing; unlike the branch for an empty organisation, it also
     * passes the resident's name.
     */
    public void judge() {
        // 跳转身份认证页进行签约
        Intent intent = new Intent(activity, AuthenticationByInputActivity.class);
        intent.putExtra("idcard", personMainBean.getId_card());
        intent.putExtra("id_card_type", personMainBean.getId_card_type());
        intent.putExtra("name", personMainBean.getName());
        backHelper.forward(intent);
    }
}
