/*
 * Declares the app's server endpoints as a Retrofit service: Retrofit generates the implementation
 * at runtime, and it resolves each method's relative path against the Retrofit instance's base
 * URL. Calling a method sends nothing; it returns a Call that must be executed or enqueued, and
 * each Call runs once only. Each response body is decoded into BaseModel, whose type argument
 * gives the payload type. Most POST methods send a Map through @Body, so a converter able to
 * serialize a Map must be registered. Most GET methods pass a Map through @QueryMap, which turns
 * each entry into a query parameter, and Retrofit throws on a null key or value.
 */
package com.garvonor.sjgl.timemanagement.http;

import com.garvonor.sjgl.timemanagement.bean.AgendaByChildBean;
import com.garvonor.sjgl.timemanagement.bean.BaseBean;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.ChildAndJIaZhangBean;
import com.garvonor.sjgl.timemanagement.bean.ChildBean;
import com.garvonor.sjgl.timemanagement.bean.ChildChengZhangBean;
import com.garvonor.sjgl.timemanagement.bean.DeviceBean;
import com.garvonor.sjgl.timemanagement.bean.DictListBean;
import com.garvonor.sjgl.timemanagement.bean.FileBean;
import com.garvonor.sjgl.timemanagement.bean.GoalBean;
import com.garvonor.sjgl.timemanagement.bean.GroupChengYuanBean;
import com.garvonor.sjgl.timemanagement.bean.GroupRiChengBean;
import com.garvonor.sjgl.timemanagement.bean.HelpBean;
import com.garvonor.sjgl.timemanagement.bean.LoginBean;
import com.garvonor.sjgl.timemanagement.bean.MessageGroupRiChengBean;
import com.garvonor.sjgl.timemanagement.bean.MuBiaoRiChengBean;
import com.garvonor.sjgl.timemanagement.bean.MyGroupBean;
import com.garvonor.sjgl.timemanagement.bean.PatriarchBean;
import com.garvonor.sjgl.timemanagement.bean.PhoneUserInfoBean;
import com.garvonor.sjgl.timemanagement.bean.RiChenSearchBean;
import com.garvonor.sjgl.timemanagement.bean.RiChengBean;
import com.garvonor.sjgl.timemanagement.bean.TemDetailBean;
import com.garvonor.sjgl.timemanagement.bean.TemplateBean;
import com.garvonor.sjgl.timemanagement.bean.UserInfoBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

//定义接口
public interface RetrofitApi {

    /**
     * * username
     * * password
     * * phone
     * * itype regist或fogotpwd
     */
    @POST("user/sendPhoneCode")
    Call<BaseModel> getPhoneCode(@Body Map<String, Object> map);

    /**
     * * username
     * * password
     * * phone
     * * authCode
     */
    @POST("user/regist")
    Call<BaseModel<LoginBean>> userRegist(@Body Map<String, Object> map);

    /**
     * phone String
     * authCode String
     * type String    wx-微信 qq-qq
     * openId String  开放平台唯一ID
     * unionId
     * byPass访问密钥
     */
    @POST("user/wechatLogin")
    Call<BaseModel<LoginBean>> userWechatLogin(@Body Map<String, Object> map);

    /**
     * phone String
     * authCode String
     * type String    wx-微信 qq-qq
     * openId String  开放平台唯一ID
     * unionId
     * byPass访问密钥
     */
    @POST("user/qqLogin")
    Call<BaseModel<LoginBean>> userQqLogin(@Body Map<String, Object> map);

    /**
     * * login_name String
     * * password String
     */
    @POST("user/login")
    Call<BaseModel<LoginBean>> userLogin(@Body Map<String, Object> map);

    /**
     * * 退出登录
     */
    @GET("user/logout")
    Call<BaseModel> userLogout();

    //    参数
//    login_name String
//    password String 不能为空(长度:6-20位)
//    authCode String 验证码
    @POST("user/forgetPassword")
    Call<BaseModel> userForgetPassword(@Body Map<String, Object> map);

    //当前年，月的日期和安排的日程
    @GET("user/allAgenda")
    Call<BaseModel<RiChengBean>> userAllAgenda(@QueryMap Map<String, Object> map);

