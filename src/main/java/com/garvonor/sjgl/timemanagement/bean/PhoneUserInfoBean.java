package com.garvonor.sjgl.timemanagement.bean;

/**
 * The user found by phone (user/searchUser).
 */
public class PhoneUserInfoBean extends DeviceBean.ListBean.UserListBean {
}
