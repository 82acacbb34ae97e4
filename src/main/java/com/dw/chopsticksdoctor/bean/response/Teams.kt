/*
 * Holds a team's two ids and name, all mutable and empty by default.
 */
package com.dw.chopsticksdoctor.bean.response

data class Teams(
    var team_bid: String = "",
    var team_id: String = "",
    var team_name: String = ""
)
