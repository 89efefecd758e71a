/*
 * Shared view hooks for progress, errors, status codes and toasts, mostly tagged with a url.
 */
package com.garvonor.sjgl.timemanagement.mvp.view;

public interface IBaseView {

    void showProgress();

    void hideProgress(String url);

    void showError(String url,String errorMsg);

    void onReStatus(String url,int status);

    void showToast(String msg);
}
