package com.garvonor.sjgl.timemanagement.bean;

/**
 * Another parent's profile (user/parentDetail/{id}): the same fields as the user's own.
 */
public class PatriarchBean extends UserInfoBean {
}
