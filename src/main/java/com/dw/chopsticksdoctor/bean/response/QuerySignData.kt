/*
 * Holds one record of a person's identity, doctor, organization, team, site and service pack
 * details, all as plain strings.
 */
package com.dw.chopsticksdoctor.bean.response

/**
 * Every field defaults to an empty string, so an instance can be built with no arguments, and data
 * class equality compares all eighteen fields.
 */
data class QuerySignData(
    val applica_status: String="",
    val doctor_id: String="",
    val doctor_name: String="",
    val doctor_phone: String="",
    val doctor_pid: String="",
    val idcard: String="",
    val idcard_type: String="",
    val name: String="",
    val org_id: String="",
    val org_name: String="",
    val org_pid: String="",
    val phone: String="",
    val pid: String="",
    val service_pack_id: String="",
    val siteid: String="",
    val team_id: String="",
    val team_name: String="",
    val team_pid: String=""
)
