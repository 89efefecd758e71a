package com.garvonor.sjgl.timemanagement.bean;

import java.util.List;

/**
 * The children and the other users of all the user's devices (user/findAllChildAndUser).
 */
public class ChildAndJIaZhangBean {
    private List<ChildListBean> childList;
    private List<UserListBean> userList;

    public List<ChildListBean> getChildList() {
        return childList;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public static class ChildListBean extends DeviceBean.ListBean.UserListBean {
    }

    public static class UserListBean extends DeviceBean.ListBean.UserListBean {
    }
}