    /**
     * agendaDate String  日程日期
     * agendaTime String  日程时间
     * userTemplateId int  日程模板ID
     * content
     */
    //日程添加
    @POST("user/agenda/add")
    Call<BaseModel> getRiChenAdd(@Body Map<String, Object> map);

    //日程修改
    @POST("user/agenda/edit")
    Call<BaseModel> userAgendaEdit(@Body Map<String, Object> map);


    //获取日程（筛选）的列表
    @GET("user/agenda/screenOut")
    Call<BaseModel<BaseBean<RiChenSearchBean>>> userAgendaScreenout(@QueryMap Map<String, Object> map);

    //创建分组
    @POST("user/cluster/add")
    Call<BaseModel> userClusterAdd(@Body Map<String, Object> map);

    //查看我的分组列表
    @GET("user/myCluster")
    Call<BaseModel<MyGroupBean>> userMyCluster(@QueryMap Map<String, Object> map);

    //查看分组中的成员列表
    @GET("user/clusterMember")
    Call<BaseModel<GroupChengYuanBean>> userClusterMember(@QueryMap Map<String, Object> map);

    //获取用户信息
    @GET("user/info")
    Call<BaseModel<UserInfoBean>> userInfo();

    //修改用户信息
    @POST("user/updateUser")
    Call<BaseModel> userUpdateUser(@Body Map<String, Object> map);

    //修改密码
    @POST("user/updatePassword")
    Call<BaseModel> userUpdatePassword(@Body Map<String, Object> map);

    //修改手机号码
    @POST("user/updatePhone")
    Call<BaseModel> userUpdatePhone(@Body Map<String, Object> map);

    //帮助和反馈
    @GET("user/userHelp")
    Call<BaseModel<HelpBean>> userHelp(@QueryMap Map<String, Object> map);

    //帮助和反馈详情
    @GET("user/userHelpDetail")
    Call<BaseModel<HelpBean>> userHelpDetail(@QueryMap Map<String, Object> map);

    /**
     * * userInvite  String 用户ID
     * * phone  String  电话号码
     * * nickName String
     * * avatar  String
     * * familyType String 1是家人 2是工作人员"
     * type outAccount ： 账户退出    outFamily：关系解绑
     */
    //退出或者解绑族谱
    @POST("user/bind")
    Call<BaseModel> userBind(@Body Map<String, Object> map);

    @GET
    Call<BaseModel<PatriarchBean>> userParentDetail(@Url String url);

    //查看我的成长目标
    @GET("user/goal")
    Call<BaseModel<ChildChengZhangBean>> userGoal(@QueryMap Map<String, Object> map);

    //删除修改目标
    @POST("user/addGoal")
    Call<BaseModel> userAddGoal(@Body Map<String, Object> map);

    //查看儿童详情
    @GET
    Call<BaseModel<ChildBean>> userChildInfo(@Url String url);

    //修改儿童信息
    @POST("user/updateChild")
    Call<BaseModel> userUpdateChild(@Body Map<String, Object> map);

    //语言和播报
    @GET("user/staticPage")
    Call<BaseModel> staticPage(@Query("itype") String itype);

    //查看日程模板的列表
    @GET("user/agendaTemplate")
    Call<BaseModel<BaseBean<TemplateBean>>> getTemplateList(@QueryMap Map<String, Object> map);

    //查看日程模板的列表详情
    @GET("user/agendaTemplateDetail/{id}")
    Call<BaseModel<TemDetailBean>> getTemplateDetail(@Path("id") long id);

    //添加日程模板
    @POST("user/addAgendaTemplate")
    Call<BaseModel> getTemplateAdd(@Body Map<String, Object> map);

    //修改日程模板
    @POST("user/editAgendaTemplate")
    Call<BaseModel> getTemplateXiu(@Body Map<String, Object> map);

    //删除日程模板
    @POST("user/agendaTemplate/del")
    Call<BaseModel> getTemplateDel(@Body Map<String, Object> map);

    //将用户从分组中删除
    @POST("user/clusterUser/del")
    Call<BaseModel> userClusterDel(@Body Map<String, Object> map);

