package com.garvonor.sjgl.timemanagement.bean;

/**
 * A child's details (user/childInfo/{id}; its id comes with User); handed to AddChildActivity as a
 * Serializable extra.
 */
public class ChildBean extends RiChenSearchBean.User {
    private String sex;
    private String birthday;
    private String school;
    private String proviceName;
    private String cityName;

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSchool() {
        return school;
    }

    public String getProviceName() {
        return proviceName;
    }

    public String getCityName() {
        return cityName;
    }
}
