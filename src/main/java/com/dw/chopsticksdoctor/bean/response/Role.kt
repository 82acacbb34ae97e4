/*
 * Data class holding an id and roles_name as mutable strings that default to empty.
 */
package com.dw.chopsticksdoctor.bean.response

data class Role(
    var id: String = "",
    var roles_name: String = ""
)
