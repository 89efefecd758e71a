/*
 * Sends the app's account, profile, group, family, goal, agenda and help requests for one
 * IActivityView screen. Each public method optionally checks its inputs and shows a toast on the
 * first failure, then builds a key/value map of request parameters. It passes that map to the
 * matching method on HttpUtil.getInstance().create() and enqueues the call with a CustomCallBack
 * that holds the view and a tag string. The tag is the only thing that tells apart calls that
 * share one endpoint method. The view field is the only state, and every method reads it, so none
 * may run after detachView.
 */
package com.garvonor.sjgl.timemanagement.mvp.presenter;

import android.text.TextUtils;

import com.garvonor.sjgl.timemanagement.bean.RiChengGroup;
import com.garvonor.sjgl.timemanagement.http.CustomCallBack;
import com.garvonor.sjgl.timemanagement.http.HttpUtil;
import com.garvonor.sjgl.timemanagement.mvp.view.IActivityView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ActivityPresenter implements IBasePresenter {

    /**
     * Set once by the constructor and cleared by detachView; it receives validation toasts and
     * progress calls here and is handed to each CustomCallBack.
     */
    private IActivityView view;

    public ActivityPresenter(IActivityView view) {
        this.view = view;
    }

    /**
     * After this the field is null, so any later call that reaches view.showToast,
     * view.showProgress or new CustomCallBack would pass or dereference null; call it only once
     * the screen stops issuing requests.
     */
    @Override
    public void detachView() {
        this.view = null;
    }

    // 获得手机验证码
    public void getPhoneCode(String phone, String imgCode, String itype, String qqToken, String wechatToken) {
        // TextUtils.isEmpty is true for both null and "", and the checks run in order, so with
        // phone "" and imgCode "" only the phone toast appears and nothing is sent.
        if (TextUtils.isEmpty(phone)) {
            view.showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(imgCode)) {
            view.showToast("输入图形验证码");
            return;
        }
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        // itype and the two third-party tokens are not checked, so they go into the map as given,
        // null included, which HashMap accepts.
        map.put("phone", phone);
        map.put("imgCode", imgCode);
        map.put("itype", itype);
        map.put("qqToken", qqToken);
        map.put("wechatToken", wechatToken);
        // The method returns once the call is enqueued; the response reaches the view only through
        // the CustomCallBack built here.
        HttpUtil.getInstance().create().getPhoneCode(map).enqueue(new CustomCallBack<>(view, "user/sendPhoneCode"));
    }


    // 注册
    public void userRegister(String phone, String code, String password, String qqToken,
                             String token, String wechatToken) {
        // Three checks in order (phone, code, password); the first empty one shows its toast and
        // returns before any map is built.
        if (TextUtils.isEmpty(phone)) {
            view.showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            view.showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.showToast("密码不能为空");
            return;
        }
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("password", password);
        map.put("qqToken", qqToken);
        map.put("token", token);
        map.put("wechatToken", wechatToken);
        // The three token arguments are passed through unchecked.
        HttpUtil.getInstance().create().userRegist(map).enqueue(new CustomCallBack<>(view, "user/regist"));
    }


    // 登录
    public void userLogin(String password, String phone, String token) {
        // Phone is checked before password even though password is the first parameter.
        if (TextUtils.isEmpty(phone)) {
            view.showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.showToast("请输入密码");
            return;
        }
        // Progress is shown only after both checks pass, so a rejected input produces a toast but
        // never a progress call.
        view.showProgress();
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("password", password);
        map.put("phone", phone);
        map.put("token", token);
        HttpUtil.getInstance().create().userLogin(map).enqueue(new CustomCallBack<>(view, "user/login"));
    }

    //qq登录
    public void userQqLogin(String qqToken, String token) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        // No validation here or in userWechatLogin: empty or null tokens are sent as they are.
        map.put("qqToken", qqToken);
        map.put("token", token);
        HttpUtil.getInstance().create().userQqLogin(map).enqueue(new CustomCallBack<>(view, "user/qqLogin"));
    }

    //weChat登录
    public void userWechatLogin(String wechatToken, String token) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("wechatToken", wechatToken);
        map.put("token", token);
        HttpUtil.getInstance().create().userWechatLogin(map).enqueue(new CustomCallBack<>(view, "user/wechatLogin"));
    }

    // 退出登录
    public void userLogout() {
        // Takes no parameters; the request carries no map.
        HttpUtil.getInstance().create().userLogout().enqueue(new CustomCallBack<>(view, "user/logout"));
    }

    // 忘记密码
    public void userForgetPassword(String code, String password, String phone) {
        // Checks run phone, code, password, which is not the parameter order (code, password,
        // phone).
        if (TextUtils.isEmpty(phone)) {
            view.showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            view.showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.showToast("密码不能为空");
            return;
        }
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("password", password);
        map.put("phone", phone);
        HttpUtil.getInstance().create().userForgetPassword(map)
                .enqueue(new CustomCallBack<>(view, "user/forgetPassword"));
    }

    // 获取个人信息
    public void getUserInfo() {
        // Same tag as userUpdateUser below, so both responses come back with "user/info".
        HttpUtil.getInstance().create().userInfo().enqueue(new CustomCallBack<>(view, "user/info"));
    }


    // 用户更新用户信息
    public void userUpdateUser(int age, String birthday, String cityId, String healthCondition,
                               String nickName, String photo, String provinceId, String roleName,
                               String sex, String workSituate) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        // age is an int and is autoboxed to Integer; all ten keys are put even when their values
        // are null, so the map always has ten entries.
        map.put("age", age);
        map.put("birthday", birthday);
        map.put("cityId", cityId);
        map.put("healthCondition", healthCondition);
        map.put("nickName", nickName);
        map.put("photo", photo);
        map.put("provinceId", provinceId);
        map.put("roleName", roleName);
        map.put("sex", sex);
        map.put("workSituate", workSituate);

        HttpUtil.getInstance().create().userUpdateUser(map).enqueue(new CustomCallBack<>(view, "user/info"));
    }

    //USER_UPDATE_NAME
    public void userUpdateName(String nickName) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("nickName", nickName); // 昵称
        // Sends a one-key map to the same userUpdateUser endpoint as the full update; only the tag
        // "USER_UPDATE_NAME" marks this as a name change.
        HttpUtil.getInstance().create().userUpdateUser(map).enqueue(new CustomCallBack<>(view, "USER_UPDATE_NAME"));
    }

    // 用户更新手机
    public void userUpdatePhone(String code, String phone) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        // Neither the code nor the phone is checked before sending.
        map.put("code", code);//code 手机号验证码
        map.put("phone", phone);//phone 手机号
        HttpUtil.getInstance().create().userUpdatePhone(map).enqueue(new CustomCallBack<>(view, "user/updatePhone"));
    }

    // 修改密码
    public void userUpdatePassword(String oldPassword, String password) {
        // One combined check: if either password is null or empty a single toast is shown and
        // nothing is sent.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(oldPassword)) {
            view.showToast("输入密码");
            return;
        }
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("oldPassword", oldPassword);
        map.put("password", password);
        HttpUtil.getInstance().create().userUpdatePassword(map)
                .enqueue(new CustomCallBack<>(view, "user/updatePassword"));
    }

    // 数据字典
    public void userDictList(String type) {
        // The dictionary type is passed straight to the endpoint method rather than inside a map;
        // staticPage below works the same way with its page argument.
        HttpUtil.getInstance().create().userDictList(type).enqueue(new CustomCallBack<>(view, "user/dictList"));
    }

    // 静态页面
    public void staticPage(String page) {
        HttpUtil.getInstance().create().staticPage(page).enqueue(new CustomCallBack<>(view, "user/staticPage"));
    }

    // 单个文件上传
    public void uploadSingle(String path) {
        // The path is not checked; if the file does not exist, nothing here notices, because the
        // body below reads it only when the request is written.
        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // RequestBody.create with a File streams the file's bytes when OkHttp writes the request,
        // tagged with the given media type.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form part is named "file" and carries the file's own name, e.g. path "/sdcard/a.jpg"
        // gives filename "a.jpg".
        builder.addFormDataPart("file", file.getName(), body);
        // Building the multipart body only to read back its parts yields a list with the single
        // part added above, which the endpoint method takes.
        List<MultipartBody.Part> listFile = builder.build().parts();
        // The raw path is passed alongside the part list.
        HttpUtil.getInstance().create().uploadSingle(path, listFile).enqueue(new CustomCallBack<>(view, "upload/single"));
    }

    // 用户更新头像
    public void userUpdatePhoto(String photo) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("photo", photo);
        // Photo, sex, birthday, work, health and role updates below all reuse userUpdateUser with
        // a one-key map and differ only in key and tag.
        HttpUtil.getInstance().create().userUpdateUser(map).enqueue(new CustomCallBack<>(view, "USER_UPDATE_PHOTO"));
    }

    // 用户更新性别
    public void userUpdateSex(String sex) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("sex", sex);
        HttpUtil.getInstance().create().userUpdateUser(map).enqueue(new CustomCallBack<>(view, "USER_UPDATE_SEX"));
    }

    // 用户更新生日
    public void userUpdateBirthday(String birthday) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("birthday", birthday);
        HttpUtil.getInstance().create().userUpdateUser(map).enqueue(new CustomCallBack<>(view, "USER_UPDATE_BIRTHDAY"));
    }

    // 用户更新工作状况
    public void userUpdateWorkSituate(String workSituate) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("workSituate", workSituate);
        HttpUtil.getInstance().create().userUpdateUser(map)
                .enqueue(new CustomCallBack<>(view, "USER_UPDATE_WORK_SITUATE"));
    }

    // 用户更新健康状况
    public void userUpdateHealthCondition(String healthCondition) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("healthCondition", healthCondition);
        HttpUtil.getInstance().create().userUpdateUser(map)
                .enqueue(new CustomCallBack<>(view, "USER_UPDATE_HEALTH_CONDITION"));
    }

    // 用户更新角色名称
    public void userUpdateRoleName(String roleName) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("roleName", roleName);
        HttpUtil.getInstance().create().userUpdateUser(map).enqueue(new CustomCallBack<>(view, "USER_UPDATE_ROLE_NAME"));
    }


    //--------家庭----------//

    //我的群组
    public void userMyCluster(int pageNum,int pageSize) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        // Paging values are passed as given; nothing checks that they are positive.
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        HttpUtil.getInstance().create().userMyCluster(map).enqueue(new CustomCallBack<>(view, "user/myCluster"));
    }

    //创建群组
    public void userClusterAdd(String name) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("name", name); // 姓名
        HttpUtil.getInstance().create().userClusterAdd(map).enqueue(new CustomCallBack<>(view, "user/cluster/add"));
    }

    //删除群组
    public void userClusterDel(int id) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        // The map key is "id" while the tag reads "user/clusterUser/del".
        map.put("id", id); // 群组id
        HttpUtil.getInstance().create().userClusterDel(map).enqueue(new CustomCallBack<>(view, "user/clusterUser/del"));
    }

    //群组成员
    public void userClusterMember(int id,int pageNum,int pageSize) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("id", id); // 群组id
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        HttpUtil.getInstance().create().userClusterMember(map).enqueue(new CustomCallBack<>(view, "user/clusterMember"));
    }

    //是否同意群组邀请
    public void userIfAgainClusterInvite(int id, String istatus) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("id", id); // 群组id
        // istatus is sent as a string exactly as supplied; no values are checked here.
        map.put("istatus", istatus);
        HttpUtil.getInstance().create().userIfAgainClusterInvite(map)
                .enqueue(new CustomCallBack<>(view, "user/ifAgainClusterInvite"));
    }

    //退群
    public void userClusterUserQuit(int clusterId) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        // This endpoint takes the group id under "clusterId", not "id" as in userClusterDel.
        map.put("clusterId", clusterId); // 群组id
        HttpUtil.getInstance().create().userClusterUserQuit(map)
                .enqueue(new CustomCallBack<>(view, "user/clusterUser/quit"));
    }

    //邀请
    public void userMyClusterInvite(int clusterId, int userId) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("clusterId", clusterId); // 群组id
        map.put("userId", userId); // 用户id
        HttpUtil.getInstance().create().userMyClusterInvite(map)
                .enqueue(new CustomCallBack<>(view, "user/clusterUser/invite"));
    }

    //是否同意家庭API邀请
    public void userIfAgainFamilyInvite(int id, String istatus) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        // Same shape as userIfAgainClusterInvite: an id and an istatus string.
        map.put("id", id);
        map.put("istatus", istatus);
        HttpUtil.getInstance().create().userIfAgainFamilyInvite(map)
                .enqueue(new CustomCallBack<>(view, "user/ifAgainFamilyInvite"));
    }

    //查询用户的群组所有的孩子和父母
    public void userFindAllChildAndUser() {
        // No parameters; the request carries no map.
        HttpUtil.getInstance().create().userFindAllChildAndUser()
                .enqueue(new CustomCallBack<>(view, "user/findAllChildAndUser"));
    }

    //我的设备--家庭
    public void userMyDevice(boolean showpro,int pageNum,int pageSize) {
        // With showpro false the same request is sent without calling showProgress.
        if(showpro){
            view.showProgress();
        }
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        HttpUtil.getInstance().create().userMyDevice(map).enqueue(new CustomCallBack<>(view, "user/myDevice"));
    }

    //搜索用户
    public void userSearchUser(String keyword) {
        // The keyword goes directly to the endpoint method, unchecked, with no map.
        HttpUtil.getInstance().create().userSearchUser(keyword).enqueue(new CustomCallBack<>(view, "user/searchUser"));
    }

    // 添加孩子
    public void userAddChild(String birthday, String proviceId, String cityId, String school,
                             int deviceId, String nickName, String photo, String sex) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        // Eight keys are put, null values included; deviceId is an int and is autoboxed.
        map.put("birthday", birthday); // 出生日期
        map.put("proviceId", proviceId); // 省
        map.put("cityId", cityId); // 市
        map.put("school", school); // 所在学校
        map.put("deviceId", deviceId); // 设备id
        map.put("nickName", nickName); // 昵称
        map.put("photo", photo); // 头像
        map.put("sex", sex); // 性别
        HttpUtil.getInstance().create().userAddChild(map).enqueue(new CustomCallBack<>(view, "user/addChild"));
    }

    // 更新孩子
    public void userUpdateChild(String birthday, String proviceId, String cityId, String school, int id,
                             String nickName, String photo, String sex) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("birthday", birthday); // 出生日期
        map.put("proviceId", proviceId); // 省
        map.put("cityId", cityId); // 市
        map.put("school", school); // 所在学校
        // Same keys as userAddChild except that the child's id replaces deviceId.
        map.put("id",  id);
        map.put("nickName", nickName); // 昵称
        map.put("photo", photo); // 头像
        map.put("sex", sex); // 性别
        HttpUtil.getInstance().create().userUpdateChild(map).enqueue(new CustomCallBack<>(view, "user/updateChild"));
    }

    // 添加父母
    public void userAddFamily(int deviceId, int userId) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        // Both ids are ints and are sent unchecked.
        map.put("deviceId", deviceId); // 设备id
        map.put("userId", userId);  // 父母id
        HttpUtil.getInstance().create().userAddFamily(map).enqueue(new CustomCallBack<>(view, "user/addFamily"));
    }

    // 孩子详情
    public void userChildInfo(String url) {
        // The url argument is passed straight to the endpoint method; userParentDetail below does
        // the same.
        HttpUtil.getInstance().create().userChildInfo(url).enqueue(new CustomCallBack<>(view, "user/childInfo"));
    }

    // 父母详情
    public void userParentDetail(String url) {
        HttpUtil.getInstance().create().userParentDetail(url).enqueue(new CustomCallBack<>(view, "user/parentDetail"));
    }

    // 删除/解绑 孩子
    public void userDelChild(int id) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        // The id is the only key sent.
        map.put("id", id);
        HttpUtil.getInstance().create().userDelChild(map).enqueue(new CustomCallBack<>(view, "user/delChild"));
    }

    //--------目标----------//

    //我的目标
    public void userGoal(int pageNum, int pageSize) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        // Paging pair as in userMyCluster.
        map.put("pageNum", pageNum); // pageNum
        map.put("pageSize", pageSize);  // pageSize
        HttpUtil.getInstance().create().userGoal(map).enqueue(new CustomCallBack<>(view, "user/goal"));
    }

    //添加目标
    public void userAddGoal(long childId, String name, String startDate,String endDate) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        // childId is a long here and is boxed to Long, while goal and agenda ids elsewhere in this
        // class are mostly int.
        map.put("childId", childId); // 孩子id
        map.put("name", name); // 目标名称
        map.put("startDate", startDate); // 开始时间
        map.put("endDate",endDate); // 结束时间
        HttpUtil.getInstance().create().userAddGoal(map).enqueue(new CustomCallBack<>(view, "user/addGoal"));
    }

    //目标日程
    public void userGoalAgenda(int id) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtil.getInstance().create().userGoalAgenda(map).enqueue(new CustomCallBack<>(view, "user/goalAgenda"));
    }

    //根据孩子id查询其下目标列表
    public void getGoalByChild(long childId){
        // Unlike most methods here, this one always shows progress before sending, with no input
        // check.
        view.showProgress();
        HttpUtil.getInstance().create().getGoalByChild(childId).enqueue(new CustomCallBack<>(view, "user/findGoalByChild"));
    }

    //模板详情
    public void getTemplateDetail(long id){
        view.showProgress();
        // The tag contains the literal text "{id}"; the id is not inserted into it, so every
        // template-detail response carries the same tag.
        HttpUtil.getInstance().create().getTemplateDetail(id)
                .enqueue(new CustomCallBack<>(view, "user/agendaTemplateDetail/{id}"));
    }

    //添加日程和模板得整合
    public void getTemplateAdd(Map<String,Object> map){
        // The caller builds the whole map, so its keys must already match what the endpoint
        // expects; getTemplateXiu, getRiChenAdd and userAgendaEdit likewise pass the caller's map
        // through unchanged.
        view.showProgress();
        HttpUtil.getInstance().create().getTemplateAdd(map)
                .enqueue(new CustomCallBack<>(view, "user/addAgendaTemplate"));
    }

    //修改模板和日程的整合
    public void getTemplateXiu(Map<String,Object> map){
        view.showProgress();
        HttpUtil.getInstance().create().getTemplateXiu(map)
                .enqueue(new CustomCallBack<>(view, "user/editAgendaTemplate"));
    }

    //删除模板和日程
    public void getTemplateDel(long id){
        view.showProgress();
        // Unlike most methods, this builds its map only after showing progress; the id is boxed to
        // Long.
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        HttpUtil.getInstance().create().getTemplateDel(map)
                .enqueue(new CustomCallBack<>(view, "user/agendaTemplate/del"));
    }
    //添加日程
    public void getRiChenAdd(Map<String, Object> map){
        // Progress is shown before the caller's map is sent as it is.
        view.showProgress();
        HttpUtil.getInstance().create().getRiChenAdd(map).enqueue(new CustomCallBack<>(view, "user/agenda/add"));
    }

    //根据孩子查询其下日程（包含模板日程和手动创建日程）
    public void getAgendaByChild(long childId){
        view.showProgress();
        HttpUtil.getInstance().create().getAgendaByChild(childId)
                .enqueue(new CustomCallBack<>(view, "user/findAgendaByChild"));
    }


    //日程详情
    public void agendaDetail(long id){
        // No progress call here, and the tag keeps a literal "{id}" as in getTemplateDetail.
        HttpUtil.getInstance().create().agendaDetail(id).enqueue(new CustomCallBack<>(view, "user/agendaDetail/{id}"));
    }

    //给目标添加日程
    public void userAddGoalAgenda(ArrayList<RiChengGroup> riChengList,int goalId) {
        // 此处使用map的方式传递请求参数
        view.showProgress();
                // Nested request shape: groups with ids 5 and 9 and goalId 3 give
                // {"agendaIdList":[{"agendaId":5},{"agendaId":9}],"goalId":3}.
                Map<String, Object> map = new HashMap<>();//{"agendaIdList":[{"agendaId":0}],"goalId":0}
        ArrayList<Object> agendaIdList = new ArrayList<>();
                // One single-key map per RiChengGroup, in list order; an empty list still sends an
                // empty agendaIdList with the goalId.
                for (int i = 0; i < riChengList.size(); i++) {
                    Map<String, Object> agendaIdItem = new HashMap<>();
                    agendaIdItem.put("agendaId", riChengList.get(i).getId());
                    agendaIdList.add(agendaIdItem);
                }
        map.put("agendaIdList", agendaIdList);
        map.put("goalId",goalId);
        HttpUtil.getInstance().create().userAddGoalAgenda(map).enqueue(new CustomCallBack<>(view, "user/addGoalAgenda"));
    }

    //完成目标
    public void userGoalFinish(int id) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        // Only the goal id is sent.
        map.put("id", id); // 目标id
        HttpUtil.getInstance().create().userGoalFinish(map).enqueue(new CustomCallBack<>(view, "user/goalFinish"));
    }

    //修改日程
    public void userAgendaEdit(Map<String, Object> map) {
        // No progress call and no checks; the caller's map is sent exactly as given.
        HttpUtil.getInstance().create().userAgendaEdit(map).enqueue(new CustomCallBack<>(view, "user/agenda/edit"));
    }

    //删除日程
    public void userAgendaDel(int id) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        // Only the agenda id is sent.
        map.put("id", id); // 日程id
        HttpUtil.getInstance().create().userAgendaDel(map).enqueue(new CustomCallBack<>(view, "user/agenda/del"));
    }


    //日程提醒
    public void userAgendaRemind(int id) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        // Only the agenda id is sent.
        map.put("id", id); // 日程id
        HttpUtil.getInstance().create().userAgendaRemind(map).enqueue(new CustomCallBack<>(view, "user/agendaRemind"));
    }


    //验证日程间隔
    public void userValidateAgendaDate(String agendaDate, String startDate, String endDate) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        // The three date strings are sent unparsed; any format or ordering check is left to the
        // server.
        map.put("agendaDate", agendaDate);//日程时间
        map.put("startDate", startDate); //开始时间
        map.put("endDate", endDate);//结束时间
        HttpUtil.getInstance().create().userValidateAgendaDate(map).enqueue(new CustomCallBack<>(view, "user/validateAgendaDate"));
    }


    //添加日程到孩子日程
    public void userAddToChildAgenda(String agendaDate, int childId, int deviceId, int id ) {
        // 此处使用map的方式传递请求参数
        Map<String, Object> map = new HashMap<>();
        // Four keys, with three int ids autoboxed; the agenda date string is sent as given.
        map.put("agendaDate", agendaDate);//日程时间
        map.put("childId", childId);
        map.put("deviceId", deviceId);
        map.put("id", id);
        HttpUtil.getInstance().create().userAddToChildAgenda(map).enqueue(new CustomCallBack<>(view, "user/addToChildAgenda"));
    }


    //----------帮助与反馈-----------//

    //话题列表
    public void userHelp(int pageNum, int pageSize) {
        // Paging pair as in userMyCluster.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        HttpUtil.getInstance().create().userHelp(map).enqueue(new CustomCallBack<>(view, "user/userHelp"));
    }

    //话题详情
    public void userHelpDetail(int id) {
        // Only the topic id is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtil.getInstance().create().userHelpDetail(map).enqueue(new CustomCallBack<>(view, "user/userHelpDetail"));
    }

}
