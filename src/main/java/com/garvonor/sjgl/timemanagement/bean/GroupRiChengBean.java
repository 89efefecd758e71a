/*
 * Holds a schedule as parsed from the reply: its dates and status strings, the owner, the child
 * and the group, and a two-level list of items. The class is Serializable all the way down, so a
 * whole schedule can be put in an Intent. AgendaByChildBean.ListBean extends it, so a child's
 * schedule list has this same shape.
 */
package com.garvonor.sjgl.timemanagement.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One schedule in full (user/agendaDetail/{id}).
 */
public class GroupRiChengBean implements Serializable {
    /**
     * An int, while TemplateBean and GoalBean carry long ids.
     */
    private int id;
    private String name;
    private String agendaDate;
    private String startDate;
    private String endDate;
    private String matter;
    /**
     * Kept as the server's string, not a boolean, so code compares it to the server's values.
     */
    private String isRepeat;
    private String istatus;
    private String createDate;
    /**
     * The User, ChildBean and Cluster types all implement Serializable, which keeps this class
     * serializable.
     */
    private RiChenSearchBean.User user;
    private RiChenSearchBean.ChildBean child;
    private RiChenSearchBean.Cluster cluster;
    /**
     * Uses its own nested item type, not FirstAgenda, so it has no select flag.
     */
    private List<FirstAgendaListBean> firstAgendaList;

    public int getId() {
        return id;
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

    public String getMatter() {
        return matter;
    }

    public String getIsRepeat() {
        return isRepeat;
    }

    public String getIstatus() {
        return istatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public RiChenSearchBean.User getUser() {
        return user;
    }

    public RiChenSearchBean.ChildBean getChild() {
        return child;
    }

    public RiChenSearchBean.Cluster getCluster() {
        return cluster;
    }

    public List<FirstAgendaListBean> getFirstAgendaList() {
        return firstAgendaList;
    }

    /**
     * Mirrors FirstAgenda's name and sub-list, and is Serializable for the same reason as the
     * enclosing class.
     */
    public static class FirstAgendaListBean implements Serializable {
        private String name;
        private List<SecondAgendaListBean> secondAgendaList;

        public String getName() {
            return name;
        }

        public List<SecondAgendaListBean> getSecondAgendaList() {
            return secondAgendaList;
        }

        /**
         * Takes every field of SecondAgenda and adds nothing. Code written for SecondAgenda
         * accepts these rows.
         */
        public static class SecondAgendaListBean extends SecondAgenda {
        }
    }
}
