/*
 * Holds the schedules linked to one goal, each row only an id, a name and a status string.
 */
package com.garvonor.sjgl.timemanagement.bean;

import java.util.List;

/**
 * The schedules of a goal (user/goalAgenda).
 */
public class MuBiaoRiChengBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A short form of a schedule. The full schedule comes from GroupRiChengBean.
     */
    public static class ListBean {
        private int id;
        private String name;
        private String istatus;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIstatus() {
            return istatus;
        }
    }
}
