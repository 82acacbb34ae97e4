/*
 * Holds one transaction record as an immutable, serializable value. Because every constructor
 * parameter has a default, Kotlin also generates a no-argument constructor.
 */
package com.dw.chopsticksdoctor.bean.response

import java.io.Serializable

/**
 * Most fields default to an empty string or zero. The two account fields are typed Any?, so they
 * take any value or null, and Java serialization fails if either holds a non-serializable object.
 */
data class WithDrawItem(
    val ID: String = "",
    val alipay_account: Any? = null,
    val audit_name: String = "",
    val audit_time: String = "",
    val auditor_id: String = "",
    val bank_account: String = "",
    val bank_card: String = "",
    val bank_type: String = "",
    val conversion_value: Double = 0.0,
    val org_id: String = "",
    val org_name: String = "",
    val registr_time: String = "",
    val return_receipt: String = "",
    val siteid: String = "",
    val siteid_name: String = "",
    val state: Int = 0,
    val transaction_category: String = "",
    val transaction_id: String = "",
    val transaction_instructions: String = "",
    val transaction_name: String = "",
    val transaction_type: String = "",
    val transaction_volume: String = "",
    val transfer_time: String = "",
    val transferor_id: String = "",
    val transferor_name: String = "",
    val wechat_account: Any? = null
):Serializable
