/*
 * Fragment base that pairs each instance with a FragmentPresenter and implements IFragmentView
 * with empty or default callbacks. Progress callbacks map onto BaseFragment's loading dialog,
 * errors become long toasts, and a 401 status opens the login prompt.
 */
package com.garvonor.sjgl.timemanagement.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garvonor.sjgl.timemanagement.bean.BaseBean;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.RiChenSearchBean;
import com.garvonor.sjgl.timemanagement.bean.TemplateBean;
import com.garvonor.sjgl.timemanagement.intef.ISelectListener;
import com.garvonor.sjgl.timemanagement.mvp.presenter.FragmentPresenter;
import com.garvonor.sjgl.timemanagement.mvp.view.IFragmentView;
import com.garvonor.sjgl.timemanagement.ui.login.activity.LoginActivity;
import com.garvonor.sjgl.timemanagement.utils.PopUtils;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;

public abstract class MVPFragment extends BaseFragment implements IFragmentView {
    protected FragmentPresenter mPresenter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate and detached in onDestroy, so the presenter lives exactly
        // as long as the fragment.
        mPresenter = new FragmentPresenter(this);
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void showProgress() {
        showProgress(true);
    }

    @Override
    public void hideProgress(String msg) {
        // msg is not shown; only the dialog is dismissed.
        showProgress(false);
    }


    @Override
    public void showError(String url, String errorMsg) {
        // Shows errorMsg, not url, as the toast text.
        ToastUtils.showLong(activity,errorMsg);
    }


    @Override
    public void getTemplateList(BaseModel<BaseBean<TemplateBean>> data) {

    }

    @Override
    public void onReStatus(String url, int errorCode) {
        // activity is only assigned in onCreateView, so a status that arrives before then is
        // dropped rather than building a dialog with no host.
        if(activity==null)
            return;
        // Only errorCode 401 gets a response; every other code is ignored here.
        if (errorCode == 401) {
            PopUtils.newIntence().showNormalDialog(activity, "提示", "您还未登录,是否登录?", false,
                    new ISelectListener() {
                        @Override
                        public void onConfig() {
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                    });
        }
    }

    /**
     * The empty defaults below let subclasses pick which presenter results to handle.
     */
    @Override
    public void showToast(String msg) {
    }

    @Override
    public void uploadSingle(BaseModel data) {

    }

    @Override
    public void userAgendaScreenout(BaseModel<BaseBean<RiChenSearchBean>> data) {

    }

    @Override
    public void userAllAgenda(BaseModel data) {

    }

    @Override
    public void userFindAllChildAndUser(BaseModel data) {

    }

    @Override
    public void userIfAgainClusterInvite(BaseModel data) {

    }

    @Override
    public void userIfAgainFamilyInvite(BaseModel data) {

    }

    @Override
    public void userInfo(BaseModel data) {

    }

    @Override
    public void userMessage(BaseModel data) {

    }

    @Override
    public void userMessageAdd(BaseModel data) {

    }

    @Override
    public void userMessageDel(BaseModel data) {

    }

    @Override
    public void userMyClusterInvite(BaseModel data) {

    }

    @Override
    public void userMyDevice(BaseModel data) {

    }
}
