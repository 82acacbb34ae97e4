/*
 * Withdrawal screen that reads account information from the launching intent and shows two
 * exchange fragments in a tabbed ViewPager. initData must run before initView, because both
 * fragments are built from accountInformation. The tabs are bound to the pager with
 * setupWithViewPager, and a separate tab listener also moves the pager to the tapped tab. The
 * title-bar menu opens WithDrawListActivity.
 */
package com.dw.chopsticksdoctor.ui.mine.account

import android.content.Intent
import android.support.design.widget.TabLayout

import com.dw.chopsticksdoctor.R
import com.dw.chopsticksdoctor.bean.response.AccountInformation
import com.dw.chopsticksdoctor.bean.response.SiteFamilySystem
import com.dw.chopsticksdoctor.iview.AccountContract.WithDrawView
import com.dw.chopsticksdoctor.presenter.AccountPresenterContract.WithDrawPresenter
import com.dw.chopsticksdoctor.widget.ChosePayTypePopup
import com.loper7.base.adapter.ViewPagerAdapter
import com.loper7.base.widget.TitleBar
import com.ixvirel.basemvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_withdrawal.*

class WithDrawActivity :
    BaseMvpActivity<WithDrawView, WithDrawPresenter>(), WithDrawView,
    ChosePayTypePopup.OnTypeChoseListener {

    private lateinit var pagerAdapter: ViewPagerAdapter

    // Comes from the "information" extra; the as cast throws if that extra is missing or is of
    // another type.
    private lateinit var accountInformation: AccountInformation

    override fun getContentViewId(): Int {
        return R.layout.activity_withdrawal
    }

    override fun initPresenter(): WithDrawPresenter {
        return WithDrawPresenter()
    }

    override fun initData() {
        accountInformation = intent.getSerializableExtra("information") as AccountInformation
    }

    override fun initView() {
        // The order must match titles below: index 0 is the KuaiZiBi fragment, index 1 the JiFen
        // fragment.
        val fragments = listOf(
            KuaiZiBiExchangeFragment.newInstance(accountInformation),
            JiFenExchangeFragment.newInstance(accountInformation)
        )

        val titles = listOf(
            "筷子币",
            "积分"
        )
        pagerAdapter = ViewPagerAdapter(context, supportFragmentManager)
        pagerAdapter.setmFragments(fragments, titles)
        viewPager.adapter = pagerAdapter
        // Sizes the tab indicator to each tab's content instead of the full tab width.
        tabLayout.setTabIndicatorFullWidth(false)
        tabLayout.setupWithViewPager(viewPager)
        // Opens on the first tab, the KuaiZiBi fragment.
        viewPager.currentItem = 0
    }

    override fun initListener() {

        title_bar.setOnMenuListener(object : TitleBar.OnMenuListener {
            override fun onMenuClick() {
                val intent = Intent(this@WithDrawActivity, WithDrawListActivity::class.java)
                // Opens the withdrawal list through the base class's backHelper instead of calling
                // startActivity directly.
                backHelper.forward(intent)
            }
        })

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab position is used directly as the pager index, which works because tabs
                // and pages share one order.
                viewPager.currentItem = tab.position
            }
        })
    }

    override fun withDrawSuccess() {

    }

    override fun withDrawFailed() {
    }

    override fun getSiteFamilySystemSuccess(data: List<SiteFamilySystem>?) {
    }

    override fun getSiteFamilySystemFailed() {
    }

    override fun onTypeChose(position: Int) {
    }
}
