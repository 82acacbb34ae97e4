/*
 * Shows the current user's trading records in a paged, swipe-to-refresh list that the presenter
 * fills. initView builds the adapter, binds it to the recycler and refresh layout through
 * RecyclerViewUtil, and asks for the first page. initListener then asks for a reload (flag true)
 * on pull and the next page (flag false) on load-more. Each request uses the user's doctor_id and
 * org_id. The presenter replies through tradingRecordSuccess or tradingRecordFailed with the same
 * flag, and hideLoading stops the spinner.
 */
package com.dw.chopsticksdoctor.ui.mine.account

import android.support.v4.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dw.chopsticksdoctor.R
import com.dw.chopsticksdoctor.UserManager
import com.dw.chopsticksdoctor.adapter.account.TradingRecordAdapter
import com.dw.chopsticksdoctor.bean.response.TradingRecord
import com.dw.chopsticksdoctor.iview.AccountContract.TradingRecordView
import com.dw.chopsticksdoctor.presenter.AccountPresenterContract.TradingRecordresenter
import com.dw.chopsticksdoctor.utils.RecyclerViewUtil
import com.ixvirel.basemvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_trading_record.*

class TradingRecordActivity :
    BaseMvpActivity<TradingRecordView, TradingRecordresenter>(), TradingRecordView {

    // Assigned in initView and used in initListener, so the base class must call initView first or
    // the load-more wiring throws.
    private lateinit var tradingRecordAdapter: TradingRecordAdapter

    override fun getContentViewId(): Int {
        return R.layout.activity_trading_record
    }

    override fun initPresenter(): TradingRecordresenter {
        return TradingRecordresenter()
    }

    override fun initData() {
    }

    override fun initView() {
        tradingRecordAdapter = TradingRecordAdapter(ArrayList())
        RecyclerViewUtil.initRecyclerView(
            recyclerView,
            refreshLayout,
            adapter = tradingRecordAdapter
        )
        presenter.tradingRecord(
            UserManager.getInstance().user.doctor_id,
            UserManager.getInstance().user.org_id,
            true
        )
    }

    override fun initListener() {
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Load-more is switched off before a pull reload, so a next-page request is not
                // started by this adapter while the list is being reloaded.
                tradingRecordAdapter.setEnableLoadMore(false)
                presenter.tradingRecord(
                    UserManager.getInstance().user.doctor_id,
                    UserManager.getInstance().user.org_id,
                    true
                )
            }
        })

        // 加载更多
        tradingRecordAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                presenter.tradingRecord(
                    UserManager.getInstance().user.doctor_id,
                    UserManager.getInstance().user.org_id,
                    false
                )
            }
        }, recyclerView)
    }

    override fun hideLoading() {
        super.hideLoading()
        // The ?. skips the reset when refreshLayout is null, so hideLoading does not throw when no
        // view is bound.
        refreshLayout?.isRefreshing = false
    }

    override fun tradingRecordSuccess(data: TradingRecord, refresh: Boolean) {
        // The refresh flag is the one passed to presenter.tradingRecord, so RecyclerViewUtil can
        // tell a reloaded first page from a following page.
        RecyclerViewUtil.onSuccess(
            tradingRecordAdapter, data.items,
            recyclerView, refreshLayout, refresh
        )
    }

    override fun tradingRecordFailed(refresh: Boolean) {
        // Gets the same flag as the failed request, so a failed reload is handled apart from a
        // failed next page.
        RecyclerViewUtil.onFailed(tradingRecordAdapter, refreshLayout, refresh)
    }
}
