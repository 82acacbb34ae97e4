/*
 * Runs the resident summary screen: signing counts, a recent-resident list, and links to the sign,
 * first-check, chat and list screens. PersonFragment_ViewBinding fills the view fields and sends
 * clicks on four views to onViewClicked. initView sets up the title, refresh colour and recycler,
 * and registers with EventBus. initListener uses the adapter, so initView must run first. onResume
 * and pull-to-refresh both ask the presenter for getData, getData2(type) and searchResidents. The
 * presenter answers through setData, setData2, setPersonList, setRecentSignList and hideLoading.
 * The type field is shared between the scope selector and every reload.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.adapter.person.PersonAdapter;
import com.dw.chopsticksdoctor.bean.MessageEvent;
import com.dw.chopsticksdoctor.bean.PersonHomeBean;
import com.dw.chopsticksdoctor.bean.PersonListBean;
import com.dw.chopsticksdoctor.bean.QuestIDCardBean;
import com.dw.chopsticksdoctor.bean.request.DoctorSignInfoBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.nim.session.SessionHelper;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.ui.person.auth.AuthenticationByInputActivity;
import com.dw.chopsticksdoctor.ui.person.sign.FirstCHeckActivity;
import com.dw.chopsticksdoctor.utils.OptionsUtils;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.SystemUtils;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpFragment;
import com.ixvirel.utils.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonFragment extends BaseMvpFragment<PersonContract.PersonHomeView, PersonPresenterContract.PersonHomePresenter> implements PersonContract.PersonHomeView {
    /**
     * These view fields are package-private because PersonFragment_ViewBinding assigns them
     * directly and sets them back to null in unbind.
     */
    TextView tvIntentionTitle;
    TextView tvIntentionNumber;
    LinearLayout linearIntention;
    TextView tvHadSigned;
    TextView tvHadSignedNumber;
    TextView tvOrgSignNumber;
    TextView tvRegistrationNumber;
    LinearLayout linearBelongs;
    EasyRecyclerView easyRecyclerView;
    TitleBar titleBar;
    SwipeRefreshLayout refreshLayout;
    Unbinder unbinder;
    private PersonAdapter adapter;
    TextView tvSearch;
    TextView tvExpiredNumber;
    LinearLayout linearLayoutExpired;
    RelativeLayout personListRlType;
    TextView personListTvType;
    /**
     * These hold the raw count strings from the latest setData response.
     */
    private String signOnlineNum, djOnlineNum;
    /**
     * Sets the organisation scope passed to getData2. The selector sets 1 for the option that
     * includes sub-organisations and 0 for any other choice.
     */
    private int type = 1;

    public PersonFragment () {
    }

    @Override
    protected int getLayout () {
        return R.layout.fragment_person;
    }

    @Override
    protected void initData () {
    }

    @Override
    protected void initView () {
        // The guard is needed because EventBus throws if the same subscriber registers twice.
        // onDestroyView undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The title is set only when site info exists. The text is fixed, so appName does not
        // reach the title bar.
        if (UserManager.getInstance().getUser().getSiteInfoBean() != null) {
            String appName = UserManager.getInstance().getUser().getSiteInfoBean().getApp_name();
            titleBar.setNameText("南岸家医 ");
        }
        titleBar.setMenuSize(6);
        refreshLayout.setColorSchemeColors(SystemUtils.getColor(context, R.color.colorAccent));
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        // The divider thickness is given as 0.6 dp and converted to pixels for the current screen
        // density.
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround),
                DisplayUtil.dip2px(context, 0.6f)));
        // The adapter is created here because initListener attaches its handler to this instance.
        easyRecyclerView.setAdapter(adapter = new PersonAdapter(context, 0, 2));
    }

    @Override
    public void onResume () {
        super.onResume();
        // Runs each time the fragment becomes visible, so counts and the list are fresh after
        // returning from the sign, check or list screens.
        presenter.getData();
        presenter.getData2(type);
        // The page counter is reset before searchResidents, so the list always restarts at page 1
        // with an empty query.
        page = 1;
        presenter.searchResidents("", page);
    }

    @Override
    protected void initListener () {
        personListRlType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                // The choice is decided by the option's display text, not an index. It must equal
                // the first literal exactly to set type 1; every other option gives type 0 and the
                // fixed label.
                HSelector.chooseSingleText(context, "请选择查找机构", OptionsUtils.fillPersonOptions(), new HSelector.TransparentDialogListener.onChooseSingleText() {
                    @Override
                    public void onChooseSingeText (String text) {
                        if (text.equals("本机构居民（含子机构）")) {
                            type = 1;
                            personListTvType.setText("本机构居民（含子机构）");
                            presenter.getData2(type);
                        } else {
                            personListTvType.setText("本机构居民");
                            type = 0;
                            presenter.getData2(type);
                        }
                    }
                });

            }
        });
        // Repeats the onResume reloads. The spinner stops only when the presenter calls
        // hideLoading.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh () {
                presenter.getData();
                presenter.getData2(type);
                page = 1;
                presenter.searchResidents("", page);
            }
        });
        adapter.setOnHandlerListener(new PersonAdapter.OnHandlerListener() {
            @Override
            public void onFirstCheck (int position) {
                //首诊检查
                if (UserManager.getInstance().getUser().getSiteInfoBean() == null) {
                    // Returns without feedback when no site info exists, because the page URL
                    // starts from the site's server URL.
                    return;
                }
                // The query string repeats the resident's idcard, idtype and signing id, which
                // also go as separate extras, plus the current user's name and organisation id.
                String url = UserManager.getInstance().getUser().getSiteInfoBean().getServerurl()
                        + "/FamilyCM/ResidentHealthManagement/FirstExamination.aspx?idcard=" + adapter.getItem(position).getIdcard()
                        + "&idtype=" + adapter.getItem(position).getIdtype()
                        + "&username=" + UserManager.getInstance().getUser().getUser_name()
                        + "&orgid=" + UserManager.getInstance().getUser().getOrg_bid()
                        + "&sources=2"
                        + "&snigid=" + adapter.getItem(position).getSnigid();
                Intent intent = new Intent(context, FirstCHeckActivity.class);
                intent.putExtra("idcard", adapter.getItem(position).getIdcard());
                intent.putExtra("idtype", adapter.getItem(position).getIdtype());
                intent.putExtra("signid", adapter.getItem((position)).getSnigid());
                intent.putExtra("url", url);
                backHelper.forward(intent, 0);
            }

            @Override
            public void onFastSign (int position) {
                Intent intent = new Intent(context, SignInfoActivity.class);
                intent.putExtra("empi", adapter.getItem((position)).getEmpi());
                intent.putExtra("personal_id", adapter.getItem((position)).getPersonal_id());
                intent.putExtra("siteid", adapter.getItem((position)).getSiteid());
                backHelper.forward(intent);
            }

            @Override
            public void onContentClick (int position) {
                Intent intent = new Intent(context, PersonActivity.class);
                intent.putExtra("empi", adapter.getItem(position).getEmpi());
                backHelper.forward(intent);
            }

            @Override
            public void onChat (int position) {
                // Residents with no IM account get an alert instead of a chat. Accounts that exist
                // are lower-cased before the session opens.
                if (TextUtils.isEmpty(adapter.getItem(position).getImaccount())) {
                    HSelector.alert(context, "该居民暂未登录过" + getString(R.string.resident_app_name));
                } else {
                    SessionHelper.startP2PSession(getActivity(), adapter.getItem(position).getImaccount().toLowerCase());
                }

            }
        });
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick () {
                // The feature flag is checked before the network, so a region without signing
                // never reaches the network check.
                if (!UserManager.getInstance().getFunction().isCanSign()) {
                    showMessage("该区域未开通此功能");
                    return;
                }
                if (NetworkUtil.isNetworkAvailable()) {
                    Intent intent = new Intent(context, AuthenticationByInputActivity.class);
                    intent.putExtra("signInfo", new DoctorSignInfoBean());
                    backHelper.forward(intent);
                } else {
                    showMessage("请检查网络后重试!");
                }
            }
        });
    }

    @Override
    public void getSignPersonByCodeSuccess (QuestIDCardBean bean) {

    }

    @Override
    public void setData (PersonHomeBean bean) {
        // isFirst is cleared by both setData and setRecentSignList, whichever response arrives
        // first.
        isFirst = false;
        easyRecyclerView.showRecycler();
        tvIntentionNumber.setText(bean.getUnsigned() + "人");
        signOnlineNum = bean.getSing_number();
        djOnlineNum = bean.getDj_total();

        // tvExpiredNumber is also written by setPersonList, so the display shows whichever
        // response arrives last.
        tvExpiredNumber.setText(bean.getExpire_number() + "人");
    }

    @Override
    public void setPersonList (PersonListBean personListBean) {
        tvExpiredNumber.setText(personListBean.getTotal() + "人");
    }

    @Override
    public void setData2 (PersonHomeBean bean) {
        // Both strings must parse as integers, or NumberFormatException is thrown before either
        // label updates. For example, "12" and "5" give 17.
        int total = Integer.valueOf(bean.getSing_number()) + Integer.valueOf(bean.getDj_total());
        tvHadSignedNumber.setText("团队签约" + bean.getSing_number() + "人");
        tvRegistrationNumber.setText("个人登记" + bean.getDj_total() + "人");
    }

    @Override
    public PersonPresenterContract.PersonHomePresenter initPresenter () {
        return new PersonPresenterContract.PersonHomePresenter();
    }

    @Override
    public void showLoading () {
    }

    /**
     * The null check covers a presenter callback arriving after unbind has cleared refreshLayout.
     */
    @Override
    public void hideLoading () {
        super.hideLoading();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Wired by the binding to four views. Search opens SearchPersonActivity with type 0; expired,
     * intention and belongs open PersonListActivity with types 3, 1 and 2.
     */
    public void onViewClicked (View view) {
        Intent intent = new Intent(context, PersonListActivity.class);
        switch (view.getId()) {
            case R.id.person_tv_search:
                Intent intent1 = new Intent(context, SearchPersonActivity.class);
                intent1.putExtra("type", 0);
                backHelper.forward(intent1);
                break;
            case R.id.person_linear_expired:
                intent.putExtra("type", 3);
                backHelper.forward(intent);
                break;
            case R.id.person_linear_intention:
                intent.putExtra("type", 1);
                backHelper.forward(intent);
                break;
            case R.id.person_linear_belongs:
                intent.putExtra("type", 2);
                backHelper.forward(intent);
                break;
        }
    }

    /**
     * The adapter is cleared first, so a null response or null items leaves an empty list instead
     * of stale rows.
     */
    @Override
    public void setRecentSignList (PersonListBean personListBean) {
        isFirst = false;
        adapter.clear();
        if (personListBean == null || personListBean.getItems() == null) {
            easyRecyclerView.showRecycler();
        } else {
            adapter.addAll(personListBean.getItems());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent (MessageEvent event) {

    }
}
