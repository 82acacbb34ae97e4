/*
 * Shows a paged list of residents of one kind, chosen by the "type" intent extra, with label
 * filters, an organisation-scope choice, pull to refresh and load more. initView sends the first
 * requests through the presenter, and the presenter answers through setPersonLable, setPersonList
 * and the loading hooks. The filter fields chooseTagId, choseLableType and query_dimension,
 * together with the inherited page counter, are shared state that every list request reads. Each
 * filter change sets page back to 1 before it asks again, so setPersonList clears the adapter
 * instead of appending. Type 3 uses its own adapter, fixed request arguments and no labels. Row
 * taps open detail, signing, first-check or chat screens.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.adapter.person.ExpiredPersonAdapter;
import com.dw.chopsticksdoctor.adapter.person.PersonAdapter;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.PersonBean;
import com.dw.chopsticksdoctor.bean.PersonLableBean;
import com.dw.chopsticksdoctor.bean.PersonListBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.nim.session.SessionHelper;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.person.auth.AuthenticationByInputActivity;
import com.dw.chopsticksdoctor.ui.person.sign.FirstCHeckActivity;
import com.dw.chopsticksdoctor.utils.OptionsUtils;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.fynn.fluidlayout.FluidLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view: page and isFirst are not declared here, so they come from
 * BaseMvpActivity, and context, activity and backHelper do too.
 */
