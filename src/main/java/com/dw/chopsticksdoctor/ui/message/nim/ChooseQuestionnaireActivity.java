/*
 * Lets the user pick a site questionnaire from a paged list that pulls to refresh. When an item is
 * tapped, the screen hands a questionnaire web URL and title back to the activity that opened it.
 * The presenter delivers each page to setSiteQuestionnaire, which appends the items and either
 * marks the end or registers a listener that asks for the next page. The page and isFirst fields
 * come from the base activity and are shared by these callbacks. initListener depends on the
 * adapter that initView creates, so initView must run first.
 */
package com.dw.chopsticksdoctor.ui.message.nim;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.adapter.SiteQuestionnaireAdapter;
import com.dw.chopsticksdoctor.bean.SiteQuestionnaireBean;
import com.dw.chopsticksdoctor.iview.MessageContract;
import com.dw.chopsticksdoctor.presenter.MessagePresenterContract;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.ServiceFactory;

public class ChooseQuestionnaireActivity extends BaseMvpActivity<MessageContract.ChooseQuestionnaireView, MessagePresenterContract.ChooseQuestionnairePresenter> implements MessageContract.ChooseQuestionnaireView {
    public static final int GET_QUESTIONNAIRE = 0x03ed;
    TitleBar titleBar;
    EasyRecyclerView easyRecyclerView;
    private SiteQuestionnaireAdapter adapter;

    /**
     * Read from the "residentIm" extra and used as the idcard_im parameter of the URL returned on
     * item click.
     */
    private String residentIm;


    @Override
    public void setSiteQuestionnaire(SiteQuestionnaireBean siteQuestionnaireBean) {
        // Once any page arrives, later lifecycle calls to initView no longer trigger the
        // first-page query.
        isFirst = false;
        int total = siteQuestionnaireBean.getTotal();
        // Page 1 comes from both the first load and pull-to-refresh, so the list is replaced
        // instead of appended.
        if (page <= 1)
            adapter.clear();

        // Assumes ten items per page, for example total 23: page 2 gives 23 > 20, so the
        // more-listener is set, and page 3 gives 23 <= 30, so no more is shown.
        if (total <= page * 10) {
            adapter.showNoMore();
            adapter.addAll(siteQuestionnaireBean.getItems());
            adapter.addAll((SiteQuestionnaireBean.ItemsBean[]) null);
        } else {
            adapter.addAll(siteQuestionnaireBean.getItems());
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {
                    // Pre-increment moves the shared page counter forward before the request, so
                    // the response for that page is appended and not cleared.
                    presenter.querySiteQuestionnaire(++page);
                }
            });
        }
    }


    @Override
    public MessagePresenterContract.ChooseQuestionnairePresenter initPresenter() {
        return new MessagePresenterContract.ChooseQuestionnairePresenter();
    }

    @Override
    protected void initData() {
        residentIm = getIntent().getStringExtra("residentIm");
    }

    @Override
    protected void initView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f)));
        easyRecyclerView.setAdapter(adapter = new SiteQuestionnaireAdapter(context));

        // Only the first creation queries, starting the counter at 1.
        if (isFirst)
            presenter.querySiteQuestionnaire(page = 1);
    }

    @Override
    protected void initListener() {

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Uses the resident account passed in by the caller, and returns the URL and the
                // item name to the caller as the RESULT_OK data.
                String url = ServiceFactory.BASEURL + "ResidentApp/Health/QuestionnaireQuestion?" +
                        "siteid=" + adapter.getItem(position).getSiteid() + "&idcard_im=" + residentIm +
                        "&themeid=" + adapter.getItem(position).getPid() + "&answer_number=" + adapter.getItem(position).getAnswer_number();
                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("title", adapter.getItem(position).getName());
                setResult(RESULT_OK, intent);
                backHelper.backward();
            }
        });

        adapter.setOnHandlerListener(new SiteQuestionnaireAdapter.OnHandlerListener() {
            @Override
            public void onClickDetail(int position) {
                // Unlike item click, this uses the logged-in user's IM account and opens the page
                // directly in a web view without returning a result.
                String url = ServiceFactory.BASEURL + "ResidentApp/Health/QuestionnaireQuestion?" +
                        "siteid=" + adapter.getItem(position).getSiteid() + "&idcard_im=" + UserManager.getInstance().getUser().getIm_account() +
                        "&themeid=" + adapter.getItem(position).getPid() + "&answer_number=" + adapter.getItem(position).getAnswer_number();
                WebActivity.openWeb(activity, url);
            }
        });

        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes setSiteQuestionnaire clear the old items.
                presenter.querySiteQuestionnaire(page = 1);
            }
        });
    }


    @Override
    public void showLoading() {
    }


    /**
     * The type argument is stored under the "residentIm" extra that initData reads, and code
     * becomes the request code returned with the result.
     */
    public static void startActivityForResult(Activity activity, String type, int code) {
        Intent intent = new Intent();
        intent.putExtra("residentIm", type);
        intent.setClass(activity, ChooseQuestionnaireActivity.class);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_choose_questionnaire;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }
}
