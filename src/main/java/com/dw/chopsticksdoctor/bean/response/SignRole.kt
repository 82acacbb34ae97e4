package com.dw.chopsticksdoctor.bean.response

/**
 * 查询就诊人角色类型
 */
class SignRole {
    /**
     * Both ids default to empty strings rather than null when unset.
     */
    var roleId:String = ""//角色id
    var rpId:String = ""//患者表id
}
