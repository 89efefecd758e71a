/*
 * Sends the network requests behind fragment screens. Each public method packs its arguments into
 * a map keyed by the request parameter names (or, for an upload, into multipart parts), takes the
 * service from the HttpUtil singleton and enqueues the call, so the method returns before any
 * reply arrives. Every call is handed a NomShowCallBack built from the current view and a path
 * string naming the request. The view field is the only shared state: set by the constructor,
 * cleared by detachView, and read again on every call.
 */
package com.garvonor.sjgl.timemanagement.mvp.presenter;

import android.text.TextUtils;

import com.garvonor.sjgl.timemanagement.bean.BaseBean;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.TemplateBean;
import com.garvonor.sjgl.timemanagement.http.HttpUtil;
import com.garvonor.sjgl.timemanagement.http.NomShowCallBack;
import com.garvonor.sjgl.timemanagement.mvp.view.IFragmentView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FragmentPresenter implements IBasePresenter {

    /**
     * Read anew by each request method when it builds its callback and, in some methods, to show
     * progress; null once detachView has run.
     */
    private IFragmentView view;

    public FragmentPresenter(IFragmentView view){
        this.view=view;
    }

    @Override
    public void detachView() {
        // Callbacks built after this point receive null instead of the screen; ones already
        // enqueued keep the view they were given.
        this.view=null;
    }


    public void getUserInfo(){
        HttpUtil.getInstance().create().userInfo().enqueue(new
                                                                   NomShowCallBack<>(view,"user/info"));
    }

    /**
     * Parameters go into a HashMap under the exact keys the request uses; pageNum and pageSize are
     * boxed as Integer values.
     */
    public void userMessage(String itype, int pageNum,int pageSize){
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("itype",itype);
        stringObjectMap.put("pageNum",pageNum);
        stringObjectMap.put("pageSize",pageSize);
        HttpUtil.getInstance().create().userMessage(stringObjectMap).enqueue(new
                                                                                     NomShowCallBack<>(view,"user/message"));
    }

    public void userMessageDel(int id){
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("id",id);
        HttpUtil.getInstance().create().userMessageDel(stringObjectMap).enqueue(new
                                                                                        NomShowCallBack<BaseModel>(view,"user/message/del"));
    }


    /**
     * Shows progress before enqueueing, so the view must be attached. The date is added only when
     * non-empty: agendaDate "" or null gives a map holding just pageNum and pageSize, so the
     * request runs without a date filter.
     */
    public void userAllAgenda(String agendaDate,int pageNum,int pageSize){
        view.showProgress();
        Map<String, Object> stringObjectMap = new HashMap<>();
        if (!TextUtils.isEmpty(agendaDate)) {
            stringObjectMap.put("agendaDate",agendaDate);
        }
        stringObjectMap.put("pageNum",pageNum);
        stringObjectMap.put("pageSize",pageSize);
        HttpUtil.getInstance().create().userAllAgenda(stringObjectMap).enqueue(new
                                                                                       NomShowCallBack<>(view, "user/allAgenda"));
    }

    /**
     * Unlike userAllAgenda, type is always put in the map, even when it is null or empty.
     */
    public void userAgendaScreenout(String type,int pageNum,int pageSize){
        view.showProgress();
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("type",type);
        stringObjectMap.put("pageNum",pageNum);
        stringObjectMap.put("pageSize",pageSize);
        HttpUtil.getInstance().create().userAgendaScreenout(stringObjectMap).enqueue(new
                                                                                             NomShowCallBack<>(view,"user/agenda/screenOut"));
    }

    public void userMyClusterInvite(int clusterId,int userId){
        HashMap<String, Object> map = new HashMap<>();
        map.put("clusterId",clusterId);
        map.put("userId",userId);
        HttpUtil.getInstance().create().userMyClusterInvite(map).enqueue(new
                                                                                 NomShowCallBack<BaseModel>(view,"user/clusterUser/invite"));
    }

    /**
     * Same map shape as userIfAgainFamilyInvite, id plus istatus, but sent to the cluster invite
     * request.
     */
    public void userIfAgainClusterInvite(int id,String istatus){
        HashMap<String, Object> map = new HashMap<>();
        map.put("id",id);
        map.put("istatus",istatus);
        HttpUtil.getInstance().create().userIfAgainClusterInvite(map).enqueue(new
                                                                                      NomShowCallBack<BaseModel>(view,"user/ifAgainClusterInvite"));
    }


    /**
     * Here itype is an int, whereas userMessage takes it as a String. The callback is typed
     * BaseModel<BaseBean<TemplateBean>>, the same type IFragmentView.getTemplateList accepts.
     */
    public void getTemplateList(int itype, int pageNum,int pageSize){
        view.showProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("itype",itype);
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        HttpUtil.getInstance().create().getTemplateList(map).enqueue(new
                                                                             NomShowCallBack<BaseModel<BaseBean<TemplateBean>>>(view,"user/agendaTemplate"));
    }

    public void userIfAgainFamilyInvite(int id,String istatus){
        HashMap<String, Object> map = new HashMap<>();
        map.put("id",id);
        map.put("istatus",istatus);
        HttpUtil.getInstance().create().userIfAgainFamilyInvite(map).enqueue(new
                                                                                     NomShowCallBack<BaseModel>(view,"user/ifAgainFamilyInvite"));
    }



    public void userMyDevice(int pageNum,int pageSize){
        view.showProgress();
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum",pageNum);
        map.put("pageSize",pageSize);
        HttpUtil.getInstance().create().userMyDevice(map).enqueue(new
                                                                          NomShowCallBack<>(view,"user/myDevice"));
    }

    /**
     * Takes no parameters and shows no progress, like getUserInfo.
     */
    public void userFindAllChildAndUser(){
        HttpUtil.getInstance().create().userFindAllChildAndUser().enqueue(new
                                                                                  NomShowCallBack<>(view,"user/findAllChildAndUser"));
    }

    /**
     * Wraps the file at path as the single form part named "file", using the file's own name as
     * the part's filename, then passes the built parts list together with path to the service. The
     * file is not checked here; OkHttp reads a File body only when the request is written.
     */
    public void uploadSingle(String path){
        File file=new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        HttpUtil.getInstance().create().uploadSingle(path,parts).enqueue(new
                                                                                 NomShowCallBack<>(view,"upload/single"));
    }

    /**
     * Shares userMessageAdd with userMessageUserAdd; the two differ only in sending childId or
     * userId as the recipient key, with the same content and duration values.
     */
    public void userMessageChildAdd(int childId,long duration,String content){
        Map<String, Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("childId", childId);
            stringObjectMap.put("content", content);
            stringObjectMap.put("duration", duration);
            HttpUtil.getInstance().create().userMessageAdd(stringObjectMap).enqueue(new
                                                                                            NomShowCallBack<BaseModel>(view, "user/message/add"));
    }

    public void userMessageUserAdd(int userId,long duration,String content){
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("content", content);
        stringObjectMap.put("duration", duration);
        stringObjectMap.put("userId", userId);
        HttpUtil.getInstance().create().userMessageAdd(stringObjectMap).enqueue(new
                                                                                        NomShowCallBack<BaseModel>(view, "user/message/add"));
    }

}
