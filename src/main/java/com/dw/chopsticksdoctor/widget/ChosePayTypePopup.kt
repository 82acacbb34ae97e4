/*
 * Bottom sheet listing three payment choices. Tapping a choice reports its 1-based index to the
 * listener given through setListener and closes the sheet. The cancel button closes the sheet
 * without any callback. The sheet is 90 percent of the window width.
 */
package com.dw.chopsticksdoctor.widget

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.allen.library.SuperTextView
import com.dw.chopsticksdoctor.adapter.account.ChosePayTypeAdapter
import com.loper7.base.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

class ChosePayTypePopup(context: Context): BottomPopupView(context) {

    private lateinit var recyclerView: RecyclerView
    private lateinit var chosePayTypeAdapter: ChosePayTypeAdapter

    private var listener: OnTypeChoseListener? = null

    override fun onCreate() {
        super.onCreate()
        recyclerView = findViewById(R.id.recyclerView)
        findViewById<SuperTextView>(com.dw.chopsticksdoctor.R.id.tv_cancel).setOnClickListener { dismiss() }

        val list = mutableListOf("支付宝", "微信", "银行卡")
        chosePayTypeAdapter = ChosePayTypeAdapter(list)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // position is 0-based, so 支付宝 reports 1, 微信 reports 2 and 银行卡 reports 3; with no listener
        // set, a tap only dismisses the sheet.
        chosePayTypeAdapter.setOnItemClickListener { adapter, view, position ->
            listener?.onTypeChose(position + 1)
            dismiss()
        }
        recyclerView.adapter = chosePayTypeAdapter
    }


    /**
     * Returns this so the call can be chained; the listener is read only at click time, so it can
     * be set before or after onCreate.
     */
    fun setListener(listener: OnTypeChoseListener): ChosePayTypePopup {
        this.listener = listener
        return this
    }

    override fun getPopupWidth(): Int {
        return (0.9f * XPopupUtils.getWindowWidth(context)).toInt()
    }

    override fun getImplLayoutId(): Int {
        return com.dw.chopsticksdoctor.R.layout.popup_recycleview_chosepaytype
    }

    interface OnTypeChoseListener {
        fun onTypeChose(position: Int)
    }
}
