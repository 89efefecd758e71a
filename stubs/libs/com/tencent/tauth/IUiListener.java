/*
 * Stands in for IUiListener of the QQ SDK (com.tencent.tauth): the answer to a QQ sign-in.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
