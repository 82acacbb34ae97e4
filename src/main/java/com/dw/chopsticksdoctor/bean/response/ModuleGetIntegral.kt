/*
 * Holds three read-only string values, each defaulting to empty.
 */
package com.dw.chopsticksdoctor.bean.response

data class ModuleGetIntegral (
    val addnum : String = "",
    val integral : String = "",
    val scene_code : String = ""
)
