package com.garvonor.sjgl.timemanagement.http;

import java.io.IOException;

/**
 * A reply whose body carries a status the app reacts to (401: not logged in); an IOException so
 * that it reaches the callback's onFailure.
 */
public class StatusCodeException extends IOException {
    private final int code;

    public StatusCodeException(int code) {
        super("status " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
