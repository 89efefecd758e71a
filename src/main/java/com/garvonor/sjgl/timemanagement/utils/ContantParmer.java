package com.garvonor.sjgl.timemanagement.utils;

/**
 * Shared keys, request codes and labels.
 */
public class ContantParmer {
    /** The extra under which a screen receives its bundle. */
    public static final String DATA = "data";
    /** The request code of the camera and the gallery picks. */
    public static final int PHOTO_CODE = 100;
    /** The repeat labels of a schedule, indexed by its isRepeat. */
    public static final String[] REVICE_STATE = {"不重复", "每天", "每周", "每月"};
}
