/*
 * IOException holding an HTTP status; ResultInterceptor raises it for non-200 replies, and
 * getMessage reports the code.
 */
package com.garvonor.sjgl.timemanagement.http;

import java.io.IOException;

public class HttpIntefException extends IOException {

    private int code;

    public HttpIntefException(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return "ERROR HttpIntef exception code:" + code;
    }
}
