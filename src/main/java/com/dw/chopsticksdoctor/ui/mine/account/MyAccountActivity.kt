/*
 * Shows the signed-in doctor's points and coin balances along with a list of rules for earning
 * points, and reloads both each time the screen resumes. onRefresh asks the presenter for account
 * data and the first page of rules, and the results come back through the view callbacks below.
 * hideLoading then stops the pull-to-refresh spinner. The lateinit accountInformation is shared
 * state: it is filled only by getAccountInformation, and the withdraw and settings entries open
 * only after it is set. initView must run before onResume and initListener because it assigns
 * swipeRefreshLayout, which both of them use.
 */
package com.dw.chopsticksdoctor.ui.mine.account

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import android.widget.LinearLayout
import com.allen.library.SuperTextView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.dw.chopsticksdoctor.R
import com.dw.chopsticksdoctor.UserManager
import com.dw.chopsticksdoctor.adapter.account.IntegralRuleItemAdapter
import com.dw.chopsticksdoctor.bean.response.AccountInformation
import com.dw.chopsticksdoctor.bean.response.IntegralRule
import com.dw.chopsticksdoctor.bean.response.ModuleGetIntegral
import com.dw.chopsticksdoctor.bean.response.SetCurrentTab
import com.dw.chopsticksdoctor.iview.AccountContract
import com.dw.chopsticksdoctor.presenter.AccountPresenterContract
import com.dw.chopsticksdoctor.utils.RecyclerViewUtil
import com.dw.chopsticksdoctor.widget.HSelector
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.loper7.base.widget.TitleBar
import com.ixvirel.basemvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_my_account.*
import org.greenrobot.eventbus.EventBus

/**
 * 我的账户
 */
