/*
 * Holds one integral rule record as read-only properties. Every property has a default, so an
 * instance can be built with no arguments, and any field left unset keeps its default.
 */
package com.dw.chopsticksdoctor.bean.response

/**
 * add_userid and add_username are typed Any? but default to a fresh Any() rather than null.
 * Several numeric codes sit beside a matching name string, such as state with state_name and
 * time_state with time_statename.
 */
data class IntegralRuleItem (
    val add_period : Int = 0,
    val add_time : String = "",
    val add_userid : Any? = Any(),
    val add_username : Any? = Any(),
    val addup_name : String = "",
    val begintime : String = "",
    val content : String = "",
    val endtime : String = "",
    val id : String = "",
    val is_addup : Int = 0,
    val maxvalue : Int = 0,
    val name : String = "",
    val obtainable_integral : Int = 0,
    val period_name : String = "",
    val scene_name : String = "",
    val scene_type : Int = 0,
    val scene_typename : String = "",
    val scenecode : Int = 0,
    val siteid : String = "",
    val sitename : String = "",
    val state : Int = 0,
    val state_name : String = "",
    val time_state : Int = 0,
    val time_statename : String = "",
    val total_num : Int = 0,
    val use_num : Int = 0,
    val value : String = ""
)
