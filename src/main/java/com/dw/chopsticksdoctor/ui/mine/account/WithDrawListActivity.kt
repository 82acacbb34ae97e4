/*
 * Shows the current user's withdrawal records as a list, with pull-to-refresh, load-more and a tap
 * that opens the details screen. Each request goes through the presenter's withListDraw with the
 * user's doctor_id and a refresh flag: true for the first load and for pull-to-refresh, false for
 * load-more. The presenter answers through withDrawListSuccess or withDrawListFailed, which pass
 * the same flag to RecyclerViewUtil so it can update the adapter and refresh layout.
 * drawListAdapter is lateinit and is only assigned in initView, so initView must run before
 * initListener or before any callback uses it.
 */
package com.dw.chopsticksdoctor.ui.mine.account

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dw.chopsticksdoctor.R
import com.dw.chopsticksdoctor.UserManager
import com.dw.chopsticksdoctor.adapter.account.WithDrawListAdapter
import com.dw.chopsticksdoctor.bean.response.WithDrawItem
import com.dw.chopsticksdoctor.bean.response.WithDrawList
import com.dw.chopsticksdoctor.iview.AccountContract
import com.dw.chopsticksdoctor.presenter.AccountPresenterContract
import com.dw.chopsticksdoctor.utils.RecyclerViewUtil
import com.ixvirel.basemvp.BaseMvpActivity

import kotlinx.android.synthetic.main.activity_with_draw_list.*

class WithDrawListActivity : BaseMvpActivity<AccountContract.WithDrawListView, AccountPresenterContract.WithListDrawPresenter>(), AccountContract.WithDrawListView {

    override fun initPresenter(): AccountPresenterContract.WithListDrawPresenter = AccountPresenterContract.WithListDrawPresenter()

    // Set once in initView; reading it before then throws UninitializedPropertyAccessException.
    private lateinit var drawListAdapter:WithDrawListAdapter

    override fun initData() {
    }

    override fun getContentViewId(): Int = R.layout.activity_with_draw_list

    override fun initView() {
        //初始化数组
        val list = ArrayList<WithDrawItem>()
        // The adapter starts empty, and rows only appear once RecyclerViewUtil.onSuccess hands it
        // data.items.
        drawListAdapter = WithDrawListAdapter(list)

        //刷新器样式
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorTextGoodOrange),ContextCompat.getColor(activity, R.color.colorAccent))
        //recyclerView的样式
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = drawListAdapter

        // The first load uses refresh=true, the same kind of request as a pull-to-refresh.
        presenter.withListDraw(UserManager.getInstance().getUser().doctor_id,true)

    }

    override fun initListener() {
        drawListAdapter.setOnLoadMoreListener(object :BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                // refresh=false marks this as a load-more request, and the flag comes back
                // unchanged in the success or failure callback.
                presenter.withListDraw(UserManager.getInstance().getUser().doctor_id,false)
            }
        },recyclerView)

        //下拉刷新监听
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Load-more is switched off first so that a scroll to the end can't send a
                // load-more request while the refresh request is still pending.
                drawListAdapter.setEnableLoadMore(false)
                presenter.withListDraw(UserManager.getInstance().getUser().doctor_id,true)
            }
        })
        drawListAdapter.setOnItemClickListener { adapter, view, i ->
              var intent= Intent(this,WithDrawDetailsActivity::class.java)
              // The tapped item goes in under the key "value", so WithDrawItem must be a type that
              // an Intent extra accepts.
              intent.putExtra("value",drawListAdapter.getItem(i))
              backHelper.forward(intent)
        }
    }

    override fun hideLoading() {
        super.hideLoading()
        // The synthetic view lookup can give null if the layout is gone by the time loading ends,
        // so the spinner is only stopped when the view still exists.
        if(refreshLayout != null){
            refreshLayout.isRefreshing = false
        }
    }

    override fun withDrawListSuccess(data: WithDrawList, refresh: Boolean) {
        // The refresh flag tells the helper whether these items answer a first load or refresh, or
        // a load-more.
        RecyclerViewUtil.onSuccess(drawListAdapter,data.items,recyclerView,refreshLayout,refresh)
    }

    override fun withDrawListFailed(refresh: Boolean) {
        RecyclerViewUtil.onFailed(drawListAdapter,refreshLayout,refresh)
    }


}
