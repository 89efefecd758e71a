package com.garvonor.sjgl.timemanagement.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's groups (user/myCluster); a row is handed on as a Serializable extra.
 */
public class MyGroupBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private String name;
        private int count;
        private boolean isMine;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCount() {
            return count;
        }

        public boolean isIsMine() {
            return isMine;
        }
    }
}
