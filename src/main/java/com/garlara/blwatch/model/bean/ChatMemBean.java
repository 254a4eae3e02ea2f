/*
 * Response listing the family chat members of a watch, each with a name, relation, avatar, phone
 * and type.
 */
package com.garlara.blwatch.model.bean;

import com.garlara.code.http.BaseResponse;

import java.util.List;

/**
 * Members of the family chat of a watch.
 */
public class ChatMemBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Read-only: there are no setters, so the values stay as the response filled them.
     */
    public static class DataBean {
        private String name;
        private String relation;
        private String head;
        private String phone;
        private int type;

        public String getName() {
            return name;
        }

        public String getRelation() {
            return relation;
        }

        public String getHead() {
            return head;
        }

        public String getPhone() {
            return phone;
        }

        public int getType() {
            return type;
        }
    }
}