public class PersonListActivity extends BaseMvpActivity<PersonContract.PersonListView, PersonPresenterContract.PersonListPresenter>
        implements PersonContract.PersonListView {

    /**
     * Toggles labelListFluidLayout open and shut; its activated state mirrors ischecked.
     */
    @BindView(R.id.img_toward_switch)
    ImageView imgTowardSwitch;
    @BindView(R.id.rl_xt_label)
    RelativeLayout rlXtLabel;
    /**
     * Holds the labels whose type is not 0 and is shown only while the toggle is on.
     */
    @BindView(R.id.label_list_fluidLayout)
    FluidLayout labelListFluidLayout;
    /**
     * Holds the type-0 labels, which stay visible all the time.
     */
    @BindView(R.id.fluidLayout)
    FluidLayout fluidLayout;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.person_list_iv_type)
    ImageView personListIvType;
    @BindView(R.id.person_list_tv_type)
    TextView personListTvType;
    @BindView(R.id.person_list_rl_type)
    RelativeLayout personListRlType;
    @BindView(R.id.person_list_submit)
    TextView personListSubmit;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    private FloatingActionButton fabadd;
    private PersonAdapter adapter;
    private ExpiredPersonAdapter expiredPersonAdapter;
    private int personType = 0;//1:潜在居民；2：已签约居民；3：即将过期居民

    /**
     * Every tag view from both label layouts, so that resetting the style reaches all of them
     * whichever layout holds the tapped one.
     */
    private List<TextView> tagList = new ArrayList<>();
    /**
     * An empty string means no label filter; the value is sent as the first argument of every
     * non-type-3 list request.
     */
    private String chooseTagId = "";
    /**
     * The chosen label's type as a string, for example "1" for a label of type 1, or empty when
     * none is chosen.
     */
    private String choseLableType = "";
    /**
     * Whether the collapsible label layout is expanded; it starts collapsed.
     */
    private boolean ischecked = false;
    private int query_dimension = 2;//查询维度，1为当前机构（含子机构），2为当前机构（默认2）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_person_list;
    }

    @Override
    protected void initData() {
        // Without the extra the type is 0, which matches no branch in initView, so the title is
        // left as it is and labels and the list are requested with type 0.
        personType = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        if (personType == 1) {
            titleBar.setNameText("潜在居民");
            personListRlType.setVisibility(View.VISIBLE);
        } else if (personType == 2) {
            titleBar.setNameText("已签约居民");
            personListRlType.setVisibility(View.GONE);
        } else if (personType == 3) {
            titleBar.setNameText("即将过期居民");
            // Hides the title menu, which would otherwise open PersonPushActivity.
            titleBar.setMenuVisible(View.INVISIBLE);
            personListRlType.setVisibility(View.GONE);
        }

        fabadd = (FloatingActionButton) findViewById(R.id.fab_add);
        adapter = new PersonAdapter(context, 0, personType);
        expiredPersonAdapter = new ExpiredPersonAdapter(context);

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f)));

        // Type 3 uses the expired adapter and a request with fixed arguments and no labels, so
        // both label areas are hidden.
        if (personType == 3) {
            easyRecyclerView.setAdapter(expiredPersonAdapter);
            rlXtLabel.setVisibility(View.GONE);
            labelListFluidLayout.setVisibility(View.GONE);
            // Page is set to 1 before the request so that setPersonList clears the adapter rather
            // than adding to old rows.
            page = 1;
            presenter.getPersonList("", "", 3, "2", page, query_dimension);//获取即将过期居民列表
        } else {
            easyRecyclerView.setAdapter(adapter);
            presenter.getPersonLable(personType);//获取标签列表
            page = 1;
            presenter.getPersonList(chooseTagId, "", personType, choseLableType, page, query_dimension);
        }
    }

    @Override
    protected void initListener() {
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Type 3 has no labels, so a refresh only asks for page 1 again with the same
                // fixed arguments as initView.
                if (personType == 3) {
                    page = 1;
                    presenter.getPersonList("", "", 3, "2", page, query_dimension);
                } else {
                    presenter.getPersonLable(personType);//获取标签列表
                    // The labels come back unselected, so the list drops the label filter too.
                    chooseTagId = "";
                    choseLableType = "";
                    page = 1;
                    presenter.getPersonList(chooseTagId, "", personType, choseLableType, page, query_dimension);
                }
            }
        });

        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                Intent intent = new Intent(context, PersonPushActivity.class);
                intent.putExtra("type", personType);
                // The current type goes along so the pushed screen knows which resident kind it
                // serves.
                backHelper.forward(intent);
            }
        });

        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // For type 3, reload fetches page 1 again. For other types, the labels and page 1
                // are requested, as on a pull to refresh.
                if (personType == 3) {
                    page = 1;
                    presenter.getPersonList("", "", 3, "2", page, query_dimension);
                } else {
                    presenter.getPersonLable(personType);//获取标签列表
                    chooseTagId = "";
                    choseLableType = "";
                    page = 1;
                    presenter.getPersonList(chooseTagId, "", personType, choseLableType, page, query_dimension);
                }
            }
        });

        adapter.setOnHandlerListener(new PersonAdapter.OnHandlerListener() {
            @Override
            public void onFirstCheck(int position) {
                // The first-check URL is built from the site's server URL, so without site info
                // the tap does nothing.
                if (UserManager.getInstance().getUser().getSiteInfoBean() == null) {
                    return;
                }
                Intent intent = new Intent(context, FirstCHeckActivity.class);
                intent.putExtra("idcard", adapter.getItem(position).getIdcard());
                intent.putExtra("idtype", adapter.getItem(position).getIdtype());
                intent.putExtra("signid", adapter.getItem(position).getSnigid());
                // The URL repeats the resident's idcard, idtype and snigid, adds the user's name
                // and org id, and appends the fixed sources=2.
                intent.putExtra("url", UserManager.getInstance().getUser().getSiteInfoBean().getServerurl()
                        + "/FamilyCM/ResidentHealthManagement/FirstExamination.aspx?idcard=" + adapter.getItem(position).getIdcard()
                        + "&idtype=" + adapter.getItem(position).getIdtype()
                        + "&username=" + UserManager.getInstance().getUser().getUser_name()
                        + "&orgid=" + UserManager.getInstance().getUser().getOrg_bid()
                        + "&sources=2&snigid=" + adapter.getItem(position).getSnigid());
                backHelper.forward(intent);
            }

            @Override
            public void onFastSign(int position) {
                // Type 1 residents go to identity input to start signing, and type 2 residents go
                // to their signing info; for any other type the tap does nothing.
                if (personType == 1) {
                    Intent intent = new Intent(activity, AuthenticationByInputActivity.class);
                    intent.putExtra("idcard", adapter.getItem(position).getIdcard());
                    intent.putExtra("id_card_type", adapter.getItem(position).getIdtype());
                    intent.putExtra("name", adapter.getItem(position).getName());
                    backHelper.forward(intent);
                } else if (personType == 2) {
                    Intent intent = new Intent(context, SignInfoActivity.class);
                    intent.putExtra("empi", adapter.getItem(position).getEmpi());
                    intent.putExtra("personal_id", adapter.getItem(position).getPersonal_id());
                    intent.putExtra("siteid", adapter.getItem(position).getSiteid());
                    backHelper.forward(intent);
                }
            }

            @Override
            public void onContentClick(int position) {
                String org_id = adapter.getItem(position).getOrgid();
                Intent intent = new Intent(context, PersonActivity.class);
                intent.putExtra("empi", adapter.getItem(position).getEmpi());
                // isIntention is true only for type 1 and false for type 2; for other types the
                // extra is left out.
                if (personType == 1) {
                    intent.putExtra("isIntention", true);
                } else if (personType == 2) {
                    intent.putExtra("isIntention", false);
                }
                intent.putExtra("orgid", org_id);
                backHelper.forward(intent);
            }

            @Override
            public void onChat(int position) {
                // A resident with no IM account has never logged in to the resident app, so an
                // alert is shown in place of a chat.
                if (TextUtils.isEmpty(adapter.getItem(position).getImaccount())) {

                    HSelector.alert(context, "该居民暂未登录过" + getString(R.string.resident_app_name));
                } else {

                    // The account is lowercased before it is used as the chat session id.
                    SessionHelper.startP2PSession(activity, adapter.getItem(position).getImaccount().toLowerCase());

                }

            }
        });

        // Rows in the expired list always open as signed residents (isIntention false) and can go
        // straight to signing info.
        expiredPersonAdapter.setOnHandlerListener(new ExpiredPersonAdapter.OnHandlerListener() {
            @Override
            public void onFastSign(int position) {
                Intent intent = new Intent(context, SignInfoActivity.class);
                intent.putExtra("empi", expiredPersonAdapter.getItem(position).getEmpi());
                intent.putExtra("personal_id", expiredPersonAdapter.getItem(position).getPersonal_id());
                intent.putExtra("siteid", expiredPersonAdapter.getItem(position).getSiteid());
                backHelper.forward(intent);
            }

            @Override
            public void onContentClick(int position) {
                String org_id = expiredPersonAdapter.getItem(position).getOrgid();
                Intent intent = new Intent(context, PersonActivity.class);
                intent.putExtra("empi", expiredPersonAdapter.getItem(position).getEmpi());
                intent.putExtra("isIntention", false);
                intent.putExtra("orgid", org_id);
                backHelper.forward(intent);
            }

            @Override
            public void chat(int position) {
                if (TextUtils.isEmpty(expiredPersonAdapter.getItem(position).getImaccount())) {

                    HSelector.alert(context, "该居民暂未登录过" + getString(R.string.resident_app_name));
                } else {

                    SessionHelper.startP2PSession(activity, expiredPersonAdapter.getItem(position).getImaccount().toLowerCase());

                }

            }
        });

        imgTowardSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the expanded state and shows or hides the collapsible labels to
                // match.
                ischecked = !ischecked;
                imgTowardSwitch.setActivated(ischecked);
                if (ischecked) {
                    labelListFluidLayout.setVisibility(View.VISIBLE);
                } else {
                    labelListFluidLayout.setVisibility(View.GONE);
                }
            }
        });

        // This row is visible only for type 1, as set in initView.
        personListRlType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HSelector.chooseSingleText(context, "请选择查找机构", OptionsUtils.fillOrgOptions(), new HSelector.TransparentDialogListener.onChooseSingleText() {
                    @Override
                    public void onChooseSingeText(String text) {
                        // Only this exact text selects scope 1; any other choice sets scope 2.
                        // Either way the current label filter is kept and the list restarts at
                        // page 1.
                        if (text.equals("当前机构（含子机构）")) {
                            query_dimension = 1;
                            personListTvType.setText("当前机构（含子机构）");
                            page = 1;
                            presenter.getPersonList(chooseTagId, "", personType, choseLableType, page, query_dimension);
                        } else {
                            personListTvType.setText("当前机构");
                            query_dimension = 2;
                            page = 1;
                            presenter.getPersonList(chooseTagId, "", personType, choseLableType, page, query_dimension);
                        }
                    }
                });
            }
        });

        // Opens the add-person web page with fixed query flags.
        fabadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.openWeb(context, FactoryInters.addperson_info + "?isadd=true&addtype=1&grid=0");
            }
        });

    }

    @Override
    public void setPersonLable(List<PersonLableBean.LabelBean> datas) {
        // The first response clears isFirst, so later loads use the swipe spinner rather than the
        // full-page progress or error views.
        isFirst = false;
        FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5));

        // Both layouts and tagList are emptied before rebuilding, so a refresh or reload replaces
        // the tags instead of adding copies.
        fluidLayout.removeAllViews();
        labelListFluidLayout.removeAllViews();
        tagList.clear();
        // A null list hides both label areas; the list request already sent still goes ahead.
        if (datas == null) {
            rlXtLabel.setVisibility(View.GONE);
            labelListFluidLayout.setVisibility(View.GONE);
            return;
        }
        for (PersonLableBean.LabelBean item : datas) {
            TextView tag = createTag(item);
            // Type-0 labels go to the always-visible layout and all others go to the collapsible
            // one.
            if (item.getType() == 0) {
                fluidLayout.addView(tag, params);
            } else {
                labelListFluidLayout.addView(tag, params);
            }
            tagList.add(tag);
        }
        // With no collapsible labels there is nothing to expand, so the toggle is hidden.
        if (labelListFluidLayout.getChildCount() == 0) {
            imgTowardSwitch.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPersonList(PersonListBean personListBean) {
        isFirst = false;
        List<PersonBean> dataList = null;
        // Paging assumes 10 items per page: when total is no more than page × 10, the last page
        // has arrived.
        int total = personListBean.getTotal();
        if (personType == 3) {
            // Page 1 means a fresh query from a refresh or filter change, so the old rows are
            // dropped before the new ones are added.
            if (page <= 1) {
                expiredPersonAdapter.clear();
            }
            dataList = personListBean.getItems();
            // Example: with total 25, page 2 gives 25 > 20, so a load-more listener is set; page 3
            // gives 25 ≤ 30, so no-more is shown.
            if (total <= page * 10) {
                expiredPersonAdapter.showNoMore();
                expiredPersonAdapter.addAll(dataList);
            } else {
                expiredPersonAdapter.addAll(dataList);
                // When the footer appears, page is increased and the next page is requested with
                // the same fixed type 3 arguments.
                expiredPersonAdapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                    @Override
                    public void onMoreShow() {
                        page++;
                        presenter.getPersonList("", "", 3, "2", page, query_dimension);
                    }
                });
            }
        } else {

            // The same paging as type 3, but load-more requests carry the current tag, label type
            // and scope filters.
            if (page <= 1) {
                adapter.clear();
            }
            dataList = personListBean.getItems();
            if (total <= page * 10) {
                adapter.showNoMore();
                adapter.addAll(dataList);
            } else {
                adapter.addAll(dataList);
                adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                    @Override
                    public void onMoreShow() {
                        page++;
                        presenter.getPersonList(chooseTagId, "", personType, choseLableType, page, query_dimension);
                    }
                });
            }
        }

    }

    @Override
    public PersonPresenterContract.PersonListPresenter initPresenter() {
        return new PersonPresenterContract.PersonListPresenter();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The error view appears only if nothing has loaded yet; after that the rows already shown
        // are left in place.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }

    @Override
    public void showLoading() {
        // Before the first response the full-page progress view is used.
        if (isFirst) {
            easyRecyclerView.showProgress();
        } else {
            // Later, the swipe spinner is started only for page-1 loads not already refreshing, so
            // load-more requests do not show it.
            if (!easyRecyclerView.getSwipeToRefresh().isRefreshing() && page == 1) {
                easyRecyclerView.getSwipeToRefresh().setRefreshing(true);
            }
        }
    }

    @Override
    public void hideLoading() {
        // Marks the loading layout successful on every hide, whether or not the list request
        // returned data.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
        // Returns early when the recycler view is not bound.
        if (easyRecyclerView == null) {
            return;
        }
        easyRecyclerView.setRefreshing(false);
    }

    //动态创建标签
    private TextView createTag(final PersonLableBean.LabelBean data) {
        // A null label gives no view.
        if (data == null) {
            return null;
        }
        final TextView tv = new TextView(context);
        tv.setText(data.getTag_name());
        // The view keeps its label bean, and the click handler reads it back to flip its chosen
        // flag.
        tv.setTag(data);
        tv.setBackgroundResource(R.drawable.shape_btn_gary_hollow);
        tv.setTextSize(11);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setMaxWidth(DisplayUtil.dip2px(context, 120));
        tv.setPadding(DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 5));
        tv.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every other tag first keeps at most one label chosen across both
                // layouts.
                resetTagTextStyle(tagList, tv);
                PersonLableBean.LabelBean tag = (PersonLableBean.LabelBean) tv.getTag();
                // A tag that is not chosen becomes the filter and is highlighted; tapping a chosen
                // tag clears the filter. Either way the list reloads from page 1.
                if (!tag.isChoose()) {
                    tag.setChoose(true);
                    chooseTagId = tag.getLabel_id();
                    // The label type is sent as text, so type 0 becomes "0".
                    choseLableType = tag.getType() + "";
                    tv.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                    tv.setBackgroundResource(R.drawable.shape_btn_round_accent);
                    page = 1;
                    presenter.getPersonList(chooseTagId, "", personType, choseLableType, page, query_dimension);
                } else {
                    tag.setChoose(false);
                    chooseTagId = "";
                    choseLableType = "";
                    tv.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
                    tv.setBackgroundResource(R.drawable.shape_btn_gary_hollow);
                    page = 1;
                    presenter.getPersonList(chooseTagId, "", personType, choseLableType, page, query_dimension);
                }

            }

        });
        return tv;
    }

    //重置标签样式
    private void resetTagTextStyle(List<TextView> list, TextView textView) {
        // The tapped view is skipped by identity, so its chosen flag survives and the caller can
        // toggle it.
        for (TextView child : list) {
            if (textView != child) {
                PersonLableBean.LabelBean tag = (PersonLableBean.LabelBean) child.getTag();
                tag.setChoose(false);//上一个选中的还原
                child.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
                child.setBackgroundResource(R.drawable.shape_btn_gary_hollow);
            }
        }
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        // Search opens with the current type so its results stay within the same resident kind.
        Intent intent = new Intent(activity, SearchPersonActivity.class);
        intent.putExtra("type", personType);
        backHelper.forward(intent);
    }
}
