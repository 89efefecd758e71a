package com.garvonor.sjgl.timemanagement.bean;

import java.util.List;

/**
 * A child's schedules (user/findAgendaByChild).
 */
public class AgendaByChildBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private String agendaDate;
        private String startDate;
        private String endDate;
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

        public List<FirstAgendaListBean> getFirstAgendaList() {
            return firstAgendaList;
        }

        /**
         * The same item as in a schedule's detail; its SecondAgendaListBean is inherited.
         */
        public static class FirstAgendaListBean extends GroupRiChengBean.FirstAgendaListBean {
        }
    }
}
