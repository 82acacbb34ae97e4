/*
 * Lets the user type or photograph a bank card number, checks it through the presenter, and
 * returns the number and bank name to the calling screen. The OCR token is set up in initData and
 * released in onDestroy. The scan button starts CameraActivity, which writes the photo to the
 * FileUtil save file. onActivityResult reads that same file for recognition, and the result fills
 * the number field. The text watcher switches between the check and bind buttons by comparing the
 * field with bankCardNumber, which only a successful check sets.
 */
package com.dw.chopsticksdoctor.ui.mine.account

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.sdk.model.BankCardParams
import com.baidu.ocr.sdk.model.BankCardResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.blankj.utilcode.util.ToastUtils
import com.dw.chopsticksdoctor.R
import com.dw.chopsticksdoctor.UserManager
import com.dw.chopsticksdoctor.bean.response.BankDetailed
import com.dw.chopsticksdoctor.iview.AccountContract
import com.dw.chopsticksdoctor.presenter.AccountPresenterContract
import com.loper7.base.utils.FileUtil
import com.ixvirel.basemvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_bing_bang_card.*

import java.io.File

/**
 * @description 绑定银行卡
 * @packageName com.dw.chopsticksdoctor.ui.mine.account
 */
class BingBangCardActivity : BaseMvpActivity<AccountContract.BanksDetailedView, AccountPresenterContract.BanksDetailedPresenter>(), AccountContract.BanksDetailedView {

    /**
     * Whitespace-stripped number from the last successful check; null until one succeeds. The
     * watcher shows the bind controls only while the field text equals it exactly.
     */
    private var bankCardNumber: String? = null

    private var bankCardName: String? = null

    companion object {
        /**
         * Identifies the camera result in onActivityResult.
         */
        const val REQUEST_CODE_CAMERA = 10001
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_bing_bang_card
    }

    override fun initData() {
        // 初始化 OCR 授权,释放代码在onDestroy中
        OCR.getInstance(context).initAccessToken(object : OnResultListener<AccessToken> {
            override fun onResult(result: AccessToken) {
            }

            override fun onError(error: OCRError) {
            }
        }, applicationContext)
    }

    override fun initView() {
        var user = UserManager.getInstance().user
        // With a null name the header text is left unset.
        user.name?.let {
            val string = "请添加" + it + "的银行卡"
            // For a two-character name the string is 3 + 2 + 4 = 9 characters, and the span
            // colours indices 3 to 5.
            val spanString = SpannableString(string)
            // 姓名从"请添加"之后的下标3开始
            spanString.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_accent)), 3, 3 + it.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            tv_name.text = spanString
        }

        img_scan.setOnClickListener {
            // 银行卡拍照
            val intent = Intent(activity, CameraActivity::class.java)
            // onActivityResult reads this same path back, so the camera output and the recognition
            // input are one file.
            val file = FileUtil.getSaveFile(application)
            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, file.absolutePath)
            intent.putExtra(CameraActivity.KEY_NATIVE_TOKEN,OCR.getInstance(context).license)
            intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true)
            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_BANK_CARD)
            startActivityForResult(intent, REQUEST_CODE_CAMERA)
        }
    }

    override fun initListener() {
        edt_card_number.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Both buttons are enabled for any non-empty text; the visibility settings below
                // decide which one the user sees.
                btn_check.isEnabled = !TextUtils.isEmpty(s)
                btn_bind.isEnabled = !TextUtils.isEmpty(s)
                // Editing the field after a successful check hides bind and shows check again, so
                // a changed number must be re-verified.
                if (TextUtils.equals(s, bankCardNumber)) {
                    ll_bank_type.visibility = View.VISIBLE
                    btn_bind.visibility = View.VISIBLE
                    btn_check.visibility = View.GONE
                } else {
                    ll_bank_type.visibility = View.GONE
                    btn_bind.visibility = View.GONE
                    btn_check.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        btn_check.setOnClickListener {
            // Removes all whitespace before the lookup, e.g. "6222 0200 1234" becomes
            // "622202001234".
            presenter.getBanksDetailed(edt_card_number.text.toString().replace(Regex("\\s*"), ""))
        }
        btn_bind.setOnClickListener {
            var intent = Intent(this,AccountSettingActivity::class.java)
            // The caller reads the "bankcard" and "bankname" extras from the RESULT_OK intent.
            intent.putExtra("bankcard",edt_card_number.text.toString().replace(Regex("\\s*"), "").trim())
            intent.putExtra("bankname",tv_card_type.text.toString().replace(Regex("\\s*"), ""))
            setResult(RESULT_OK,intent)
            finish()
        }
    }

    override fun initPresenter(): AccountPresenterContract.BanksDetailedPresenter {
        return AccountPresenterContract.BanksDetailedPresenter()
    }

    override fun getBanksDetailedSuccess(data: BankDetailed) {

        // A null id in the response is treated as an unrecognised card; the UI state is left as it
        // was.
        if (data.id == null) {
            ToastUtils.showShort("请输入正确的银行卡号")
        } else {
            ToastUtils.showShort("验证成功")
            ll_bank_type.visibility = View.VISIBLE
            btn_check.visibility = View.GONE
            btn_bind.visibility = View.VISIBLE

            tv_card_type.text = data.bank_name
            // Storing the stripped number makes the watcher keep the bind button visible while the
            // field text stays equal to it.
            bankCardNumber = edt_card_number.text.toString().replace(Regex("\\s*"), "").trim()

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 识别成功回调，银行卡识别
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK && data != null) {
            val contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE)
            // The path comes from FileUtil rather than from the result intent, matching the path
            // given to the camera.
            val filePath = FileUtil.getSaveFile(applicationContext).absolutePath
            // Recognition runs only when the camera returned a content type.
            if (!TextUtils.isEmpty(contentType)) {
                recBankCard(filePath)
            }
        }
    }

    /**
     * 银行卡识别
     *
     * @param filePath
     */
    private fun recBankCard(filePath: String?) {
        val param = BankCardParams()
        param.imageFile = File(filePath)
        showLoading("正在识别...")
        OCR.getInstance(activity).recognizeBankCard(param, object : OnResultListener<BankCardResult> {
            override fun onResult(result: BankCardResult) {
                hideLoading()
                // 日志中只保留卡号后四位
                val maskedNumber = result.bankCardNumber.replace(Regex("\\s*"), "").replace(Regex("\\d(?=\\d{4})"), "*")
                val message = String.format("卡号：%s\n类型：%s\n发卡行：%s", maskedNumber, result.bankCardType.name, result.bankName)
                // Setting the text fires the watcher, which shows check unless the number equals
                // bankCardNumber.
                edt_card_number.setText(result.bankCardNumber.replace(Regex("\\s*"),"").trim())
                // This enables bind, but its visibility still follows the watcher.
                btn_bind.isEnabled = true
                Log.i("BankCardOcr",message)
            }

            override fun onError(error: OCRError) {
                hideLoading()
                // A failed recognition disables bind so no unread number can be submitted.
                btn_bind.isEnabled = false
                Log.i("BankCardOcr",error.message)
            }

        })
    }



    override fun onDestroy() {
        super.onDestroy()
        // 释放内存资源
        OCR.getInstance(context).release()
    }
}
