/*
 * Shows one page-by-page list of pushed messages for a single send type, chosen by the "sendType"
 * extra, and lets the user open, delete or mark all of them read. initView fetches page 1, and the
 * presenter answers through setMessageList, deleteMessageSuccess and updateMessageStatusSuccess.
 * The shared page counter and the isRefresh and isFirst flags track which page is loading and
 * whether the first load is still pending. Tapping a row opens a screen chosen by the message
 * type. Each return from that screen, and each pull-to-refresh, reloads from page 1.
 */
package com.dw.chopsticksdoctor.ui.message;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.SystemMessageAdapter;
import com.dw.chopsticksdoctor.bean.MessageBean;
import com.dw.chopsticksdoctor.bean.SystemMessageDetailsBean;
import com.dw.chopsticksdoctor.iview.MessageContract;
import com.dw.chopsticksdoctor.presenter.MessagePresenterContract;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.memos.AppointmentDetailsActivity;
import com.dw.chopsticksdoctor.ui.memos.MemosSignActivity;
import com.dw.chopsticksdoctor.ui.message.report.ReportDetailsActivity;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.adapter.EasyRecyclerAdapter;
import com.loper7.base.widget.TitleBar;
import com.ixvirel.basemvp.BaseMvpActivity;
import com.ixvirel.http.ServiceFactory;

