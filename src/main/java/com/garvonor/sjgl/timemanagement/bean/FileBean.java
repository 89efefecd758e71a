package com.garvonor.sjgl.timemanagement.bean;

/**
 * An uploaded file (upload/single): the address it is served from.
 */
public class FileBean {
    private String fullPath;

    public String getFullPath() {
        return fullPath;
    }
}
