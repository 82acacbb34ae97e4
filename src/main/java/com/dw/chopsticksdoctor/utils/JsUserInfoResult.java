package com.dw.chopsticksdoctor.utils;

/**
 * Result handed to the web page by the JS bridge, as JSON {"code":..,"msg":".."} (GsonUtils.toJson):
 * code 1000 = ok, 1001 = failed.
 */
public class JsUserInfoResult {

    private int code;
    private String msg;

    public JsUserInfoResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
