/*
 * Holds the server base address and the endpoint paths; the paths also serve as the type keys that
 * CustomCallBack and NomShowCallBack switch on to pick a view method.
 */
package com.garvonor.sjgl.timemanagement.http;

public class Contents {
    //正式服基 地址
    public static final String BASE_URL = System.getProperty("timemanagement.base_url", "https://timemanagement.example/shijian-api/");

    /**
     * Unlike the other entries this is a full address built from BASE_URL; because BASE_URL comes
     * from a runtime call, this value is not a compile-time constant and could not be used as a
     * switch case label.
     */
    public static final String USER_IMAGECODE = BASE_URL + "user/imageCode";//获取验证码

    /**
     * The remaining entries are relative paths written as literal static final strings, so they
     * are compile-time constants, which is what lets the callbacks use them as case labels. Values
     * used in the same switch must stay distinct, since duplicate case labels do not compile.
     */
    public static final String USER_SEND_PHONE_CODE = "user/sendPhoneCode";//获取手机验证码

    public static final String USER_REGIST = "user/regist";//注册

    public static final String USER_LOGIN = "user/login";//手机号登录

    public static final String USER_LOGOUT = "user/logout";//退出登录

    public static final String USER_QQ_LOGIN = "user/qqLogin";//qq登录

    public static final String USER_WECHAT_LOGIN = "user/wechatLogin";//微信登录

    public static final String USER_FORGET_PASSWORD = "user/forgetPassword";//找回密码

    public static final String USER_INFO = "user/info";//个人信息

    public static final String USER_UPDATE_PASSWORD = "user/updatePassword";//修改密码

    public static final String USER_DICT_LIST = "user/dictList";//枚举信息

    public static final String UPLOAD_SINGLE = "upload/single";//单文件上传

    public static final String USER_UPDATE_PHONE = "user/updatePhone";//更换手机

    public static final String USER_UPDATE_USER = "user/updateUser";//共用修改个人资料

    public static final String USER_MYCLUSTER = "user/myCluster";//我的家庭

    public static final String USER_CLUSTER_ADD = "user/cluster/add";//创建家庭

    public static final String USER_clusterUser_Del = "user/clusterUser/del";//退出家庭

    public static final String USER_SEARCH_USER = "user/searchUser";//查询成员

    public static final String USER_ADD_CHILD = "user/addChild";//添加小孩

    public static final String USER_ADD_FAMILY = "user/addFamily";//添加家庭成员

    public static final String USER_PARENT_DETAIL = "user/parentDetail";//查看家长信息

    public static final String USER_CHILD_INFO = "user/childInfo";//查看子女信息

    public static final String USER_DEL_CHILD = "user/delChild";//删除子女

    public static final String USER_UPDATE_CHILD = "user/updateChild";//修改子女信息

    public static final String USER_USER_HELP = "user/userHelp";//帮助

    public static final String USER_MESSAGE = "user/message";//消息列表

    /**
     * The {id} segment is a placeholder for the message id; the constant itself keeps the literal
     * braces.
     */
    public static final String USER_MESSAGE_ID = "user/message/{id}";//消息详情

    public static final String USER_MY_DEVICE = "user/myDevice";//我的设备

    public static final String USER_GOAL = "user/goal";//目标列表

    public static final String USER_ADD_GOAL = "user/addGoal";//添加目标

    public static final String USER_ALL_AGENDA = "user/allAgenda";//全部日程列表

    public static final String USER_MESSAGE_DEL = "user/message/del";//删除消息

    public static final String USER_USER_HELP_Detail = "user/userHelpDetail";//常见问题帮助详情

    public static final String USER_MESSAGE_ADD = "user/message/add";//添加消息

    public static final String USER_STATIC_PAGE = "user/staticPage";//静态页面

    public static final String USER_GOAL_AGENDA = "user/goalAgenda";//目标围绕在日程信息

    /**
     * Dispatched only by NomShowCallBack, to userAgendaScreenout.
     */
    public static final String USER_AGENDA_SCREENOUT = "user/agenda/screenOut";//不同身份的日程

    public static final String USER_IFAGAINCLUSTERINVITE = "user/ifAgainClusterInvite";//查询我是否邀约过此用户

    public static final String USER_FINDALLCHILDANDUSER = "user/findAllChildAndUser";//根据家庭ID查询家庭成员

    public static final String USER_FINDGOALBYCHILD = "user/findGoalByChild";//通过子女ID获取目标信息

    public static final String AGENDATEMPLATE = "user/agendaTemplate";//获取日程模板列表

    /**
     * When this is used as a callback type key, the string with {id} is what must be passed, not a
     * path with the id filled in, or the switch will not match.
     */
    public static final String AGENDATEMPLATEDETAIL = "user/agendaTemplateDetail/{id}";//日程模板详情

    public static final String USERADDAGENDATEMPLATE = "user/addAgendaTemplate";//添加日程模板

    public static final String USEREDITAGENDATEMPLATE = "user/editAgendaTemplate";//修改日程模板

    public static final String AGENDATEMPLATEDEL = "user/agendaTemplate/del";//删除日程模板

    public static final String USERAGENDAADD = "user/agenda/add";//添加日程

    public static final String USER_VALIDATE_AGENDA_DATE = "user/validateAgendaDate";//验证日程间隔

    public static final String USER_ADD_TO_CHILD_AGENDA = "user/addToChildAgenda";//添加到子女的日程

    public static final String USER_ADD_GOAL_AGENDA = "user/addGoalAgenda";//添加碎片化日程

    public static final String USER_AGENDA_DETAIL = "user/agendaDetail/{id}";//日程详情

    public static final String USER_FIND_AGENDA_BY_CHILD = "user/findAgendaByChild";//日程列表

    public static final String USER_GOAL_FINISH = "user/goalFinish";//完成目标

    public static final String USER_AGENDA_EDIT = "user/agenda/edit";//编辑日程

    public static final String USER_AGENDA_DEL = "user/agenda/del";//删除日程

    public static final String USER_AGENDA_REMIND = "user/agendaRemind";//定时任务日程提醒

    /**
     * Differs from USER_IFAGAINCLUSTERINVITE only in its path; both callbacks send the two keys to
     * separate view methods.
     */
    public static final String USER_IFAGAINFAMILYINVITE = "user/ifAgainFamilyInvite";//查询我是否邀约过此用户

    public static final String USER_CLUSTERMEMBER = "user/clusterMember";//家庭成员列表

    public static final String USER_CLUSTERUSER_INVITE = "user/clusterUser/invite";//家庭邀请

    public static final String USER_CLUSTERUSER_QUIT = "user/clusterUser/quit";//家庭成员退出
}
