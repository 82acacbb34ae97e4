/* Stand-in for Baidu OCR (com.baidu.ocr.sdk.model.BankCardResult), not served here: the fields read from a bank card. */
package com.baidu.ocr.sdk.model;

public class BankCardResult {
    public enum BankCardType {
        Unknown, Debit, Credit
    }

    private String bankCardNumber;
    private BankCardType bankCardType = BankCardType.Unknown;
    private String bankName;

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public BankCardType getBankCardType() {
        return bankCardType;
    }

    public String getBankName() {
        return bankName;
    }
}
