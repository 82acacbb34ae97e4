/*
 * Binds withdrawal records to rows of the shared list layout. It shows the instructions,
 * registration time and amount with a ¥ prefix. The state code picks both the colour and the text
 * of the bottom-right status.
 */
package com.dw.chopsticksdoctor.adapter.account

import android.support.v4.content.ContextCompat

import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dw.chopsticksdoctor.R
import com.dw.chopsticksdoctor.bean.response.WithDrawItem

class WithDrawListAdapter(data:List<WithDrawItem>):BaseQuickAdapter<WithDrawItem, BaseViewHolder>(R.layout.item_with_draw_list,data) {

    override fun convert(helper: BaseViewHolder?, item: WithDrawItem) {
       if (helper == null) return
       var tv_record=helper.getView<SuperTextView>(R.id.tv_record)
       tv_record.apply {
           setLeftTopTextIsBold(true)
           setRightTopTextIsBold(true)
           setLeftTopString( item.transaction_instructions)
           setLeftBottomString(item.registr_time)
           setRightTopString("￥${item.transaction_volume}")

           // State 0 is "applying" in orange, 1 "processing" in light red, 2 "completed" in green
           // and 3 "returned" in grey. Other values leave the status text and colour as they were.
           when(item.state){
                 0->{
                     // mContext is the context held by BaseQuickAdapter. setRightBottomTextColor
                     // returns the view, so the string setter chains onto it.
                     setRightBottomTextColor(ContextCompat.getColor(mContext, R.color.colorTextGoodOrange))
                 .setRightBottomString("申请中")
                 }
               1->{
                   setRightBottomTextColor(ContextCompat.getColor(mContext, R.color.colorRedLight))
                       .setRightBottomString("处理中")
               }
               2->{
                   setRightBottomTextColor(ContextCompat.getColor(mContext, R.color.colorTextGreen))
                       .setRightBottomString("已完成")
               }
               3->{
                   setRightBottomTextColor(ContextCompat.getColor(mContext, R.color.colorTextGray))
                       .setRightBottomString("退回申请")
               }

           }
       }

    }
}
