package com.garlara.blwatch.model.bean;

import com.garlara.code.http.BaseResponse;

/**
 * Exposes the JSON data string only through getUploadToken.
 */
public class UploadTokenBean extends BaseResponse {
    private String data;

    public String getUploadToken() {
        return data;
    }
}
