/*
 * Centered dialog with a title, a message, one text input and cancel and confirm buttons. The
 * setters store values and return this for chaining. onCreate reads those values once to fill the
 * views, so the setters must be called before the popup is created. Confirm passes the trimmed
 * input and the caller-chosen type code to the confirm listener. Cancel notifies the cancel
 * listener and always dismisses.
 */
package com.dw.chopsticksdoctor.widget

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.AppCompatEditText
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.dw.chopsticksdoctor.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.util.XPopupUtils

class InputCenterPopup(context: Context) : CenterPopupView(context), View.OnClickListener {
    private var title: String? = null
    internal var content: String? = null
    /**
     * Empty by default, which leaves the layout's own button label in place; a null or empty
     * title, content, confirmText or hint likewise keeps the layout's text.
     */
    private var cancelText: String? = ""
    private var confirmText: String? = ""

    private var compatEditText: AppCompatEditText? = null
    private var isHideCancel: Boolean = false
    internal var hint: String? = null
    /**
     * Opaque code supplied by setType and passed back unchanged in onConfirm, so one listener can
     * tell several inputs apart.
     */
    private var type = 0
    var cancelListener: OnCancelListener? = null
    var inputConfirmListener: OnInputConfirmListener? = null


    override fun onCreate() {
        super.onCreate()
        val tv_title = this.findViewById<TextView>(R.id.tv_popup_title)
        val tv_content = this.findViewById<TextView>(R.id.tv_content)
        val tv_cancel = this.findViewById<TextView>(com.loper7.base.R.id.tv_cancel)
        val tv_confirm = this.findViewById<TextView>(R.id.tv_confirm)
        tv_cancel.setOnClickListener(this)
        tv_confirm.setOnClickListener(this)
        compatEditText = this.findViewById(R.id.tv_input)

        if (!TextUtils.isEmpty(title)) {
            tv_title.text = title
        }
        if (!TextUtils.isEmpty(content)) {
            tv_content.text = content
        }
        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancel.text = cancelText
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tv_confirm.text = confirmText
        }
        if (isHideCancel) {
            tv_cancel.visibility = View.GONE
        }
        // The input is forced visible, and both button labels and the cursor take the XPopup
        // primary color.
        compatEditText?.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(hint)) {
            compatEditText?.hint = hint
        }

        tv_cancel.setTextColor(XPopup.getPrimaryColor())
        tv_confirm.setTextColor(XPopup.getPrimaryColor())
        XPopupUtils.setCursorDrawableColor(compatEditText, XPopup.getPrimaryColor())

        // Posted so it runs after layout, when measuredWidth is known; the background becomes a
        // selector switching between a grey bitmap and a primary-colored bitmap of that width.
        compatEditText?.post { // 获取宽度
            val dark = XPopupUtils.createBitmapDrawable(resources, compatEditText!!.measuredWidth, Color.parseColor("#888888"))
            val light = XPopupUtils.createBitmapDrawable(resources, compatEditText!!.measuredWidth, XPopup.getPrimaryColor())
            compatEditText?.setBackgroundDrawable(XPopupUtils.createSelector(dark, light))
        }
    }

    fun setListener(
        inputConfirmListener: OnInputConfirmListener,
        cancelListener: OnCancelListener
    ): InputCenterPopup {
        this.cancelListener = cancelListener
        this.inputConfirmListener = inputConfirmListener
        return this
    }

    fun setTitleContent(title: String, content: String, hint: String): InputCenterPopup {
        this.title = title
        this.content = content
        this.hint = hint
        return this
    }

    fun setType(type: Int): InputCenterPopup {
        this.type = type
        return this
    }

    fun setCancelText(cancelText: String): InputCenterPopup {
        this.cancelText = cancelText
        return this
    }

    fun setConfirmText(confirmText: String): InputCenterPopup {
        this.confirmText = confirmText
        return this
    }

    fun hideCancelBtn(): InputCenterPopup {
        this.isHideCancel = true
        return this
    }



    override fun onClick(v: View?) {
        if (v == null) return
        if (v.id == com.loper7.base.R.id.tv_cancel) {
            cancelListener?.onCancel()
            dismiss()
        } else if (v.id == R.id.tv_confirm) {
            // Characters at or below a space are trimmed from both ends, so "  42 " arrives as
            // "42".
            inputConfirmListener?.onConfirm(compatEditText?.text!!.toString().trim { it <= ' ' }, type)

            // When the popup's autoDismiss flag is off, the dialog stays open after confirm and
            // the caller must dismiss it, for example after checking the text.
            if (popupInfo.autoDismiss) {
                dismiss()
            }
        }
    }

    override fun getPopupWidth(): Int {
        return (0.86f * XPopupUtils.getWindowWidth(context)).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_input_center
    }

    interface OnInputConfirmListener {
        fun onConfirm(text: String, type: Int)
    }
}
