package com.dw.chopsticksdoctor.bean.response

import java.util.ArrayList

/**
 * 交易记录返回实体
 */
data class TradingRecord(
    val items: List<TradingRecordItem> = ArrayList(),
    val total: Int = 0
)
