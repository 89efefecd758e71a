/*
 * Holds one Authorization string with a getter and setter, the same shape as LoginBean.
 */
package com.garvonor.sjgl.timemanagement.bean;

public class RegisterBean {

    private String Authorization;

    public String getAuthorization() {
        return Authorization;
    }

    public void setAuthorization(String Authorization) {
        this.Authorization = Authorization;
    }
}
