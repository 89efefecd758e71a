/*
 * Holds the parsed device reply: one row per device, each row listing its children and its other
 * users. The nested user and child types are reused elsewhere, by ChildAndJIaZhangBean and
 * PhoneUserInfoBean.
 */
package com.garvonor.sjgl.timemanagement.bean;

import java.util.List;

/**
 * The user's family devices (user/myDevice), each with its children and its users.
 */
public class DeviceBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One device: its id, its name and the two person lists.
     */
    public static class ListBean {
        private int id;
        private String name;
        private List<ChildListBean> childList;
        private List<UserListBean> userList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildListBean> getChildList() {
            return childList;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        /**
         * Adds nothing to User, so a row carries only User's id, photo and nickName.
         */
        public static class UserListBean extends RiChenSearchBean.User {
        }

        /**
         * A child row is a user row plus a birthday. Code that takes a UserListBean therefore
         * accepts children too.
         */
        public static class ChildListBean extends UserListBean {
            private String birthday;

            public String getBirthday() {
                return birthday;
            }
        }
    }
}
