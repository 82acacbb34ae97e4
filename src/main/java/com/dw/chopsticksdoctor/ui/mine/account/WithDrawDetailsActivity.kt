/*
 * Shows one withdrawal record, passed as a Serializable under the "value" extra. All the work
 * happens in initData, which fills in the amount, time, payout method and status from that record.
 * bank_type picks the method: 1 and 2 are fixed wallet labels, and 3 is the bank account plus the
 * card's last four digits. state values 0 to 3 each set their own status text and colour. A value
 * outside these cases leaves that view as the layout defines it.
 */
package com.dw.chopsticksdoctor.ui.mine.account

import android.support.v4.content.ContextCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan

import com.dw.chopsticksdoctor.R
import com.dw.chopsticksdoctor.bean.response.WithDrawItem
import com.loper7.base.ui.BaseActivity
import kotlinx.android.synthetic.main.activity_with_draw_details.*

class WithDrawDetailsActivity : BaseActivity() {

    private lateinit var withDrawItem: WithDrawItem

    override fun getContentViewId(): Int {
        return R.layout.activity_with_draw_details
    }

    override fun initData() {
        // The as cast throws if the extra is missing or holds another type, so the checks below
        // run only once the item is set.
        withDrawItem = intent.getSerializableExtra("value") as WithDrawItem
        if (withDrawItemLateInined()) {
            if (withDrawItem != null) {
                // For transaction_volume "12.50" the text is "¥ 12.50"; the span over index 0 to 1
                // shrinks only the "¥" to 80% size.
                val span: String = ("¥ " + withDrawItem.transaction_volume)
                val builder = SpannableString(span)
                builder.setSpan(RelativeSizeSpan(0.8f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                tv_withdraw.text = builder
                tv_time.rightString = withDrawItem.registr_time
                // bank_type is converted with toInt() before matching, and values other than 1 to
                // 3 leave tv_way unset.
                when(withDrawItem.bank_type.toInt()) {
                    1 -> {
                        tv_way.rightString = "支付宝"
                    }
                    2 -> {
                        tv_way.rightString = "微信"
                    }
                    3 -> {
                        // bank account followed by the last four digits of the card
                        val bankCard = withDrawItem.bank_card
                        // For bank_card "12345678", substring(4, 8) gives "5678", so the text
                        // reads bank_account followed by "(5678)".
                        tv_way.rightString = withDrawItem.bank_account + "(${bankCard.substring(bankCard.length - 4,bankCard.length)})"
                    }
                }
                // Each state gets its own label and colour resource, so changing a status code
                // means editing both the text and the colour.
                when(withDrawItem.state) {
                    0 -> {
                        tv_withdraw_status.text = "申请中"
                        tv_withdraw_status.setTextColor(ContextCompat.getColor(this,R.color.colorTextGoodOrange))
                    }
                    1 -> {
                        tv_withdraw_status.text = "处理中"
                        tv_withdraw_status.setTextColor(ContextCompat.getColor(this,R.color.colorRedLight))
                    }
                    2 -> {
                        tv_withdraw_status.text = "已完成"
                        tv_withdraw_status.setTextColor(ContextCompat.getColor(this,R.color.colorTextGreen))
                    }
                    3 -> {
                        tv_withdraw_status.text = "退回申请"
                        tv_withdraw_status.setTextColor(ContextCompat.getColor(this,R.color.colorTextGray))
                    }
                }

            }
        }
    }

    // Uses Kotlin's property-reference isInitialized to check whether withDrawItem has been
    // assigned, which avoids the exception from reading an unset lateinit field.
    fun withDrawItemLateInined(): Boolean {
        return ::withDrawItem.isInitialized
    }

    override fun initView() {
    }

    override fun initListener() {
    }

}
