/*
 * Holds coding entries and a remark; both default to empty.
 */
package com.dw.chopsticksdoctor.bean.response

import com.dw.chopsticksdoctor.bean.DicionsBean

data class AdCodeInforBean(
        val items: List<DicionsBean.CodingBean> = arrayListOf(),
        val remark: String = ""
)
