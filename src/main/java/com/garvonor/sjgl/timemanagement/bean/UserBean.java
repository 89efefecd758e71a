/*
 * Holds a recipient the app builds itself, from a user or a child. It has no setters, so its type,
 * id, photo and name are fixed once made.
 */
package com.garvonor.sjgl.timemanagement.bean;

/**
 * A voice-message recipient: type 1 is a user, 2 a child.
 */
public class UserBean {
    private int type;
    private int id;
    private String photo;
    private String name;

    /**
     * The caller picks the type when building the recipient. Nothing here checks it against the
     * allowed values.
     */
    public UserBean(int type, int id, String photo, String name) {
        this.type = type;
        this.id = id;
        this.photo = photo;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }
}
