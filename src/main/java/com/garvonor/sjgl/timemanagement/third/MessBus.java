package com.garvonor.sjgl.timemanagement.third;

/**
 * The EventBus message that carries a WeChat sign-in code from WXEntryActivity to the login.
 */
public class MessBus {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
