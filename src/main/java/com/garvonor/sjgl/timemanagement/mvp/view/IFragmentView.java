/*
 * Declares one result callback named after each request FragmentPresenter makes, on top of
 * IBaseView's hooks. Only userAgendaScreenout and getTemplateList declare typed payloads; the rest
 * take a raw BaseModel.
 */
package com.garvonor.sjgl.timemanagement.mvp.view;

import com.garvonor.sjgl.timemanagement.bean.BaseBean;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.RiChenSearchBean;
import com.garvonor.sjgl.timemanagement.bean.TemplateBean;

public interface IFragmentView extends IBaseView {

    /**
     * todo -------------------------------------fragment---------------------------------
     */
    void userInfo(BaseModel model);
    void userMessage(BaseModel model);
    void userMessageDel(BaseModel model);
    void userAllAgenda(BaseModel model);//日程数量
    void userAgendaScreenout(BaseModel<BaseBean<RiChenSearchBean>> model);//日程
    void userMyClusterInvite(BaseModel model);// 集群邀请家庭成员
    void getTemplateList(BaseModel<BaseBean<TemplateBean>> model);
    void userIfAgainFamilyInvite(BaseModel model);
    void userIfAgainClusterInvite(BaseModel model);//处理集群邀请
    void userMyDevice(BaseModel model);
    void userFindAllChildAndUser(BaseModel model);
    void uploadSingle(BaseModel model);
    void userMessageAdd(BaseModel model);
}
