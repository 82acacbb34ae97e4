package com.dw.chopsticksdoctor.bean.response

/**
 * ClassName: BankDetailed
 */
data class BankDetailed(
    val bank_code: String = "",
    val bank_name: String = "",
    val cank_coding: String = "", // 代码
    val card_class: String = "",
    val card_length: String = "",
    val card_name: String = "",
    val card_number_field: String = "",
    val card_number_verif_length: Int = 0,
    val id: String? = null
)
