package com.garlara.blwatch.model.bean;

import com.garlara.code.http.BaseResponse;

/**
 * Check of a watch serial before binding: whether the watch already has an admin.
 */
public class VerifyInfo extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int hasAdmin;

        public int getHasAdmin() {
            return hasAdmin;
        }
    }
}
