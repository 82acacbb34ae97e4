/*
 * Shows one tab of the doctor's memo list, picked by the memosType argument, and drives a
 * presenter that loads pages of memos. For type 2, when the site's family doctor version number
 * reaches family_doctor_version_number, it loads a follow-up list into a separate adapter instead.
 * Loads start lazily, on pull-to-refresh, on a MessageEvent with the matching type, or after an
 * action succeeds, and each reload resets page to 1. Signing a resident runs in two steps:
 * setUserDetailsByIdCard fills signInfoBean, then needQuerySigningSuccess completes it and opens
 * the confirmation screen.
 */
package com.dw.chopsticksdoctor.ui.memos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.adapter.FollowUpAdapter;
import com.dw.chopsticksdoctor.adapter.MemosAdapter;
import com.dw.chopsticksdoctor.bean.FollowUpBean;
import com.dw.chopsticksdoctor.bean.MemosListBean;
import com.dw.chopsticksdoctor.bean.MessageEvent;
import com.dw.chopsticksdoctor.bean.UserDetailByIdcardBean;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.bean.response.QuerySignData;
import com.dw.chopsticksdoctor.iview.MemosContract;
import com.dw.chopsticksdoctor.presenter.MemosPresenterContract;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.message.report.ReportDetailsActivity;
import com.dw.chopsticksdoctor.ui.person.PersonActivity;
import com.dw.chopsticksdoctor.ui.person.sign.SignSureActivity;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.ui.LazyLoadMvpFragment;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.TimeUtil;
import com.lxj.xpopup.XPopup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//备忘录
public class MemosItemFragment extends LazyLoadMvpFragment<MemosContract.MemosHomeView, MemosPresenterContract.MemosPresenter> implements MemosContract.MemosHomeView{

    /**
     * Assigned by the view binding in onCreateView, which is why the field is not private; it is
     * null again after unbinder.unbind() in onDestroyView.
     */
    EasyRecyclerView easyRecyclerView;
    /**
     * Adapter for paged memo items; every item handler in initListener reads its row back from
     * this adapter by position.
     */
    private MemosAdapter mMemosAdapter;
    private FollowUpAdapter followUpAdapter;
    /**
     * Last list passed to setFollowData; onContentClick indexes into it by position, so it has to
     * match what followUpAdapter is showing.
     */
    private List<FollowUpBean> followUpBeans;
    /**
     * Tab type read from the arguments; 2 may switch to the follow-up list, and 4 changes the
     * reject dialog wording to "退回".
     */
    private int memosType = 1;
    /**
     * Processing-state filter sent with every getData call; setDostate changes it and reloads.
     */
    private int dostate = 1;
    /**
     * Placeholder window; initData overwrites both ends before any request is made.
     */
    private String startTime = "2019-01-01";
    private String endTime="2020-01-01";
    /**
     * Sent with every getData call; onContentClick sets it to the id of the tapped follow-up item.
     */
    private String serviceid="";
    private int clickPosition=0;//当前点击的项目

    //判断是否支持随访
    public final static long family_doctor_version_number=3402003311l;