    //搜索成员
    @GET("user/searchUser")
    Call<BaseModel<PhoneUserInfoBean>> userSearchUser(@Query("phone") String phone);

    //邀请加入分组
    @POST("user/clusterUser/invite")
    Call<BaseModel> userMyClusterInvite(@Body Map<String, Object> map);

    //同意不同意分组邀请
    @POST("user/ifAgainClusterInvite")
    Call<BaseModel> userIfAgainClusterInvite(@Body Map<String, Object> map);

    //退出分组
    @POST("user/clusterUser/quit")
    Call<BaseModel> userClusterUserQuit(@Body Map<String, Object> map);

    //家庭成员的邀请同意与不同意
    @POST("user/ifAgainFamilyInvite")
    Call<BaseModel> userIfAgainFamilyInvite(@Body Map<String, Object> map);

    //查看日程模板的目标
    @GET("user/goalAgenda")
    Call<BaseModel<MuBiaoRiChengBean>> userGoalAgenda(@QueryMap Map<String, Object> map);

    //我的设备
    @GET("user/myDevice")
    Call<BaseModel<DeviceBean>> userMyDevice(@QueryMap Map<String, Object> map);

    //删除日程
    @POST("user/agenda/del")
    Call<BaseModel> userAgendaDel(@Body Map<String, Object> map);

    //标记目标完成
    @POST("user/goalFinish")
    Call<BaseModel> userGoalFinish(@Body Map<String, Object> map);

    //添加儿童
    @POST("user/addChild")
    Call<BaseModel> userAddChild(@Body Map<String, Object> map);

    //删除儿童
    @POST("user/delChild")
    Call<BaseModel> userDelChild(@Body Map<String, Object> map);

    //分组成员类型
    @GET("user/dictList")
    Call<BaseModel<List<DictListBean>>> userDictList(@Query("dictType") String dictType);

    //添加家庭成员
    @POST("user/addFamily")
    Call<BaseModel> userAddFamily(@Body Map<String, Object> map);

    //添加日程到成员
    @POST("user/addToChildAgenda")
    Call<BaseModel> userAddToChildAgenda(@Body Map<String, Object> map);

    //查看消息
    @GET("user/message")
    Call<BaseModel<MessageGroupRiChengBean>> userMessage(@QueryMap Map<String, Object> map);

    //发消息
    @POST("user/message/add")
    Call<BaseModel> userMessageAdd(@Body Map<String, Object> map);

    //查看我的家庭成员
    @GET("user/findAllChildAndUser")
    Call<BaseModel<ChildAndJIaZhangBean>> userFindAllChildAndUser();

    //添加目标日程
    @POST("user/addGoalAgenda")
    Call<BaseModel> userAddGoalAgenda(@Body Map<String, Object> map);

    //删除信息
    @POST("user/message/del")
    Call<BaseModel> userMessageDel(@Body Map<String, Object> map);

    //查看日程
    @GET("user/agendaDetail/{id}")
    Call<BaseModel<GroupRiChengBean>> agendaDetail(@Path("id") long id);

    //添加提醒
    @POST("user/agendaRemind")
    Call<BaseModel> userAgendaRemind(@Body Map<String, Object> map);

    //查看根据儿童id查看这个儿童的成员
    @GET("user/findAgendaByChild")
    Call<BaseModel<AgendaByChildBean>> getAgendaByChild(@Query("childId") long id);

    //发送消息时验证是否在这个时间内有日程
    @POST("user/validateAgendaDate")
    Call<BaseModel> userValidateAgendaDate(@Body Map<String, Object> map);

    /**
     * Sends childId as a query parameter on user/findGoalByChild; as a primitive long it can never
     * be null or omitted, so 42 becomes ?childId=42. The goals come wrapped in BaseBean, the same
     * nesting used by the template list and the agenda screen-out. getAgendaByChild uses the same
     * query key but decodes a bare AgendaByChildBean.
     */
    @GET("user/findGoalByChild")
    Call<BaseModel<BaseBean<GoalBean>>> getGoalByChild(@Query("childId") long id);

    @Multipart
    @POST("upload/single")
    Call<BaseModel<FileBean>> uploadSingle(@Query("dirName") String dirName, @Part List<MultipartBody.Part> file);
}
