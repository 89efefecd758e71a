/*
 * Holds one page of growth goals as the Gson converter in HttpUtil parses it, filling each field
 * from the JSON key of the same name. Every row carries its goal's dates, its status and the child
 * it belongs to.
 */
package com.garvonor.sjgl.timemanagement.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of growth goals (user/goal); a row is handed to MuBiaoParticularsActivity as a
 * Serializable extra. istatus "0" is open, "1" done.
 */
public class ChildChengZhangBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable so that a row can travel in an Intent. Its child is a User subclass, which is
     * Serializable too, so the whole row serializes.
     */
    public static class ListBean implements Serializable {
        private int id;
        /**
         * A long, while the nested child's own id is an int.
         */
        private long childId;
        private String name;
        private String istatus;
        private String startDate;
        private String endDate;
        private RiChenSearchBean.ChildBean child;

        public int getId() {
            return id;
        }

        public long getChildId() {
            return childId;
        }

        public String getName() {
            return name;
        }

        public String getIstatus() {
            return istatus;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public RiChenSearchBean.ChildBean getChild() {
            return child;
        }
    }
}
