/*
 * Common head of the API replies. Nothing in this class sets status or resmsg, so unfilled they
 * read as 0 and null.
 */
package com.garlara.code.http;

/**
 * 功能：接口返回的公共部分，status 为服务器状态码，resmsg 为服务器的说明文字
 */
public class BaseResponse {
    private int status;
    private String resmsg;

    public int getStatus() {
        return status;
    }

    public String getResmsg() {
        return resmsg;
    }
}
