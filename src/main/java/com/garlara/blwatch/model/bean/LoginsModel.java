/*
 * Read-only holder for a login reply: the envelope fields come from BaseResponse, and the payload
 * sits in a nested object whose fields have getters only and are never set in code.
 */
package com.garlara.blwatch.model.bean;

import com.garlara.code.http.BaseResponse;

/**
 * Login reply: the user id, its new token and the current watch.
 */
public class LoginsModel extends BaseResponse {
    /**
     * Stays null unless the reply fills it, so check it before reading the nested fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int uid;
        private String token;
        private String name;
        private String phone;
        private String sno;

        public int getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getSno() {
            return sno;
        }
    }
}
