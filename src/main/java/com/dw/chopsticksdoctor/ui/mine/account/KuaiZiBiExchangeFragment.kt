/*
 * Runs a screen for withdrawing chopstick coins to Alipay, WeChat or a bank card. Site parameters
 * 2100 and 2102 are fetched lazily into parameterValues and parameterTaxes, and a TextWatcher uses
 * the ratio to turn the typed coin amount into an RMB figure in tv_renmingbi. Pressing apply
 * checks the amount and opens ChosePayTypePopup. Its callback, onTypeChose, either sends the user
 * to AccountSettingActivity to bind the chosen account or confirms and passes the shared map to
 * the presenter's withDraw. On success the local balance is lowered and the input limits are
 * applied again.
 */
package com.dw.chopsticksdoctor.ui.mine.account

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import android.util.Log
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
import kotlinx.android.synthetic.main.fragment_kuaizibi.view.*

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Acts as the MVP view for the withdraw presenter and as the listener for the pay-type popup, so
 * both server results and the channel choice come back into this class.
 */
class KuaiZiBiExchangeFragment : LazyLoadMvpFragment<AccountContract.WithDrawView,AccountPresenterContract.WithDrawPresenter>(),AccountContract.WithDrawView,
    ChosePayTypePopup.OnTypeChoseListener{

    /**
     * Holds the balance as a decimal string: it is trimmed from the arguments in onViewCreated and
     * lowered after each successful withdrawal.
     */
    private var chopstickscoins:String?=null
    private lateinit var accountInformation:AccountInformation
    private lateinit var chosePayTypePopup:ChosePayTypePopup
    /**
     * Holds the exchange rate as a percentage string, and stays empty until
     * getSiteFamilySystemSuccess returns it. While it is empty the TextWatcher keeps apply
     * disabled.
     */
    private var parameterValues=""
    /**
     * Holds the fee rate as a percentage string. If it is empty, getValue returns "" and the fee
     * line in the confirm dialog is blank.
     */
    private var parameterTaxes=""
    /**
     * Holds the request body for withDraw. The fixed fields are set in initData and the channel
     * fields are added in onTypeChose. Keys are only added or overwritten, never removed, so keys
     * from a channel confirmed earlier stay in the map.
     */
    private val map:MutableMap<String,Any> =mutableMapOf()

    companion object{
        // Passes the account under the "information" key, which initData reads back, so the two
        // keys must match.
        fun newInstance(accountInformation: AccountInformation):KuaiZiBiExchangeFragment{
            val kuaiZiBiExchangeFragment = KuaiZiBiExchangeFragment()
            val bundle = Bundle()
            bundle.putSerializable("information",accountInformation)
            kuaiZiBiExchangeFragment.arguments = bundle
            return kuaiZiBiExchangeFragment
        }
    }

    override fun getSiteFamilySystemSuccess(data: List<SiteFamilySystem>?) {
        // 2100: exchange ratio, 2102: withdrawal fee rate
        data?.forEach {
            // Any other id is ignored, and a missing id leaves its field as "".
            when(it.id){
                "2100"->parameterValues= it.parameter_values
                "2102"->parameterTaxes= it.parameter_values
            }
        }
        // Shows both rates as returned, so they are blank if that id was absent.
        requireView().tv_notify.text = "当前兑换比例${parameterValues}%,预计一周工作日到账\n" +
                "当前提现手续费率${parameterTaxes}%"
    }

    override fun lazyLoad() {
        // Asks for both parameters in one comma-separated request, and the success callback sorts
        // them by id.
        presenter.getSiteFamilySystem("2100,2102")
    }

    override fun getLayout(): Int =R.layout.fragment_kuaizibi

    override fun initPresenter()=AccountPresenterContract.WithDrawPresenter()

    override fun initView() {

    }

    override fun initData() {
        // onViewCreated reads accountInformation, so that step depends on this assignment having
        // run first. Otherwise the lateinit access throws.
        accountInformation = arguments?.getSerializable("information") as AccountInformation
        map["transaction_category"] = 1
        map["transaction_id"] =UserManager.getInstance().user.doctor_id
        map["transaction_name"] =UserManager.getInstance().user.name
        map["transaction_type"] = 1
        map["transaction_instructions"]="筷子币提现"
        map["org_id"] =UserManager.getInstance().user.org_id
        map["org_name"] =UserManager.getInstance().user.org_name
        map["siteid_name"] =UserManager.getInstance().user.siteInfoBean.app_name

    }

    override fun initListener() {

    }

    override fun withDrawSuccess() {
        // Reads the amount before the field is cleared, so the subtraction below uses the amount
        // that was submitted.
        val edt_money = requireView().edt_money.text.toString()
        XPopup.Builder(context)
            .asConfirm("温馨提示","提现:${edt_money}成功,系统正在处理",""
                ,"",{

                }, null, true)
            .show()
        // Clearing the field fires the TextWatcher, which disables apply and blanks the RMB
        // amount.
        requireView().edt_money.text= Editable.Factory.getInstance().newEditable("")
        // Uses BigDecimal so the decimal strings subtract exactly, for example "500" minus "150"
        // gives "350". The branches below then apply the same balance rules as onViewCreated.
        chopstickscoins = BigDecimal(chopstickscoins).subtract(BigDecimal(edt_money)).toString()
        if (TextUtils.isEmpty(chopstickscoins)){
            requireView().tv_balance.text = "当前余额:0"
            requireView().edt_money.isEnabled=false
            requireView().edt_money.isFocusable=false
            requireView().tv_apply.isEnabled=false
        }else{
            val d = chopstickscoins!!.toDouble()
            if (d>0){
                requireView().tv_balance.text = "当前余额:${chopstickscoins}"
                if (d<100){
                    requireView().edt_money.isEnabled=false
                    requireView().edt_money.isFocusable=false
                    requireView().tv_apply.isEnabled=false
                }else{
                    // Replaces the filter so that it is built with the balance that remains.
                    val arrayOf = arrayOf<InputFilter>(EditInputFilter(d))
                    requireView().edt_money.filters= arrayOf
                }

            }else{
                requireView().tv_balance.text = "当前余额:0"
                requireView().tv_apply.isEnabled=false
                requireView().edt_money.isEnabled=false
                requireView().edt_money.isFocusable=false
            }
        }
    }

    override fun withDrawFailed() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The span covers all 13 characters of the hint and draws it at 80% size.
        val ss = SpannableString("一次提现个数不得低于100")
        ss.setSpan(RelativeSizeSpan(0.8f),0,13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().edt_money.hint=ss
        chopstickscoins = accountInformation.chopsticks_coins.trim()
        if (TextUtils.isEmpty(chopstickscoins)){
            requireView().tv_balance.text = "当前余额:0"
            requireView().edt_money.isEnabled=false
            requireView().edt_money.isFocusable=false
            requireView().tv_apply.isEnabled=false
        }else{
            // A balance above zero but under 100 locks input, because a single withdrawal must be
            // at least 100.
            val d = chopstickscoins!!.toDouble()
            if (d>0){
                requireView().tv_balance.text = "当前余额:${chopstickscoins}"
                if (d<100){
                    requireView().edt_money.isEnabled=false
                    requireView().edt_money.isFocusable=false
                    requireView().tv_apply.isEnabled=false
                }else{
                    val arrayOf = arrayOf<InputFilter>(EditInputFilter(d))
                    requireView().edt_money.filters= arrayOf
                    // The watcher and the fill-all button are attached only in this branch, so a
                    // smaller balance never shows an RMB preview.
                    addTextChangedListener()
                    requireView().tv_all_apply.setOnClickListener {
                        // A balance of 100 or more is filled in by this button.
                        if (chopstickscoins!!.toDouble()>=100)
                        requireView().edt_money.setText(chopstickscoins)
                    }
                }

            }else{
                requireView().tv_balance.text = "当前余额:0"
                requireView().tv_apply.isEnabled=false
                requireView().edt_money.isEnabled=false
                requireView().edt_money.isFocusable=false
            }
        }

        // Registers this fragment so that the user's channel choice comes back through
        // onTypeChose.
        chosePayTypePopup = ChosePayTypePopup(context).setListener(this)
        requireView().tv_apply.setOnClickListener {
            val mon = requireView().edt_money.text.toString()
            // Rejects a leading zero unless a decimal point follows it. For example, "0100" is
            // refused here, while "0.5" gets past this check and is stopped by the 100 check
            // below.
            if (mon.indexOf("0")==0 && mon.indexOf(".")!=1){
                ToastUtils.setGravity(Gravity.CENTER,0,0)
                ToastUtils.showShort("金额格式有误")
                return@setOnClickListener
            }
            if (mon.toDouble()<100){
                ToastUtils.setGravity(Gravity.CENTER,0,0)
                ToastUtils.showShort("提现个数需大于100")
                return@setOnClickListener
            }
            XPopup.Builder(context)
                .asCustom(chosePayTypePopup)
                .show()
        }
    }

   /**
    * Computes s × params / 100, rounded half-up to 2 places. For example, s "150.00" and params
    * "5" give 750.00 / 100 = 7.50, so it returns "7.50". Dividing by 100 always terminates, so the
    * plain divide needs no rounding mode.
    */
   fun getValue(s: String,params:String):String{
       if (TextUtils.isEmpty(params)) return ""
       val multiply =
           BigDecimal(s).multiply(
               BigDecimal(
                   params
               )
           )
       val divide =
           multiply.divide(
               BigDecimal(100)
           )
       val setScale =
           divide.setScale(2,RoundingMode.HALF_UP)
       return setScale.toString()
   }

    fun addTextChangedListener() {
        requireView().edt_money.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            // Runs on every edit, so the RMB preview and the enabled state of apply follow the
            // text as it is typed.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.i("timo","onTextChanged=$s")
                if (TextUtils.isEmpty(s)){
                    requireView().tv_apply.isEnabled=false
                    requireView().tv_renmingbi.setCenterString("")
                }else{
                    // Below 100, or before the exchange ratio has loaded, the apply button stays
                    // disabled and no RMB amount is shown.
                    if (BigDecimal(s.toString()).toDouble()<100 || TextUtils.isEmpty(parameterValues)){
                        requireView().tv_apply.isEnabled=false
                        requireView().tv_renmingbi.setCenterString("")
                    }else{
                        requireView().tv_apply.isEnabled=true
                        // For example, with text "200" and a rate of "80", the sum is 200 × 80 =
                        // 16000, and dividing by 100 gives 160, shown as "160.00".
                        val multiply = BigDecimal(
                            s.toString()
                        )
                            .multiply(
                                BigDecimal(
                                    parameterValues
                                )
                            )
                        val divide1 =
                            multiply.divide(BigDecimal(100))

                        val setScale = divide1
                            .setScale(2,RoundingMode.HALF_UP)
                        requireView().tv_renmingbi.setCenterString(setScale.toString())
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {
                Log.i("timo","afterTextChanged=$s")

            }

        })
    }

    /**
     * Position 1 checks alipay_account, 2 checks wechat_account and 3 checks bank_card. Each
     * branch either offers to bind the missing account or confirms the amount and sends the
     * request.
     */
    override fun onTypeChose(position: Int) {
        when(position){
            1 ->{
                if (TextUtils.isEmpty(accountInformation.alipay_account)){
                    XPopup.Builder(context).autoDismiss(false)
                        .asConfirm("温馨提示","当前尚未绑定支付宝账号,点击确定绑定",{
                            // Passes the same account object on to the settings screen, under the
                            // same "information" key, so the binding can start from it.
                            val intent =
                                Intent(
                                    context,
                                    AccountSettingActivity::class.java
                                )
                            intent.putExtra("information",accountInformation)

                            backHelper.forwardAndFinish(
                                intent)
                        }).show()
                }else{
                    // The fee is worked out from the RMB text shown on screen, not from the coin
                    // amount. For example, "160.00" at a rate of 5 gives "8.00".
                    XPopup.Builder(context)
                        .asConfirm("温馨提示","当前支付宝账号为:${accountInformation.alipay_account}\n提现人民币:${requireView().tv_renmingbi.getCenterString()}\n提现手续费:${getValue(requireView().tv_renmingbi.getCenterString(),parameterTaxes)}",{
                            map["bank_type"] =1
                            map["alipay_account"] =accountInformation.alipay_account
                            // The amount is sent in coins, as typed, and not as the converted RMB.
                            map["transaction_volume"] =requireView().edt_money.text.toString()
                            (presenter as AccountPresenterContract.WithDrawPresenter).withDraw(map)
                        }).show()
                }


            }
            2 ->{
                if (TextUtils.isEmpty(accountInformation.wechat_account)){
                    XPopup.Builder(context).autoDismiss(false)
                        .asConfirm("温馨提示","当前尚未绑定微信账号,点击确定绑定",{
                            val intent =
                                Intent(
                                    context,
                                    AccountSettingActivity::class.java
                                )
                            intent.putExtra("information",accountInformation)
                            backHelper.forwardAndFinish(
                                intent)
                        }).show()
                }else{
                    XPopup.Builder(context)
                        .asConfirm("温馨提示","当前微信账号为:${accountInformation.wechat_account}\n提现人民币:${requireView().tv_renmingbi.getCenterString()}\n提现手续费:${getValue(requireView().tv_renmingbi.getCenterString(),parameterTaxes)}",{
                            map["bank_type"] =2
                            map["wechat_account"] =accountInformation.wechat_account
                            map["transaction_volume"] =requireView().edt_money.text.toString()
                            (presenter as AccountPresenterContract.WithDrawPresenter).withDraw(map)
                        }).show()
                }

            }
            3 ->{
                if (TextUtils.isEmpty(accountInformation.bank_card)){
                    XPopup.Builder(context).autoDismiss(false)
                        .asConfirm("温馨提示","当前尚未绑定银行账号,点击确定绑定",{
                            val intent =
                                Intent(
                                    context,
                                    AccountSettingActivity::class.java
                                )
                            intent.putExtra("information",accountInformation)

                            backHelper.forwardAndFinish(
                                intent)
                        }).show()
                }else{
                    XPopup.Builder(context)
                        .asConfirm("温馨提示","当前银行账号为:\n${accountInformation.bank_name}\n${accountInformation.bank_card}\n提现人民币:${requireView().tv_renmingbi.getCenterString()}\n提现手续费:${getValue(requireView().tv_renmingbi.getCenterString(),parameterTaxes)}",{
                            // The bank name is sent under bank_account and the card number under
                            // bank_card.
                            map["bank_type"] =3
                            map["bank_account"] =accountInformation.bank_name
                            map["bank_card"] =accountInformation.bank_card
                            map["transaction_volume"] =requireView().edt_money.text.toString()
                            (presenter as AccountPresenterContract.WithDrawPresenter).withDraw(map)
                        }).show()
                }

            }
        }
    }

    override fun getSiteFamilySystemFailed() {

    }
}
