/*
 * Holds a doctor's account data: identifiers, coin and points balances, and payout accounts.
 */
package com.dw.chopsticksdoctor.bean.response

import java.io.Serializable

/**
 * The fields with defaults start as empty strings, and the class implements Serializable.
 */
data class AccountInformation(
    val doctor_bid: String,
    val doctor_id: String,
    val empi: String = "",
    val personal_id: String = "",
    val name: String,
    val chopsticks_coins: String,
    val integral: String,
    val update_time: String,
    val alipay_account: String="",
    val wechat_account:String="",
    val bank_name:String="",
    val bank_card:String="",
    val org_id: String="",
    val siteid: String
) : Serializable
