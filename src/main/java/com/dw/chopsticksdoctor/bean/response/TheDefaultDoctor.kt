/*
 * Groups default doctors, roles and a team; only teams has no default.
 */
package com.dw.chopsticksdoctor.bean.response

data class TheDefaultDoctor(
    val default_doctor: List<DefaultDoctor> = listOf(),
    val roles: List<Role> = listOf(),
    val teams: Teams
)
