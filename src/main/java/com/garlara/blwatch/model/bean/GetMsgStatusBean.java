/*
 * Response whose data holds a single int status for push messages.
 */
package com.garlara.blwatch.model.bean;

import com.garlara.code.http.BaseResponse;

/**
 * Whether the account receives push messages.
 */
public class GetMsgStatusBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * getData() returns null when the response had no data object.
         */
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
