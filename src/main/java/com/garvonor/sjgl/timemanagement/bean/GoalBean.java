/*
 * Holds one goal of a child as parsed from the reply: its long id and its name.
 */
package com.garvonor.sjgl.timemanagement.bean;

/**
 * A child's goal (user/findGoalByChild).
 */
public class GoalBean {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
