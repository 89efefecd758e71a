package com.garvonor.sjgl.timemanagement.bean;

/**
 * One entry of a dictionary list (user/dictList): label is shown, value is sent.
 */
public class DictListBean {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
