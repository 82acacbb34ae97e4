/*
 * Shows a filterable, paged list of persons for pushing and collects a multi-selection, which it
 * hands on as JSON to AddPushActivity. Startup reads the type extra, sets up the list and asks the
 * presenter for labels. The label callback builds a row of single-choice tags and requests page 1.
 * Tag taps, Enter in the search box and scrolling to the end request pages through the same
 * presenter call. setPersonList replaces or appends pages and re-marks persons in
 * selectedPersonList, which item taps and select-all also edit, while page and isFirst come from
 * the base activity.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.person.PersonAdapter;
import com.dw.chopsticksdoctor.bean.PersonBean;
import com.dw.chopsticksdoctor.bean.PersonLableBean;
import com.dw.chopsticksdoctor.bean.PersonListBean;
import com.dw.chopsticksdoctor.bean.request.PushItemBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.fynn.fluidlayout.FluidLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class PersonPushActivity extends BaseMvpActivity<PersonContract.PersonListView, PersonPresenterContract.PersonListPresenter> implements PersonContract.PersonListView {


    /**
     * Package-visible so that PersonPushActivity_ViewBinding, in the same package, can assign
     * them.
     */
    TitleBar titleBar;
    FluidLayout fluidLayout;
    LoadingLayout loadingLayout;
    TextView tvsubmit;
    EasyRecyclerView easyRecyclerView;
    EditText edtSearch;

    private PersonAdapter adapter;
    /**
     * Person category from the launching intent, 0 if absent; it is passed to the adapter and to
     * every label and list request.
     */
    private int type = 0;
    private List<TextView> tagList = new ArrayList<>();
    /**
     * Label id of the currently chosen tag, or empty when no tag is chosen; every list request
     * sends it as the filter.
     */
    private String chooseTagId = "";
    /**
     * Search text of the current query, reused when loading further pages.
     */
    private String searchText = "";
    /**
     * Persons are identified by empi: taps, select-all and page loads compare them by that key,
     * not by object identity.
     */
    private List<PersonBean> selectedPersonList = new ArrayList<>();//选中处理的人群
    /**
     * Rebuilt from selectedPersonList on every submit, then serialized.
     */
    private List<PushItemBean> pushItemBeanList = new ArrayList<>();

    @Override
    protected void initData() {

        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        titleBar.setNameText("推送");
        titleBar.setMenuText("全选");
        // The menu stays hidden until setPersonList makes it visible, so select-all cannot act on
        // an empty list.
        titleBar.setMenuVisible(View.INVISIBLE);
        tvsubmit.setVisibility(View.VISIBLE);

        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f)));

        adapter = new PersonAdapter(context, 1, type);
        easyRecyclerView.setAdapter(adapter);

        //请求标签
        presenter.getPersonLable(type);
    }

    @Override
    protected void initListener() {

        // Returning false leaves the key event unconsumed, so the EditText still handles Enter
        // itself.
        edtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Hides the keyboard, then restarts at page 1 with the typed text. Storing that
                // text in searchText lets later pages reuse the same query even if the box is
                // edited afterwards.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //搜索事件处理、
                    presenter.getPersonList(chooseTagId, searchText = edtSearch.getText().toString(), type, "", page=1, 2);
                }
                return false;
            }
        });

        // Retrying from the labels also reloads the list, because setPersonLable requests page 1
        // before it builds the tags.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //重新加载
                presenter.getPersonLable(type);
            }
        });

        // Row taps do nothing here; selection is toggled through onContentClick instead.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

        adapter.setOnHandlerListener(new PersonAdapter.OnHandlerListener() {
            @Override
            public void onContentClick(int position) {

                // Toggles one person. A chosen person is unmarked and the entries with the same
                // empi are dropped from selectedPersonList. An unchosen person is marked and
                // appended, so the list keeps the order of selection.
                if (adapter.getItem(position).isChoose()) {
                    for (int i = 0; i < selectedPersonList.size(); i++) {
                        if (TextUtils.equals(adapter.getItem(position).getEmpi(), selectedPersonList.get(i).getEmpi())) {

                            selectedPersonList.remove(selectedPersonList.get(i));
                        }
                    }

                    adapter.getItem(position).setChoose(false);

                } else {
                    adapter.getItem(position).setChoose(true);
                    selectedPersonList.add(adapter.getItem(position));
                }

                // The menu label follows the adapter's all-selected state, so picking the last
                // unchosen row by hand switches it to 取消.
                titleBar.setMenuText(adapter.isSelectAll() ? "取消" : "全选");
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onChat(int position) {

            }

            @Override
            public void onFastSign(int position) {

            }

            @Override
            public void onFirstCheck(int position) {

            }
        });

        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {

                // Flips select-all on the adapter and then syncs the shared list. On select,
                // selectedPersonList is replaced by what chooseDatas returns; on deselect, it is
                // emptied.
                adapter.selectAll(!adapter.isSelectAll());
                titleBar.setMenuText(adapter.isSelectAll() ? "取消" : "全选");

                if (adapter.isSelectAll()) {

                    selectedPersonList = adapter.chooseDatas();

                } else {
                    selectedPersonList.clear();
                }

            }
        });
    }

    @Override
    public void setPersonLable(List<PersonLableBean.LabelBean> labelBeans) {


        // isFirst is cleared as soon as the labels arrive, so later loading and no-network states
        // no longer take over the whole page. Page 1 is requested before the tags are built and
        // before the null check, so the list still loads when there are no labels.
        isFirst = false;
        presenter.getPersonList(chooseTagId, searchText = edtSearch.getText().toString(), type, "", page=1, 2);

        //生成标签
        FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each tag gets 5dp on every side, and all tags added in this call share this one params
        // object.
        params.setMargins(DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5),
                DisplayUtil.dip2px(context, 5), DisplayUtil.dip2px(context, 5));

        // Old tags are removed first so that a reload does not duplicate them; the rebuilt tags
        // start gray, though chooseTagId keeps its value.
        fluidLayout.removeAllViews();
        tagList.clear();


        // A null list hides the tag area entirely and clears the loading page through hideLoading,
        // since no tags will be added.
        if (labelBeans == null) {
            hideLoading();
            fluidLayout.setVisibility(View.GONE);
            return;
        }

        for (PersonLableBean.LabelBean bean : labelBeans) {
            TextView tvLabel = createTag(bean);
            fluidLayout.addView(tvLabel, params);
            tagList.add(tvLabel);
        }

    }

    /**
     * 生成标签
     */
    private TextView createTag(final PersonLableBean.LabelBean bean) {
        if (bean == null)
            return null;
        final TextView tv = new TextView(context);
        tv.setText(bean.getTag_name());//标签名
        // The bean is stored as the view's tag, so the click handler and resetTagTextStyle read
        // and update its choose flag through the view.
        tv.setTag(bean);
        tv.setBackgroundResource(R.drawable.shape_btn_gary_hollow);
        tv.setTextSize(11);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        // Long names are cut to one line with an ellipsis at 120dp wide.
        tv.setMaxWidth(DisplayUtil.dip2px(context, 120));
        tv.setPadding(DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 5),
                DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 5));
        tv.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Other tags are reset first, so at most one tag is ever chosen. Example: with tag
                // A chosen, tapping B unmarks A, marks B and sets chooseTagId to B's id. Tapping B
                // again unmarks it and sets chooseTagId to empty, which removes the filter.
                resetTagTextStyle(tagList, tv);

                PersonLableBean.LabelBean personLable = (PersonLableBean.LabelBean) tv.getTag();

                // Either branch ends in a page 1 request with the box's current text, which also
                // becomes searchText.
                if (!personLable.isChoose()) {

                    personLable.setChoose(true);
                    chooseTagId = personLable.getLabel_id();

                    tv.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                    tv.setBackgroundResource(R.drawable.shape_btn_round_accent);

                } else {

                    personLable.setChoose(false);
                    chooseTagId = "";

                    tv.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
                    tv.setBackgroundResource(R.drawable.shape_btn_gary_hollow);
                }

                //调接口拿人群
                presenter.getPersonList(chooseTagId, searchText = edtSearch.getText().toString(), type, "0", page=1, 2);
            }
        });

        return tv;
    }

    /**
     * Tags are compared by reference, so every tag except anchor is unmarked and restyled gray.
     * The anchor keeps its state so that the caller can toggle it.
     */
    private void resetTagTextStyle(List<TextView> tagList, TextView anchor) {

        for (TextView tv : tagList) {
            if (anchor != tv) {
                ((PersonLableBean.LabelBean) tv.getTag()).setChoose(false);
                tv.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
                tv.setBackgroundResource(R.drawable.shape_btn_gary_hollow);
            }

        }

    }

    @Override
    public void setPersonList(PersonListBean personlist) {
        // Marks the first load as done, so later loading and no-network callbacks leave the
        // full-page status alone.
        isFirst = false;

        int total = personlist.getTotal();//总数
        // page is 1 after any filter, search or label change, so the old results are replaced.
        // Higher pages come only from the more-show listener and are appended.
        if (page <= 1)
            adapter.clear();//第一页时清空

        //处理选中状态
        for (int j = 0; j < selectedPersonList.size(); j++) {

            // Re-marks incoming persons whose empi is in selectedPersonList, so selections survive
            // paging and filter changes. A person chosen under one tag shows as chosen when it
            // reappears under another.
            for (int k = 0; k < personlist.getItems().size(); k++) {

                if (TextUtils.equals(selectedPersonList.get(j).getEmpi(), personlist.getItems().get(k).getEmpi())) {
                    personlist.getItems().get(k).setChoose(true);
                }
            }

        }

        // Each loaded page shows the menu and resets its label to 全选, even if select-all was on.
        titleBar.setMenuVisible(View.VISIBLE);
        titleBar.setMenuText("全选");

        // Pages hold 10 persons, so total <= page * 10 means this is the last page. Example: with
        // total 25, page 1 (25 > 10) and page 2 (25 > 20) leave more to load, while page 3 (25 <=
        // 30) ends the list. With total 10, the list ends on page 1.
        if (total <= page * 10)//10个一页
        {
            //显示到底提示文字
            adapter.showNoMore();
            adapter.addAll(personlist.getItems());
            //再次更新数据，显示到底元素
            adapter.addAll((PersonBean[]) null);
        } else {
            //数据还有 直接add
            adapter.addAll(personlist.getItems());
            //加载下一页数据
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override
                public void onMoreShow() {

                    // ++page advances the shared counter before the request, so when the response
                    // arrives page is above 1 and setPersonList appends instead of clearing.
                    presenter.getPersonList(chooseTagId, searchText,
                            type, "", ++page, 2);
                }
            });
        }


    }

    @Override
    public PersonPresenterContract.PersonListPresenter initPresenter() {
        return new PersonPresenterContract.PersonListPresenter();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Only the first request switches the page to the no-network view; later failures leave
        // the shown list in place.
        if (isFirst)//首次数据请求
            loadingLayout.setStatus(LoadingLayout.No_Network);//无网络状态
    }

    @Override
    public void showLoading() {
        // The same rule holds for the loading view: after the first result, paging does not cover
        // the list.
        if (isFirst)//首次数据请求
            loadingLayout.setStatus(LoadingLayout.Loading);
    }

    @Override
    public void hideLoading() {

        // Always sets Success, whichever state was shown, before the base class finishes hiding.
        loadingLayout.setStatus(LoadingLayout.Success);//关闭其他状态页
        super.hideLoading();
    }

    @Override
    protected boolean isOpenSwipeBack() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_person_push;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    /**
     * Runs on the submit view's click, wired by the binding class. Each selected person becomes a
     * PushItemBean with empi, name and image URL, in selection order, and the list is sent as JSON
     * in the persons extra. With nothing selected, only a prompt is shown.
     */
    public void onViewClicked() {
        if (null != selectedPersonList && selectedPersonList.size() > 0) {

            pushItemBeanList.clear();
            for (int i = 0; i < selectedPersonList.size(); i++) {

                PersonBean item = selectedPersonList.get(i);
                PushItemBean readItemBean = new PushItemBean();

                readItemBean.setEmpi(item.getEmpi());
                readItemBean.setName(item.getName());
                readItemBean.setImg(item.getImgurl());
                pushItemBeanList.add(readItemBean);
            }
            //转成json传递
            String persons = GsonUtils.toJson(pushItemBeanList);
            Intent intent = new Intent(context, AddPushActivity.class);
            intent.putExtra("persons", persons);
            backHelper.forward(intent);

        } else {

            showMessage("请选择推送人群");
        }
    }

}
