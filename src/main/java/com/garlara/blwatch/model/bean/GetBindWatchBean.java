/*
 * Response listing the watches bound to the account, each with its sno, name, phone and avatar.
 */
package com.garlara.blwatch.model.bean;

import com.garlara.code.http.BaseResponse;

import java.util.List;

/**
 * Watches bound to the account.
 */
public class GetBindWatchBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * sno is the same string field that ChatLogList and HomeInfoBean carry for a watch.
         */
        private String sno;
        private String name;
        private String phone;
        private String head;

        public String getSno() {
            return sno;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getHead() {
            return head;
        }
    }
}
