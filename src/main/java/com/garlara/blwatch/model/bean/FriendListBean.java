/*
 * Response listing the friends of a watch, each with contact details plus a local selection flag
 * used in edit mode.
 */
package com.garlara.blwatch.model.bean;

import com.garlara.code.http.BaseResponse;

import java.util.List;

/**
 * Friends of a watch.
 */
public class FriendListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One friend; checked is the local edit-mode selection.
     */
    public static class DataBean {
        private int id;
        private String name;
        private String relation;
        private String phone;
        /**
         * friendNumber is kept apart from phone, so one friend can carry two different numbers.
         */
        private String friendNumber;
        private String head;
        /**
         * type is a String here, whereas ChatMemBean and CommonlyBean hold type as an int.
         */
        private String type;
        /**
         * Never initialised, so every parsed friend starts unchecked; setChecked is the only
         * mutator in the class.
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRelation() {
            return relation;
        }

        public String getPhone() {
            return phone;
        }

        public String getFriendNumber() {
            return friendNumber;
        }

        public String getHead() {
            return head;
        }

        public String getType() {
            return type;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
