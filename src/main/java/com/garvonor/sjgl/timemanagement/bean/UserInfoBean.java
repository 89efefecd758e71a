/*
 * Extends User, so id, photo and nickName come from there and this class adds the profile fields.
 * PatriarchBean reuses all of it for another parent.
 */
package com.garvonor.sjgl.timemanagement.bean;

/**
 * The user's own profile (user/info).
 */
public class UserInfoBean extends RiChenSearchBean.User {
    private String phone;
    private String sex;
    private String roleName;
    private String birthday;
    private String workSituate;
    private String healthCondition;

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getWorkSituate() {
        return workSituate;
    }

    public String getHealthCondition() {
        return healthCondition;
    }
}
