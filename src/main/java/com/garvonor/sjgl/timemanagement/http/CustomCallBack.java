/*
 * Retrofit callback for activity screens. It hides the progress indicator for its request type on
 * every outcome, then forwards error messages and status codes to the view. On success with a
 * non-null body it routes the parsed model to the view method that matches the type string given
 * at construction.
 */
package com.garvonor.sjgl.timemanagement.http;

import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.mvp.view.IActivityView;

import retrofit2.Response;

import static com.garvonor.sjgl.timemanagement.http.Contents.*;

public class CustomCallBack<T extends BaseModel> extends BaseCallBack<T> {
    private IActivityView view;
    /**
     * Request key, usually a Contents path constant; it labels the progress and error calls and
     * selects the dispatch branch.
     */
    private String type;

    public CustomCallBack(IActivityView view, String type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public void onSuccess(Response<T> response) {
        // Progress for this type is hidden first, so it goes away even when the body is null or
        // the type has no branch.
        view.hideProgress(type);
        T model = response.body();
        // A null body ends the call after hiding the progress; no data method is invoked.
        if (model != null) {
            if (view == null)
                return;
            showData(model);
        }
    }

    @Override
    public void onFail(String string) {
        view.hideProgress(type);
        view.showError(type, string);
    }

    @Override
    public void onReStatus(int code) {
        view.hideProgress(type);
        // The code comes from a StatusCodeException raised in the interceptor chain, for example
        // 401 from ResultInterceptor; the view decides how to react.
        view.onReStatus(type, code);
    }

    private void showData(T model) {
        // Cases are matched by string equality; a type with no matching case falls to default, and
        // the view sees only hideProgress.
        switch (type) {
            case USER_SEND_PHONE_CODE:
                view.getCode(model);
                break;
            case USER_REGIST:
                view.userRegist(model);
                break;
            // Phone, QQ and WeChat login each have their own key and view method, so a new login
            // route needs both a constant and a case here.
            case USER_LOGIN:
                view.userLogin(model);
                break;
            case USER_LOGOUT:
                view.userLogout(model);
                break;
            case USER_QQ_LOGIN:
                view.userQqLogin(model);
                break;
            case USER_WECHAT_LOGIN:
                view.userWechatLogin(model);
                break;
            case USER_FORGET_PASSWORD:
                view.userForgetPassword(model);
                break;
            case USER_INFO:
                view.getUserInfo(model);
                break;
            // Quoted keys such as this one are not Contents paths, so the caller must pass this
            // exact literal as the type for the model to reach userUpdateName; the same holds for
            // the other quoted cases below.
            case "USER_UPDATE_NAME":
                view.userUpdateName(model);
                break;
            case USER_UPDATE_PHONE:
                view.userUpdatePhone(model);
                break;
            case USER_UPDATE_PASSWORD:
                view.userUpdatePassword(model);
                break;
            case USER_DICT_LIST:
                view.userDictList(model);
                break;
            // Upload results from this callback go to the activity view; NomShowCallBack has its
            // own UPLOAD_SINGLE branch for fragments.
            case UPLOAD_SINGLE:
                view.uploadSingle(model);
                break;
            case "USER_UPDATE_PHOTO":
                view.userUpdatePhoto(model);
                break;
            case "USER_UPDATE_SEX":
                view.userUpdateSex(model);
                break;
            case "USER_UPDATE_BIRTHDAY":
                view.userUpdateBirthday(model);
                break;
            case "USER_UPDATE_HEALTH_CONDITION":
                view.userUpdateHealthCondition(model);
                break;
            case "USER_UPDATE_ROLE_NAME":
                view.userUpdateRoleName(model);
                break;
            case USER_MYCLUSTER:
                view.userMyCluster(model);
                break;
            case USER_CLUSTER_ADD:
                view.userClusterAdd(model);
                break;
            case USER_clusterUser_Del:
                view.userClusterDel(model);
                break;
            case USER_CLUSTERMEMBER:
                view.userClusterMember(model);
                break;
            case USER_IFAGAINCLUSTERINVITE:
                view.userIfAgainClusterInvite(model);
                break;
            case USER_CLUSTERUSER_QUIT:
                view.userClusterUserQuit(model);
                break;
            // The invite path goes to userMyClusterInvite, the same method name NomShowCallBack
            // uses for it.
            case USER_CLUSTERUSER_INVITE:
                view.userMyClusterInvite(model);
                break;
            case USER_SEARCH_USER:
                view.userSearchUser(model);
                break;
            case USER_ADD_CHILD:
                view.userAddChild(model);
                break;
            case USER_ADD_FAMILY:
                view.userAddFamily(model);
                break;
            case USER_PARENT_DETAIL:
                view.userParentDetail(model);
                break;
            case USER_CHILD_INFO:
                view.userChildInfo(model);
                break;
            case USER_DEL_CHILD:
                view.userDelChild(model);
                break;
            case USER_GOAL:
                view.userGoal(model);
                break;
            case USER_USER_HELP:
                view.userHelp(model);
                break;
            case USER_MY_DEVICE:
                view.userMyDevice(model);
                break;
            case USER_ADD_GOAL:
                view.userAddGoal(model);
                break;
            case USER_USER_HELP_Detail:
                view.userHelpDetail(model);
                break;
            case USER_STATIC_PAGE:
                view.staticPage(model);
                break;
            case USER_GOAL_AGENDA:
                view.userGoalAgenda(model);
                break;
            case USER_FINDALLCHILDANDUSER:
                view.userFindAllChildAndUser(model);
                break;
            case USER_FINDGOALBYCHILD:
                view.getGoalByChild(model);
                break;
            // AGENDATEMPLATEDETAIL contains the literal {id}, so this branch matches only when the
            // caller passed "user/agendaTemplateDetail/{id}" as the type, not ".../42"; the same
            // holds for USER_AGENDA_DETAIL below.
            case AGENDATEMPLATEDETAIL:
                view.getTemplateDetail(model);
                break;
            case USERADDAGENDATEMPLATE:
                view.getTemplateAdd(model);
                break;
            case USEREDITAGENDATEMPLATE:
                view.getTemplateXiu(model);
                break;
            case AGENDATEMPLATEDEL:
                view.getTemplateDel(model);
                break;
            case USERAGENDAADD:
                view.getRiChenAdd(model);
                break;
            case USER_FIND_AGENDA_BY_CHILD:
                view.getAgendaByChild(model);
                break;
            case USER_AGENDA_DETAIL:
                view.agendaDetail(model);
                break;
            case USER_ADD_GOAL_AGENDA:
                view.userAddGoalAgenda(model);
                break;
            case USER_GOAL_FINISH:
                view.userGoalFinish(model);
                break;
            case USER_AGENDA_EDIT:
                view.userAgendaEdit(model);
                break;
            case USER_AGENDA_DEL:
                view.userAgendaDel(model);
                break;
            case USER_AGENDA_REMIND:
                view.userAgendaRemind(model);
                break;
            case USER_UPDATE_CHILD:
                view.userUpdateChild(model);
                break;
            case USER_IFAGAINFAMILYINVITE:
                view.userIfAgainFamilyInvite(model);
                break;
            case "USER_UPDATE_WORK_SITUATE":
                view.userUpdateWorkSituate(model);
                break;
            case USER_ADD_TO_CHILD_AGENDA:
                view.userAddToChildAgenda(model);
                break;
            default:
                break;
        }

    }
}
