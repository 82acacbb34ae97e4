/* Stand-in for Baidu OCR (com.baidu.ocr.sdk.exception.OCRError), not served here: a failed OCR call. */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
