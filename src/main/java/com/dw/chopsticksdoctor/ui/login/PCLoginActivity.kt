/*
 * Sends a qRCodeAuthLogin request for the current user's organisation. The action and params come
 * from the launching intent, and the org id comes from the logged-in user. The presenter reports
 * back through loginSuccess, which shows a toast and closes the screen. loginFailed does nothing,
 * so on failure the screen stays open and the user can tap login again.
 */
package com.dw.chopsticksdoctor.ui.login

import com.blankj.utilcode.util.ToastUtils
import com.dw.chopsticksdoctor.R
import com.dw.chopsticksdoctor.UserManager
import com.dw.chopsticksdoctor.iview.LoginContract
import com.dw.chopsticksdoctor.presenter.LoginPresenterContract
import com.ixvirel.basemvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_pclogin.*

/**
 * PC登录
 */
class PCLoginActivity : BaseMvpActivity<LoginContract.PcLoginView, LoginPresenterContract.PcLoginPresenter>(), LoginContract.PcLoginView {
    private var action: String = ""
    private var params: String = ""
    private var orgId = ""

    override fun initData() {
        action = intent.getStringExtra("action")
        params = intent.getStringExtra("params")
        orgId = UserManager.getInstance().user.org_id
    }

    override fun initView() {
        tv_orgName.text = UserManager.getInstance().user.org_name
    }

    override fun initListener() {
        tv_close.setOnClickListener { finish() }
        tv_login.setOnClickListener {
            // Tapping login does nothing unless all three values are non-empty, so no request goes
            // out with a blank field.
            if (action.isNotEmpty() && params.isNotEmpty() && orgId.isNotEmpty()) {
                presenter.qRCodeAuthLogin(action, params, orgId)
            }
        }
    }

    override fun loginSuccess() {
        ToastUtils.showShort("登录成功")
        finish()
    }

    override fun loginFailed() {
    }

    override fun initPresenter(): LoginPresenterContract.PcLoginPresenter = LoginPresenterContract.PcLoginPresenter()

    override fun getContentViewId(): Int = R.layout.activity_pclogin
}
