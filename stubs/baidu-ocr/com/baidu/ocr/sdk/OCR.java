/* Stand-in for Baidu OCR (com.baidu.ocr.sdk.OCR), not served here. Baidu's cloud recognition service cannot be
   reached from this host: every call reports that through the listener's onError. */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

public class OCR {
    private static final int SERVICE_UNAVAILABLE = -1;
    private static final String MESSAGE = "The Baidu OCR service is not available on this host";
    private static OCR instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        fail(listener);
    }

    /** No native quality-control license exists on this host. */
    public String getLicense() {
        return null;
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        fail(listener);
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        fail(listener);
    }

    public void release() {
    }

    private void fail(final OnResultListener<?> listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new OCRError(SERVICE_UNAVAILABLE, MESSAGE));
            }
        });
    }
}
