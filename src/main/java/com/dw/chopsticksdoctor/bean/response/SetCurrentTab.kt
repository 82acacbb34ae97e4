package com.dw.chopsticksdoctor.bean.response

/**
 *
 * @property position Int
 * @constructor
 */
data class SetCurrentTab(
    val position: Int=0
)
