/*
 * Immutable data class with three string fields, each defaulting to an empty string.
 */
package com.dw.chopsticksdoctor.bean.response

data class RenewSignResponse(
    val order_number: String = "",
    val status: String = "",
    val total_price: String = ""
)
