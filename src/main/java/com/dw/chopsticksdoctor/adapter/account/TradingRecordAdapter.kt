/*
 * Binds each trading record to a four-corner SuperTextView row. Both top texts are bold, and the
 * right icon is set to 0. The bottom-right label is picked from the record's category code.
 */
package com.dw.chopsticksdoctor.adapter.account

import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dw.chopsticksdoctor.R
import com.dw.chopsticksdoctor.bean.response.TradingRecordItem

class TradingRecordAdapter(data:List<TradingRecordItem>):BaseQuickAdapter<TradingRecordItem, BaseViewHolder>(R.layout.item_with_draw_list,data) {

    override fun convert(helper: BaseViewHolder?, item: TradingRecordItem) {
       if (helper == null) return
       var tv_record=helper.getView<SuperTextView>(R.id.tv_record)
       tv_record.apply {
           setLeftTopTextIsBold(true)
           setRightTopTextIsBold(true)
           setLeftTopString( item.trading_instructions)
           setLeftBottomString(item.transaction_time)
           setRightTopString(item.transaction_volume)
           setRightIcon(0)
           // Codes "1" to "4" map to coins, points, coins spent and points spent. Any other value
           // sets nothing, so the text already in that view stays.
           when(item.transaction_category){
                 "1"->{
                     setRightBottomString("筷子币")
                 }
               "2"->{
                   setRightBottomString("积分")
               }
               "3"->{
                   setRightBottomString("消费筷子币")
               }
               "4"->{
                   setRightBottomString("消费积分")
               }
           }
       }

    }
}
