/*
 * Holds the reply listing a watch's recent chats, one entry per conversation. Setters let the app
 * adjust time, name, head and family, while the unread count comes only from the reply.
 */
package com.garlara.blwatch.model.bean;

import com.garlara.code.http.BaseResponse;

import java.util.List;

/**
 * Recent chats of a watch; family "4" is the family group.
 */
public class TalkList extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Primitive, so a missing time reads as 0.
         */
        private long createTime;
        private String name;
        private String head;
        /**
         * A string, so compare it as text, for example "4".equals(getFamily()), rather than as a
         * number.
         */
        private String family;
        /**
         * The unread count arrives as text and may be null, so parse it with care; it has no
         * setter.
         */
        private String unRead;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getFamily() {
            return family;
        }

        public void setFamily(String family) {
            this.family = family;
        }

        public String getUnRead() {
            return unRead;
        }
    }
}
