/*
 * Holds one page of messages as parsed from the reply. Each row names the sender, the group and
 * the object the message points at.
 */
package com.garvonor.sjgl.timemanagement.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of messages (user/message); a row is handed to InviteActivity as a Serializable extra.
 */
public class MessageGroupRiChengBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable so that a row can go into an Intent. Its sender is a Serializable User, so the
     * whole row serializes.
     */
    public static class ListBean implements Serializable {
        private int id;
        /**
         * Identifies the object named by targetType. The number alone does not say what kind of
         * object it is.
         */
        private int targetId;
        private String targetType;
        private String istatus;
        /**
         * A string flag from the server, not a boolean. Compare it with the server's values.
         */
        private String isRead;
        private String content;
        private String createDate;
        /**
         * A plain name, not a Cluster, so no group id arrives with the message.
         */
        private String clusterName;
        private RiChenSearchBean.User fromUser;

        public int getId() {
            return id;
        }

        public int getTargetId() {
            return targetId;
        }

        public String getTargetType() {
            return targetType;
        }

        public String getIstatus() {
            return istatus;
        }

        public String getIsRead() {
            return isRead;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getClusterName() {
            return clusterName;
        }

        public RiChenSearchBean.User getFromUser() {
            return fromUser;
        }
    }
}
