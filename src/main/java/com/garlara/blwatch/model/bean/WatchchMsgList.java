/*
 * Holds the reply listing a watch's messages, each with sender phone, content and receive time.
 * Each message also has a local checked flag.
 */
package com.garlara.blwatch.model.bean;

import com.garlara.code.http.BaseResponse;

import java.util.List;

/**
 * Messages of a watch: received (type 0) or collected (type 1).
 */
public class WatchchMsgList extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String phone;
        private String content;
        /**
         * Primitive, so a missing time reads as 0.
         */
        private long receiveTime;
        /**
         * Only setChecked changes this flag in the shown code; it starts false.
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getContent() {
            return content;
        }

        public long getReceiveTime() {
            return receiveTime;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
