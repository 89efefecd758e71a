/*
 * Lists the result callbacks an activity screen must implement, one per request, each taking the
 * reply model, on top of IBaseView's progress, error and status hooks. Most take a raw BaseModel;
 * only getGoalByChild and getTemplateDetail declare a typed payload.
 */
package com.garvonor.sjgl.timemanagement.mvp.view;

import com.garvonor.sjgl.timemanagement.bean.BaseBean;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.GoalBean;
import com.garvonor.sjgl.timemanagement.bean.TemDetailBean;

public interface IActivityView extends IBaseView {

    /**
     * todo -------------------------------------activity---------------------------------
     */


    void userLogin(BaseModel model);   //login
    void userSearchUser(BaseModel model);//searchUser
    void userLogout(BaseModel model);//userLogout
    void userFindAllChildAndUser(BaseModel model);//子女和用户
    void userIfAgainClusterInvite(BaseModel model);//处理集群邀请
    void userHelpDetail(BaseModel model);//查帮助信息
    void userIfAgainFamilyInvite( BaseModel model);//处理家庭邀请

    /**
     * Account entry results: password recovery, registration, single-file upload and help list.
     */
    void userForgetPassword(BaseModel model);   //forgetPassword
    void userRegist(BaseModel model);                //regist
    void uploadSingle(BaseModel model);                //upload
    void userHelp(BaseModel model);

    /**
     * Device list and family cluster results: deleting, adding, listing members, listing own
     * clusters, inviting and quitting.
     */
    void userMyDevice(BaseModel model);
    void userClusterDel(BaseModel model);
    void userClusterAdd(BaseModel model);
    void userClusterMember( BaseModel model);   //我的家庭成员集群
    void userMyCluster(BaseModel model);   //我的家庭成员集群
    void userMyClusterInvite(BaseModel model);   //集群邀请家庭成员
    void userClusterUserQuit(BaseModel model);

    /**
     * Profile edits, each field its own callback, followed by third-party login, verification code
     * and parent or child detail results.
     */
    void userUpdatePassword( BaseModel model);//修改密码
    void userUpdatePhone( BaseModel model);//修改新手机号
    void userUpdateName( BaseModel model);//更新名字
    void userUpdatePhoto( BaseModel model);//更新头像
    void userUpdateSex( BaseModel model);//更新性别
    void userUpdateRoleName( BaseModel model);//更新角色名称
    void userUpdateBirthday( BaseModel model);//更新生日
    void userUpdateHealthCondition( BaseModel model);//更新健康状况
    void userUpdateWorkSituate( BaseModel model);        //更新工作情况
    void userQqLogin( BaseModel model);//qq登录
    void userWechatLogin( BaseModel model);   //wechat
    void getCode( BaseModel model);//获取验证码
    void userParentDetail( BaseModel model);//家长详情
    void userChildInfo( BaseModel model);   //幼儿详情
    void userUpdateChild( BaseModel model);//修改child


    //todo agenda
    void userGoal(BaseModel model);  //查看目标
    void userGoalFinish(BaseModel model); //修改目标完成百分比
    void userGoalAgenda(BaseModel model); //是否是目标日程
    /**
     * Goal and agenda results; getGoalByChild is the only goal callback whose payload is typed, as
     * a BaseBean of GoalBean.
     */
    void getGoalByChild(BaseModel<BaseBean<GoalBean>> model);//获取childs的目标
    void getRiChenAdd(BaseModel model);//新增日程
    void getAgendaByChild(BaseModel model);//获取childs的日程
    void userAgendaRemind(BaseModel model);
    void userAddToChildAgenda(BaseModel model);//添加到子女的日程
    void userDictList(BaseModel model);//日程计划
    /**
     * Typed to carry a TemDetailBean, unlike the other template callbacks in this group.
     */
    void getTemplateDetail(BaseModel<TemDetailBean> model);//详情
    void getTemplateAdd(BaseModel model);//添加
    void getTemplateXiu(BaseModel model);//提交修改
    void getTemplateDel(BaseModel model);//删除

    /**
     * Adding goals and goal agendas, plus agenda detail, edit and delete results.
     */
    void userAddGoal(BaseModel model);
    void userAddGoalAgenda(BaseModel model);
    void agendaDetail(BaseModel model);
    void userAgendaEdit( BaseModel model);//编辑日程
    void userAgendaDel(BaseModel model);//删除日程



    //todo child
    void getUserInfo(BaseModel model);
    /**
     * Adding a child or family member and deleting a child; getUserInfo just above shares this
     * group.
     */
    void userAddChild( BaseModel model);
    void userAddFamily(BaseModel model);
    void userDelChild(BaseModel model);               //删除child

    //todo webview
    void staticPage(BaseModel model);



}
