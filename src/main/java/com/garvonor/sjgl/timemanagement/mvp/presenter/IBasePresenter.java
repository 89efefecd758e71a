/*
 * Declares the single call a screen makes to cut its presenter's link to it.
 */
package com.garvonor.sjgl.timemanagement.mvp.presenter;

public interface IBasePresenter {

    void detachView();
}
