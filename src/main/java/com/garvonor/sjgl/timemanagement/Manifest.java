/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.garvonor.sjgl.timemanagement;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.garvonor.sjgl.timemanagement.permission.JPUSH_MESSAGE";
  }
}
