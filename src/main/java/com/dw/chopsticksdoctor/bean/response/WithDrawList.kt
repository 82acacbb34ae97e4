/*
 * Pairs a list of WithDrawItem records with a separately stored total count.
 */
package com.dw.chopsticksdoctor.bean.response

data class WithDrawList(
    val items: MutableList<WithDrawItem> = mutableListOf(),
    val total: Int = 0
)
