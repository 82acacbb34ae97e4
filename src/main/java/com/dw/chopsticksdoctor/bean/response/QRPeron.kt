/*
 * Holds eighteen mutable string fields, each defaulting to an empty string, so a QRPeron can be
 * built with no arguments and filled in later.
 */
package com.dw.chopsticksdoctor.bean.response

/**
 * Being a data class, its equals, hashCode, toString and copy cover all eighteen constructor
 * fields.
 */
data class QRPeron(
    var  empi:String="",
var  id:String="",
  var  idcard:String="",
var  im_Avatar:String="",
var  im_account:String="",
var  im_empi:String="",
 var instinature:String="",
var  name:String="",
 var orgbid:String="",
 var orgid:String="",
 var orgname:String="",
 var phone:String="",
 var pid:String="",
var  sex:String="",
  var site_url:String="",
var  siteid:String="",
var  token:String="",
var  type:String=""
)
