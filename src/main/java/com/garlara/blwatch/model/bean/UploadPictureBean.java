/*
 * Response for a picture upload, adding a head string to the base response fields.
 */
package com.garlara.blwatch.model.bean;

import com.garlara.code.http.BaseResponse;

/**
 * 功能：上传图片
 */
public class UploadPictureBean extends BaseResponse {
    private String head;

    public String getHead() {
        return head;
    }

    /**
     * Gson sets the field directly.
     */
    public void setHead(String head) {
        this.head = head;
    }
}
