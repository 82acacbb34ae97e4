/*
 * Loads the list of sign protocols through protocolSelection and lets the user check exactly one
 * of them by tapping it. The presenter sends the result to selectionProtocol. A null or empty
 * result shows an empty view, and any other result replaces the adapter's data. The adapter is
 * created lazily and shared by initView and the click listener.
 */
package com.dw.chopsticksdoctor.ui.person.sign

import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager

import com.blankj.utilcode.util.SizeUtils
import com.dw.chopsticksdoctor.R
import com.dw.chopsticksdoctor.adapter.sign.SignProtocolAdapter
import com.dw.chopsticksdoctor.bean.response.SignProtocol
import com.dw.chopsticksdoctor.iview.PersonContract
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract
import com.dw.chopsticksdoctor.utils.RecyclerViewUtil
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.ixvirel.basemvp.BaseMvpActivity

import kotlinx.android.synthetic.main.activity_sign_protocol.*

class SignProtocolActivity: BaseMvpActivity<PersonContract.SignProtocolView, PersonPresenterContract.SignProtocolPresenter>(), PersonContract.SignProtocolView {

    override fun initPresenter(): PersonPresenterContract.SignProtocolPresenter = PersonPresenterContract.SignProtocolPresenter()
    // Created on first access, which is in initView when it is attached to the RecyclerView.
    private val signProtocolAdapter by lazy { SignProtocolAdapter(java.util.ArrayList()) }
    override fun initData() {}
    override fun getContentViewId(): Int = R.layout.activity_sign_protocol

    override fun initView() {

        recyclerView.layoutManager = LinearLayoutManager(context)
        // The divider is 0.6 dp, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(DividerDecoration(ContextCompat.getColor(context, R.color.colorBackGround), SizeUtils.dp2px(0.6f)))
        recyclerView.adapter = signProtocolAdapter


        presenter.protocolSelection()
    }

    override fun initListener() {
        // Keeps a single selection: with three items, tapping i=1 sets isChecked to false, true,
        // false.
        signProtocolAdapter.setOnItemClickListener { _, _, i ->
            (0 until signProtocolAdapter.data.size).forEach { count ->
                signProtocolAdapter.data[count].isChecked = count == i
            }
            // Every row is redrawn because any of them, not just the tapped one, may have changed
            // its checked state.
            signProtocolAdapter.notifyDataSetChanged()
        }
    }

    override fun selectionProtocol(data: List<SignProtocol>?) {
        // isNullOrEmpty smart-casts data to non-null, so the else branch can pass it to
        // setNewData.
        if (data.isNullOrEmpty()){
            signProtocolAdapter.emptyView = RecyclerViewUtil.getEmptyView(context,recyclerView)
        }else{
            signProtocolAdapter.setNewData(data)
        }
    }
}
