/*
 * Holds one server response with a getter and setter per field. data is the payload typed by T and
 * stays null when it is never set.
 */
package com.ixvirel.bean;

/**
 * Describe: 服务端返回的统一结构; code 100 is success, any other code carries errormessage.
 */
public class HttpResult<T> {

    private int code;
    private String errormessage;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrormessage() {
        return errormessage;
    }

    public void setErrormessage(String errormessage) {
        this.errormessage = errormessage;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
