/*
 * Holds one sub-item of a schedule. It is built by the editor through its setters or parsed from
 * the reply, and GroupRiChengBean's SecondAgendaListBean extends it.
 */
package com.garvonor.sjgl.timemanagement.bean;

import java.io.Serializable;

/**
 * A second-level schedule item; istatus is "1" while not finished.
 */
public class SecondAgenda implements Serializable {
    private String name;
    private String startDate;
    private String endDate;
    /**
     * Has no setter, so only a parsed reply fills it. An item built in the editor keeps it null.
     */
    private String istatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getIstatus() {
        return istatus;
    }
}
