package com.garvonor.sjgl.timemanagement.bean;

/**
 * The reply of user/allAgenda, which nothing requests.
 */
public class RiChengBean {
}
