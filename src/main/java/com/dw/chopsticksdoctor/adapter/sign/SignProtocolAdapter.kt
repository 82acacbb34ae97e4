/*
 * Binds protocol entries to rows with a checkbox and a name. Each bound CheckBox is also appended
 * to checkList.
 */
package com.dw.chopsticksdoctor.adapter.sign

import android.widget.CheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dw.chopsticksdoctor.R
import com.dw.chopsticksdoctor.bean.response.SignProtocol

class SignProtocolAdapter(data:List<SignProtocol>) :BaseQuickAdapter<SignProtocol, BaseViewHolder>(R.layout.item_sign_protocolselection,data){
    private val  checkList: MutableList<CheckBox> = ArrayList()
    override fun convert(helper: BaseViewHolder?, item: SignProtocol?) {
        if (helper == null) return
        val  chb_selected=helper.getView<CheckBox>(R.id.chb_selected)
        checkList.add(chb_selected)
        // A null item or a null isChecked both show the box unchecked.
        chb_selected.isChecked=item?.isChecked?:false
        helper.setText(R.id.tv_protocol_name,item?.report_name)
    }

}
