/*
 * Response listing the watch contacts, each with an id, phone, relation, avatar, type, family and
 * flag codes, and the auto-answer setting.
 */
package com.garlara.blwatch.model.bean;

import com.garlara.code.http.BaseResponse;

import java.util.List;

/**
 * Watch contacts with their auto-answer setting.
 */
public class CommonlyBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id is a primitive int here, so an absent value reads as 0, unlike ConnectListBean, where
         * id is an Integer and stays null.
         */
        private int id;
        private String phone;
        private String relation;
        private String head;
        private int type;
        private int family;
        private int flag;
        private int autoConnect;

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getRelation() {
            return relation;
        }

        public String getHead() {
            return head;
        }

        public int getType() {
            return type;
        }

        public int getFamily() {
            return family;
        }

        public int getFlag() {
            return flag;
        }

        public int getAutoConnect() {
            return autoConnect;
        }

        /**
         * autoConnect is the only field with a setter, so a screen can update the auto-answer
         * state in place while the other fields stay as received.
         */
        public void setAutoConnect(int autoConnect) {
            this.autoConnect = autoConnect;
        }
    }
}
