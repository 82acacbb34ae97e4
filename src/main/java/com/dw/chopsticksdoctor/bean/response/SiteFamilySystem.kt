package com.dw.chopsticksdoctor.bean.response

/**
 * 预问诊预约后台系统变量表
 *
 * @property id id
 * @property parameter_name 后台系统变量名称
 * @property parameter_description 后台系统变量描述
 * @property parameter_values 后台系统变量值
 * @property apply 待修改字段：是否可用
 * @property siteid siteid
 */
data class SiteFamilySystem(
		val id: String,
		val parameter_name: String,
		val parameter_description: String,
		val parameter_values: String,
		val apply: String,
		val siteid: String
)
