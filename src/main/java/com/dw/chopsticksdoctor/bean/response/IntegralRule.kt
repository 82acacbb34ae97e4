package com.dw.chopsticksdoctor.bean.response

/**
 * ClassName: IntegralRule
 */
data class IntegralRule(
    val items: MutableList<IntegralRuleItem> = mutableListOf(),
    val total: Int = 0
)
