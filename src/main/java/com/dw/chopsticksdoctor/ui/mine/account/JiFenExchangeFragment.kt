/*
 * Turns the point balance passed in the arguments into a withdrawal request. initView fills the
 * fixed request fields in map, and lazyLoad fetches the conversion rate and fee rate into
 * parameterValues and parameterTaxes. onViewCreated sets the balance display and allows input only
 * when the balance is at least 1000. The text watcher shows the converted amount in tv_renmingbi,
 * and the apply button opens a payment-type popup whose choice reaches onTypeChose. That method
 * either sends the user to AccountSettingActivity or confirms and submits map, and withDrawSuccess
 * then lowers the local balance.
 */
package com.dw.chopsticksdoctor.ui.mine.account

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.dw.chopsticksdoctor.R
import com.dw.chopsticksdoctor.UserManager
import com.dw.chopsticksdoctor.bean.response.AccountInformation
import com.dw.chopsticksdoctor.bean.response.SiteFamilySystem
import com.dw.chopsticksdoctor.iview.AccountContract
import com.dw.chopsticksdoctor.presenter.AccountPresenterContract
import com.dw.chopsticksdoctor.utils.EditInputFilter
import com.dw.chopsticksdoctor.widget.ChosePayTypePopup
import com.loper7.base.ui.LazyLoadMvpFragment
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.fragment_jifenexchange.*
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * @Description 积分兑换
 */
class JiFenExchangeFragment : LazyLoadMvpFragment<AccountContract.WithDrawView, AccountPresenterContract.WithDrawPresenter>(), AccountContract.WithDrawView, ChosePayTypePopup.OnTypeChoseListener {

