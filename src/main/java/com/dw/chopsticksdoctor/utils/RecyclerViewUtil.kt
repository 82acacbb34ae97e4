/*
 * Shared wiring for paged lists built on BaseQuickAdapter with a SwipeRefreshLayout.
 * initRecyclerView sets the spinner colors, a vertical linear layout and the adapter once. Each
 * page result then goes to onSuccess or onFailed. The refresh flag chooses between replacing the
 * data and stopping the spinner, or appending to the data while managing the load-more footer.
 */
package com.dw.chopsticksdoctor.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dw.chopsticksdoctor.R

object RecyclerViewUtil {

    /**
     * Expected page length; a page shorter than this is taken as the last one.
     */
    const val PAGE_SIZE = 10

    fun <T> initRecyclerView(
        recyclerView: RecyclerView,
        refreshLayout: SwipeRefreshLayout,
        adapter: BaseQuickAdapter<T,*>
    ) {
        //设置下拉颜色预定
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(Utils.getApp().applicationContext, R.color.colorTextGoodOrange),
            ContextCompat.getColor(Utils.getApp().applicationContext, R.color.colorAccent))
        recyclerView.layoutManager = LinearLayoutManager(Utils.getApp().applicationContext)
        recyclerView.adapter = adapter
    }

    /**
     * 列表加载成功(refresh 为true 传入 data 为空会显示空页面)
     */
    fun <T> onSuccess(
        adapter: BaseQuickAdapter<T, *>,
        data: List<T>?,
        recyclerView: RecyclerView,
        refreshLayout: SwipeRefreshLayout,
        isRefresh: Boolean
    ) {
        val size = data?.size ?: 0
        if (isRefresh) {
            // An empty refresh clears the data and sets the empty view.
            if (size > 0) adapter.setNewData(data)
            else {
                //空
                adapter.setNewData(null)
                adapter.setEmptyView(
                    getEmptyView(
                        Utils.getApp().applicationContext, recyclerView
                    )
                )
            }
            adapter.setEnableLoadMore(true)
            refreshLayout.isRefreshing = false
        } else data?.let {
            adapter.addData(it)
        }

        // Example: 7 items gives 7 < 10, so loadMoreEnd(false) marks the end with its footer
        // shown; 10 items calls loadMoreComplete so another page can be requested. An empty or
        // null refresh also ends loading.
        if (size < PAGE_SIZE) {
            adapter.loadMoreEnd(false)
        } else{
            adapter.loadMoreComplete()
        }
    }

    /**
     * A failed refresh only stops the spinner and keeps the existing rows, while a failed page
     * load marks the load-more footer as failed through loadMoreFail.
     */
    fun <T> onFailed(adapter: BaseQuickAdapter<T, *>, refreshLayout: SwipeRefreshLayout, refresh: Boolean) = if (refresh) {
        adapter.setEnableLoadMore(true)
        refreshLayout.isRefreshing = false
    } else {
        adapter.loadMoreFail()
    }

    fun getEmptyView(context: Context, recyclerView: RecyclerView): View {
        // The view is inflated against the list's parent for layout params but not attached to it;
        // the parent must be a ViewGroup or the cast throws.
        return LayoutInflater.from(context).inflate(R.layout.view_empty, recyclerView.parent as ViewGroup, false)
    }
}
