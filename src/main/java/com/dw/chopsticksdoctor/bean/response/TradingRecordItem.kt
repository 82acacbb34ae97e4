/*
 * Holds one trading record as plain text fields, with no logic of its own beyond what a Kotlin
 * data class generates.
 */
package com.dw.chopsticksdoctor.bean.response

/**
 * Each of the 22 properties is a String with a default, so callers can pass any subset by name.
 * Equality, hashCode, copy and toString cover all 22 properties, and numbers and times are kept as
 * unparsed text.
 */
data class TradingRecordItem(
    val account_category: String = "",
    val account_id: String = "",
    val account_pid: String = "",
    val cumulative_number: String = "",
    val id: String = "",
    val order_number: String = "",
    val order_type: String = "",
    val org_name: String = "",
    val orgid: String = "",
    val regis_time: String = "",
    val scene_coding: String = "",
    val siteid: String = "",
    val siteid_name: String = "",
    val state: String = "",
    val trader_id: String = "",
    val trader_name: String = "",
    val trading_instructions: String = "",
    val transaction_category: String = "",
    val transaction_gender: String = "",
    val transaction_time: String = "",
    val transaction_volume: String = "",
    val value_exchange: String = ""
)