    /**
     * Stores the AccountInformation under the "information" key, which initView reads back, so
     * both keys must stay the same.
     */
    companion object {
        fun newInstance(accountInformation: AccountInformation): JiFenExchangeFragment {
            return JiFenExchangeFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("information", accountInformation)
                }
            }
        }
    }

    /**
     * Set in initView and read by onViewCreated and onTypeChose, so initView must run before them
     * or the lateinit access throws.
     */
    private lateinit var accountInformation: AccountInformation
    /**
     * Trimmed balance text, replaced after each successful withdrawal by the remaining balance,
     * e.g. "2500" minus "1200" gives "1300".
     */
    private var integral: String? = null

    /**
     * Stays empty until getSiteFamilySystemSuccess sees id 2101; while it is empty, onTextChanged
     * keeps the apply button disabled and shows no converted amount.
     */
    private var parameterValues: String = ""//转换比例
    /**
     * Filled from id 2102 and used only as the percentage for the fee shown in the confirm
     * dialogs.
     */
    private var parameterTaxes: String = ""//手续费税率

    /**
     * Request body shared by every submission: initView sets the fixed fields once, and
     * onTypeChose adds bank_type, the account fields and transaction_volume just before
     * presenter.withDraw. Keys are overwritten and never removed, so account fields from an
     * earlier choice stay in the map.
     */
    private val map: MutableMap<String, Any> = mutableMapOf()

    override fun initPresenter(): AccountPresenterContract.WithDrawPresenter {
        return AccountPresenterContract.WithDrawPresenter()
    }

    override fun getLayout(): Int {
        return R.layout.fragment_jifenexchange
    }

    override fun initView() {
        // The cast expects the "information" argument that newInstance puts in the bundle.
        accountInformation = arguments?.getSerializable("information") as AccountInformation

        // The user fields are read from UserManager once here, so they reflect the user logged in
        // when the view was set up.
        map["transaction_category"] = 2
        map["transaction_id"] =
            UserManager.getInstance().getUser().getDoctor_id()
        map["transaction_name"] =
            UserManager.getInstance().getUser().getName()
        map["transaction_type"] = 1
        map["transaction_instructions"] = "积分提现"
        map["org_id"] = UserManager.getInstance().getUser().getOrg_id()
        map["org_name"] =
            UserManager.getInstance().getUser().getOrg_name()
        map["siteid_name"] =
            UserManager.getInstance().getUser().getSiteInfoBean().getApp_name()
    }

    override fun lazyLoad() {
        // Both parameter ids go out in one comma-separated request, and the answer arrives in
        // getSiteFamilySystemSuccess.
        presenter.getSiteFamilySystem("2101,2102")
    }

    override fun getSiteFamilySystemSuccess(data: List<SiteFamilySystem>?) {
        // Entries with other ids are ignored, and a null list leaves both parameters unchanged
        // while the notice below is still set.
        data?.forEach {
            when (it.id) {
                "2101" -> parameterValues = it.parameter_values
                "2102" -> parameterTaxes = it.parameter_values
            }
        }

        // Shows both values each followed by "%"; a parameter that never arrived appears as an
        // empty string.
        tv_notify.text =
            "当前兑换比例${parameterValues}%,预计一周工作日到账\n \u5f53\u524d\u63d0\u73b0\u624b\u7eed\u8d39\u7387${parameterTaxes}%"
    }

    /**
     * After a failed request both parameters stay empty, so onTextChanged never enables the apply
     * button.
     */
    override fun getSiteFamilySystemFailed() {

    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The hint is ten escaped characters plus "1000", 14 characters in all, so the span from 0
        // to 14 covers the whole hint.
        val spannableString = SpannableString("\u4e00\u6b21\u63d0\u73b0\u4e2a\u6570\u4e0d\u5f97\u4f4e\u4e8e1000")
        spannableString.setSpan(
            RelativeSizeSpan(0.8f),
            0,
            14,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )//提示文字缩小为0.8倍
        edt_money.hint = spannableString

        integral = accountInformation.integral.trim()

        // Three cases: empty text, a positive balance, and anything else (zero or negative). Only
        // a balance of at least 1000 enables input.
        if (TextUtils.isEmpty(integral)) {
            tv_balance.text = "\u5f53\u524d\u4f59\u989d:0"

            edt_money.isEnabled = false
            edt_money.isFocusable = false

            tv_apply.isEnabled = false
        } else {
            // parseInt expects whole-number text here.
            val integers = Integer.parseInt(integral!!)
            if (integers > 0) {
                tv_balance.text = "\u5f53\u524d\u4f59\u989d:${integral}"

                // For example, a balance of 800 is shown with input and apply disabled, while 1500
                // installs a filter built from 1500 plus the watcher.
                if (integers < 1000) {
                    edt_money.isEnabled = false
                    edt_money.isFocusable = false
                    tv_apply.isEnabled = false
                } else {
                    edt_money.filters = arrayOf<InputFilter>(EditInputFilter(integers))
                    // The watcher is attached only in this branch, so below 1000 the amount is
                    // never converted.
                    addTextChangedListener()

                    // Re-reads integral because withDrawSuccess may have lowered it. setText fires
                    // onTextChanged, which fills in the converted amount.
                    tv_all_apply.setOnClickListener {
                        if (integral!!.toInt() >= 1000) {
                            edt_money.setText(
                                integral
                            )
                        }
                    }
                }
            } else {
                tv_balance.text = "\u5f53\u524d\u4f59\u989d:0"

                tv_apply.isEnabled = false

                edt_money.isEnabled = false
                edt_money.isFocusable = false
            }
        }

        // Built once and reused by every apply tap; with this fragment as listener, the chosen
        // type comes back through onTypeChose.
        chosePayTypePopup = ChosePayTypePopup(context).setListener(this)

        tv_apply.setOnClickListener {
            // Checks the minimum again at tap time before the popup opens.
            if (Integer.parseInt(edt_money.text.toString()) < 1000) {
                ToastUtils.setGravity(Gravity.CENTER, 0, 0)
                ToastUtils.showShort("提现积分数需大于1000")
            } else {
                XPopup.Builder(context)
                    .asCustom(chosePayTypePopup)
                    .show()
            }
        }

    }

    private lateinit var chosePayTypePopup: ChosePayTypePopup

    /**
     * Takes params as a percentage of s, rounded half-up to two decimals: "1500" and "10" give
     * 15000 / 100 = "150.00". An empty params returns "" without parsing s. The same method
     * computes the fee from the converted amount.
     */
    fun getValue(s: String, params: String) = if (TextUtils.isEmpty(params)) "" else
        BigDecimal(s).multiply(BigDecimal(params)).divide(BigDecimal(100))
            .setScale(2, RoundingMode.HALF_UP).toString()

    /**
     * 监听输入兑换人民币范围
     */
    private fun addTextChangedListener() {
        edt_money.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the field disables apply and blanks the converted amount.
                if (!TextUtils.isEmpty(s)) {
                    val bigDecimal = BigDecimal(s.toString())

                    // toInt drops any fraction, so "999.9" counts as 999 and keeps apply disabled;
                    // the rate must also have loaded.
                    if (bigDecimal.toInt() >= 1000 && !TextUtils.isEmpty(parameterValues)) {
                        tv_apply.isEnabled = true

                        val getValue = getValue(s.toString(), parameterValues)

                        // onTypeChose later reads this converted amount back for its dialog text
                        // and fee.
                        tv_renmingbi.centerString = getValue
                    } else {
                        tv_apply.isEnabled = false
                        tv_renmingbi.centerString = ""
                    }
                } else {
                    tv_apply.isEnabled = false
                    tv_renmingbi.centerString = ""
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    @SuppressLint("SetTextI18n")
    override fun withDrawSuccess() {
        // Captured before the field is cleared below, since the subtraction needs the withdrawn
        // amount.
        val money = edt_money.text.toString()

        // The message reads edt_money before it is emptied.
        XPopup.Builder(context)
            .asConfirm(
                "温馨提示",
                "提现:${edt_money.text}成功,系统正在处理",
                "",
                "",
                {

                },
                null,
                true
            )
            .show()

        // Emptying the field fires onTextChanged, which disables apply and blanks tv_renmingbi.
        edt_money.text = Editable.Factory.getInstance().newEditable("")

        // The balance is updated locally, not reloaded: 2500 - 1200 = 1300.
        val remaining = BigDecimal(integral).subtract(BigDecimal(money))
        integral = remaining.toString()

        if (TextUtils.isEmpty(integral)) {
            tv_balance.text = "\u5f53\u524d\u4f59\u989d:0"

            edt_money.isEnabled = false
            edt_money.isFocusable = false

            tv_apply.isEnabled = false
        } else {
            // Same three-way split as onViewCreated, but the at-least-1000 case only swaps the
            // filter, because the watcher and the tv_all_apply listener stay attached from
            // onViewCreated.
            val integers = remaining.toInt()
            if (integers > 0) {
                tv_balance.text = "\u5f53\u524d\u4f59\u989d:${integral}"

                if (integers < 1000) {
                    edt_money.isEnabled = false
                    edt_money.isFocusable = false
                    tv_apply.isEnabled = false
                } else {
                    // Rebuilt with the lower balance, e.g. 1300.
                    edt_money.filters = arrayOf<InputFilter>(EditInputFilter(integers))
                }
            } else {
                tv_balance.text = "\u5f53\u524d\u4f59\u989d:0"

                tv_apply.isEnabled = false

                edt_money.isEnabled = false
                edt_money.isFocusable = false
            }
        }
    }

    override fun withDrawFailed() {

    }

    override fun initListener() {

    }

    override fun initData() {

    }

    override fun onTypeChose(position: Int) {
        // Positions 1 to 3 match bank_type 1 to 3, and any other position does nothing.
        when (position) {
            1 -> {
                // With no account bound, the dialog stays open after a button press. Confirming
                // passes accountInformation to AccountSettingActivity through
                // backHelper.forwardAndFinish.
                if (TextUtils.isEmpty(accountInformation.alipay_account)) {
                    XPopup.Builder(context)
                        .autoDismiss(false)
                        .asConfirm(
                            "温馨提示",
                            "当前尚未绑定支付宝账号,点击确定绑定",
                            {
                                val intent = Intent(context, AccountSettingActivity::class.java)
                                intent.putExtra("information", accountInformation)
                                backHelper.forwardAndFinish(intent)
                            }
                        )
                        .show()
                } else {
                    // The fee line is getValue(amount, parameterTaxes): "150.00" at 5 gives 750.00
                    // / 100 = "7.50".
                    XPopup.Builder(context)
                        .asConfirm(
                            "温馨提示",
                            "当前支付宝账号为:" + accountInformation.alipay_account + "\n" +
                                    "提现人民币:" + tv_renmingbi.centerString + "\n" +
                                    "提现手续费:" + getValue(tv_renmingbi.centerString, parameterTaxes),
                            {
                                map["bank_type"] = 1
                                map["alipay_account"] =
                                    accountInformation.alipay_account
                                // transaction_volume is the typed point count, not the converted
                                // amount.
                                map["transaction_volume"] = edt_money.text.toString()
                                presenter.withDraw(map)
                            })
                        .show()
                }
            }
            2 -> {
                // Same flow as case 1, using the wechat_account field and bank_type 2.
                if (TextUtils.isEmpty(accountInformation.wechat_account)) {
                    XPopup.Builder(context)
                        .autoDismiss(false)
                        .asConfirm(
                            "温馨提示",
                            "当前尚未绑定微信账号,点击确定绑定",
                            {
                                val intent = Intent(context, AccountSettingActivity::class.java)
                                intent.putExtra("information", accountInformation)
                                backHelper.forwardAndFinish(intent)
                            }
                        )
                        .show()
                } else {
                    XPopup.Builder(context)
                        .asConfirm(
                            "温馨提示",
                            "当前微信账号为:" + accountInformation.wechat_account + "\n" +
                                    "提现人民币:" + tv_renmingbi.centerString + "\n" +
                                    "提现手续费:" + getValue(tv_renmingbi.centerString, parameterTaxes),
                            {
                                map["bank_type"] = 2
                                map["wechat_account"] =
                                    accountInformation.wechat_account
                                map["transaction_volume"] = edt_money.text.toString()
                                presenter.withDraw(map)
                            })
                        .show()
                }
            }
            3 -> {
                // Bank cards need both bank_name and bank_card, but only bank_card decides whether
                // the account counts as bound.
                if (TextUtils.isEmpty(accountInformation.bank_card)) {
                    XPopup.Builder(context)
                        .autoDismiss(false)
                        .asConfirm(
                            "温馨提示",
                            "当前尚未绑定银行账号,点击确定绑定",
                            {
                                val intent = Intent(context, AccountSettingActivity::class.java)
                                intent.putExtra("information", accountInformation)
                                backHelper.forwardAndFinish(intent)
                            }
                        )
                        .show()
                } else {
                    XPopup.Builder(context)
                        .asConfirm(
                            "温馨提示",
                            "当前银行账号为:\n" + accountInformation.bank_name + "\n" + accountInformation.bank_card + "\n" +
                                    "提现人民币:" + tv_renmingbi.centerString + "\n" +
                                    "提现手续费:" + getValue(tv_renmingbi.centerString, parameterTaxes),
                            {
                                map["bank_type"] = 3
                                // bank_name is sent under the bank_account key.
                                map["bank_account"] = accountInformation.bank_name
                                map["bank_card"] = accountInformation.bank_card
                                map["transaction_volume"] = edt_money.text.toString()
                                presenter.withDraw(map)
                            })
                        .show()
                }
            }
        }
    }
}
