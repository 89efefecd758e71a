/*
 * Describes one row of a pick list. Screens build rows by hand with one of the constructors, flip
 * select as the user taps, and fill the picked entity's fields through the setters.
 */
package com.garvonor.sjgl.timemanagement.bean;

/**
 * One entry of a pick list: name is shown, id is the code handed back; dataId, deviceid,
 * deviceName and photo carry the picked child, group or goal.
 */
public class CommonType {
    private String name;
    private String id;
    /**
     * False unless the three-argument constructor or setSelect sets it. The screen that shows the
     * list toggles it.
     */
    private boolean select;
    /**
     * Zero until setDataId is called, since neither data-carrying constructor sets it.
     */
    private long dataId;
    private long deviceid;
    private String deviceName;
    private String photo;

    /**
     * Leaves every field at its default: null strings, zero ids, not selected.
     */
    public CommonType() {
    }

    /**
     * Fills only the shown name and the returned id. The deviceid, dataId, deviceName and photo
     * fields stay empty until their setters run.
     */
    public CommonType(String name, String id) {
        this.name = name;
        this.id = id;
    }

    /**
     * Delegates to the two-argument constructor, so both constructors fill name and id the same
     * way.
     */
    public CommonType(String name, String id, boolean select) {
        this(name, id);
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public long getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(long deviceid) {
        this.deviceid = deviceid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
