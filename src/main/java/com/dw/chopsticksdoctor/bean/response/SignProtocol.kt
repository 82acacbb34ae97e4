/*
 * Holds a report's id and name with a mutable selection flag, unchecked by default.
 */
package com.dw.chopsticksdoctor.bean.response

data class SignProtocol(var isChecked: Boolean = false, //是否选中
                        val report_id: String = "",
                        val report_name: String = "")
