package com.garvonor.sjgl.timemanagement.bean;

import java.util.List;

/**
 * A page of help topics (user/userHelp), or one topic with its content (user/userHelpDetail).
 */
public class HelpBean {
    private List<ListBean> list;
    private String content;

    public List<ListBean> getList() {
        return list;
    }

    public String getContent() {
        return content;
    }

    public static class ListBean {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
