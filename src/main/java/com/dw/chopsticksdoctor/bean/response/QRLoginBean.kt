/*
 * Holds three string properties, each defaulting to empty.
 */
package com.dw.chopsticksdoctor.bean.response

/**
 * The properties are declared with var, so they can be reassigned after construction.
 */
data class QRLoginBean(
    var param: String = "",
    var action: String = "",
    var qr_siteid: String = ""
)
