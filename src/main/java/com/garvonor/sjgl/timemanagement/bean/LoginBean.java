/*
 * Carries one Authorization string, set and read through its plain getter and setter.
 */
package com.garvonor.sjgl.timemanagement.bean;

public class LoginBean {
    private String Authorization;

    public String getAuthorization() {
        return Authorization;
    }

    public void setAuthorization(String Authorization) {
        this.Authorization = Authorization;
    }
}
