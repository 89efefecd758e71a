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

    /**
     * One schedule, in the shape of a schedule's detail (its FirstAgendaListBean and
     * SecondAgendaListBean are inherited).
     */
    public static class ListBean extends GroupRiChengBean {
    }
}
