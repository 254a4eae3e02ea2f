/*
 * Response listing the family numbers of a watch, each with an id, phone, relation, avatar and
 * three text-valued codes.
 */
package com.garlara.blwatch.model.bean;

import com.garlara.code.http.BaseResponse;

import java.util.List;

/**
 * Contacts (family numbers) of a watch.
 */
public class ConnectListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id is an Integer and type, family and flag are Strings, so missing values read as null
         * rather than 0; unboxing a missing id throws NullPointerException.
         */
        private Integer id;
        private String phone;
        private String relation;
        private String head;
        private String type;
        private String family;
        private String flag;

        public Integer getId() {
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

        public String getType() {
            return type;
        }

        public String getFamily() {
            return family;
        }

        public String getFlag() {
            return flag;
        }
    }
}
