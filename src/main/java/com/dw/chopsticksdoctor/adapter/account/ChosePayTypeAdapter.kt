/*
 * Binds each string in the list to the centre text of one popup row for choosing a pay type.
 */
package com.dw.chopsticksdoctor.adapter.account

import com.allen.library.SuperTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dw.chopsticksdoctor.R

class ChosePayTypeAdapter(data:List<String>):BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_popup_chosepaytype,data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper == null) return
        // A null item is passed straight to setCenterString.
        helper.getView<SuperTextView>(R.id.tv_type).setCenterString(item)
    }
}