    @Override
    protected void initData() {
        // Subscribes onMessageEvent; the registration is removed in onDestroyView and onDestroy.
        EventBus.getDefault().register(this);
        // Needs the Bundle set by newInstance; without arguments getArguments() returns null and
        // this line throws.
        memosType = getArguments().getInt("memosType");
        // This time window is sent with every getData and getfollowData call made by this
        // fragment.
        startTime = TimeUtil.getCurrentTime();
        endTime=TimeUtil.getOneTimesAgo(-7);
    }
    @Override
    public void setData(MemosListBean memosListBean) {
        // Clearing isFirst stops showLoading and noNetWork from replacing the list with the
        // full-view progress or error once data has arrived.
        isFirst = false;
        int total = memosListBean.getTotal();
        // Page 1 or less replaces the list; later pages append to it.
        if (page <= 1) {
            mMemosAdapter.clear();
        }
        // A null item list shows the empty state, but the code still goes on to the last-page
        // check below.
        if(memosListBean.getItems()==null){
            //加载为空
            easyRecyclerView.showEmpty();
        }

        //判断是否为最后一页
        if (total <= page * 10) {
            //禁用滑动到底部监听
            mMemosAdapter.showNoMore();
            // With pages of 10 items, the last page is reached when total <= page*10: for total
            // 25, page 3 is last (25 <= 30) while page 2 is not (25 > 20).
            mMemosAdapter.addAll(memosListBean.getItems());
            mMemosAdapter.addAll((MemosListBean.ItemsBean[]) null);
        } else {
            mMemosAdapter.addAll(memosListBean.getItems());
            // The listener increments page before requesting, so the next setData call sees the
            // new page number; isRefresh=false marks the load as an append.
            mMemosAdapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    isRefresh=false;
                    presenter.getData(memosType, dostate, ++page, startTime,endTime,serviceid);
                }
            });
        }
    }

    @Override
    public void setFollowData(List<FollowUpBean> followUpBeans) {
        //加载为空
        if(followUpBeans==null){
            easyRecyclerView.showEmpty();
        }
        // The old follow-up rows are dropped first, so each call replaces the list rather than
        // appending to it.
        if(followUpAdapter.getAllData().size()>0){
            followUpAdapter.clear();
        }
        // Keeps the list so that onContentClick can map a row position to its service id.
        this.followUpBeans=followUpBeans;
        followUpAdapter.addAll(followUpBeans);
    }

    @Override
    public void handleSuccess(String message) {
        hideLoadView();
        // Called after an accepted or cancelled appointment; the assignment page = 1 inside the
        // argument list resets the field before the first page is requested again.
        presenter.getData(memosType, dostate, page = 1, startTime,endTime,serviceid);
    }
    /**
     * Shared between the two signing steps: setUserDetailsByIdCard creates and fills it, and
     * needQuerySigningSuccess adds the doctor and organisation fields.
     */
    private DoctorSignInfoBean signInfoBean;
    @Override
    public void setUserDetailsByIdCard(UserDetailByIdcardBean bean) {
        hideLoadView();
        // An is_sign value of "1" ends the flow with an alert, and no signing query is sent.
        if("1".equals(bean.getIs_sign())){
            HSelector.alert(context,"该居民已签约,请刷新当前界面后重试");
            return;
        }
        signInfoBean=new DoctorSignInfoBean();
        signInfoBean.setSiteid(bean.getSite());
        signInfoBean.setUser_phone(bean.getContact_number());
        signInfoBean.setName(bean.getName());
        signInfoBean.setGender(bean.getGender());
        signInfoBean.setFamous_family(bean.getFamous_family());
        String idcard = bean.getId_card();
        // An empty ID number ends the flow silently, before needQuerySigning, so SignSureActivity
        // is not opened.
        if(TextUtils.isEmpty(idcard)){
            return;
        }
        // The birth date is taken from characters 6 to 13 of the ID number, so it is set only when
        // the number has at least 14 characters. For example, "19800215" at that position becomes "1980/02/15".
        if(idcard.length()>=14){
            String year=idcard.substring(6,10);
            String month=idcard.substring(10,12);
            String day=idcard.substring(12,14);
            signInfoBean.setDate_of_birth(year+"/"+month+"/"+day);
        }
        signInfoBean.setId_card(bean.getId_card());
        signInfoBean.setId_card_url("");
        signInfoBean.setId_card_type(bean.getId_card_type());
        signInfoBean.setIssuing_authority("");

        // The household address needs province, city and district, while the current address needs
        // all five parts; if any is missing, a toast is shown and the query is not sent.
        if(TextUtils.isEmpty(bean.getProvince())  ||TextUtils.isEmpty( bean.getCity()) || TextUtils.isEmpty(bean.getDistrict())){
            ToastUtils.showLong("该居民户籍地址有误");
            return;
        }
        if(TextUtils.isEmpty(bean.getLive_province())  ||TextUtils.isEmpty( bean.getLive_city()) || TextUtils.isEmpty(bean.getLive_district())
                || TextUtils.isEmpty(bean.getLive_township()) || TextUtils.isEmpty(bean.getLive_neigh())){
            ToastUtils.showLong("该居民现住址有误");
            return;
        }

        // The current-address parts fill the plain address fields, and the household parts below
        // fill the household_ fields.
        signInfoBean.setProvince(bean.getLive_province());
        signInfoBean.setCity(bean.getLive_city());
        signInfoBean.setDistrict(bean.getLive_district());
        signInfoBean.setTownship(bean.getLive_township());
        signInfoBean.setNeigh(bean.getLive_neigh());
        signInfoBean.setAddress(bean.getAddress());
        signInfoBean.setDetai_address(bean.getCurrent_address());

        signInfoBean.setFamily_id(bean.getFamily_id());
        signInfoBean.setSocial_relationship(bean.getPerson_social());
        signInfoBean.setHousehold_province(bean.getProvince());
        signInfoBean.setHousehold_city(bean.getCity());
        signInfoBean.setHousehold_district(bean.getDistrict());
        signInfoBean.setHousehold_township(bean.getTownship());
        signInfoBean.setHousehold_neigh(bean.getHj_neigh());
        signInfoBean.setHousehold_address(bean.getResid_address());
        signInfoBean.setHousehold_detai_address(bean.getProvince_address());
        // Second step of the chain; the response arrives in needQuerySigningSuccess, which reuses
        // signInfoBean.
        presenter.needQuerySigning(bean.getId_card());
    }

    @Override
    public void hideLoadView(){
        // Dismisses the popup only while it is showing, so callbacks can call this whether or not
        // they opened it.
        if(basePopupView!=null && basePopupView.isShow()){
            basePopupView.dismiss();
        }
    }

    @Override
    public void doctorReturnedContractSuccess() {
        // After a return succeeds, the popup is closed and the first page is reloaded so that the
        // returned item's new state is shown.
        ToastUtils.showShort("退回申请成功");
        hideLoadView();
        presenter.getData(memosType, dostate, page = 1, startTime,endTime,serviceid);
    }

    @Override
    public void needQuerySigningSuccess(QuerySignData querySignData) {
        hideLoadView();
        // register_id comes from the logged-in doctor, while the signing doctor and team come from
        // the query result.
        signInfoBean.setUsername(querySignData.getDoctor_name());
        signInfoBean.setRegister_id(UserManager.getInstance().getUser().getDoctor_id());
        signInfoBean.setTeam_id(querySignData.getTeam_pid());
        signInfoBean.setDoctor_id(querySignData.getDoctor_id());
        String org_bid = querySignData.getOrg_id();
        String bid;
        // Each organisation value falls back to the logged-in user's own value when the query
        // returns it empty. The query's org_id feeds org_bid, and its org_pid feeds org_id.
        if(TextUtils.isEmpty(org_bid)){
            bid=UserManager.getInstance().getUser().getOrg_bid();
        }else{
            bid=org_bid;
        }
        signInfoBean.setOrg_bid(bid);

        String org_id = querySignData.getOrg_pid();
        String id;
        if(TextUtils.isEmpty(org_id)){
            id=UserManager.getInstance().getUser().getOrg_id();
        }else{
            id=org_id;
        }
        signInfoBean.setOrg_id(id);
        signInfoBean.setService_pack_id(querySignData.getService_pack_id());
        signInfoBean.setRoleInfo("");

        // The confirmation screen gets the finished bean under "signInfo", together with
        // isfromsign=true.
        Intent intent = new Intent(context, SignSureActivity.class);
        intent.putExtra("signInfo",signInfoBean);
        intent.putExtra("isfromsign",true);
        backHelper.forward(intent);
    }


    /**
     * Puts the type into the arguments that initData reads; creating the fragment any other way
     * leaves getArguments() null.
     */
    public static MemosItemFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("memosType", type);
        MemosItemFragment fragment = new MemosItemFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public MemosPresenterContract.MemosPresenter initPresenter() {
        return new MemosPresenterContract.MemosPresenter();
    }


    @Override
    public void showLoading() {
        // The full-view progress appears only before the first setData call; later loads leave the
        // list visible.
        if (isFirst) {
            easyRecyclerView.showProgress();
        }
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        if (isFirst) {
            // The view may already be unbound when a network failure is reported, hence the null
            // check.
            if (easyRecyclerView != null) {
                easyRecyclerView.showError();
            }
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_undo;
    }


    @Override
    protected void initView() {
        // One loading popup is created and then shown by the sign, reject and return actions;
        // hideLoadView dismisses it.
        if (basePopupView == null)
            basePopupView = new XPopup.Builder(context).asLoading("正在加载中").bindLayout(R.layout.progress_dialog);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        followUpAdapter=new FollowUpAdapter(context);
        mMemosAdapter = new MemosAdapter(context, memosType);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        // Rows are separated by a 10dp divider in the background colour.
        int decorationColor = getResources().getColor(R.color.colorBackGround);
        easyRecyclerView.addItemDecoration(new DividerDecoration(decorationColor, DisplayUtil.dip2px(context, 10)));
        easyRecyclerView.setAdapter(mMemosAdapter = new MemosAdapter(context, memosType));



        // The same type-and-version test picks the adapter here and picks the request in
        // onRefresh, onMessageEvent and lazyLoad, so all four places must stay in step.
        if(memosType==2){
            if(UserManager.getInstance().getUser().getSiteInfoBean().getFamily_doctor_version_number()>=family_doctor_version_number){//如果是随访
                easyRecyclerView.setAdapter(followUpAdapter);
            }else{
                easyRecyclerView.setAdapter(mMemosAdapter);
            }
        }else{
            easyRecyclerView.setAdapter(mMemosAdapter);
        }


    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(memosType==2){
                    if(UserManager.getInstance().getUser().getSiteInfoBean().getFamily_doctor_version_number()>=family_doctor_version_number){//如果是随访
                        presenter.getfollowData(startTime,endTime);
                    }else{
                        presenter.getData(memosType, dostate, page = 1, startTime,endTime,serviceid);
                    }
                }else{
                    presenter.getData(memosType, dostate, page = 1, startTime,endTime,serviceid);
                }



            }
        });
        // The position is looked up in followUpBeans, the list from the last setFollowData call.
        followUpAdapter.setOnHandlerListener(new FollowUpAdapter.OnHandlerListener() {
            @Override
            public void onContentClick(int position) {
                clickPosition=position;
                serviceid=followUpBeans.get(position).getId();
                Intent intent = new Intent(context, FollowUpActivity.class);
                intent.putExtra("serviceid",serviceid);
                backHelper.forward(intent);
            }

        });
        mMemosAdapter.setOnHandlerListener(new MemosAdapter.OnHandlerListener() {
            @Override
            public void onClick(int memo, int position) {
                // Codes 1 and 5 open detail screens with request code 0, code 4 starts the signing
                // chain, and codes 2 and 3 do nothing on a content tap.
                switch (memo) {
                    case 1://预约
                        Intent intent = new Intent(context, AppointmentDetailsActivity.class);
                        intent.putExtra("id", "" + mMemosAdapter.getItem(position).getId());
                        backHelper.forward(intent, 0);
                        break;
                    case 2://其他通知
                    case 3://随访服务
                        break;
                    case 4://签约申请
                        // The popup shown here is dismissed by hideLoadView in
                        // setUserDetailsByIdCard or in needQuerySigningSuccess.
                        basePopupView.show();
                        presenter.getUserDetailByIdCard(mMemosAdapter.getItem(position).getCardno(),"C1");//查询该人的详细签约信息

                        break;
                    case 5://报告审核
                        intent = new Intent(context, ReportDetailsActivity.class);
                        intent.putExtra("id", "" + mMemosAdapter.getItem(position).getObjid());
                        backHelper.forward(intent, 0);
                        break;
                }
            }

            @Override
            public void onAcceptReservate(int memo, int position) {//接受预约
                switch (memo) {
                    case 1://预约
                        // The note may be empty when accepting, unlike the reason that is required
                        // when rejecting.
                        HSelector.edit(context, "备注", new HSelector.TransparentDialogListener.OnEdit() {
                            @Override
                            public void onEdit(AlertDialog dialog, String edit) {
                                presenter.acceptTasksAgendaReservate(""+mMemosAdapter.getItem(position).getId(),edit);
                                dialog.dismiss();
                            }
                        });
                        break;
                    case 2://其他通知
                        //打开web
                        WebActivity.openWeb((BaseActivity) context, mMemosAdapter.getItem(position).getLinkurl());
                        break;
                    case 3://电话随访服务
                        break;

                }

            }
            @Override
            public void onDisagreeReservate(int position) {//拒绝预约
                // Tab 4 words the dialog as a return ("退回"); every other tab words it as a refusal
                // ("拒绝").
                String num=memosType==4?"退回":"拒绝";

                HSelector.edit(context, "请输入"+num+"理由", new HSelector.TransparentDialogListener.OnEdit() {
                    @Override
                    public void onEdit(AlertDialog dialog, String edit) {
                        // An empty reason shows a message and keeps the dialog open, and no
                        // request is sent.
                        if(TextUtils.isEmpty(edit)){
                            showMessage("理由不能为空");
                            return;
                        }
                        presenter.cancelTasksAgendaReservate(""+mMemosAdapter.getItem(position).getId(),edit);
                        dialog.dismiss();
                        // The popup is shown after the request has been sent; handleSuccess
                        // dismisses it through hideLoadView.
                        basePopupView.show();
                    }
                });

            }

            @Override
            public void onCellPerson(int position) {//联系患者
                HUtil.call(context,mMemosAdapter.getItem(position).getUserphone());
            }

            @Override
            public void onSeePersonHomePage(int position) {//查看个人主页
                Intent intent = new Intent(context, PersonActivity.class);
                intent.putExtra("empi", mMemosAdapter.getItem(position).getEmpi());
                backHelper.forward(intent);
            }

            @Override
            public void onWriteAccess(int position) {//一键随访
            }

            @Override
            public void onReturn(int key) {//医生退回签约
                // Only the "退回" button acts; the other listener is empty, so choosing "不退回" just
                // closes the dialog. key is the row position.
                HSelector.choose(context, true, "是否退回本次申请", "不退回" ,"退回", new HSelector.TransparentDialogListener.onClick() {
                    @Override
                    public void onClick() {//退回申请
                        basePopupView.show();
                        presenter.doctorReturnedContract(mMemosAdapter.getItem(key).getCardno());

                    }
                }, new HSelector.TransparentDialogListener.onClick() {
                    @Override
                    public void onClick() {

                    }
                });

            }
        });
    }

    /**
     * Public entry for changing the processing-state filter; it reloads from page 1 at once, so
     * the presenter must already exist.
     */
    public void setDostate(int dostate) {
        this.dostate = dostate;
        presenter.getData(memosType, dostate, page = 1, startTime,endTime,serviceid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only events whose type equals this tab's memosType trigger a reload, and they are
        // delivered on the main thread.
        if (messageEvent.getType() == memosType) {
            // isRefresh=true marks a full reload, as opposed to the append done by onMoreShow.
            isRefresh=true;
            //刷新
            if(memosType==2){
                if(UserManager.getInstance().getUser().getSiteInfoBean().getFamily_doctor_version_number()>=family_doctor_version_number){//如果是随访
                    presenter.getfollowData(startTime,endTime);
                }else{
                    presenter.getData(memosType, dostate, page = 1, startTime,endTime,serviceid);
                }
            }else{
                presenter.getData(memosType, dostate, page = 1, startTime,endTime,serviceid);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check avoids unregistering twice, since initData and initView may both
        // have registered the fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears easyRecyclerView; any later use of it needs a fresh bind.
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {
        // First load when the tab becomes visible, with the same branch as refresh.
        if(memosType==2){
            if(UserManager.getInstance().getUser().getSiteInfoBean().getFamily_doctor_version_number()>=family_doctor_version_number){//如果是随访
                presenter.getfollowData(startTime,endTime);
            }else{
                presenter.getData(memosType, dostate, page = 1, startTime,endTime,serviceid);
            }
        }else{
            presenter.getData(memosType, dostate, page = 1, startTime,endTime,serviceid);
        }
    }

    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view that the base class has inflated, so it comes after
        // super.onCreateView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

}