class MyAccountActivity : BaseMvpActivity<AccountContract.MyAccountView, AccountPresenterContract.InquireIntegralPresenter>(),
        AccountContract.MyAccountView, SuperTextView.OnSuperTextViewClickListener, SwipeRefreshLayout.OnRefreshListener {
    override fun initPresenter(): AccountPresenterContract.InquireIntegralPresenter {
        return AccountPresenterContract.InquireIntegralPresenter()
    }

    /**
     * Assigned in initView; onResume, initListener and hideLoading dereference it, so any access
     * before initView throws UninitializedPropertyAccessException.
     */
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    override fun getContentViewId(): Int {
        return R.layout.activity_my_account
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // Posting defers the work until the view is attached, so the spinner appears. Refreshing
        // on every resume reloads the balances after returning from the withdrawal or settings
        // screens.
        swipeRefreshLayout.post {
            swipeRefreshLayout.isRefreshing = true
            onRefresh()
        }
    }

    @SuppressLint("PrivateApi")
    private fun getStatusBarHeight(): Int {
        var result = 0
        try {
            val clazz = Class.forName("com.android.internal.R\$dimen")
            val `object` = clazz.newInstance()
            val height = clazz.getField("status_bar_height")[`object`].toString().toInt()
            result = resources.getDimensionPixelSize(height)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    override fun initView() {
        // On API 21 and above, content is laid out under a transparent status bar, and a
        // placeholder view sized to the status bar height keeps the content from sitting beneath
        // it. Below 21 the placeholder is left as the layout defines it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上系统状态栏透明
            val decorView = window.decorView
            //设置状态栏颜色
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
            val view = findViewById<View>(R.id.view)
            view.visibility = View.VISIBLE


            //获得状态栏高度
            val statusBarHeight1 = getStatusBarHeight()
            //给我们的“假”状态栏布局，动态的设置高度值
            val lp = view.layoutParams as LinearLayout.LayoutParams
            lp.height = statusBarHeight1
            view.layoutParams = lp

        }
        supportActionBar?.hide()
        val title = findViewById<TitleBar>(R.id.title_bar)
        title.iv_back.setColorFilter(Color.BLACK)
        findViewById<SwipeRefreshLayout>(com.zlosft.nanandoctor.R.id.refreshLayout).apply {
            this@MyAccountActivity.swipeRefreshLayout = this
            this.setColorSchemeColors(
                    ContextCompat.getColor(activity, R.color.colorAccent),
                    ContextCompat.getColor(activity, R.color.colorBlack))
        }
        tv_bank_card.setOnSuperTextViewClickListener(this)
        tv_setting.setOnSuperTextViewClickListener(this)
        // 积分规则列表
        recyclerView.addItemDecoration(DividerDecoration(ContextCompat.getColor(context, R.color.line),
                SizeUtils.dp2px(1f)))
        integralRuleItemAdapter = IntegralRuleItemAdapter(mutableListOf())
        // Scene code 2003 closes this screen and posts SetCurrentTab(0) so another screen can
        // switch tabs. Every other code asks the presenter to run that module for the user's
        // org_id, and the result arrives in doMoudleSuccess. The !! throws if getItem returns null
        // for the position.
        integralRuleItemAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_do -> {
                    if (integralRuleItemAdapter.getItem(position)?.scenecode == 2003) {
                        finish()
                        EventBus.getDefault().post(SetCurrentTab(0))
                    } else {
                        presenter.doIntergralMoudle(integralRuleItemAdapter.getItem(position)!!.scenecode, UserManager.getInstance().user.org_id)
                    }
                }
            }
        }
        RecyclerViewUtil.initRecyclerView(recyclerView = recyclerView, refreshLayout = refreshLayout,
                adapter = integralRuleItemAdapter)
    }

    override fun initListener() {
        tv_income_record.setOnClickListener {
            backHelper.forward(Intent(this, TradingRecordActivity::class.java))
        }
        tv_withdraw.setOnClickListener {
            // Until account data has loaded, a tap does nothing and shows no feedback. The
            // settings entry shows a toast in the same case.
            if (isAccountLateinit) {
                val intent = Intent(this, WithDrawActivity::class.java)
                intent.putExtra("information", accountInformation)
                backHelper.forward(intent)
            }
        }
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    /**
     * Becomes true after the first non-null getAccountInformation call and is never reset, so
     * later failed loads keep the earlier data.
     */
    private val isAccountLateinit: Boolean
        get() = this::accountInformation.isInitialized

    private lateinit var integralRuleItemAdapter: IntegralRuleItemAdapter


    override fun onRefresh() {
        // Both requests are sent one after the other without waiting, and each reports back
        // through its own callback; true marks this as a refresh of the rule list.
        presenter.inquireAccountIntegral(UserManager.getInstance().user.doctor_id)
        presenter.getIntegralRuleItems(true)
    }

    override fun onClickListener(view: SuperTextView) {
        when (view.id) {
            com.zlosft.nanandoctor.R.id.tv_setting -> {
                if (isAccountLateinit) {
                    val intent = Intent(this, AccountSettingActivity::class.java)
                    intent.putExtra("information", accountInformation)
                    backHelper.forward(intent)
                } else {
                    ToastUtils.showShort("当前账户无账户配置,请下拉刷新后重试")
                }
            }
        }
    }

    lateinit var accountInformation: AccountInformation

    /**
     * Passes the rule items and the refresh flag handed back by the presenter to the shared list
     * helper.
     */
    override fun getIntegralRuleSuccess(data: IntegralRule, refresh: Boolean) {
        RecyclerViewUtil.onSuccess(integralRuleItemAdapter, data.items,
                findViewById(R.id.recyclerView),
                findViewById(R.id.refreshLayout), refresh)
    }

    override fun getIntegralRuleFailed(refresh: Boolean) {
        RecyclerViewUtil.onFailed(integralRuleItemAdapter,
                findViewById(R.id.refreshLayout), refresh)
    }

    override fun doMoudleSuccess(data: ModuleGetIntegral) {
        // Reloads the balances and rules so the newly earned points show up. The alert appears
        // only when at least one point was earned: an integral of 3 shows "+3", while 0.5 shows
        // nothing.
        onRefresh()
        if (data.integral.toDouble() >= 1) {
            HSelector.alert(context, "+" + data.integral)
        }
    }

    private var bankCard: String? = null
    private var bankName: String? = null

    @SuppressLint("SetTextI18n")
    override fun getAccountInformation(ai: AccountInformation?) {
        if (ai != null) {
            accountInformation = ai
            bankCard = ai.bank_card
            bankName = ai.bank_name
            tv_jifen.text = ai.integral
            tv_kuaizibi.text = ai.chopsticks_coins
        }
    }

    override fun hideLoading() {
        // Also clears the pull-to-refresh spinner that onResume or a swipe started.
        super.hideLoading()
        swipeRefreshLayout.isRefreshing = false
    }
}