public class SystemMessageActivity
        extends BaseMvpActivity<MessageContract.MessageListView, MessagePresenterContract.MessageListPresenter>
        implements MessageContract.MessageListView {

    TitleBar titleBar;
    EasyRecyclerView easyRecyclerView;
    /**
     * Which message stream this list shows: 1 is the platform stream, and any other value is
     * treated as community. The value is passed to every list and read request.
     */
    private int sendType;
    SystemMessageAdapter adapter;

    @Override protected void initData() {
        // A launch without the extra falls back to 1, the platform stream.
        sendType = getIntent().getIntExtra("sendType", 1);
    }

    @Override protected int getContentViewId() {
        return R.layout.activity_list;
    }

    @Override protected void initView() {
        titleBar.setNameText(sendType == 1 ? "平台推送" : "社区推送");
        titleBar.setMenuVisible(View.VISIBLE);
        titleBar.setMenuText("全部已读");
        titleBar.setMenuColor(R.color.colorAccent);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setRefreshingColorResources(R.color.colorAccent);
        easyRecyclerView.setAdapter(adapter = new SystemMessageAdapter(context));
        // The first fetch starts at page 1. isFirst is still set at this point, so showLoading and
        // noNetWork drive the list's own progress and error views.
        presenter.getMessageList(sendType, page = 1);
    }

    @Override protected void initListener() {
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override public void onMenuClick() {
                // The mark-all code differs from sendType: sendType 1 sends 1, and any other
                // sendType (for example 2) sends 4. On success the list reloads through
                // updateMessageStatusSuccess.
                presenter.updateMessageStatus(sendType != 1 ? 4 : 1);
            }
        });

        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // isRefresh is set before page is reset to 1, so the reply is handled as a refresh
                // rather than an appended page.
                isRefresh = true;
                presenter.getMessageList(sendType, page = 1);
            }
        });

        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override public boolean onItemLongClick(final int position) {
                HSelector.choose(context, "您确认要删除此条消息吗？", new HSelector.TransparentDialogListener.onClick() {
                    @Override public void onClick() {
                        presenter.delete(adapter.getItem(position));
                        // This calls the base showLoading directly rather than this class's
                        // override, which shows nothing once the first load has finished, so the
                        // delete always shows a loading indicator.
                        SystemMessageActivity.super.showLoading();
                    }
                });
                return true;
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override public void onItemClick(int position) {
                int state = adapter.getItem(position).getState();
                Intent intent;
                // Each branch that opens a screen first sends presenter.read for items whose state
                // is 2, then navigates. The target screen and the field passed to it depend on the
                // type code.
                switch (adapter.getItem(position).getType()) {
                    case 1:
                        if (state == 2) {
                            presenter.read(adapter.getItem(position).getId(), sendType, 2);
                        }
                        intent = new Intent(SystemMessageActivity.this.context, SystemMessageDetailsActivity.class);
                        intent.putExtra("msg_id", adapter.getItem(position).getId());
                        // Request code 0 is ignored by onActivityResult, which reloads the list
                        // whatever comes back.
                        backHelper.forward(intent, 0);
                        break;
                    case 4:
                        if (state == 2) {
                            presenter.read(adapter.getItem(position).getId(), sendType, 2);
                        }
                        intent = new Intent(context, ReportDetailsActivity.class);
                        // Types 4, 5 and 6 pass getKeystr(), not the message id (type 5 as the resident's "empi").
                        intent.putExtra("id", adapter.getItem(position).getKeystr());
                        backHelper.forward(intent, 0);
                        break;
                    case 5:
                        if (state == 2) {
                            presenter.read(adapter.getItem(position).getId(), sendType, 2);
                        }
                        intent = new Intent(context, MemosSignActivity.class);
                        intent.putExtra("empi", adapter.getItem(position).getKeystr());
                        backHelper.forward(intent, 0);
                        break;
                    case 6:
                        if (state == 2) {
                            presenter.read(adapter.getItem(position).getId(), sendType, 2);
                        }
                        intent = new Intent(context, AppointmentDetailsActivity.class);
                        intent.putExtra("id", adapter.getItem(position).getKeystr());
                        backHelper.forward(intent, 0);
                        break;
                    case 9:
                        if (state == 2) {
                            presenter.read(adapter.getItem(position).getId(), sendType, 2);
                        }
                        intent = new Intent(context, SystemMessageDetailsActivity.class);
                        // Type 9 opens the same details screen as type 1 but passes getKeystr() as
                        // msg_id instead of the message id.
                        intent.putExtra("msg_id", adapter.getItem(position).getKeystr());
                        backHelper.forward(intent, 0);
                        break;

                    // Types 2, 7 and 8 neither mark the message read nor navigate.
                    case 2:
                    case 7:
                    case 8:
                        break;
                    case 3:
                        if (state == 2) {
                            presenter.read(adapter.getItem(position).getId(), sendType, 2);
                        }
                        WebActivity.openWeb(activity, adapter.getItem(position).getTourl());
                        break;
                    default:
                        // Unknown types act only when getTourl() is non-null. Otherwise the tap is
                        // ignored and the item is not marked read.
                        if (adapter.getItem(position).getTourl() != null) {
                            if (state == 2) {
                                presenter.read(adapter.getItem(position).getId(), sendType, 2);
                            }
                            // A URL that contains "http" anywhere is opened as is. One without it,
                            // such as "news/1", becomes ServiceFactory.BASEURL + "news/1".
                            if (adapter.getItem(position).getTourl().contains("http")) {
                                WebActivity.openWeb(activity, adapter.getItem(position).getTourl());
                            } else {
                                WebActivity.openWeb(activity, ServiceFactory.BASEURL + adapter.getItem(position).getTourl());
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, so a message read or changed on the opened screen shows its new
        // state after a fresh page-1 load.
        isRefresh = true;
        presenter.getMessageList(sendType, page = 1);
    }

    @Override public MessagePresenterContract.MessageListPresenter initPresenter() {
        return new MessagePresenterContract.MessageListPresenter();
    }

    @Override public void setMessageList(MessageBean bean) {
        // Clearing isFirst switches showLoading and noNetWork away from the full-list progress and
        // error views.
        isFirst = false;
        int total = bean.getTotal();
        // Page 1 replaces the contents, and later pages append to them.
        if (page <= 1) {
            adapter.clear();
        }
        // Assumes 10 items per page. With total 25, page 2 gives 25 <= 20, which is false, so the
        // items are added and the more-listener requests page 3. Page 3 gives 25 <= 30, so "no
        // more" is shown. An empty list with total 0 also takes this branch.
        if (total <= page * 10) {
            adapter.showNoMore();
            adapter.addAll(bean.getItems());
            adapter.addAll((MessageBean.ItemsBean[]) null);
        } else {
            adapter.addAll(bean.getItems());
            adapter.setOnMoreShowListener(new EasyRecyclerAdapter.OnMoreShowListener() {
                @Override public void onMoreShow() {
                    isRefresh = false;
                    // ++page advances the shared counter before the request, so the reply's page
                    // check sees the new page number.
                    presenter.getMessageList(sendType, ++page);
                }
            });
        }
    }

    @Override public void setMessageDetails(SystemMessageDetailsBean bean) {
    }

    @Override public void deleteMessageSuccess(MessageBean.ItemsBean bean) {
        adapter.remove(bean);
        // Once the last visible item is removed, page 1 is fetched again so that further pages, if
        // any, fill the list.
        if (adapter.getCount() <= 0) {
            isRefresh = true;
            presenter.getMessageList(sendType, page = 1);
        }
    }

    @Override public void updateMessageStatusSuccess() {
        // Reloads without setting isRefresh, unlike the other page-1 reloads.
        presenter.getMessageList(sendType, page = 1);
    }

    @Override public void showLoading() {
        // The progress view is shown only until the first list arrives. Later loads show nothing
        // here.
        if (isFirst) {
            easyRecyclerView.showProgress();
        }
    }

    @Override public void hideLoading() {
        super.hideLoading();
    }

    @Override public void noNetWork() {
        super.noNetWork();
        // The full error view appears only while the first load has not succeeded, so an existing
        // list stays on screen.
        if (isFirst) {
            easyRecyclerView.showError();
        }
    }
}
