/*
 * Holds one schedule as parsed from the search reply, with its dates, progress counts and
 * two-level item list. Its nested User is the base type of most person beans in the package:
 * UserInfoBean, the ChildBean of the bean package and DeviceBean's rows all extend it. Because
 * User is Serializable, every one of those subclasses is Serializable as well.
 */
package com.garvonor.sjgl.timemanagement.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One schedule of user/agenda/screenOut. Its User, ChildBean and Cluster are also the person and
 * group of the other replies.
 */
public class RiChenSearchBean {
    private String name;
    private String istatus;
    private String agendaDate;
    private String startDate;
    private String endDate;
    private String punchDate;
    private String finishDate;
    /**
     * Read together with totalCounts. For example, 3 of 5 means three items are finished out of
     * five.
     */
    private int finishCounts;
    private int totalCounts;
    private ChildBean child;
    private Cluster cluster;
    private User user;
    /**
     * Uses FirstAgenda, whose select flag is transient. Gson does not read that flag from JSON and
     * Java serialization drops it.
     */
    private List<FirstAgenda> firstAgendaList;

    public String getName() {
        return name;
    }

    public String getIstatus() {
        return istatus;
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

    public String getPunchDate() {
        return punchDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public int getFinishCounts() {
        return finishCounts;
    }

    public int getTotalCounts() {
        return totalCounts;
    }

    public ChildBean getChild() {
        return child;
    }

    public Cluster getCluster() {
        return cluster;
    }

    public User getUser() {
        return user;
    }

    public List<FirstAgenda> getFirstAgendaList() {
        return firstAgendaList;
    }

    /**
     * Gives every person type in the package the same three fields. Code that needs only an id, a
     * photo and a nickname can take any of them.
     */
    public static class User implements Serializable {
        private int id;
        private String photo;
        private String nickName;

        public int getId() {
            return id;
        }

        public String getPhoto() {
            return photo;
        }

        public String getNickName() {
            return nickName;
        }
    }

    /**
     * Adds no fields. It exists as a separate type for the child of a schedule or goal.
     */
    public static class ChildBean extends User {
    }

    /**
     * A group as a reference: only its id and name.
     */
    public static class Cluster implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
