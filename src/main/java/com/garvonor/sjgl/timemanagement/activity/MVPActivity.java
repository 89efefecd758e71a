/*
 * Joins the base activity to one ActivityPresenter. The presenter is made before the base onCreate
 * runs, so initView can already use mPresenter, and it is detached in onDestroy. The presenter
 * reports back through IActivityView; this class maps progress to the base loading dialog, errors
 * and messages to long toasts, and a 401 status to the login prompt. Each data callback is an
 * empty default, so a subclass overrides only those for the requests it makes.
 */
package com.garvonor.sjgl.timemanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garvonor.sjgl.timemanagement.bean.BaseBean;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.GoalBean;
import com.garvonor.sjgl.timemanagement.bean.TemDetailBean;
import com.garvonor.sjgl.timemanagement.intef.ISelectListener;
import com.garvonor.sjgl.timemanagement.mvp.presenter.ActivityPresenter;
import com.garvonor.sjgl.timemanagement.mvp.view.IActivityView;
import com.garvonor.sjgl.timemanagement.ui.login.activity.LoginActivity;
import com.garvonor.sjgl.timemanagement.utils.PopUtils;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;

public abstract class MVPActivity extends BaseActivity implements IActivityView {
    protected ActivityPresenter mPresenter;

    @Override
    final protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before super.onCreate, which calls initView, or mPresenter would be null
        // there.
        mPresenter = new ActivityPresenter(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter made in onCreate is detached here, after the base teardown has run.
        mPresenter.detachView();
    }

    /**
     * Only sub_code 401 is acted on: it shows the not-logged-in prompt, whose confirm opens
     * LoginActivity; other codes are ignored.
     */
    @Override
    public void onReStatus(String url, int sub_code) {
        // activity is null until BaseActivity.onCreate assigns it, so a status reported before
        // then is dropped.
        if (activity==null){
            return;
        }
        if (sub_code==401){
            PopUtils.newIntence().showNormalDialog(activity, "提示", "您还未登录,是否登录?", false, new ISelectListener()
            {
                @Override
                public void onConfig()
                {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            });
        }
    }

    @Override
    public void showError(String url, String msg) {
        // The url is not used; only msg is shown, as a long toast.
        ToastUtils.showLong(activity, msg);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showLong(activity, message);
    }

    @Override
    public void hideProgress(String msg) {
        // msg is not used; this only dismisses the loading dialog from BaseActivity.
        showProgress(false);
    }

    @Override
    public void showProgress() {
        // Each call closes any earlier loading dialog and builds a new one, through the base
        // showProgress(boolean).
        showProgress(true);
    }

    @Override
    public void getUserInfo(BaseModel baseModel) {

    }

    @Override
    public void uploadSingle(BaseModel baseModel) {

    }

    @Override
    public void staticPage(BaseModel baseModel) {

    }

    @Override
    public void userUpdatePhoto(BaseModel baseModel) {

    }

    @Override
    public void userUpdateName(BaseModel userUpdateNameModel) {

    }

    @Override
    public void userUpdateSex(BaseModel baseModel) {

    }

    @Override
    public void userUpdateBirthday(BaseModel baseModel) {

    }

    @Override
    public void userUpdatePhone(BaseModel baseModel) {

    }

    @Override
    public void userAddFamily(BaseModel baseModel) {

    }

    @Override
    public void userUpdatePassword(BaseModel baseModel) {

    }

    @Override
    public void userForgetPassword(BaseModel baseModel) {

    }

    @Override
    public void userIfAgainFamilyInvite(BaseModel baseModel) {

    }

    @Override
    public void userUpdateRoleName(BaseModel baseModel) {

    }

    @Override
    public void userLogout(BaseModel baseModel) {

    }

    @Override
    public void userRegist(BaseModel baseModel) {

    }

    @Override
    public void userWechatLogin(BaseModel baseModel) {

    }

    @Override
    public void userLogin(BaseModel baseModel) {

    }

    @Override
    public void userQqLogin(BaseModel baseModel) {

    }

    @Override
    public void userParentDetail(BaseModel baseModel) {

    }

    @Override
    public void userMyDevice(BaseModel baseModel) {

    }

    @Override
    public void userUpdateChild(BaseModel baseModel) {

    }

    @Override
    public void userAddChild(BaseModel baseModel) {

    }

    @Override
    public void userSearchUser(BaseModel baseModel) {

    }

    @Override
    public void userDelChild(BaseModel baseModel) {

    }

    @Override
    public void userUpdateHealthCondition(BaseModel baseModel) {

    }

    @Override
    public void userUpdateWorkSituate(BaseModel baseModel) {

    }

    @Override
    public void userFindAllChildAndUser(BaseModel baseModel) {

    }

    @Override
    public void userMyCluster(BaseModel baseModel) {

    }

    @Override
    public void userGoal(BaseModel baseModel) {

    }

    @Override
    public void userGoalFinish(BaseModel baseModel) {

    }

    @Override
    public void userGoalAgenda(BaseModel baseModel) {

    }

    @Override
    public void getCode(BaseModel baseModel) {

    }

    @Override
    public void userChildInfo(BaseModel baseModel) {

    }

    @Override
    public void userAddGoalAgenda(BaseModel baseModel) {

    }

    @Override
    public void userClusterAdd(BaseModel baseModel) {

    }

    @Override
    public void userAddGoal(BaseModel baseModel) {

    }

    @Override
    public void userClusterDel(BaseModel baseModel) {

    }

    @Override
    public void getTemplateAdd(BaseModel baseModel) {

    }

    @Override
    public void userHelp(BaseModel baseModel) {

    }

    @Override
    public void userIfAgainClusterInvite(BaseModel baseModel) {

    }

    @Override
    public void getTemplateDel(BaseModel baseModel) {

    }

    @Override
    public void getGoalByChild(BaseModel<BaseBean<GoalBean>> oModel) {

    }

    @Override
    public void userMyClusterInvite(BaseModel baseModel) {

    }

    @Override
    public void userAgendaDel(BaseModel baseModel) {

    }

    @Override
    public void userClusterMember(BaseModel baseModel) {

    }

    @Override
    public void getTemplateXiu(BaseModel baseModel) {

    }

    @Override
    public void userDictList(BaseModel baseModel) {

    }

    @Override
    public void getRiChenAdd(BaseModel baseModel) {

    }

    @Override
    public void userHelpDetail(BaseModel baseModel) {

    }

    @Override
    public void agendaDetail(BaseModel baseModel) {

    }

    @Override
    public void userAgendaEdit(BaseModel baseModel) {

    }

    @Override
    public void userAgendaRemind(BaseModel baseModel) {

    }

    @Override
    public void userAddToChildAgenda(BaseModel baseModel) {

    }

    @Override
    public void getTemplateDetail(BaseModel<TemDetailBean> temDetailBeanBaseModel) {

    }

    @Override
    public void userClusterUserQuit(BaseModel baseModel) {

    }

    @Override
    public void getAgendaByChild(BaseModel baseModel) {

    }
}
