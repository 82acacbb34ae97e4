/*
 * Lets the user bind an Alipay, WeChat or bank-card account to the doctor record passed in as
 * AccountInformation. initView copies that record's identity fields and any existing accounts into
 * map, and every bind sends that map. Alipay and WeChat values come back through the popup's
 * onConfirm. The bank card comes back from BingBangCardActivity through onActivityResult. Each
 * path writes its field into map, then calls bindDoctorAccount with a type code, and bindSuccess
 * uses that code to update the matching row.
 */
package com.dw.chopsticksdoctor.ui.mine.account

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.dw.chopsticksdoctor.R
import com.dw.chopsticksdoctor.UserManager
import com.dw.chopsticksdoctor.bean.response.AccountInformation
import com.dw.chopsticksdoctor.iview.AccountContract
import com.dw.chopsticksdoctor.presenter.AccountPresenterContract
import com.dw.chopsticksdoctor.widget.InputCenterPopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.ixvirel.basemvp.BaseMvpActivity
import com.umeng.socialize.UMShareAPI
import kotlinx.android.synthetic.main.activity_accout_setting.*

class AccountSettingActivity : BaseMvpActivity<AccountContract.BindAccountView, AccountPresenterContract.BindAccountPresenter>(),
        AccountContract.BindAccountView, InputCenterPopup.OnInputConfirmListener, OnCancelListener {

    override fun onCancel() {

    }
    // TYPE_ codes are passed to each popup's setType, come back in onConfirm, are passed to
    // bindDoctorAccount, and return in bindSuccess to pick the row to update.
    companion object {
        const val REQUEST_CARD = 10001
        const val TYPE_ALIPAY = 1//支付宝
        const val TYPE_WEICHAT = 2//微信
        const val TYPE_BANK = 3//银行卡
    }

    // Each popup is built on its first tap and then reused, so its prefilled text is whatever the
    // row showed at that first tap.
    private var alipaypopup: InputCenterPopup? = null
    private var weichatpopup: InputCenterPopup? = null
    // These are set only in onActivityResult, so reading them before a card result arrives throws.
    private lateinit var bankcard: String
    private lateinit var bankname: String
    // The request body shared by all binds. Entries written before a call stay in it whatever the
    // result, so later binds resend them.
    private val map = mutableMapOf<String, Any>()
    private lateinit var accountInformation: AccountInformation

    override fun initData() {
        // initView reads accountInformation, so it relies on initData having set it first.
        accountInformation = intent.getSerializableExtra("information") as AccountInformation
    }

    override fun initView() {
        map["doctor_bid"] = accountInformation.doctor_bid
        // TextUtils.isEmpty is true for null as well, so these keys hold "" rather than null.
        map["empi"] = if (TextUtils.isEmpty(accountInformation.empi)) "" else accountInformation.empi
        map["personal_id"] = if (TextUtils.isEmpty(accountInformation.personal_id)) "" else accountInformation.personal_id
        map["name"] = accountInformation.name
        map["org_id"] = UserManager.getInstance().user.org_id
        // A row shows its value and the 更换 label only when an account already exists. Only then is
        // the key added to map, so missing accounts are not sent.
        if (!TextUtils.isEmpty(accountInformation.alipay_account)) {
            tv_alipay.centerString = accountInformation.alipay_account
            tv_alipay.rightString = "更换"
            map["alipay_account"] = accountInformation.alipay_account
        }
        if (!TextUtils.isEmpty(accountInformation.wechat_account)) {
            tv_wechat.centerString = accountInformation.wechat_account
            tv_wechat.rightString = "更换"
            map["wechat_account"] = accountInformation.wechat_account
        }
        if (!TextUtils.isEmpty(accountInformation.bank_card)) {
            tv_bank_card.centerString = accountInformation.bank_card
            tv_bank_card.rightString = "更换"
            map["bank_card"] = accountInformation.bank_card
            map["bank_name"] = accountInformation.bank_name
        }
    }

    override fun initListener() {
        // Bank cards are entered in another screen, and the result comes back under REQUEST_CARD.
        tv_bank_card.setRightTvClickListener { backHelper.forward(BingBangCardActivity::class.java, REQUEST_CARD) }
        tv_alipay.setRightTvClickListener {
            if (alipaypopup == null) {
                alipaypopup = XPopup.Builder(this).asCustom(InputCenterPopup(this).setListener(this, this).setTitleContent("请输入您的支付宝号", if (TextUtils.isEmpty(tv_alipay.centerString)) "" else tv_alipay.centerString, "").setType(TYPE_ALIPAY)) as InputCenterPopup
            }
            alipaypopup?.show()
        }
        tv_wechat.setRightTvClickListener {
            if (weichatpopup == null) {
                weichatpopup = XPopup.Builder(this).asCustom(InputCenterPopup(this).setListener(this, this).setTitleContent("请输入您的微信号", if (TextUtils.isEmpty(tv_wechat.centerString)) "" else tv_wechat.centerString, "").setType(TYPE_WEICHAT)) as InputCenterPopup
            }
            weichatpopup?.show()
        }
    }

    override fun initPresenter(): AccountPresenterContract.BindAccountPresenter = AccountPresenterContract.BindAccountPresenter()

    override fun getContentViewId(): Int = R.layout.activity_accout_setting

    override fun onConfirm(text: String, type: Int) {
        if (!TextUtils.isEmpty(text)) {
            // Strips all whitespace, so " ab c " becomes "abc".
            var text = text.replace("\\s*".toRegex(), "")
            text = text.trim()
            // A type other than Alipay or WeChat is ignored and nothing is sent.
            when (type) {
                TYPE_ALIPAY -> {
                    map["alipay_account"] = text
                    presenter.bindDoctorAccount(map, TYPE_ALIPAY, text)
                }
                TYPE_WEICHAT -> {
                    map["wechat_account"] = text
                    presenter.bindDoctorAccount(map, TYPE_WEICHAT, text)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is also forwarded to UMShareAPI before this screen handles its own request
        // code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    REQUEST_CARD -> {
                        // With no data, no bind is made and map keeps its old bank values.
                        if (data != null) {
                            bankcard = data.getStringExtra("bankcard")
                            bankname = data.getStringExtra("bankname")
                            map["bank_card"] = bankcard
                            map["bank_name"] = bankname
                            presenter.bindDoctorAccount(map, TYPE_BANK, bankcard)
                        }
                    }
                }
            }
        }
    }

    // The row text changes only here, after the server confirms, so a failed bind leaves the old
    // value on screen.
    override fun bindSuccess(type: Int, string: String) {
        ToastUtils.showShort("绑定成功")
        when (type) {
            TYPE_ALIPAY -> tv_alipay.centerString = string
            TYPE_WEICHAT -> tv_wechat.centerString = string
            TYPE_BANK -> tv_bank_card.centerString = string
        }

    }
}
