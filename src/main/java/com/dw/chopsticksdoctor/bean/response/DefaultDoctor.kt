/*
 * Mutable data class holding a doctor's two ids, name and role id as strings.
 */
package com.dw.chopsticksdoctor.bean.response

data class DefaultDoctor(
    var doctor_bid: String="",
    var doctor_id: String="",
    var doctor_name: String="",
    var roles_id: String="",
)
