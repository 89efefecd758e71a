/*
 * Holds a row built on the device for the goal-linking dialog. Only the choose flag can change
 * after construction, through setChoose.
 */
package com.garvonor.sjgl.timemanagement.bean;

/**
 * A child's schedule in the goal-linking dialog; choose marks it for linking.
 */
public class RiChengGroup {
    private int id;
    /**
     * The only mutable field. The dialog flips it per row and reads it back when linking.
     */
    private boolean choose;
    private String name;
    private String agendaDate;
    private String startDate;
    private String endDate;

    /**
     * Takes every field at once. There is no no-argument constructor, so Gson cannot build these
     * rows the usual way, and callers build them from a parsed schedule.
     */
    public RiChengGroup(int id, boolean choose, String name, String agendaDate, String startDate, String endDate) {
        this.id = id;
        this.choose = choose;
        this.name = name;
        this.agendaDate = agendaDate;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public int getId() {
        return id;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getName() {
        return name;
    }

    public String getAgendaDate() {
        return agendaDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
