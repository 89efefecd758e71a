/*
 * Stands in for UiError of the QQ SDK (com.tencent.tauth): why a QQ sign-in failed.
 */
package com.tencent.tauth;

public class UiError {
    public String errorMessage;

    public UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
