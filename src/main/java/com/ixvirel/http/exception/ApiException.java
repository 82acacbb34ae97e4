package com.ixvirel.http.exception;

/**
 * Describe: 请求失败; code is the server's code, or NETWORK_ERROR when no answer came.
 */
public class ApiException extends RuntimeException {

    public static final int NETWORK_ERROR = -1;

    public String message;
    public int code;

    public ApiException(String message, int code) {
        super(message);
        this.message = message;
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
