package com.garvonor.sjgl.timemanagement.bean;

/**
 * The reply envelope of every request: code 200 is success, message is the server's text and data
 * the payload.
 */
public class BaseModel<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}
