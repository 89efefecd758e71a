/*
 * Fragment counterpart of CustomCallBack. It hides progress and forwards errors and status codes
 * in the same way, but sends successful non-null models to IFragmentView methods chosen from a
 * smaller set of request types.
 */
package com.garvonor.sjgl.timemanagement.http;

import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.mvp.view.IFragmentView;

import retrofit2.Response;

import static com.garvonor.sjgl.timemanagement.http.Contents.*;

public class NomShowCallBack<T extends BaseModel> extends BaseCallBack<T> {
    private IFragmentView view;
    private String type;

    public NomShowCallBack(IFragmentView view, String type) {
        this.view = view;
        this.type = type;
    }

    @Override
    public void onSuccess(Response<T> response) {
        // Progress is hidden before the body check, so a null body or an unlisted type leaves the
        // view with only this call.
        view.hideProgress(type);
        T model = response.body();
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
        // The status code reaches the fragment unchanged; a 401 raised by ResultInterceptor
        // arrives here as 401.
        view.onReStatus(type, code);
    }

    private void showData(T model) {
        switch (type) {
            //我的
            case USER_INFO:
                view.userInfo(model);
                break;
            case USER_MESSAGE:
                view.userMessage(model);
                break;
            case USER_ALL_AGENDA:
                view.userAllAgenda(model);
                break;
            case USER_CLUSTERUSER_INVITE:
                view.userMyClusterInvite(model);
                break;
            case USER_IFAGAINCLUSTERINVITE:
                view.userIfAgainClusterInvite(model);
                break;
            case USER_MY_DEVICE:
                view.userMyDevice(model);
                break;
            case USER_FINDALLCHILDANDUSER:
                view.userFindAllChildAndUser(model);
                break;
            case UPLOAD_SINGLE:
                view.uploadSingle(model);
                break;
            case USER_MESSAGE_ADD:
                view.userMessageAdd(model);
                break;
            case USER_AGENDA_SCREENOUT:
                view.userAgendaScreenout(model);
                break;
            case USER_IFAGAINFAMILYINVITE:
                view.userIfAgainFamilyInvite(model);
                break;
            // The template list key is handled only here; CustomCallBack has no AGENDATEMPLATE
            // case.
            case AGENDATEMPLATE:
                view.getTemplateList(model);
                break;
            case USER_MESSAGE_DEL:
                view.userMessageDel(model);
                break;
            default:
                break;
        }
    }
}
