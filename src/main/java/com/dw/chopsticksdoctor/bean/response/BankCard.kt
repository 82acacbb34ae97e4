/*
 * Mutable holder for a bank card's bank, card type and number, each nullable.
 */
package com.dw.chopsticksdoctor.bean.response

class BankCard{
    var bankName:String?=null//开户银行
    var bankCardType:String?=null//银行卡类型
    var bankCardNumber:String?=null//银行卡号
}
