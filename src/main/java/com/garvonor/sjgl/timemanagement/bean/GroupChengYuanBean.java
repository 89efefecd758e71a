package com.garvonor.sjgl.timemanagement.bean;

import java.util.List;

/**
 * A page of group members (user/clusterMember); id is the membership.
 */
public class GroupChengYuanBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private RiChenSearchBean.User user;

        public int getId() {
            return id;
        }

        public RiChenSearchBean.User getUser() {
            return user;
        }
    }
}
